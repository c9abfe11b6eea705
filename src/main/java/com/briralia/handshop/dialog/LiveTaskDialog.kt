/*
 * Fetches the newest live room and, if it is open, shows a dialog that asks the user to go live,
 * reporting the choice through RxJava subjects. start chains two requests: first the latest live
 * ID, then that room's shop info. If the room is closed it shows a toast and signals an error;
 * otherwise it builds the dialog and calls rxLiveShow. rxLiveShow creates the dialog's own subject
 * before showing it, so initView and dismiss can emit into it. Confirming emits the room info and
 * dismiss emits an AppException, and start forwards both outcomes to its caller.
 */
package com.briralia.handshop.dialog

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.R
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.glideLoadOss
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.showToast
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

// 提示去直播的弹窗
// The default gives the system a no-argument constructor to re-create it with, as it does for a
// restored screen before BasicAct restarts the app.
class LiveTaskDialog(liveShopInfo: LiveShopInfo = LiveShopInfo()) : SimpleDialog() {

    lateinit var liveShopInfo: LiveShopInfo
    /**
     * Created anew by rxLiveShow and read by initView and dismiss, so the dialog must be shown
     * through rxLiveShow rather than plain show, or the first access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var liveSource: PublishSubject<LiveShopInfo>

    /**
     * Puts the constructor argument into the fragment arguments, which survive re-creation;
     * initView reads it back from there, not from the constructor.
     */
    init {
        val bundle = Bundle()
        bundle.putParcelable("LIVE_SHOP_INFO", liveShopInfo)
        arguments = bundle
    }

    companion object {
        fun start(fragmentActivity: FragmentActivity): Observable<LiveShopInfo> {
            val liveSource = PublishSubject.create<LiveShopInfo>()
            HttpApiService.api.getLatestLiveId().compose(HttpApiService.schedulersDataTransformer<Long>())
                .flatMap {
                    HttpApiService.api.getLiveShopInfo(it.data.toLong())
                        .compose(HttpApiService.schedulersDataTransformer<LiveShopInfo>())
                }
                .doOnError { liveSource.onError(it) }
                .subscribe(object : BaseObserver<Data<LiveShopInfo>>(
                    fragmentActivity,
                    true,
                    true
                ) {
                    override fun fire(baseData: Data<LiveShopInfo>?) {
                        super.fire(baseData)
                        // If the response has no data, the returned subject never emits, fails or
                        // completes.
                        baseData?.data?.let {
                            if (it.isClose) {
                                showToast("暂无直播中或预播的直播间")
                                liveSource.onError(AppException("暂无直播中或预播的直播间"))
                            } else {
                                // The dialog's own errors, including the cancel error from
                                // dismiss, are forwarded by doOnError; the empty error handler
                                // below stops them from going unhandled.
                                LiveTaskDialog(it).rxLiveShow(fragmentActivity).doOnError {
                                    liveSource.onError(it)
                                }
                                    .lifecycleNor(fragmentActivity.lifecycle)
                                    .subscribe({
                                        liveSource.onNext(it)
                                    }, {})
                            }
                        }
                    }
                })

            // Returned at once, before any request finishes; a value arrives only after the user
            // confirms in the dialog.
            return liveSource
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.dilog_live_task
    }

    override fun initView() {
        super.initView()

        val liveShopInfo = arguments?.getParcelable<LiveShopInfo>("LIVE_SHOP_INFO")
        if (liveShopInfo == null) {
            showToast("获取直播信息失败,请重试")
            return
        }
        setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        Glide.with(this).load(R.drawable.img_living_red).into(requireView().findViewById<ImageView>(R.id.imgLiving))
        // The live badge shows only while the room is live, not while it is paused or planned.
        ViewUtils.setVisible(contentView.findViewById<ImageView>(R.id.imgLiving), liveShopInfo.isLiveNow)
        // Live or paused rooms get the coloured in-progress label, rooms about to start get their
        // planned start time, and any other room keeps tvTime's layout text.
        if (liveShopInfo.isLiveNow || liveShopInfo.isPause) {
            requireView().findViewById<TextView>(R.id.tvTime).text =
                TextSpanHelper.newInstance().append("直播进行中", TextSpanHelper.createForegroundColorSpanForId(R.color.colorPrimary)).build()
        } else if (liveShopInfo.liveWillStart()) {
            requireView().findViewById<TextView>(R.id.tvTime).text =
                TextSpanHelper.newInstance().append("计划开播：${TimeUtil.formatOrderTime(liveShopInfo.planStartTime)}").build()
        }
        requireView().findViewById<TextView>(R.id.tvName).text = liveShopInfo.name
        glideLoadOss(requireView().findViewById<ImageView>(R.id.imgLive), liveShopInfo.img, 150)
        requireView().findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tvCreate).setOnClickListener {
            liveSource.onNext(liveShopInfo)
            // Calls super.dismiss so that the overridden dismiss does not follow the emitted value
            // with the cancel error.
            super.dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        liveSource.onError(AppException("cancel"))
    }

    fun rxLiveShow(fragmentActivity: FragmentActivity): Observable<LiveShopInfo> {
        liveSource = PublishSubject.create<LiveShopInfo>()
        show(fragmentActivity)
        return liveSource
    }

}
