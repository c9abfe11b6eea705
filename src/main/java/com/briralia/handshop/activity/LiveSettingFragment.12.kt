package com.briralia.handshop.activity

import android.text.TextUtils
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleRegistry
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.ITXLivePushListener
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Interface.CallBack
import com.briralia.handshop.R
import com.briralia.handshop.dialog.LiveMenuDialog
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.fragment.LiveAddGoodsFragment
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.helper.LiveLikeUpdateHelper
import com.briralia.handshop.helper.TIMHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpResult
import com.briralia.handshop.modle.live.LiveChatInfo
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.service.WSHelper
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.FlowLikeView
import com.briralia.handshop.view.RoundAngleFrameLayout
import com.briralia.handshop.view.RoundButton
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Vector
import java.util.concurrent.TimeUnit

class LiveSettingFragment : BaseFragment<IPresenter<Any>>(), LiveAddGoodsFragment.UpdateListListener, ITXLivePlayListener, ITXLivePushListener, CallBack {

    /**
     * Notices queue here and are shown from the head one at a time, each removed once displayed.
     */
    private val goodNoticeList = Vector<String>()
    private var aniGoodNotice: TranslateAnimation? = null
    private var aniDelay: TranslateAnimation? = null
    private var isShareLiveRoom = false
    private var likeUpdateHelper: LiveLikeUpdateHelper? = null
    private var currLikeCount = 0
    private var anchorHead: String? = null
    private var anchorName: String? = null
    private var anchorUnionId: String? = null
    internal lateinit var liveHelper: LiveHelper
    private var localType: LiveHelper.Type? = null
    /**
     * This registry is the lifecycle passed to the socket subscription, the like upload and the
     * like animation.
     */
    private val lifecycleRegistry: LifecycleRegistry? = LifecycleRegistry(this)
    private var liveMenuDialog: LiveMenuDialog? = null

    /**
     * Any parse failure, such as a non-numeric or out-of-range string, is swallowed and the shown
     * count stays unchanged.
     */
    private fun setLikeCount(content: String) {
        try {
            setLikeCount(content.toInt())
        } catch (e: Exception) {
        }

    }

    /**
     * The count only ever rises: equal or lower values are ignored, so a stale or out-of-order
     * update cannot move the display backwards.
     */
    private fun setLikeCount(count: Int) {
        if (count > currLikeCount) {
            currLikeCount = count
            view?.findViewById<RoundButton>(R.id.btnLikeNum)?.text = DataUtil.num2TenThousand(currLikeCount.toLong(), "w")
            ViewUtils.setVisible(view?.findViewById<View>(R.id.btnLikeNum), currLikeCount > 0)
        }
    }

    private fun liveRedTxt(txt: CharSequence, isShowRed: Boolean = true) {
        view?.findViewById<TextView>(R.id.tvShareRed)?.text = txt
        val drawable = if (isShowRed) ViewUtils.getDrawable(context, R.drawable.layer_ani_living_red) else null
        view?.findViewById<TextView>(R.id.tvShareRed)?.setCompoundDrawables(
            drawable,
            null,
            null,
            null
        )
    }


    companion object {
        /**
         * This flag sits in the companion object, so all fragment instances share it.
         */
        private var isShowDelayAni = false

        private fun refreshShareHint(fragment: LiveSettingFragment, ready: Boolean) {
            var hint = ""
            var visiable = true

            // An anchor sharing the room hides the red label. A share anchor shows a relay label
            // naming the source shop when one is known. Every other role shows nothing.
            if (fragment.localType == LiveHelper.Type.ANCHOR && fragment.isShareLiveRoom) {
                visiable = false
                hint = fragment.getString(R.string.str_live_anchor)
            } else if (fragment.localType == LiveHelper.Type.SHARE_ANCHOR) {
                System.currentTimeMillis()
                val liveInfoTemplate =
                    if (!TextUtils.isEmpty(fragment.liveHelper.liveShopInfo.sourceOrgName))
                        "正在转播${fragment.liveHelper.liveShopInfo.sourceOrgName}的直播"
                    else
                        "正在转播直播"
                fragment.liveRedTxt(liveInfoTemplate)
                ViewUtils.setVisible(fragment.view?.findViewById<View>(R.id.btnSwitchMine), true)
                hint = fragment.getString(R.string.str_live_share_anchor)
            } else {
                visiable = false
            }
            // The share hint layout is always hidden here, whatever the role.
            ViewUtils.setVisible(fragment.view?.findViewById<View>(R.id.layoutShareHint), false)
            ViewUtils.setVisible(fragment.view?.findViewById<View>(R.id.tvShareRed), visiable)
            // An empty hint keeps whatever text tvShareHint already holds.
            if (!TextUtils.isEmpty(hint))
                fragment.view?.findViewById<TextView>(R.id.tvShareHint)?.text = hint
            fragment.view?.findViewById<TextView>(R.id.tvForeAnchorName)?.text = fragment.anchorName
            // Runs for every role, after the anchor name has been written.
            fragment.refreshAnchorBeforePush()

        }

        // Without a live room (or when forced) the anchor's own account data is used;
        // otherwise the room configuration is loaded from the server.
        private fun loadRoomConfig(fragment: LiveSettingFragment, reload: Boolean, ready: Boolean): ObservableSource<*> {
            // Before the live layout exists this returns an empty source, so downstream steps get
            // no item.
            if (fragment.view?.findViewById<View>(R.id.layoutLive) == null) {
                return Observable.empty<Boolean>()
            }
            // Local account data is used when the anchor has no room yet (liveId <= 0) or when a
            // reload is forced.
            val loadInteral = (fragment.localType == LiveHelper.Type.ANCHOR && fragment.liveHelper.liveId <= 0) || reload

            val source = if (loadInteral) {
                fragment.anchorHead = AccountHelper.getUser().logo
                fragment.anchorName = AccountHelper.getUserName()
                // The flag is false when the checkbox is missing or unchecked.
                fragment.isShareLiveRoom = fragment.view?.findViewById<CheckBox>(R.id.checkShare)?.isChecked == true
                Observable.just(true)
            } else {
                fragment.getLiveConfig(false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { info ->
                        fragment.apply {
                            //房间信息
                            anchorHead = info.avatarImg
                            anchorName = info.nickName
                            changeAttentionStatus(info.isFollow)
                            val status = info.status
                            val chatStatus = info.enableChat
                            liveMenuDialog?.setChatStatus(chatStatus)
                            handleChat(chatStatus)
                            anchorUnionId = info.userId

                            // The same status value is handled differently for anchors and
                            // audience members.
                            if (localType == LiveHelper.Type.ANCHOR) {
                                anchorHandleLiveStatus(status)
                            } else {
                                audienceHandleLiveStatus(status)
                            }
                            isShareLiveRoom = info.isEnableShareLive
                        }
                        return@map true
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        // The preview image is initialised only after the room fields above have
                        // been applied.
                        fragment.initPreViewImg()
                    }
            }
            return source
        }

        private fun productNumSource(it: LiveSettingFragment, ready: Boolean): ObservableSource<*> {
            return it.obtainLiveProductNum()
        }

        private fun showNextGoodNotice(fragment: LiveSettingFragment, time: Long) {
            // On an empty queue nothing is shown and the notice view keeps its current state.
            if (fragment.goodNoticeList.isNotEmpty()) {
                fragment.view?.findViewById<TextView>(R.id.tvGoodNotice)?.visibility = View.VISIBLE
                fragment.view?.findViewById<TextView>(R.id.tvGoodNotice)?.text = fragment.goodNoticeList[0]
                fragment.view?.findViewById<TextView>(R.id.tvGoodNotice)?.startAnimation(fragment.aniGoodNotice)
                fragment.goodNoticeList.removeAt(0)
            }
        }

        private fun showRelayIconAnimation(fragment: LiveSettingFragment, time: Long) {
            // The relay icon animates only when the shared flag is set and its layout is currently
            // shown.
            if (isShowDelayAni && fragment.view?.findViewById<RoundAngleFrameLayout>(R.id.imgRelayLayout)?.isShown == true) {
                fragment.view?.findViewById<ImageView>(R.id.imgRelayIcon)?.visibility = View.VISIBLE
                fragment.view?.findViewById<ImageView>(R.id.imgRelayIcon)?.startAnimation(fragment.aniDelay)
            }
        }

        private fun updateShareRedSelected(fragment: LiveSettingFragment, time: Long) {
            fragment.view?.findViewById<TextView>(R.id.tvShareRed)?.apply {
                // Each call flips the selected state, so repeated calls alternate it.
                isSelected = fragment.view?.findViewById<TextView>(R.id.tvShareRed)?.isSelected == false
            }
        }

        private fun playFlowLike(fragment: LiveSettingFragment, time: Long) {
            // Like items are added only while the view is shown. They are tied to this fragment's
            // lifecycle registry.
            if (fragment.view?.findViewById<FlowLikeView>(R.id.flowLikeView)?.isShown == true) {
                fragment.view?.findViewById<FlowLikeView>(R.id.flowLikeView)?.randomItem(fragment.lifecycleRegistry)
            }
        }

        private fun showExplainOnResult(fragment: LiveSettingFragment, result: HttpResult<*>) {
            fragment.showExplainDialog()
        }

        private fun uploadLikeImGroup(fragment: LiveSettingFragment, result: HttpResult<LiveShopInfo>) {
            // Uploading needs both the IM group id from the shop info and the current live id.
            fragment.likeUpdateHelper?.setImGroupId(result.data.groupId)?.setLiveId(fragment.liveHelper.liveId)?.startUpload(fragment.lifecycleRegistry)
        }

        private fun mergeSocketSources(
            fragment: LiveSettingFragment,
            reload: Boolean,
            result: HttpResult<LiveShopInfo>
        ): ObservableSource<LiveChatInfo> {
            val reInitSocket = fragment.reInitSocket(result)
            // Emits the reinitialised socket stream, the parsed IM history only when reload is
            // true, and a single visit entry.
            return Observable.merge(
                reInitSocket,
                if (reload) WSHelper.getInstant().getIMHistory(fragment.liveHelper.liveId)
                    .map(fragment.liveHelper.liveParseHistoryChatInfo())
                else Observable.empty(),
                Observable.just(true).map { visitChatInfo(fragment, it) }
            )
        }
    }


    /**
     * The first attempt waits 1000 ms plus delayTime. After an error it restarts with delayTime
     * 5000, so 6000 ms, and getHistory falls back to true, which reloads the chat history.
     */
    private fun socketChatStart(delayTime: Long = 0, getHistory: Boolean = true) {
        lifecycleRegistry?.let { registry ->
            lifecycleNor(Observable.just(true).delay(1000 + delayTime, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap {
                    liveHelper.obtainLiveShopInfo()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext({ TIMHelper.setSdkId(it.data.imSdkAppId) })
                        .flatMap {
                            mergeSocketSources(this, getHistory, it)
                        }
                }, registry)
                .subscribe(object : BaseObserver<LiveChatInfo>() {
                    override fun fire(value: LiveChatInfo) {
                        super.fire(value)
                        parseNotice(value)
                        addChatItem(value)
                    }
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        socketChatStart(5000)
                    }
                    override fun onComplete() {
                        super.onComplete()
                    }
                })
        }
    }
}
