/*
 * Shows a paged list of moment entries loaded from getActivityLive, drawn by a subclass of
 * StaffOldHomeFragment.MomentsAdapter that also makes the row's top line visible. initView wraps
 * the adapter, activity and refresh layout in a DynamicListHelper flagged as staff. Item child
 * clicks are handed to that helper together with the item's dynamicInfo. loadData passes each
 * parsed page to refreshing, or calls refreshingFail on error. The click listener reads the
 * lateinit dynamicListHelper only when a click happens, so initView must have run by then.
 */
package com.briralia.handshop.fragment

import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.R
import com.briralia.handshop.activity.SampleFragmentContainerActivity
import com.briralia.handshop.helper.DynamicListHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.mvp.contract.ListViewContract
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.ViewUtils
import org.json.JSONObject

class SpreadLiveFragment : ListViewFragment<Any, ListViewContract.Presenter>() {
    private lateinit var dynamicListHelper: DynamicListHelper
    override fun initView() {
        super.initView()
        // Built after super.initView so the adapter and refreshLayout it receives are already set
        // up.
        dynamicListHelper = DynamicListHelper(adapter, activity, refreshLayout)
            .apply {
                setIsStaff(true)
            }

    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        val reqData = AllMomentReqData().apply {
            // Only the page index is filled in; every other request field keeps its default.
            this.pageIndex = pageIndex
        }
        HttpApiService.createLifecycleRequest(HttpApiService.api.getActivityLive(reqData), lifecycle)
            .subscribe(object : RequestObserver<JsonNode>() {
                override fun onSucceed(data: JsonNode?) {
                    val json = JSONObject(data.toString())
                    // Reads the "data" field as a JSON array of AllMomentInfo. The cast allows a
                    // null result; forEach then does nothing and the null goes to refreshing
                    // unchanged.
                    val list = JacksonUtil.readCollectionValue(
                        json.optString("data"),
                        ArrayList::class.java,
                        AllMomentInfo::class.java
                    ) as List<AllMomentInfo>?

                    list?.forEach {
                        // Every row in this list is given the same itemType, 4, before it reaches
                        // the adapter.
                        it.itemType = 4
                    }
                    refreshing(list)
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    refreshingFail()
                }

            })
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return MAdapter(null).apply {
            setOnItemChildClickListener { adapter, view, position ->
                (adapter.getItem(position) as? AllMomentInfo)?.let {
                    // Rows that are not AllMomentInfo fall through the safe cast, so no click is
                    // forwarded for them.
                    dynamicListHelper.onItemChildClick(adapter, view, position, it.dynamicInfo)
                }
            }
        }
    }

    class MAdapter(data: List<AllMomentInfo?>?) : StaffOldHomeFragment.MomentsAdapter(data) {
        override fun convert(helper: BaseViewHolder, item: AllMomentInfo?) {
            super.convert(helper, item)
            ViewUtils.setVisible(helper.itemView.findViewById(R.id.viewTopLine))
        }
    }

    companion object {
        fun start(activity: FragmentActivity) {
            // The final null is passed as-is, so the fragment opens with no extra arguments.
            SampleFragmentContainerActivity.start(
                activity,
                SpreadLiveFragment::class.java,
                "推广直播",
                null
            )
        }
    }

}
