/*
 * Shows a paged list of the user's video-production submissions and handles the actions on each
 * row. loadData requests 20 records per page and passes them to the base list's refreshing. The
 * add icon appears only once the adapter holds records; with no records the empty view offers its
 * own submit button instead. initView sets up the title bar, the customer-service entry and the
 * add button, then routes row taps. Cancel confirms and calls the cancel API, view switches the
 * main activity's tab, and the detail button or the row itself opens the record's web page.
 */
package com.briralia.youshi.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.fragment.UserDemandCollectFragment
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.composeData
import com.briralia.handshop.utils.visible
import com.briralia.handshop.utils.inflate
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.handshop.view.CustomBgButton
import com.briralia.youshi.modle.VideoSubmitRecordModel
import io.reactivex.Observable

class YoushiVideoSubmitRecordFragment: ListViewFragment<VideoSubmitRecordModel, IPresenter<Any>>() {
    /**
     * Lazy, so getAdapter and the click listeners share one adapter instance.
     */
    private val mAdapter by lazy {
        VideoSubmitRecordAdapter()
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return mAdapter
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        // The page size is fixed at 20, and pageIndex is passed through unchanged from the base
        // list.
        HttpApiService.api.videoDemandList(pageIndex, 20).lifecycleRequest(lifecycle)
            .subscribe(object : RequestObserver<List<VideoSubmitRecordModel>>() {
                override fun onSucceed(data: List<VideoSubmitRecordModel>) {
                    refreshing(data)
                    // Checks the adapter's whole data after the page is applied, so once any
                    // record exists the icon stays visible on later pages.
                    content.findViewById<ImageView>(R.id.imgAdd).visibility = (!mAdapter.data.isNullOrEmpty()).visible
                }

                // The superclass handles the error first, then refreshingFail ends the list's
                // refresh state.
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    refreshingFail()
                }
            })
    }

    override fun getEmptyView(): View {
        // Inflated against content without being attached; the button opens the same submission
        // screen as the add icon.
        return com.briralia.sswb.R.layout.empty_youshi_video_submit_record.inflate(content, false).also {
            it.findViewById<CustomBgButton>(R.id.btn_go).setOnClickListener {
                UserDemandCollectFragment::class.java.startWithSampleAct(requireActivity(), "提交视频制作")
            }
        }
    }

    override fun initView() {
        super.initView()
        content.findViewById<TextView>(R.id.txt_title).text = "提交记录"
        content.findViewById<ImageView>(R.id.btn_image_right).apply {
            visibility = true.visible
            setImageResource(com.briralia.sswb.R.drawable.img_submit_record_service)
        }.setOnClickListener {
            // Opens customer service with the fixed value 5 under the key "from" in its arguments.
            CustomerAfterSaleFragment::class.java.startWithSampleAct(requireActivity(), "咨询客服", bundleOf("from" to 5))
        }
        content.findViewById<ImageView>(R.id.imgAdd).setOnClickListener {
            UserDemandCollectFragment::class.java.startWithSampleAct(requireActivity(), "提交视频制作")
        }

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val recordModel = adapter.data[position] as VideoSubmitRecordModel
            when(view.id) {
                com.briralia.sswb.R.id.btnCancel -> {
                    // rxShow emits whether the user confirmed; flatMap sends the cancel request
                    // only on true and otherwise completes empty, so nothing changes.
                    SimpleDialog.buildConfirmDialog("是否确定取消当前申请？", "确定","取消", requireContext())
                        .setCanceledOnTouchOutside(true)
                        .rxShow(requireActivity())
                        .flatMap {
                            if(it) {
                                return@flatMap HttpApiService.api.videoDemandCancel(recordModel.id)
                                    .composeData()
                                    .doOnNext {
                                        // Marks the record as cancelled locally and rebinds only
                                        // this row, so the label turns to cancelled and the cancel
                                        // button hides without reloading the list.
                                        recordModel.status = VideoSubmitRecordModel.Status.CANCEL.value
                                        mAdapter.notifyItemChanged(position)
                                    }
                            }
                            Observable.empty()
                        }
                        .lifecycleNor(lifecycle)
                        .subscribe()
                }

                com.briralia.sswb.R.id.btnLook -> {
                    // Switches the main activity to the tab with this key.
                    YCMainActivity.start2Tab(requireActivity(), "YOUSHI_VIDEO_SHOP")
                }

                com.briralia.sswb.R.id.btnDetail, com.briralia.sswb.R.id.layoutAll -> {
                    // Both the detail button and the whole row open the web page whose address is
                    // built from the record id.
                    WebActivity.start(requireActivity(), WebUrlHelper.getSubmitRecordsInfo(recordModel.id),true)
                }
            }
        }
    }

    override fun layoutId()= com.briralia.sswb.R.layout.fragment_youshi_video_submib_record
}
