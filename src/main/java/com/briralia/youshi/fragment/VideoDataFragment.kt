/*
 * Shows statistics for one video and a per-platform breakdown, both fetched by `momentId`.
 * `initView` reads the arguments, sets up the list and starts two requests. The summary request
 * fills the header through `showVideoStatisticsInfo` and drives the page state. The platform
 * request only feeds the adapter. Staff accounts, per `AccountHelper.isFromStaff`, get a reduced
 * view: the spread-channel entry and staff statistics are hidden, per-row staff data is toggled
 * off and item clicks are ignored. Click targets take the id from the loaded summary and fall back
 * to 0 before it arrives.
 */
package com.briralia.youshi.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.MApplication
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.fragment.AllNetPromoteFragment
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.handshop.view.PileLayout
import com.briralia.handshop.view.SpaceItemDecoration
import com.briralia.sswb.R
import com.briralia.youshi.modle.PlatformInfo
import com.briralia.youshi.modle.VideoStatisticsInfo

class VideoDataFragment : BaseFragment<IPresenter<*>>(), BaseQuickAdapter.OnItemClickListener {

    /**
     * Defaults to 0 when absent. Both requests use it, but the click handlers use
     * `videoStatisticsInfo.momentId` instead.
     */
    private var momentId = 0L
    /**
     * Only forwarded to `AllNetPromoteFragment`.
     */
    private var orgId = 0L
    /**
     * Null until the first successful summary response; it is replaced on each retry.
     */
    private var videoStatisticsInfo: VideoStatisticsInfo? = null

    companion object {
        @JvmStatic
        fun start(activity: FragmentActivity, momentId: Long, orgId: Long) {
            startWithSampleAct(
                VideoDataFragment::class.java, activity, "视频数据", bundleOf(
                    Pair("momentId", momentId),
                    Pair("orgId", orgId)
                )
            )
        }
    }

    override fun layoutId() = R.layout.fragment_youshi_video_data

    override fun initView() {
        // `getLong` already returns 0 for a missing key, and the elvis covers null arguments.
        momentId = arguments?.getLong("momentId") ?: 0
        orgId = arguments?.getLong("orgId") ?: 0
        requireView().findViewById<RecyclerView>(com.briralia.handshop.R.id.recyclerView).layoutManager =
            LinearLayoutManager(context)
        // The same offset goes to the last two spacing parameters of `SpaceItemDecoration`; the
        // first two are 0.
        val itemOffset = resources.getDimensionPixelOffset(R.dimen.dp_01)
        requireView().findViewById<RecyclerView>(com.briralia.handshop.R.id.recyclerView).addItemDecoration(
            SpaceItemDecoration(
                0,
                0,
                itemOffset,
                itemOffset
            )
        )
        // This first access creates the lazy adapter, which also registers this fragment as its
        // item-click listener.
        requireView().findViewById<RecyclerView>(com.briralia.handshop.R.id.recyclerView).adapter = mAdapter
        getVideoStatisticsInfo()
        if (AccountHelper.isFromStaff()) {
            requireView().findViewById<Flow>(com.briralia.handshop.R.id.flowSpreadMoreChannel).visibility = View.GONE
            requireView().findViewById<TextView>(com.briralia.handshop.R.id.tvStaffStatisticsStr).visibility = View.GONE
        }
    }

    /**
     * Lazy, so one instance is shared by the setup in `initView` and the later `setNewData` call
     * in the request callback.
     */
    private val mAdapter: BaseQuickAdapter<PlatformInfo, BaseViewHolder> by lazy {
        val adapter = object :
            BaseQuickAdapter<PlatformInfo, BaseViewHolder>(R.layout.item_youshi_video_data, null) {
            override fun convert(helper: BaseViewHolder, item: PlatformInfo?) {
                item?.apply {
                    ImageProxy.loadOssTumbnail(icon, helper.getView(R.id.imgPlatformIcon), 30)
                    helper.setText(R.id.tvPlatFormName, platformName)
                    // A null `orgPromote` shows explicit zero counts instead of leaving the
                    // previously bound row's text.
                    orgPromote?.apply {
                        helper.setText(
                            R.id.tvMyStatistics,
                            "播放：${playCount}\n点赞：${diggCount}\n评论：${commentCount}"
                        )
                    } ?: helper.setText(R.id.tvMyStatistics, "播放：0\n点赞：0\n评论：0")

                    // Both toggles use the same staff check that guards the staff text fill below.
                    // The row's staff column and details button therefore follow whether the staff
                    // text is set at all.
                    helper.setGone(R.id.tvStaffStatistics, !AccountHelper.isFromStaff())
                    helper.setGone(R.id.btnLookDetails, !AccountHelper.isFromStaff())

                    if (!AccountHelper.isFromStaff()) {
                        staffPromote?.apply {
                            helper.setText(
                                R.id.tvStaffStatistics,
                                "播放：${playCount}\n点赞：${diggCount}\n评论：${commentCount}"
                            )
                        } ?: helper.setText(R.id.tvStaffStatistics, "播放：0\n点赞：0\n评论：0")
                    }
                }
            }
        }
        // Set inside the lazy block, so the listener exists before any data is bound.
        adapter.onItemClickListener = this
        adapter
    }

    @OnClick(
        R.id.flowSpreadMoreChannel,
        R.id.flowWeChatVisitorInfo,
        R.id.tvSpreadDataDetail
    )
    fun onClick(v: View) {
        // Every branch reads `videoStatisticsInfo?.momentId`, so a click before the summary loads
        // passes 0.
        when (v.id) {
            R.id.flowSpreadMoreChannel -> {
                // The subscription is bound to the current top activity's lifecycle, not this
                // fragment's, and is subscribed with no handlers.
                AllNetPromoteFragment.showDialog(
                    requireActivity(),
                    videoStatisticsInfo?.momentId ?: 0L,
                    orgId
                )
                    .lifecycleNor(MApplication.getInstance().getTopAct().lifecycle).subscribe()
            }

            R.id.flowWeChatVisitorInfo -> {
                WebActivity.start(
                    activity, WebUrlHelper.getCustomerUrl(
                        "moment",
                        (videoStatisticsInfo?.momentId ?: 0L).toString()
                    ), true
                )
            }

            R.id.tvSpreadDataDetail -> {
                WebActivity.start(
                    activity,
                    WebUrlHelper.getYSVideoDataWeChatVisitorUrl(
                        videoStatisticsInfo?.momentId ?: 0L
                    ), true
                )
            }
        }
    }

    private fun showVideoStatisticsInfo() {
        // Does nothing while the info is null; it is only called from the success callback, right
        // after assignment.
        videoStatisticsInfo?.apply {
            ImageProxy.loadOssTumbnail(
                videoCoverImage,
                requireView().findViewById<ImageView>(com.briralia.handshop.R.id.imgVideo),
                intArrayOf(110, 135),
                R.drawable.shape_type3
            )
            requireView().findViewById<TextView>(com.briralia.handshop.R.id.tvVideoTitle).text =
                videoName
            requireView().findViewById<TextView>(com.briralia.handshop.R.id.tvVideoDes).text =
                "时长${TimeUtil.getVideoTime(duration)} 发布于${
                    TimeUtil.getMomentTime(
                        publishTime
                    )
                }"
            requireView().findViewById<TextView>(com.briralia.handshop.R.id.tvPlayCount).text =
                playCount.toString()
            requireView().findViewById<TextView>(com.briralia.handshop.R.id.tvVisitorCount).text =
                viewNum.toString()
            // The rates are printed as received with a percent sign appended; no rounding is
            // applied.
            requireView().findViewById<TextView>(com.briralia.handshop.R.id.tvPlayComplete).text =
                "${finishRate}%"
            requireView().findViewById<TextView>(com.briralia.handshop.R.id.tvForward).text =
                "${forwardRate}%"

            requireView().findViewById<PileLayout>(com.briralia.handshop.R.id.layoutPlatformIcons)
                .setNewData(avatarUrlList)
        }


    }

    /**
     * Retry reruns both requests, not only the one that failed.
     */
    override fun onClickRetryLoad() {
        super.onClickRetryLoad()
        getVideoStatisticsInfo()
    }

    private fun getVideoStatisticsInfo() {
        // State is set once before both requests. Afterwards, only the summary callbacks change
        // it, so a failed platform request leaves the page state unchanged.
        setState(4)
        HttpApiService.createLifecycleRequest(HttpApiService.api.getVideoStatisticsInfo(momentId), lifecycle)
            .subscribe(object : RequestObserver<VideoStatisticsInfo>() {
                override fun onSucceed(data: VideoStatisticsInfo?) {
                    videoStatisticsInfo = data
                    showVideoStatisticsInfo()
                    // Views are filled before the state switch, so content is in place when it
                    // becomes visible.
                    setState(0)
                }

                override fun onError(code: Int, msg: String) {
                    super.onError(code, msg)
                    setState(2)
                }
            })
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.getVideoOtherChannelStatistics(momentId),
            lifecycle
        )
            .subscribe(object : RequestObserver<List<PlatformInfo>>() {
                override fun onSucceed(data: List<PlatformInfo>?) {
                    // Replaces the adapter data with each response; a null response is passed
                    // through unchanged.
                    mAdapter.setNewData(data)
                }
            })
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The item is fetched before the staff check, but staff accounts return without using it.
        val item = adapter?.data?.get(position)
        if (AccountHelper.isFromStaff()) {
            return
        }
        // Only `PlatformInfo` items open a page; any other type falls through the `when` without
        // action.
        when (item) {
            is PlatformInfo -> {
                // The page title is the platform name, and the URL is built from the item's
                // platform name, English name and moment id.
                WebActivity.start(
                    activity,
                    WebUrlHelper.getYSOtherChannelMomentUrl(
                        item.platformName,
                        item.enName,
                        item.momentId
                    ),
                    item.platformName
                )
            }
        }
    }
}
