/*
 * A bottom menu of actions for one live session. The caller sets liveId and liveInfo before
 * showing it. initView uses liveInfo's state flags to decide which entries are visible, and
 * ButterKnife routes every tap to onClick. The entries open the relay-source screen, the assistant
 * screen or the statistics page, copy replay video links, or start sharing. Delete does no work
 * here: it only emits true on publishSubject and leaves the action to the subscriber.
 */
package com.briralia.handshop.dialog

import android.view.Gravity
import android.view.View
import butterknife.ButterKnife
import butterknife.OnClick
import com.briralia.handshop.R
import com.briralia.handshop.activity.LiveAssistantAct
import com.briralia.handshop.activity.RelaySourceActivity
import com.briralia.handshop.fragment.LiveDataStatisticsFragment
import com.briralia.handshop.helper.ClickEventTrackerHelper
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.live.LiveRecordInfo
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.ViewUtils

class LiveCenterMenuDialog(val type: Int = 0) :
    BaseDialogFragment<Boolean>() {
    /**
     * The relay, manage and copy-link actions all use this id, so it must be set before the menu
     * is shown.
     */
    var liveId = 0L
    var hasSource = true
    /**
     * When this is null, every entry keeps its layout-default visibility, and the original-data
     * and share taps do nothing.
     */
    var liveInfo: LiveShopInfo? = null

    override fun getLayoutId() = R.layout.dialog_live_center_menu
    override fun getGravity() = Gravity.BOTTOM

    override fun initView() {
        // The view must be bound here for the @OnClick handler to receive taps.
        ButterKnife.bind(this, contentView)
        liveInfo?.let { liveShopInfo ->
            if (liveShopInfo.isCancel) {
                ViewUtils.setVisible(
                    view?.findViewById<View>(R.id.tvDelete),
                    !liveShopInfo.isRecordType() && !liveShopInfo.isRecordTimingType()
                )
            }
            ViewUtils.setVisible(
                view?.findViewById<View>(R.id.tvOriginalLiveData),
                liveShopInfo.enableOriginLiveSource() && !liveShopInfo.isCancel
            )
            ViewUtils.setVisible(
                view?.findViewById<View>(R.id.tvCopyLink),
                liveShopInfo.haveVideo() && !liveShopInfo.isCancel
            )
            ViewUtils.setVisible(
                view?.findViewById<View>(R.id.tvShare),
                liveShopInfo.isClose.not() && !liveShopInfo.isCancel
            )
            // This runs after the cancelled-only check above and overwrites it. For a cancelled
            // session the expression is always true, so delete shows. For an active session,
            // delete hides for record, timed-record or lesson types and shows otherwise.
            ViewUtils.setVisible(
                view?.findViewById<View>(R.id.tvDelete),
                !((liveShopInfo.isRecordType() || liveShopInfo.isRecordTimingType()
                        || liveShopInfo.isLessonType()) && !liveShopInfo.isCancel)
            )
        }
    }


    @OnClick(
        R.id.tvManagerLive, R.id.tvDelaySource, R.id.tvOriginalLiveData, R.id.tvCopyLink,
        R.id.tvDelete, R.id.tvCancel, R.id.tvShare
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.tvDelaySource -> {
                RelaySourceActivity.start(requireActivity(), liveId)
                dismiss()
            }
            R.id.tvCancel -> {
                dismiss()
            }
            R.id.tvManagerLive -> {
                ClickEventTrackerHelper.onEvent("live_item_manage")
                // The menu stays open until the assistant screen returns a result, and fire then
                // closes it.
                LiveAssistantAct
                    .start(activity, liveId)
                    .lifecycleNor(lifecycle)
                    .subscribe(object : BaseObserver<ActivityResultInfo>(context, true, true) {
                        override fun fire(value: ActivityResultInfo) {
                            super.fire(value)
                            dismiss()
                        }
                    })
            }
            R.id.tvDelete -> {
                ClickEventTrackerHelper.onEvent("live_item_delete")
                // The dialog does not dismiss itself here, so closing it is up to the subscriber
                // that handles the delete.
                publishSubject.onNext(true)
            }
            R.id.tvCopyLink -> HttpApiService.createLifecycleRequest(
                HttpApiService.api.queryLiveRecordVideoList(liveId),
                lifecycle
            ).subscribe(object : RequestObserver<List<LiveRecordInfo>>(requireActivity(), true, true) {
                override fun onSucceed(data: List<LiveRecordInfo>?) {
                    data?.let {
                        // The URLs are joined with newlines and no leading separator, so two
                        // videos a and b copy as "a\nb". An empty list copies an empty string but
                        // still shows the toast.
                        val result = StringBuilder()
                        for (item in data) {
                            if (result.isNotEmpty()) {
                                result.append("\n")
                            }
                            result.append(item.videoUrl)
                        }
                        ViewUtils.copyData(result.toString(), context)
                        ViewUtils.showToast("回放视频链接已复制")
                    }

                    // This closes the menu even when the server returns null data and nothing was
                    // copied.
                    dismiss()
                }
            })
            R.id.tvOriginalLiveData ->
                liveInfo?.let {
                    LiveDataStatisticsFragment.start(
                        recordedLiveId = it.recordedLiveId
                    )
                    dismiss()
                }
            // Share opens the platform share dialog with the session id and org id, and leaves
            // this menu open.
            R.id.tvShare -> liveInfo?.let {
                LiveHelper.platformShareDialogShow(
                    requireActivity(), it.id, it.orgId
                )
            }
        }
    }

}
