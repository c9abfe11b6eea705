package com.briralia.handshop.activity

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleRegistry
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.ITXLivePushListener
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AliyunLog
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.R
import com.briralia.handshop.Interface.CallBack
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.fragment.LiveAddGoodsFragment
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.HttpResult
import com.briralia.handshop.http.HttpResultFunc
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.modle.live.ReqLiveCreate
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getVisible
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class LiveSettingFragment : BaseFragment<IPresenter<Any>>(), LiveAddGoodsFragment.UpdateListListener, ITXLivePlayListener,
    ITXLivePushListener, CallBack {

    private var isLiving: Boolean = false

    private var anchorHead: String? = null
    private var anchorName: String? = null

    internal var pushUrl: String? = null
    internal lateinit var liveHelper: LiveHelper

    private lateinit var STR_FUN_CLOSE: String
    internal lateinit var lifecycleRegistry: LifecycleRegistry

    private var localType: LiveHelper.Type? = null


    /*创建直播*/
    private fun publishLiveUploadCover(fragment: LiveSettingFragment, b: Boolean) =
        fragment.liveHelper.uploadCover(fragment.activity)

    /**
     * An empty or null cover stops publishing with a message error. Otherwise the check passes as
     * true.
     */
    private fun publishLiveCheckCover(s: String?) = if (TextUtils.isEmpty(s)) {
        throw AppException("请选择封面")
    } else {
        true
    }

    /**
     * l is the planned start time, i the live type and s the cover image. The request is built and
     * sent on the io scheduler.
     */
    private fun publishLiveRequest(
        fragment: LiveSettingFragment,
        l: Long,
        i: Int,
        s: String?
    ) = Observable.just(true)
        .observeOn(Schedulers.io())
        .flatMap {
            HttpApiService.api.liveCreate(
                ReqLiveCreate.newInstance().apply {
                    this.name = fragment.liveHelper.getLiveName()
                    this.planStartTime = l
                    this.img = s
                    // 2 only when the share box is found and checked. A missing view or box gives
                    // 1.
                    this.share =
                        if (fragment.view?.findViewById<CheckBox>(R.id.checkShare)?.isChecked == true) 2 else 1
                    // A liveId of 0 or below is sent as null, so the 0 left by a reply without an
                    // id is never sent as an id.
                    this.liveId = if (fragment.liveHelper.liveId <= 0) null else {
                        fragment.liveHelper.liveId
                    }
                    this.liveType = i
                    this.enableVedio = fragment.liveHelper.liveShopInfo.enableVedio
                    this.livePwd = fragment.liveHelper.liveShopInfo.livePwd

                    // When no goods dialog exists, an empty goods list is sent.
                    this.addList = ReqLiveCreate.CreateLiveGood.fromList(
                        fragment.liveHelper.liveGoodsDialog?.localInfos ?: arrayListOf()
                    )

                    this.bgImage = fragment.liveHelper.liveRomSetting.bgImage
                    this.bgType = fragment.liveHelper.liveRomSetting.bgType

                    //收费设置
                    this.watchThreshold = fragment.liveHelper.liveShopInfo.watchThreshold
                    this.payAmount = fragment.liveHelper.liveShopInfo.payAmount
                    this.tryTime = fragment.liveHelper.liveShopInfo.tryTime
                    this.virtualAudience = fragment.liveHelper.liveShopInfo.virtualAudience
                    this.enableIntroduce = fragment.liveHelper.liveShopInfo.enableIntroduce
                    this.introduceFont = fragment.liveHelper.liveShopInfo.introduceFont
                    this.introduceBg = fragment.liveHelper.liveShopInfo.introduceBg
                }
            )
        }

    /**
     * 创建直播成功
     */
    private fun <T> livePushTrans(): ObservableTransformer<HttpResult<T>, Boolean> {
        return ObservableTransformer { upstream ->
            upstream.map(HttpResultFunc<T>())
                .map {
                    // it.data is turned into text and parsed again as JSON. optLong gives 0 and
                    // optString gives "" when a key is missing, so a reply without liveId leaves
                    // liveHelper.liveId at 0.
                    val obj = JSONObject(it.data.toString())
                    val optLong = obj.optLong("liveId")
                    // The id is also put on the activity's intent as LIVE_ID, so code that reads
                    // the intent sees the new live.
                    requireActivity().intent.putExtra("LIVE_ID", optLong)
                    pushUrl = obj.optString("pushUrl")
                    liveHelper.liveId = optLong
                    true
                }
        }
    }

    /**
     * The goods dialog is given the new living state so it matches this screen.
     */
    internal fun setStatusLiving() {
        startSDKPushDelay(0)
        isLiving = true
        liveHelper.liveGoodsDialog?.living = isLiving
    }

    /**
     * Checks run left to right and stop at the first true one. The close hint is skipped for
     * missing info, a live not yet started, any audience, or a paused anchor. STR_FUN_CLOSE is
     * only read when none of these apply.
     */
    private fun isNotShowCloseHint(liveShopInfo: LiveShopInfo?) =
        liveShopInfo == null || liveShopInfo.liveWillStart() || liveShopInfo.isAllAudience || (localType == LiveHelper.Type.ANCHOR && liveShopInfo.isPause) || (view?.findViewById<TextView?>(
            R.id.tvForeFunClose
        )
            ?.isShown == true && TextUtils.equals(
            view?.findViewById<TextView?>(R.id.tvForeFunClose)?.text,
            STR_FUN_CLOSE
        ))

    private fun liveCloseDialog(liveShopInfo: LiveShopInfo?) {
        if (isNotShowCloseHint(liveShopInfo)) {
            actFinish()
        } else {
            // Confirming closes the push stream. Cancelling emits false and closes nothing. The
            // subscription is disposed with lifecycleRegistry.
            SimpleDialog.buildConfirmDialog("提示", "观众正在赶来的路上，确认结束直播？", "结束直播", "取消", activity)
                .rxShow(activity)
                .flatMap {
                    if (it == true) {
                        AliyunLog.i(TAG, "liveCloseDialog:liveHelper.closePushOB()")
                        return@flatMap liveHelper.closePushOB()
                    } else Observable.just(false)
                }.`as`(HttpApiService.autoDisposable(lifecycleRegistry))
                .subscribe(LiveCloseDialogObserver(activity))
        }
    }


    internal fun refreshAnchorBeforePush() {
        liveHelper.refreshLiveConfig()
        setAudienceNum()
        //已关播且非观众时跳转关播页
        if (liveHelper.liveShopInfo.isClose && !LiveHelper.isAudience(localType)) {
            LiveAnchorCloseAct.start(activity, liveHelper.getAnchorOrgId(), liveHelper.liveId)
            actFinish()
        }

        if (view?.findViewById<TextView?>(R.id.tvAnchorName) != null) {
            view?.findViewById<TextView?>(R.id.tvAnchorName)?.text = anchorName ?: ""
        }

        if (view?.findViewById<View?>(R.id.imgHead) != null) {
            ImageProxy.load(
                anchorHead,
                view?.findViewById<ImageView?>(R.id.imgHead),
                R.drawable.ic_default_color
            )
        }

        //更新分享组件
        if (AccountHelper.isFromStaff()) {
            ViewUtils.setVisible(
                view?.findViewById(R.id.imgShareIcon),
                !liveHelper.liveShopInfo.isAllAnchor && !liveHelper.liveShopInfo.isLessonType
            )
        } else {
            ViewUtils.setVisible(
                view?.findViewById(R.id.imgShareIcon),
                !liveHelper.liveShopInfo.isAllAnchor && liveHelper.liveShopInfo.isEnableShareLive && !liveHelper.liveShopInfo.isClose && !liveHelper.liveShopInfo.isUnCreate
            )
        }
        view?.findViewById<ImageView?>(R.id.imgShareIcon)?.setImageResource(if (AccountHelper.isFromStaff()) R.drawable.zbj_yjtg else R.drawable.zbj_lrk)

        ViewUtils.setVisible(view?.findViewById(R.id.btnService), LiveHelper.isAudience(localType))
        ViewUtils.setVisible(
            view?.findViewById(R.id.flowLikeView),
            liveHelper.liveShopInfo.isAllAudience
        )
        ViewUtils.setVisible(
            view?.findViewById(R.id.btnSell),
            (liveHelper.liveShopInfo.isAnchor || liveHelper.liveShopInfo.isShareAnchor) && !liveHelper.liveShopInfo.isLessonType
        )
        view?.findViewById<ImageView?>(R.id.imgLiveClose)?.setImageResource(if (isNotShowCloseHint(liveHelper.liveShopInfo)) R.drawable.zbz_close else R.drawable.img_zbz_close)
        // The !! throws if the view or imgSecondShot is absent, unlike the lookups above, which
        // are skipped when missing.
        view?.findViewById<ImageView?>(R.id.imgSecondShot)!!.visibility =
            getVisible(liveHelper.liveShopInfo.let { it.isAllAnchor })
    }

    companion object {
        val TAG = LiveSettingAct::class.java.simpleName + "TAG"
    }

}
