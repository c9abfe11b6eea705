package com.briralia.handshop.activity

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LifecycleRegistry
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.ITXLivePushListener
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.Interface.CallBack
import com.briralia.handshop.R
import com.briralia.handshop.adapter.LiveUserListAdapter
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.fragment.LiveAddGoodsFragment
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.live.LiveChatInfo
import com.briralia.handshop.modle.live.LiveGrabModel
import com.briralia.handshop.modle.live.LiveMaterialData
import com.briralia.handshop.modle.live.LiveOBSData
import com.briralia.handshop.modle.live.LiveRelayData
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.modle.live.LiveUserPopularity
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.showToast
import com.briralia.handshop.view.LiveCountdownTimeView
import com.briralia.handshop.view.live.LifecyclePlayer
import com.briralia.handshop.view.live.LifecycleTXVodPlayer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Arrays
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class LiveSettingFragment : BaseFragment<IPresenter<Any>>(), 
    LiveAddGoodsFragment.UpdateListListener, ITXLivePlayListener, ITXLivePushListener, CallBack {

    lateinit var liveHelper: LiveHelper
    internal val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    private var playRender: Int = 0
    private var localType: LiveHelper.Type? = null
    private val userHeadList = mutableListOf<LiveUserPopularity>()
    private var liveUserListAdapter: LiveUserListAdapter? = null
    internal var currPlayer: LifecyclePlayer? = null
    private var mVideoPlayer: LifecycleTXVodPlayer? = null

    /**
     * Returns -1 when the replay list is empty, the live has not started, or the elapsed time is
     * past the end of all clips. Otherwise it returns the result of seek2PlayList.
     */
    internal fun playRecord(liveShopInfo: LiveShopInfo): Int {
        if (liveShopInfo.ycLiveRecordVideoDtoList.isEmpty()) {
            showToast("重放列表为空")
            return -1
        }
        // 直播尚未开始时不播放重放
        if (liveHelper.liveShopInfo.startTime == 0L || liveHelper.liveShopInfo.startTime > Config.serverTime()) {
            return -1
        }
        var totalDuration = 0
        for (info in liveHelper.liveShopInfo.ycLiveRecordVideoDtoList) {
            totalDuration += info.duration
        }
        //重放前判断是否能有观众端看到重放内容,如果没有退出直播间
        if ((totalDuration * 1000) <= liveShopInfo.bfTime) {
            // The room is closed only for record replays. In every other case this path just
            // returns -1.
            if (liveHelper.liveShopInfo.isRecordReplay()) {
                liveHelper.closeAct().lifecycleNor(lifecycle).subscribe()
            }
            return -1
        }

        playBeforeInit()
        mVideoPlayer?.setLoop(false)

        // The seek position is truncated to whole seconds, so a bfTime of 12345 ms seeks to 12.
        // The call returns -1 when there is no video player.
        return mVideoPlayer?.seek2PlayList((liveShopInfo.bfTime / 1000).toInt(), liveShopInfo.ycLiveRecordVideoDtoList)
                ?: -1
    }

    //抽奖倒计时
    private fun refreshLotteryData() {
        // Only the owner side fetches lottery data. Audience types return before any request is
        // made.
        if (LiveHelper.isAudience(localType)) {
            return
        }
        val api = HttpApiService.api
        HttpApiService.createLifecycleRequest(api.getOwnerLastestLottery(liveHelper.liveId), lifecycleRegistry)
                .subscribe {
                    if (it != null && it.data != null) {
                        val jo = JSONObject(it.data.toString())
                        val lotteryStartTime = jo.optLong("lotteryStartTime")
                        // isLotteryEnd defaults to 1 when the field is missing.
                        val isLotteryEnd = jo.optInt("isLotteryEnd", 1)
                        if (lotteryStartTime > 0) {
                            HttpApiService.createLifecycleNor(
                                    (view?.findViewById<LiveCountdownTimeView>(R.id.tvLotteryCountdown) as LiveCountdownTimeView)
                                            .setShowCallBack { "抽奖:$it" }
                                            .rxStartTimeCountDownMill(lotteryStartTime)
                                            .doOnComplete {
                                                view?.findViewById<LiveCountdownTimeView>(R.id.tvLotteryCountdown)
                                                        ?.text = "抽奖"
                                                // When the countdown finishes, the latest lottery is
                                                // fetched again. The chain stops once the server
                                                // reports no positive start time.
                                                refreshLotteryData()
                                            },
                                    lifecycleRegistry)
                                    .subscribe()
                        } else {
                            view?.findViewById<LiveCountdownTimeView>(R.id.tvLotteryCountdown)?.text = "抽奖"
                        }
                        ViewUtils.setVisible(view?.findViewById<View>(R.id.tvLotteryCountdown), !DataUtil.isYes(isLotteryEnd))
                    }
                }
    }

    //红包倒计时
    private fun refreshRedBagData() {
        if (LiveHelper.isAudience(localType)) {
            return
        }
        val api = HttpApiService.api
        HttpApiService.createLifecycleRequest(api.getOwnerLastestRedBag(liveHelper.liveId), lifecycleRegistry)
                .subscribe {
                    if (it != null && it.data != null) {
                        val red = it.data as LiveGrabModel?
                        val startTime = red?.startTime ?: 0L
                        // A countdown runs only while the start time is still in the future by
                        // server time. A past start just shows the plain label.
                        if (startTime - Config.serverTime() > 0) {
                            HttpApiService.createLifecycleNor(
                                    (view?.findViewById<LiveCountdownTimeView>(R.id.tvRedBagCountdown) as LiveCountdownTimeView)
                                            .setShowCallBack { "红包:$it" }
                                            .rxStartTimeCountDownMill(startTime)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .doOnComplete {
                                                view?.findViewById<LiveCountdownTimeView>(R.id.tvRedBagCountdown)
                                                        ?.text = "红包"
                                                refreshRedBagData()
                                            },
                                    lifecycleRegistry)
                                    .subscribe()
                        } else {
                            view?.findViewById<LiveCountdownTimeView?>(R.id.tvRedBagCountdown)?.text = "红包"
                        }
                    }
                    // This runs for every response. A null response or missing data hides the red
                    // bag label.
                    ViewUtils.setVisible(view?.findViewById<View?>(R.id.tvRedBagCountdown), it?.data as LiveGrabModel? != null)
                }
    }

    //分享数据
    private fun isShareData(value: LiveChatInfo?): Boolean {
        // Only these notifyType values count as share data.
        val asList = Arrays.asList(14, 18, 20, 21)
        return value != null && asList.contains(value.notifyType)
    }

    /**
     * Replaces the whole list, so a null list leaves it empty.
     */
    private fun setAudienceData(avatarImgList: List<LiveUserPopularity>?, onLineCount: Long) {
        userHeadList.clear()
        if (null != avatarImgList) {
            userHeadList.addAll(avatarImgList)
        }
        liveUserListAdapter?.notifyDataSetChanged()

        setAudienceNum(onLineCount)
    }

    /**
     * The render mode is kept in playRender even when there is no current player.
     */
    private fun setPlayRender(render: Int) {
        this.playRender = render
        currPlayer?.apply {
            mRenderMode(render)
        }
    }

    fun anchorSwitch(data: LiveMaterialData, liveShopInfo: LiveShopInfo? = null) {
        var obsPushRequest: Observable<*>? = null
        val title: String
        var playHint: String? = null
        //判断是OBS推流
        if (LiveShopInfo.MediaType.getMediaType(data.mediaType) == LiveShopInfo.MediaType.OBS) {
            val api = HttpApiService.api
            // The OBS status response is delayed by one second before it is handled.
            obsPushRequest = api.liveGetObsPush(liveHelper.liveId, 1).delay(1000, TimeUnit.MILLISECONDS)
            title = "暂无OBS推流信号"
            playHint = "请在OBS点击“开始推流”进行推流连接"
        } else {
            val nickName = if (!TextUtils.isEmpty(data.nickName)) data.nickName else ""
            val mediaTxt: String
            if (LiveShopInfo.MediaType.getMediaType(data.mediaType) == LiveShopInfo.MediaType.VIDEO) {
                mediaTxt = "视频"
                playHint = "视频循环播放，点击切换自己或转播切换为其他播放"
            } else {
                mediaTxt = "直播"
            }
            title = "正在转播$nickName"
                    .plus("的$mediaTxt")
        }

        ViewUtils.setVisible(view?.findViewById<View>(R.id.tvShareRed), true)
        ViewUtils.setVisible(view?.findViewById<View>(R.id.btnSwitchMine), true)
        liveRedTxt(title)
        // The hint is shown when there is a duration or a hint text. cancel stops any running
        // countdown before the text is replaced, and a live relay with zero duration hides the
        // hint.
        if (data.duration > 0 || !TextUtils.isEmpty(playHint)) {
            ViewUtils.setVisible(view?.findViewById<LiveCountdownTimeView>(R.id.tvPlayHint), true)
            view?.findViewById<LiveCountdownTimeView>(R.id.tvPlayHint)?.cancel()
            view?.findViewById<LiveCountdownTimeView>(R.id.tvPlayHint)?.text = playHint
        } else {
            ViewUtils.setVisible(view?.findViewById<LiveCountdownTimeView>(R.id.tvPlayHint), false)
        }

        // Material from the user's own org makes this side ANCHOR; material from any other org
        // makes it SHARE_ANCHOR.
        localType = if (DataUtil.equals(AccountHelper.user.orgId, data.orgId)) LiveHelper.Type.ANCHOR else LiveHelper.Type.SHARE_ANCHOR

        // When liveShopInfo is null, the record list holds one null element.
        val json = JacksonUtil.getJsonData(
            LiveRelayData().setMediaType(data.mediaType).setPullUrl(data.pullInfo).setVideoUrl(data.relaVideoUrl).setLiveRecord(listOf(liveShopInfo))
        )
        notifyDelay(json)

        refreshAnchorBeforePush()

        //obs推流信号
        obsPushRequest?.let {
            HttpApiService.createLifecycleRequest(it, lifecycleRegistry).subscribe { data ->
                if (data.data != null) {
                    val obsData = data.data as LiveOBSData?
                    if (obsData?.cbStatus != null && obsData.cbStatus == 1) {
                        ViewUtils.setVisible(view?.findViewById<View>(R.id.tvPlayHint))
                        liveRedTxt("正在同步OBS直播")
                        view?.findViewById<LiveCountdownTimeView>(R.id.tvPlayHint)?.text = "结束后将自动切换成自己的视频直播"

                    }
                }
            }
        }
    }

    /**
     * The JSON is parsed on the io scheduler, and the result is dropped if the lifecycle ends
     * first. The parsed object and the raw string are then passed to the two-argument notifyDelay.
     */
    private fun notifyDelay(content: String) {
        lifecycleRegistry?.let {
            Observable.just(true)
                .observeOn(Schedulers.io())
                .map { JacksonUtil.readValue(content, LiveRelayData::class.java) }
                .lifecycleNor(it)
                .subscribe { notifyDelay(it, content) }

        }
    }
}
