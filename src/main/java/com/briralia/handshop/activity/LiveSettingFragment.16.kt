package com.briralia.handshop.activity

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleRegistry
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.ITXLivePushListener
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.Interface.CallBack
import com.briralia.handshop.dialog.LiveExplainDialog
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.fragment.LiveAddGoodsFragment
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.LiveForeTimeView
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

// This excerpt is one part of the class LiveSettingFragment. It covers the explain dialog,
// publishing timing, chat visibility and the handling of live status for anchors and audience.
// Members used here but declared elsewhere in the class:
//   private fun publishLive(time: Long?, liveType: Int): Observable<Boolean>
//   fun playRecord(info: LiveShopInfo?): Int (with a default argument)
//   private fun audienceHandleLiveStatus(liveStatus: LiveHelper.LiveStatus, des: String = "", curLiveShopInfo: LiveShopInfo? = null)
class LiveSettingFragment: BaseFragment<IPresenter<Any>>(),
    LiveAddGoodsFragment.UpdateListListener, ITXLivePlayListener, ITXLivePushListener, CallBack {

    private var liveExplainDialog: LiveExplainDialog? = null

    lateinit var liveHelper: LiveHelper

    private val STR_FUN_RESUME: String

    private val STR_FUN_CLOSE: String

    val lifecycleRegistry: LifecycleRegistry?

    private var localType: LiveHelper.Type? = null

    /**商品讲解弹窗*/
    fun showExplainDialogSource(fragment: LiveSettingFragment, curInfo: OnlineProductInfo, l: Long): ObservableSource<*>? {
        val liveExplainDialog = fragment.liveExplainDialog
        // This returns null when the dialog has not been created, so callers must handle a missing
        // source.
        return liveExplainDialog?.setType(fragment.localType)?.setLiveId(l)
            ?.setOnlineProductInfo(curInfo)?.rxShow(fragment.view?.findViewById<View>(R.id.tvLiveShop))
    }

    /**商品讲解弹窗消失*/
    fun dismissExplainDialog(fragment: LiveSettingFragment) {
        if (fragment.liveExplainDialog != null && fragment.liveExplainDialog != null) {
            fragment.liveExplainDialog?.dismiss()
        }
    }

    /**
     * 处理聊天是否可见
     */
    private fun handleChat(chatStatus: Int) {
        // The chat list and its input box are shown or hidden together from the same flag.
        ViewUtils.setInvisible(view?.findViewById<View>(R.id.recyChat), !DataUtil.isYes(chatStatus))
        ViewUtils.setInvisible(view?.findViewById<View>(R.id.etChat), !DataUtil.isYes(chatStatus))
    }

    /**
     * Timing defaults to the planned start time, and the live type always comes from the cached
     * shop info.
     */
    private fun publishTiming(timing: Long = liveHelper.liveShopInfo.planStartTime) {
        // Nothing is published when there is no lifecycle registry, and every result and error is
        // ignored.
        lifecycleRegistry?.let {
            lifecycleNor(
                publishLive(timing, liveHelper.liveShopInfo.liveType), it
            ).subscribe(object : Observer<Boolean> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: Boolean) {

                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }
            })
        }
    }

    /**主播处理直播状态*/
    private fun anchorHandleLiveStatus(status: Int){
        // Ordinal 0 is excluded along with out-of-range values, so only 1 up to values().size - 1
        // is mapped and anything else is ignored.
        if (status > 0 && status < LiveHelper.LiveStatus.values().size) {
            anchorHandleLiveStatus(LiveHelper.LiveStatus.values()[status])
        }
    }

    /**主播处理直播状态*/
    private fun anchorHandleLiveStatus(liveStatus: LiveHelper.LiveStatus){
        //视图不存在时不进行处理
        if(view?.findViewById<View>(R.id.tvForeTitle) == null){
            return
        }
        val foreFunClose = STR_FUN_CLOSE
        var isPreview = false
        var isOverlayVisibility = false
        var isForeFun = false
        var isForeFunClose = false
        // The flags start false, so any status other than LIVING or LIVE_PAUSE hides the overlay,
        // the preview and both buttons.
        when (liveStatus) {

            LiveHelper.LiveStatus.LIVING, LiveHelper.LiveStatus.LIVE_PAUSE -> {

                //存在直播回放
                if(liveHelper.liveShopInfo.isRecordReplay()){
                    playRecord()
                }
                else{
                    // A reported LIVING is stored as LIVE_PAUSE here, so the cached status reads
                    // paused until something else updates it.
                    liveHelper.liveShopInfo.status = LiveHelper.LiveStatus.LIVE_PAUSE.ordinal
                    // The preview is shown only to a SHARE_ANCHOR.
                    isPreview = LiveHelper.Type.SHARE_ANCHOR == localType
                    isOverlayVisibility = true
                    view?.findViewById<TextView>(R.id.tvForeTitle)?.text = "直播已暂停/已中断"
                    view?.findViewById<TextView>(R.id.tvForeFun)?.text = STR_FUN_RESUME
                    isForeFun = true
                    isForeFunClose = true
                }

                // A zero pauseTime means no pause was recorded, so no close timer is started.
                if(!DataUtil.isZero(liveHelper.liveShopInfo.pauseTime)){
                    // The deadline is the pause time plus the allowed interval, for example 1000 +
                    // 600 = 1600 in the same units as serverTime().
                    val endTime = liveHelper.liveShopInfo.pauseTime + liveHelper.liveShopInfo.intervalToEnd
                    //等待重新开始链接
                    if (endTime> Config.serverTime()) {
                        lifecycleRegistry?.also { registry ->
                            view?.findViewById<LiveForeTimeView>(R.id.tvForeDes)?.setAutoChangeStatus(false)
                                ?.rxTimeOver(liveHelper.liveShopInfo)?.observeOn(
                                Schedulers.io())?.flatMap {
                                    //超时后关闭页面
                                   return@flatMap  liveHelper.closeAct()
                                }?.let { observable -> lifecycleNor(observable, registry) }
                                ?.subscribe(object : Observer<Any> {
                                    override fun onSubscribe(d: Disposable) {

                                    }

                                    override fun onNext(t: Any) {

                                    }

                                    override fun onError(e: Throwable) {

                                    }

                                    override fun onComplete() {

                                    }
                                })
                        }
                    }
                }



            }

        }


        // Backgrounds and the close text are applied for every status, even when the buttons end
        // up hidden.
        ViewCompat.setBackground(
            view?.findViewById<View>(R.id.tvForeFunClose),
            ContextCompat.getDrawable(requireContext(), R.drawable.shape_white_cir18)
        )
        ViewCompat.setBackground(
            view?.findViewById<View>(R.id.tvForeFun),
            ContextCompat.getDrawable(requireContext(), R.drawable.shape_white_cir18)
        )

        view?.findViewById<TextView>(R.id.tvForeFunClose)?.text = foreFunClose

        //遮罩层显示状态
        ViewUtils.setVisible(view?.findViewById<View>(R.id.layoutForeStatus), isOverlayVisibility)
        //预览显示状态
        ViewUtils.setVisible(view?.findViewById<View>(R.id.viewPreview), isPreview)
        //按钮1显示状态
        ViewUtils.setVisible(view?.findViewById<View>(R.id.tvForeFun), isForeFun)
        //关闭按钮显示状态
        ViewUtils.setVisible(view?.findViewById<View>(R.id.tvForeFunClose), isForeFunClose)

    }


    private fun audienceHandleLiveStatus(status: Int): LiveHelper.LiveStatus?{
        // As with the anchor path, 0 and out-of-range values return null without touching the
        // view.
        if (status > 0 && status < LiveHelper.LiveStatus.values().size) {
            val liveStatus = LiveHelper.LiveStatus.values()[status]
            // The audience path receives an empty description.
            audienceHandleLiveStatus(liveStatus, "")
            return liveStatus
        }
        return null
    }
}
