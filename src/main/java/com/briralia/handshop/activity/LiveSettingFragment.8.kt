package com.briralia.handshop.activity

import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.ITXLivePushListener
import com.briralia.handshop.AliyunLog
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.Interface.CallBack
import com.briralia.handshop.R
import com.briralia.handshop.dialog.ReleaseSecondShotGoodsDialog
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.fragment.LiveAddGoodsFragment
import com.briralia.handshop.helper.ClickEventTrackerHelper
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.helper.PhoneStatusHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycleNor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LiveSettingFragment : BaseFragment<IPresenter<Any>>(), LiveAddGoodsFragment.UpdateListListener,
    ITXLivePlayListener, ITXLivePushListener, CallBack {
    companion object {
        val SP_ANCHOR_SHOW_PROTOCOL = "AnchorShowProtocol"
        val SP_ANCHOR_SHOW_MORE_HINT = "AnchorShowMoreHint"
        val SP_ANCHOR_SHOW_GUIDE = "showAnchorShowGuide"
        /**
         * Lives in the companion object, so the value is shared by every instance.
         */
        var isShowDelayAni = false

        private val TAG = "LiveSettingAct" + "TAG"
    }

    lateinit var liveHelper: LiveHelper
    private var localType: LiveHelper.Type? = null

    private var phoneStatusHelper: PhoneStatusHelper? = null

    private lateinit var STR_FUN_SHARE: String
    private lateinit var STR_FUN_CLOSE: String
    val lifecycleRegistry: LifecycleRegistry? = LifecycleRegistry(this)

    var isHelpMySelf = false
    override fun bindListener() {
        // The registry is moved to STARTED before initView and fetchData, which may bind
        // subscriptions to it.
        lifecycleRegistry?.setCurrentState(Lifecycle.State.STARTED)
        initView()
        fetchData(true)
    }

    private fun showShareDialog() {
        liveHelper?.liveShopInfo?.apply {
            // A live with no id has nothing to share.
            if (DataUtil.isZero(liveId)) {
                return@apply
            }
            val bean = LiveRsp.ConfigBean(this)
            ActShareLive.show(requireActivity(), bean, liveHelper?.curPageType)
        }
    }

    override fun liveStatusChange(type: LiveHelper.Type?) {
        localType = type
        setDefaultScreenPicture(liveHelper?.liveShopInfo)
        when (type) {
            LiveHelper.Type.VISITOR -> {}
            LiveHelper.Type.CLOSE -> {
                context?.let {
                    rv_goods_preview.adapter =
                        LiveAnchorViewHolder.getGoodsPreviewAdapter(liveHelper?.liveShopInfo?.goodsInfoList)
                    GlideUtil.loadImage(
                        tv_setting_sound_cover,
                        liveHelper?.liveShopInfo?.liveCoverImg,
                        ImageView.ScaleType.CENTER_CROP
                    )
                }
            }
            LiveHelper.Type.ANCHOR -> {
                tv_foreground_share.text = STR_FUN_SHARE
                // When isPrivate is null, both views keep their current visibility.
                liveHelper?.liveShopInfo?.isPrivate?.isTrue()?.let {
                    // The play view shows only to the host or a simulation of a public live.
                    layout_play_view.setVisible(liveHelper?.isHostOrSimulation == true && !it)
                    layout_play_purpose_view.setGone(liveHelper?.isHostOrSimulation == true && !it)
                }
            }
            else -> {
                tv_foreground_share.text = STR_FUN_SHARE
            }
        }
    }


    private fun liveIdAndTitleDialog(
        it: List<Any>
    ): Observable<*> {
        // Expects a Long at index 0 and a String at index 1; other types fail the cast.
        val liveId = it[0] as Long
        val address = it[1] as String
        if (DataUtil.isZero(liveId)) {
            throw Exception("获取直播Id失败")
        }
        return ReleaseSecondShotGoodsDialog(liveId, address).rxShow(activity)
    }

    private fun addGoodsOrDialog(it: Long?): Observable<*> {
        // An anchor whose live has an id sees the goods dialog only when it already has products;
        // with no id, adding goods starts directly. Every other role gets the dialog.
        return if (localType == LiveHelper.Type.ANCHOR) {
            if (!DataUtil.isZero(liveHelper.liveId)) {
                obtainLiveProductNum().flatMap {
                    if (it <= 0) {
                        startAddGoodsOB()
                    } else {
                        liveGoodsDialogShow()
                    }
                }
            } else {
                startAddGoodsOB()
            }
        } else {
            liveGoodsDialogShow()
        }
    }

    private fun publishOrResume(lifecycle: LifecycleRegistry, it: Long) {
        // Zero means nothing to do; a positive value schedules a timed publish.
        if (it == 0L) {
            return
        }
        if (it > 0) {
            publishTiming(it)
            return
        }

        // Record-replay rooms are resumed rather than published again.
        if (liveHelper.liveShopInfo.isRecordReplay()) {
            anchorResumeLive()
        } else {
            // Only negative values reach here, so publishLive always receives null on this path.
            publishLive((it <= 0L).judge(null, it))
                .flatMap { getLiveConfig(true) }
                .map { true }
                .lifecycleNor(lifecycle)
                .subscribe(PublishObserver(this, activity))
        }

    }

    private fun liveShareSource(it: Data<LiveShopInfo>) =
        LiveHelper.liveShare(
            requireActivity(),
            liveHelper.liveId,
            it.getData().orgId,
            it.getData()?.nickName ?: ""
        )


    private fun backRecordReplay() {
        SimpleDialog.buildConfirmDialog(
            "退出后当前录制重播的直播间仍将继续进行，如需提前结束，请点击页面右上角“关闭直播”按钮",
            "退出直播间",
            "取消",
            requireContext()
        )
            .rxShow(requireActivity()).lifecycleNor(lifecycle).subscribe {
                // Confirming only finishes the activity; the replay live keeps running.
                if (it) {
                    actFinish()
                }
            }
    }

    private fun cancelRecordTiming() {
        val mine = liveHelper.liveShopInfo.hasPayRecord.isTrue()
        // If the live already has a payment record, the no-refund warning is shown in the primary
        // colour.
        val message = mine.judge(
            TextSpanHelper.newInstance().append("当前直播已产生付费，且系统暂不支持退款，确认取消预告？",
                TextSpanHelper.createForegroundColorSpan(ColorUtil.getColor(R.color.colorPrimary))
            ).build(),
            "是否确定取消这场直播预告？"
        )
        SimpleDialog.buildConfirmDialog(message, "确定", "取消",
            requireContext()
        ).rxShow(requireActivity()).lifecycleNor(lifecycle).subscribe {
            if (it) {
                liveStop(true)
            }
        }
    }

    private fun clickForeCLose() {
        // Dispatches on the label's current text, so it must equal STR_FUN_CLOSE or STR_FUN_SHARE
        // exactly. A missing view gives "null", which matches neither.
        val str = view?.findViewById<TextView>(R.id.tvForeFunClose)?.text.toString()
        if (str == STR_FUN_CLOSE) {
            if (lifecycleRegistry == null) {
                return
            }
            AliyunLog.i(TAG, "clickForeCLose:liveHelper.closePushOB()")
            liveHelper.closePushOB().lifecycleNor(lifecycleRegistry!!)
                .subscribe(CloseObserver(context))
        } else if (str == STR_FUN_SHARE) {
            ClickEventTrackerHelper.onEvent("live_share")

            showShareDialog()
        }
    }

    @Deprecated("弃用")
    private fun anchorCloseLive() {
        if (liveHelper.liveShopInfo.isAnchor()) {
            if (lifecycleRegistry == null) {
                return
            }
            AliyunLog.i(TAG, "anchorCloseLive:liveHelper.closePushOB()")
            liveHelper.closePushOB().lifecycleNor(lifecycleRegistry!!)
                .subscribe(object : BaseObserver<Boolean?>(context, true, true) {})
        }
    }

    private fun switchMine(isShowHint: Boolean): Observable<Boolean> {
        return LiveHelper.checkOBS(activity, liveHelper.liveId)
            .flatMap {
                if (isShowHint) {
                    SimpleDialog.buildConfirmDialog(
                        "确定当前直播切换为自己的视频直播",
                        "确定",
                        "暂不", context
                    ).setGravity(Gravity.CENTER)
                        .rxShow(activity)
                        .filter { sure: Boolean -> sure }
                } else {
                    Observable.just(true)
                }
            }
            .flatMap {
                // pause the live first while the phone is in a state that requires it
                if (needPause(phoneStatusHelper?.currStatus)) {
                    HttpApiService.api.livePause(liveHelper.liveId)
                        .compose(HttpApiService.schedulersDataTransformer())
                        .filter { false }
                } else {
                    Observable.just(true)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                LiveHelper.verifyVip()
            }
            .observeOn(Schedulers.io())
            .flatMap {
                LiveHelper.getLivingLiveId()
            }
            .map {
                // A non-positive id means no live is running: the activity is finished and the
                // error ends the chain before any switch request.
                if (it <= 0L) {
                    actFinish()
                    throw AppException("您的直播已结束")
                }
                it
            }
            .flatMap {
                // switch back to the user's own live room
                HttpApiService.api.liveSwitch(
                    ReqLiveSwitch().setLiveId(it)
                        .setSwitchType(1)
                        .setMediaType(2)
                        .setSelectId("0")
                        .setSelectMediaType(0)
                ).compose(HttpApiService.schedulersDataTransformer())
            }
            .map { true }
    }
}
