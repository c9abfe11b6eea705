/*
 * Shows a one-page list of uploaded task records for a task id and status taken from the fragment
 * arguments. `loadData` fetches the list, parses its `data` array into `UploadTaskInfo` items and
 * hands them to the base list. The adapter renders each record, and a tap opens its upload detail
 * screen.
 */
package com.briralia.handshop.fragment

import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.R
import com.briralia.handshop.databinding.ItemOffLineTaskInfoBinding
import com.briralia.handshop.ext.loadImage
import com.briralia.handshop.helper.AdapterHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.task.task_target.model.UploadTaskInfo
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleRequest

class ReviewTargetListFragment :ListViewFragment<UploadTaskInfo,IPresenter<Any>>() {

     var id:Long ?=null
     var status:Int?=null

    override fun initView() {
        super.initView()
        // `requireArguments` throws if no bundle was supplied. Missing "ID" or "STATUS" keys read
        // back as 0, not null.
        val bundle=requireArguments()
         id=bundle.getLong("ID")
        status=bundle.getInt("STATUS")
        // The request below always asks for page 1, so loading more pages would only repeat it.
        refreshLayout.setEnableLoadMore(false)
    }
    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        // `pageIndex` is ignored here; the page number sent is fixed at 1.
        lifecycleRequest(HttpApiService.api.reviewTaskList(1,id,status),lifecycle).subscribe(object :RequestObserver<JsonNode>(){
            override fun onSucceed(data: JsonNode) {
                // Only the `data` field of the response is read and converted into a list of
                // `UploadTaskInfo`.
                refreshing(JacksonUtil.readCollectionValue(data["data"].toString(),
                    ArrayList::class.java,UploadTaskInfo::class.java) as List<UploadTaskInfo>)
            }

            override fun onError(code: Int, msg: String?) {
                refreshingFail()
            }
        })
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> = AdapterHelper.createAdapter<UploadTaskInfo>(R.layout.item_off_line_task_info, null){ holder,it->
        holder.withBinding<ItemOffLineTaskInfoBinding> {
            tvTitle.text=it.quotaName
            tvDesc.text=TextSpanHelper.newInstance().append("完成数量: " +it.completeNum)
                .append("\n")
                .append("完成人: " +it.orgName)
                .append("\n")
                .append("提交时间: " + TimeUtil.formatTime("yyyy-MM-dd HH:mm",it.createTime))
                .append("\n")
                .build()
            // The cover is hidden when `taskImg` is null or empty, and the visibility check below
            // depends on this call having run first.
            ViewUtils.setInvisible(ivCoverImage, it.taskImg.isNullOrEmpty())
            if (ivCoverImage.isVisible) {
                // `taskImg` holds comma-separated image paths and only the first is shown. For
                // example, "a.jpg,b.jpg" loads "a.jpg" at size 85.
                ivCoverImage.loadImage(it.taskImg!!.split(",")[0], null, 85)
            }
        }
    }.apply {
        // The clicked row is cast back to `UploadTaskInfo` and passed to the detail screen with
        // the flag set to true.
        setOnItemClickListener { quickAdapter, _, position ->
            val info = quickAdapter.getItem(position) as UploadTaskInfo
            UploadTaskDetailFragment.start(requireActivity(),info,true);
        }
    }
}
