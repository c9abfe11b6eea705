/*
 * Plays a live room's video as if it were airing live, on top of LiveRecordFragment. It reads a
 * LiveInfo from the arguments and reports a first watch when none is recorded. It loads audience
 * avatars, appends room notices from the websocket to the chat list, and waits until the planned
 * start time to refresh. refresh() seeks the player by how much server time has passed since
 * orgWatchedTime. Chat input, the VIP tip swap and the result handed back on close all run through
 * overridden base-class hooks.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.activity.LiveRecordActivity
import com.briralia.handshop.dialog.LiveInputDialog
import com.briralia.handshop.helper.ClickEventTrackerHelper
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.helper.OnlineProductListHelper
import com.briralia.handshop.helper.VipHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.AppPageInfo
import com.briralia.handshop.modle.JsonObject
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.home.LiveInfo
import com.briralia.handshop.modle.home.liveIsStart
import com.briralia.handshop.modle.live.LiveChatInfo
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.service.WSHelper
import com.briralia.handshop.utils.AppUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.StatusBarUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.lifecycleNor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.fragment_simulate_living.*
import kotlinx.android.synthetic.main.fragment_simulate_living.view.*
import java.util.concurrent.TimeUnit

class SimulateLivingFragment : LiveRecordFragment() {

    private var liveInfo: LiveInfo? = null
    private var liveInputDialog: LiveInputDialog? = null
    /**
     * Server timestamp of this org's first watch. It is set before the watched request and set
     * again when the request succeeds, so onBackPressed always has a value. It is only put in the
     * result when orgWatchedTime was not positive.
     */
    private var tempFirstWatchedTime: Long = 0
    /**
     * Set only in onPlayEnd. It decides whether the STATUS extra reports LIVE_CLOSE or LIVING.
     */
    private var isPlayEnd = false
    /**
     * Stays 0 until onLoadLiveInfoSuccess fills it. Both the replay and contact-merchant clicks
     * read it.
     */
    private var mAnchorOrgId: Long = 0
    /**
     * Progress threshold for showing the big VIP icon. It stays 0 until mathAllDurationCompl runs,
     * so until then any non-negative progress passes the check.
     */
    private var showBigVipTipsDuration: Int = 0

    companion object {
        fun newInstance(): SimulateLivingFragment {
            return SimulateLivingFragment()
        }
    }

    override fun initView() {
        super.initView()
        player?.setRenderMode(0)
        val layoutParams =
            layoutAnchor.layoutParams as RelativeLayout.LayoutParams
        // Pushes the anchor bar down by the status bar height.
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(context)
        imgVipBig.visibility = View.GONE
        btnPopularityNum.visibility = View.GONE


        // May be null, in which case every later liveInfo?. step is skipped.
        liveInfo = arguments?.getParcelable("liveInfo")

        // A null or non-positive orgWatchedTime counts as never watched. The same test in
        // onBackPressed decides whether tempFirstWatchedTime is returned.
        if ((liveInfo?.orgWatchedTime ?: 0L) <= 0) {
            tempFirstWatchedTime = Config.serverTime()
            HttpApiService.createLifecycleRequest(
                HttpApiService.api.watched(
                    AccountHelper.getUser().orgId,
                    liveId
                ),
                lifecycle
            )
                .subscribe(object : RequestObserver<JsonNode>() {
                    override fun onSucceed(data: JsonNode?) {
                        tempFirstWatchedTime = Config.serverTime()
                    }
                })
        }



        liveInputDialog = LiveInputDialog()


        if (AccountHelper.getOwnInfo().isOpenVip) {
            imgVip.visibility = View.GONE
        }

        // A null pepoleNum is shown as 0.
        tvAudience.text = "${liveInfo?.pepoleNum ?: 0}观看"
        getLiveAudienceInfo()

        // Each room notice is appended to the chat for as long as lifecycleNor keeps the
        // subscription bound to the lifecycle.
        val observable = WSHelper.getInstant().obtainLiveRoomNotice(liveId)
        observable.lifecycleNor(lifecycle)
            .subscribe {
                chatAdapter.addData(it)
                chatAdapter.notifyDataSetChanged()
            }

        // Shows the countdown layout and schedules refresh() if the live has not started yet.
        checkLiveIsStart()
        liveInfo?.apply {
            AppPageInfo.setTopPageInfo(
                this@SimulateLivingFragment,
                hashMapOf("liveId" to id, "liveName" to name)
            )
        }
    }

    /**
     * Shows each audience member as a 30x30 avatar thumbnail, with a default drawable as
     * placeholder. A null item leaves its view untouched.
     */
    class UserAdapter(data: List<UserInfo>? = null) :
        BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.layout_live_head, data) {
        override fun convert(helper: BaseViewHolder, item: UserInfo?) {
            item?.apply {
                ImageProxy.loadOssTumbnail(
                    avatarImg,
                    helper.getView(R.id.imgHead),
                    intArrayOf(30, 30),
                    R.drawable.ic_default_color
                )
            }

        }

    }

    /**
     * Only the avatar URL is read from each user entry, and it defaults to an empty string.
     */
    data class UserInfo(
        val avatarImg: String = ""
    ) : JsonObject

    /**
     * The timer fires one second after planStartTime by server clock. For example, a start 10,000
     * ms ahead gives an 11,000 ms delay. refresh() then checks liveIsStart again and only plays if
     * it is now true.
     */
    private fun checkLiveIsStart() {
        liveInfo?.apply {
            if (!liveIsStart()) {
                layoutForeStatus.visibility = View.VISIBLE
                tvForeDes.text = TimeUtil.getDateDesc(planStartTime) + "开播，请耐心等待"
                Observable.timer(
                    planStartTime - Config.serverTime() + 1000,
                    TimeUnit.MILLISECONDS
                )
                    .compose(HttpApiService.schedulersTransformer())
                    .lifecycleNor(lifecycle)
                    .subscribe(object : BaseObserver<Long>() {
                        override fun fire(value: Long?) {
                            super.fire(value)
                            refresh()
                        }
                    })
            }
        }
    }


    /**
     * Requests page 1 with 10 entries. Each success replaces the adapter on the avatar list rather
     * than adding to it.
     */
    private fun getLiveAudienceInfo() {
        val size = 10
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.getLiveUserList(
                liveId,
                2,
                1,
                size
            ),
            lifecycle
        )
            .subscribe(object : RequestObserver<List<UserInfo>>() {
                override fun onSucceed(data: List<UserInfo>) {
                    recyUserHeadList.adapter = UserAdapter(data)
                }
            })
    }


    @OnClick(
        R.id.imgLiveClose,
        R.id.etChat,
        R.id.btnService,
        R.id.imgVip,
        R.id.imgVipBig,
        R.id.imgHot,
        R.id.btnRecordPlay,
        R.id.imgHead
    )
    fun onClick(v: View) {
        when (v.id) {
            // Opens the record player for this anchor and live, then closes through onBackPressed
            // so a result intent is still set.
            R.id.btnRecordPlay -> {
                LiveRecordActivity.start(
                    activity,
                    mAnchorOrgId,
                    liveId,
                    true
                )
                onBackPressed()
            }
            R.id.etChat -> {
                ClickEventTrackerHelper.onEvent("live_comment")
                // A fresh comment has no prefilled text and no target user.
                showInputDialog(null, null)
            }
            R.id.btnService -> {
                OnlineProductListHelper.contactMerchant(requireActivity(), mAnchorOrgId)
            }
            R.id.imgHot -> {
                ClickEventTrackerHelper.onEvent("live_fabulous")
                flowLikeView.showItem()
            }
            R.id.imgVip, R.id.imgVipBig -> {
                ClickEventTrackerHelper.onEvent("live_pay_vip")
                VipHelper.buyVip()
            }
            R.id.imgLiveClose -> {
                onBackPressed()
            }
            R.id.imgHead -> {
                ClickEventTrackerHelper.onEvent("live_upstream_avatar")
            }
        }
    }

    override fun onLoadLiveInfoSuccess(liveInfo: LiveShopInfo) {
        super.onLoadLiveInfoSuccess(liveInfo)
        // Keeps the anchor org id from the loaded shop info for later clicks.
        mAnchorOrgId = liveInfo.orgId
    }



    /**
     * For the timed-lesson type, the name and avatar come from liveInfo, not liveShopInfo. An
     * empty nickname falls back to the app name, and an empty avatar falls back to the app logo.
     * All other types use the base rendering.
     */
    override fun showAnchorInfo(liveShopInfo: LiveShopInfo) {
        if (liveInfo?.liveType == LiveHelper.LiveType.LIVE_LESSON_TIMING.type) {
            liveInfo?.apply {
                tvAnchorName?.apply {
                    this.text = if (TextUtils.isEmpty(nickName)) {
                        AppUtil.getAppName(this@SimulateLivingFragment.context)
                    } else {
                        nickName
                    }
                }

                imgHead?.apply {
                    if (TextUtils.isEmpty(avatarImg)) {
                        this.setImageResource(R.mipmap.app_logo)
                    } else {
                        ImageProxy.load(avatarImg, this, R.drawable.ic_default_color)
                    }
                }
            }
        } else {
            super.showAnchorInfo(liveShopInfo)
        }

    }

    /**
     * Builds the result before close(). STATUS holds the enum ordinal, so the receiver must
     * compare ordinals.
     */
    fun onBackPressed() {
        ClickEventTrackerHelper.onEvent("live_close")

        val intent = Intent().apply {
            if ((liveInfo?.orgWatchedTime ?: 0L) <= 0) {
                putExtra("tempFirstWatchedTime", tempFirstWatchedTime)
            }
            putExtra(
                "STATUS", if (isPlayEnd) {
                    LiveHelper.LiveStatus.LIVE_CLOSE.ordinal
                } else {
                    LiveHelper.LiveStatus.LIVING.ordinal
                }
            )
        }
        setResult(Activity.RESULT_OK, intent)
        close()
    }

    /**
     * Each submitted text clears and dismisses the dialog first. It is then wrapped in a
     * LiveChatInfo sent from the current user with source type 1. On success the message is added
     * to the chat locally.
     */
    private fun showInputDialog(msgContent: String?, toUserId: String?) {
        val observable = liveInputDialog?.setContent(msgContent)
            ?.showAction(activity)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnNext {
                liveInputDialog?.clearEt()
                    ?.dismiss()
            }?.flatMap { value: CharSequence ->
                val liveChatInfo = LiveChatInfo.newInstance()
                    .setUserId(AccountHelper.getUser().orgId.toString())
                    .setLiveId(liveId).setOrgId(AccountHelper.getUser().orgId)
                    .setSourceType(1)
                    .setContent(value.toString()).setNickName(AccountHelper.getUser().orgName)
                    .setToUserId(toUserId)
                Observable.just(liveChatInfo)
            }
        HttpApiService.createLifecycleNor(observable, lifecycle)
            .subscribe(object :
                BaseObserver<LiveChatInfo?>(context, false, true) {
                override fun fire(value: LiveChatInfo?) {
                    super.fire(value)
                    if (value != null) {
                        chatAdapter.addData(value)
                        chatAdapter.notifyDataSetChanged()
                        // Scrolls the chat list to position 0 after the new message is added.
                        content.recyChat?.scrollToPosition(0)
                    }
                }

                override fun onError(code: Int, msg: String) {
                    super.onError(code, msg)

                }

            })
    }

    /**
     * Stops playback, marks the end for the result and shows the end label. For timed lessons the
     * replay button shows only when enableLessonVideo is true, and null counts as false. For every
     * other type it is always shown.
     */
    override fun onPlayEnd() {
        super.onPlayEnd()
        stopPlay()
        isPlayEnd = true
        tvLiveEnd.visibility = View.VISIBLE

        btnRecordPlay.visibility = if (liveInfo?.liveType == LiveHelper.LiveType.LIVE_LESSON_TIMING.type) {
            (liveInfo?.enableLessonVideo?.isTrue() ?: false).getVisible()
        } else {
            true.getVisible()
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_simulate_living
    }

    /**
     * Recomputes the VIP threshold once the total duration is known.
     */
    override fun mathAllDurationCompl() {
        super.mathAllDurationCompl()
        showBigVipTipsDuration = mathShowBigVipTipsDuration(allDuration)
    }

    /**
     * Uses the same unit as allDuration. A duration of 4000 gives 2800 (minus 1200). A duration of
     * 3600 is not above 3600 but is above 1800, so it gives 3000. A duration of 1000 gives 940,
     * and 45 gives 0, so the swap then happens at any progress.
     */
    private fun mathShowBigVipTipsDuration(videoDuration: Int): Int {
        return when {
            videoDuration > 3600 -> videoDuration - 20 * 60
            videoDuration > 30 * 60 -> videoDuration - 10 * 60
            videoDuration < 60 -> 0
            else -> videoDuration - 60
        }
    }

    override fun onProgressChanged(progress: Int) {
        super.onProgressChanged(progress)
        // Only in the YouShi app build, per Config.isYouShiApp.
        if (Config.isYouShiApp()) {
            if (progress >= showBigVipTipsDuration) {
                // The swap happens only while the small icon is visible, so it runs once. It never
                // runs for open-VIP users, whose small icon was hidden in initView.
                if (imgVip.visibility == View.VISIBLE) {
                    imgVip.visibility = View.GONE
                    imgVipBig.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Does nothing until the live has started, which covers the early timer case.
     */
    override fun refresh() {
        liveInfo?.apply {
            if (liveIsStart()) {
                super.refresh()

                if (orgWatchedTime > 0) {
                    // Seeks to whole seconds since orgWatchedTime. For example, 90,500 ms elapsed
                    // gives seekTo(90).
                    val watchedTime = Config.serverTime() - orgWatchedTime
                    seekTo((watchedTime / 1000).toInt())
                }

                // Hides the countdown layout shown by checkLiveIsStart once playback begins.
                if (layoutForeStatus.visibility == View.VISIBLE) {
                    layoutForeStatus.visibility = View.GONE
                }
            }

        }
    }

}
