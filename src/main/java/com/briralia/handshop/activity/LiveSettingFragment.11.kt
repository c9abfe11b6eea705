package com.briralia.handshop.activity

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleRegistry
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.ITXLivePushListener
import com.briralia.handshop.AliyunLog
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.Interface.CallBack
import com.briralia.handshop.R
import com.briralia.handshop.dialog.LiveBeautyDialog
import com.briralia.handshop.dialog.LiveCoverSettingDialog
import com.briralia.handshop.dialog.LiveMenuDialog
import com.briralia.handshop.dialog.LiveMenuDialog.Type
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.fragment.LiveAddGoodsFragment
import com.briralia.handshop.helper.AccountHelper
import com.briralia.handshop.helper.DisposeHelper
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.HttpApiService.api
import com.briralia.handshop.modle.intValue
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.PreferUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.view.live.LifecyclePlayer
import com.briralia.handshop.view.live.LifecycleTXLivePusher
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.max

class LiveSettingFragment : BaseFragment<IPresenter<Any?>?>(), LiveAddGoodsFragment.UpdateListListener,
    ITXLivePlayListener, ITXLivePushListener, CallBack {

    companion object {
        const val TAG = "LiveSettingAct" + "TAG"

        private var isShowDelayAni = false
    }

    val lifecycleRegistry: LifecycleRegistry? = LifecycleRegistry(this)
    lateinit var liveHelper: LiveHelper

    var mLivePusher: LifecycleTXLivePusher? = null

    private var currLikeCount: Int = 0

    private var stopTime: Long = 0L

    private val disposeHelper: DisposeHelper = DisposeHelper()

    var currPlayer: LifecyclePlayer? = null

    private var liveBeautyDialog: LiveBeautyDialog? = null

    private var userTotalNum: Long = 0

    // 设置最终的总人数
    private fun setAudienceNum(num: Long) {
        // Negative counts are clamped, so -5 shows as "0 观看".
        userTotalNum = max(0L, num)
        setAudienceNum()
    }

    /**
     * Locks on the fragment instance, so concurrent refreshes of the audience text run one at a
     * time.
     */
    @Synchronized
    private fun setAudienceNum() {
        // The view is null once the fragment's view is gone, so the count is only written while
        // the layout exists.
        if (view?.findViewById<View?>(R.id.tvAudience) != null) {
            view
                ?.findViewById<TextView?>(R.id.tvAudience)
                ?.setText(userTotalNum.toString() + " 观看")
        }
    }

    private fun switchCamera() {
        mLivePusher?.switchCamera()
        // An unset camera setting reads as 2.
        val isFont: Boolean =
            DataUtil.isYes(
                PreferUtil.getInstance()
                    .getUserAppSetting(
                        LiveHelper.SP_CAMERA_IS_FONT,
                        2
                    )
            )
        PreferUtil.getInstance()
            .putUserAppSetting(
                LiveHelper.SP_CAMERA_IS_FONT,
                if (isFont) 1 else 2
            )
    }

    private fun clickLiveMenuFun(
        value: LiveMenuDialog.Type,
    ) {
        when (value) {
            Type.SWITCH -> switchCamera()
            Type.CHAT -> {
                HttpApiService.createLifecycleRequest(
                    api.liveEnableChat(liveHelper.liveId, if (value.isSelected) 1 else 2),
                    lifecycleRegistry
                )
                    .subscribe(EnableChatObserver(activity))
            }

            Type.SETTING -> liveSettingDialog()

            Type.BEAUTY -> showBeauty()

            Type.PAUSE_LIVE -> {
                liveHelper
                    .obtainLiveShopInfo()
                    .filter {
                        // Throwing instead of returning false makes the refusal reach
                        // PauseLiveObserver as an error, so a share anchor cannot pause before the
                        // upstream live has started.
                        if ((it.data.isShareAnchor && it.data.liveWillStart())) {
                            throw AppException("上游还未开播")
                        }
                        return@filter true
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap {
                        val pause = "暂停直播"
                        val buildConfirmDialog =
                            SimpleDialog.buildConfirmDialog(
                                "提示",
                                "正在直播中，确定${pause}？",
                                pause,
                                "取消",
                                activity
                            )
                        return@flatMap buildConfirmDialog.rxShow(activity)
                    }
                    .flatMap {
                        // Only a confirmed dialog sends the pause request; it emits true only when
                        // the response carries data.
                        if (it) {
                            return@flatMap api.livePause(liveHelper.liveId)
                                .map { httpResult -> httpResult.data != null }
                                .doFinally {
                                    // doFinally closes the page after the pause request ends,
                                    // whether it succeeded or failed.
                                    this.actFinish()
                                }
                                .subscribeOn(Schedulers.io())
                        } else {
                            // Cancelling emits false and leaves the page open.
                            return@flatMap Observable.just(false)
                        }
                    }
                    .`as`(HttpApiService.autoDisposable(lifecycleRegistry))
                    .subscribe(PauseLiveObserver(activity))
            }

            Type.STOP_LIVE -> {
                HttpApiService.createLifecycleNor(
                    SimpleDialog.buildConfirmDialog(
                        "是否确定取消这场定时直播",
                        "确定",
                        "取消",
                        requireActivity()
                    )
                        .rxShow(requireActivity()),
                    lifecycleRegistry
                )
                    .subscribe {
                        // The scheduled live is stopped only after the user confirms.
                        if (it) {
                            liveStop()
                        }
                    }
            }

            else -> {}
        }
    }

    /**
     * 设置直播宣传图
     */
    private fun liveSettingDialog(reloadConfig: Boolean = true) {
        // Inside apply, this is the registry, so the chain is bound to it while the observer gets
        // the fragment by its label.
        lifecycleRegistry?.apply {
            getLiveConfig(reloadConfig)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap {
                    LiveCoverSettingDialog(liveHelper).rxShow(activity)
                }
                .lifecycleNor(this)
                .subscribe(LiveSettingDialogObserver(this@LiveSettingFragment, activity))
        }
    }

    private fun liveStop(toCreatePage: Boolean = false) {
        // The second argument is true converted with intValue.
        api.liveStop(liveHelper.liveId, true.intValue)
            .lifecycleRequest(lifecycle)
            .subscribe(LiveStopObserver(toCreatePage, this@LiveSettingFragment, context))
    }

    private fun showBeauty() {
        liveBeautyDialog?.show(activity)
    }

    /**
     * 开始推流
     */
    internal fun startSDKPushDelay(time: Long) {
        // Only hops to the main thread; the wait of time is handled by StartPushDelayObserver.
        Observable.just(true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StartPushDelayObserver(time, this@LiveSettingFragment))
    }

    /**
     * 结束播放
     */
    internal fun stopPlay(isSetNull: Boolean = true) {
        currPlayer?.let {
            it.mStop(true)
            // With isSetNull false the stopped player is kept for reuse.
            if (isSetNull) {
                this@LiveSettingFragment.currPlayer = null
            }
        }
        // The stop time is recorded even when there was no player.
        stopTime = System.currentTimeMillis()
    }

    /**
     * 结束上传
     */
    internal fun stopPush() {
        mLivePusher?.let {
            // stopPusher is only called while pushing, but stopTime is updated either way.
            if (it.isPushing) {
                AliyunLog.putContent(TAG, "stopPusher:")
                mLivePusher?.stopPusher()
            }
        }
        stopTime = System.currentTimeMillis()
    }

    internal fun roomConfig(isCreateLive: Boolean = false) {
        lifecycleRegistry?.apply {
            Observable
                .just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap {
                    // Without the live layout the chain completes empty, so neither the hint
                    // update nor audienceConfig runs.
                    if (layoutLive == null) return@flatMap Observable.empty<Boolean>()
                    // && binds tighter than ||: an anchor with no live id yet, or any call with
                    // isCreateLive, uses the logged-in account's own info instead of the server
                    // config.
                    if (localType == LiveHelper.Type.ANCHOR && liveHelper.liveId <= 0 || isCreateLive) {
                        //创建新直播，直接拿自己的信息
                        anchorHead = AccountHelper.getUser().logo
                        anchorName = AccountHelper.getUserName()
                        isShareLiveRoom = checkShare?.isChecked ?: false
                        return@flatMap Observable.just(true)
                    } else {
                        //否则直接从服务器拉取信息
                        return@flatMap getLiveConfig(false)
                            .observeOn(AndroidSchedulers.mainThread())
                            .map { liveShopInfo: LiveShopInfo ->
                                anchorHead = liveShopInfo.avatarImg
                                anchorName = liveShopInfo.nickName //主播名字
                                changeAttentionStatus(liveShopInfo.isFollow)
                                val status = liveShopInfo.status //1：待直播，2：直播中，3：暂停直播，4：已关播
                                val enableChat = liveShopInfo.enableChat
                                liveMenuDialog?.setChatStatus(enableChat)
                                handleChat(enableChat)
                                anchorUnionId = liveShopInfo.userId
                                if (localType == LiveHelper.Type.ANCHOR)
                                    anchorHandleLiveStatus(status) //根据获取到的信息直接更改界面
                                else
                                    audienceHandleLiveStatus(status)
                                isShareLiveRoom = liveShopInfo.isEnableShareLive
                                true
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext { initPreViewImg() } // 把封面设置成背景
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    var strHint = ""
                    var isShowRed = false
                    // Only a sharing anchor or a share anchor gets a hint; otherwise strHint stays
                    // empty and the existing hint text is left unchanged.
                    if (localType == LiveHelper.Type.ANCHOR && isShareLiveRoom) {
                        strHint = getString(R.string.str_live_anchor)
                    } else if (localType == LiveHelper.Type.SHARE_ANCHOR) {
                        isShowRed = true
                        val strRedHint: String =
                            if (!TextUtils.isEmpty(liveHelper.liveShopInfo.sourceOrgName)) {
                                "正在转播" + liveHelper.liveShopInfo.sourceOrgName + "的直播"
                            } else {
                                "正在转播直播"
                            }
                        liveRedTxt(strRedHint)
                        ViewUtils.setVisible(btnSwitchMine, true)
                        strHint = getString(R.string.str_live_share_anchor)
                    }
                    ViewUtils.setVisible(layoutShareHint, false) //隐藏右上角共享提示
                    ViewUtils.setVisible(tvShareRed, isShowRed) //共享红点
                    if (!TextUtils.isEmpty(strHint)) {
                        tvShareHint?.text = strHint
                    }
                    tvForeAnchorName?.text = anchorName
                    refreshAnchorBeforePush()
                }
                .lifecycleNor(this)
                .subscribe(object : BaseObserver<Boolean>() {
                    // audienceConfig runs only after the room config above has emitted.
                    override fun fire(value: Boolean) {
                        super.fire(value)
                        audienceConfig()
                    }
                })
        }

        //查询人数
        queryUserCount(2000)
        //商品数量
        Observable.just(true)
            .delay(2, TimeUnit.SECONDS)
            .flatMap {
                liveHelper.updateProductNumber()
            }
            .compose(HttpApiService.schedulersTransformer())
            .`as`(HttpApiService.autoDisposable(lifecycleRegistry))
            .subscribe(object : BaseObserver<Int>() {
                override fun fire(value: Int) {
                    super.fire(value)
                    updateGoodsNum(
                        value
                    )
                }
            })

        // 启动定时器任务
        isShowDelayAni = true

        // All timers are tied to lifecycleRegistry. delay(3000) first runs at 3 s, then every 5 s.
        // delay(2100) first runs at 10 s, then every 5 s. time() runs every second from 0 s. The
        // chat socket is restarted every 5 s after the first 5 s.
        disposeHelper
            .addIntervalDispose(3, 5, TimeUnit.SECONDS, { delay(3000) }, lifecycleRegistry)
            .addIntervalDispose(10, 5, TimeUnit.SECONDS, { delay(2100) }, lifecycleRegistry)
            .addIntervalDispose(0, 1, TimeUnit.SECONDS, { time() }, lifecycleRegistry)
            .addIntervalDispose(5000, 5000, TimeUnit.MILLISECONDS,
                { socketChatStart(0, true) }, lifecycleRegistry)

        // Starts the chat socket at once, so it doesn't wait for the first 5 s tick.
        socketChatStart()

        lifecycleRegistry?.let {
            liveHelper.obtainLiveShopInfo().lifecycleNor(it)
                .subscribe { }
        }

        HttpApiService.createLifecycleNor(
            liveHelper.obtainLiveShopInfo(),
            lifecycleRegistry
        )
            .subscribe { }

        // 刷新点赞
        currLikeCount = 0
        // The local count is reset first so the shown likes and currLikeCount both start at 0.
        setLikeCount(0)

        refreshLotteryData()
        refreshRedBagData()
    }

}
