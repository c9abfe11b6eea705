/*
 * Plays a vertically paged list of video moments handed over by the list fragment, starting at the
 * tapped index. The received dataReq is kept so that loadData can fetch further pages with the
 * same filters; without it, paging is closed. Each bound page reports a visit event, and playback
 * events drive the progress bar and hide the cover. Child clicks open customer service, the
 * make-video web page or a more dialog, or toggle playback.
 */
package com.briralia.youshi.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.tencent.rtmp.TXVodPlayer
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.fragment.VideoPlayerFragment
import com.briralia.handshop.helper.ActionStatisticsHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.req.ReportData
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.sswb.R
import com.briralia.youshi.modle.YSAllMomentInfo
import org.json.JSONObject

class YouShiVideoPlayerFragment : BaseVideoPlayerFragment<YSAllMomentInfo>(),
    BaseQuickAdapter.OnItemChildClickListener {
    var dataReq: AllMomentReqData? = null
    private val mAdapter by lazy {
        YouShiVideoPlayerAdapter().apply {
            setOnItemChildClickListener(this@YouShiVideoPlayerFragment)
        }
    }

    override fun initView() {
        super.initView()
        arguments?.apply {
            val list = getSerializable("videoList") as ArrayList<YSAllMomentInfo>
            val index = getInt("defPosition")
            // Both "videoList" and "dataReq" must be present in the arguments, because the
            // non-null casts fail on a missing value.
            dataReq = getSerializable("dataReq") as AllMomentReqData
            dataReq?.apply {
                // Passes the list page's pageIndex to setPageIndex, so the next load continues
                // after the pages already shown.
                this@YouShiVideoPlayerFragment.setPageIndex(pageIndex)
            } ?: refreshLayout.finishRefreshWithNoMoreData()
            // The list is shown before showAt so that the index refers to a loaded item.
            refreshing(list)
            showAt(index)
        }

    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        dataReq?.apply {
            // The kept request is changed in place, so its pageIndex always holds the last
            // requested page.
            this.pageIndex = pageIndex
            HttpApiService.createLifecycleRequest(
                HttpApiService.api.getAllDynamicData(this),
                lifecycle
            )
                .subscribe(object : RequestObserver<JsonNode>() {
                    override fun onSucceed(data: JsonNode?) {
                        val dataStr = JSONObject(data?.toString() ?: "").optString("data")
                        val result: ArrayList<YSAllMomentInfo> =
                            JacksonUtil.readCollectionValue(
                                dataStr,
                                ArrayList::class.java,
                                YSAllMomentInfo::class.java
                            ) as ArrayList<YSAllMomentInfo>
                        refreshing(result)
                    }
                })

        } ?: refreshingFail()
    }

    override fun setVH(helper: BaseViewHolder, videoInfo: AllMomentInfo) {
        super.setVH(helper, videoInfo)
        // A visit is reported on every bind of an item with dynamicInfo, so returning to a page
        // reports it again.
        videoInfo.dynamicInfo?.apply {
            ActionStatisticsHelper.reportVisitEvent(ReportData().obtainVideoVisitData(this))
        }

    }

    override fun onPlayEvent(
        helper: BaseViewHolder,
        txVodPlayer: TXVodPlayer,
        event: Int,
        param: Bundle
    ) {
        super.onPlayEvent(helper, txVodPlayer, event, param)

        when (event) {
            2005 -> {
                //播放进度
                helper.setProgress(
                    R.id.progressBar,
                    param.getInt("EVT_PLAY_PROGRESS"),
                    param.getInt("EVT_PLAY_DURATION")
                )
            }

            2004 -> {
                //开始播放
                ViewUtils.setGone(helper.getView(R.id.imgPreview))
                ViewUtils.setGone(helper.getView(R.id.videoBlack))
                ViewUtils.setVisible(helper.getView<View>(R.id.txVideo))

            }
        }

    }


    override fun getAdapter(): BaseQuickAdapter<YSAllMomentInfo, BaseViewHolder> {
        return mAdapter
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            R.id.layoutContactCustomer -> {
                CustomerPreSaleFragment::class.java.startWithSampleAct(
                    requireActivity(),
                    "咨询客服",
                    bundleOf("from" to 2)
                )
            }
            R.id.layoutMakeVideo -> {
                WebActivity.start(
                    activity,
                    WebUrlHelper.getYSMakeVideoUrl(),
                    true
                )
            }
            R.id.ibMore -> {
                // position indexes the adapter's data, and items that are not YSAllMomentInfo are
                // ignored.
                val item = adapter?.data?.get(position)
                if (item is YSAllMomentInfo) {
                    VideoPlayerFragment.MoreDialog(item.dynamicInfo).show(activity)
                }
            }
            R.id.txVideo -> {
                // imgPlay is looked up in txVideo's parent, so both views must share that
                // container; it is hidden when togglePlay returns true and shown otherwise.
                val videoContainer = view!!.parent as ViewGroup
                videoContainer.findViewById<View>(R.id.imgPlay).visibility =
                    (if (togglePlay()) View.GONE else View.VISIBLE)
            }
        }
    }


}
