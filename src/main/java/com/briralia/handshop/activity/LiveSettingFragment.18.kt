package com.briralia.handshop.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleRegistry
import com.fasterxml.jackson.databind.JsonNode
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.ITXLivePushListener
import com.briralia.handshop.AliyunLog
import com.briralia.handshop.R
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.Interface.CallBack
import com.briralia.handshop.dialog.LiveBeautyDialog
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.fragment.LiveAddGoodsFragment
import com.briralia.handshop.helper.FloatLiveHelper
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.helper.PlayTimeHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.HttpResult
import com.briralia.handshop.http.IServiceApi
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.LiveForeTimeView
import com.briralia.handshop.view.live.LifecyclePlayer
import com.briralia.handshop.view.live.LifecycleTXLivePlayer
import com.briralia.handshop.view.live.LifecycleTXLivePusher
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LiveSettingFragment : BaseFragment<IPresenter<Any>>(), LiveAddGoodsFragment.UpdateListListener,
    ITXLivePlayListener, ITXLivePushListener, CallBack {
     /**
      * Requests are bound to this registry, so they are disposed only as its state is moved.
      */
     val lifecycleRegistry = LifecycleRegistry(this)

    companion object {
        @JvmStatic
        var isShowDelayAni = false
        // The shared-preference keys below are built from TAG, so changing it orphans any stored
        // flags.
        private val TAG = "LiveSettingAct" + "TAG"
        val SP_ANCHOR_SHOW_GUIDE = TAG + "SP_ANCHOR_GUIDE"
        val SP_ANCHOR_SHOW_PROTOCOL = TAG + "SP_ANCHOR_PROTOCOL"
        val SP_ANCHOR_SHOW_MORE_HINT = TAG + "SP_ANCHOR_SHOW_MORE_HINT"
    }
    lateinit var liveHelper: LiveHelper





    var currPlayer: LifecyclePlayer? = null
    private var mLivePlayer: LifecycleTXLivePlayer? = null
    var mLivePusher: LifecycleTXLivePusher? = null


    private var localType: LiveHelper.Type? = null
    private var isLiving: Boolean = false

    private var liveBeautyDialog: LiveBeautyDialog? = null

    private var loadCoverPath: String? = null
    private var loadLiveName: String? = null
    private var floatLiveHelper: FloatLiveHelper? = null

    private fun onAudienceLiveStatusResult(status: LiveHelper.LiveStatus, sourceResult: Data<*>) {
        // Status is compared with the ordinal of LIVE_PAUSE, so reordering LiveStatus changes
        // which server value counts as paused. The cast throws if data is not a LiveShopInfo.
        if ((sourceResult.data as LiveShopInfo).status == LiveHelper.LiveStatus.LIVE_PAUSE.ordinal) {
            view?.findViewById<TextView>(R.id.tvForeTitle)?.setText("共享的直播已暂停/中断")
            view?.findViewById<LiveForeTimeView>(R.id.tvForeDes)?.setText("")
            ViewUtils.setVisible(view?.findViewById(R.id.layoutForeStatus), true)
            ViewUtils.setVisible(view?.findViewById(R.id.viewPreview), true)

            //当直播已暂停，  应该隐藏掉下方的“浮窗直播” 和“即将开始”文案
            ViewUtils.setVisible(view?.findViewById(R.id.tvForeDes), false)
            ViewUtils.setVisible(view?.findViewById(R.id.tvForeFun), false)
            ViewUtils.setVisible(view?.findViewById(R.id.tvForeFunClose), false)

            stopPlay()
        } else {
            anchorHandleLiveStatus(status)
        }
    }

    fun hideForeLayout() {
        ViewUtils.setVisible(view?.findViewById(R.id.layoutForeStatus), false)
        ViewUtils.setVisible(view?.findViewById(R.id.viewPreview), false)
        updateNetStatus("")
    }

    fun getLiveConfig(reload: Boolean = false): Observable<LiveShopInfo> {

        return Observable.just(true)
                .flatMap { obtainLiveId() }
                .flatMap {
                    liveHelper.obtainLiveShopInfo(reload)
                            .map {
                                if (it.data == null) {
                                    // A shop with no live room ends the stream with an error
                                    // instead of emitting.
                                    throw AppException("还没有直播间")
                                }else {
                                    it.data!!
                                }
                            }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    liveHelper.refreshLiveConfig()
                    if (it.isShareAnchor) {
                        // localType is set only here and is not cleared if a later load is not a
                        // share anchor.
                        localType = LiveHelper.Type.SHARE_ANCHOR
                    }
                    floatLiveHelper?.setLiving(liveHelper.liveShopInfo.isLiving)

                    // 定时直播
                    if (liveHelper.liveShopInfo.isTimingType()) {
                        // A missing timing time is stored as 0.
                        liveHelper.localTimingTime = liveHelper.timingTime ?: 0
                        loadCoverPath = liveHelper.coverPath
                        loadLiveName = liveHelper.liveName
                    }


                }
                .observeOn(Schedulers.io())

    }



    override fun onPlayEvent(event: Int, bundle: Bundle) {
      
        AliyunLog.putContent(TAG, "onPlayEvent:" + event + " " + bundle)
        if (event == 2003 || event == 2004)
        {
            hideForeLayout()

            // 开始播放, 自动更新播放时长
            if (mLivePlayer != null) {
                // Play-time updates start only once a player exists. instance must be set before
                // this runs.
                PlayTimeHelper.instance!!.autoUpdate(this@LiveSettingFragment,  mLivePlayer!!)
            }

        }
        else if (event == -2301) {
            val api: IServiceApi = HttpApiService.api
            api.getLiveInfo(liveHelper.anchorOrgId, 1)
                    .doFinally{
                        // doFinally runs after success, error or disposal alike, so another play
                        // attempt is always queued 5000 ms later, each time this event arrives.
                        startPlayDelay(5000)
                    }
                    .compose(HttpApiService.schedulersTransformer())
                    .`as`(HttpApiService.autoDisposable(lifecycleRegistry))
                    .subscribe(object: BaseObserver<HttpResult<JsonNode>>(){
                        override fun fire(value: HttpResult<JsonNode>) {
                            super.fire(value)
                            // A successful request means the network is reachable, so the anchor's
                            // side is blamed. Only a failed request blames the viewer's network.
                            updateNetStatus("主播开小差去了，稍等片刻哦")
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            updateNetStatus("你的网络不行，快检查网络")
                            // This forces the text visible even when the fore layout is shown,
                            // where updateNetStatus would have hidden it.
                            ViewUtils.setVisible(this@LiveSettingFragment.view?.findViewById(R.id.tvNetStatus), true)
                        }

                    })
        }
        else if (event == 2009) {

            val width = bundle.getInt("EVT_PARAM1", 0)
            val height = bundle.getInt("EVT_PARAM2", 0)
            // Square or unknown sizes (both default to 0) count as width >= height and get render
            // mode 1.
            setPlayRender(if (width >= height) 1 else 0)
        }
        else if (event == 2005) {
            PlayTimeHelper.instance!!.update()
        }
    }

    private fun updateNetStatus(content: String){
        val layoutForeStatus = view?.findViewById<RelativeLayout>(R.id.layoutForeStatus)
        // isShown also requires every ancestor to be visible. While the fore layout is on screen,
        // the status text stays hidden whatever the content.
        if (layoutForeStatus?.isShown == true) {
            ViewUtils.setVisible(view?.findViewById(R.id.tvNetStatus), false)
        }
        else {
            // An empty string hides the text, which is how hideForeLayout clears it.
            if (TextUtils.isEmpty(content)) {
                ViewUtils.setVisible(view?.findViewById(R.id.tvNetStatus), false)
            }
            else {
                ViewUtils.setVisible(view?.findViewById(R.id.tvNetStatus), true)
                view?.findViewById<TextView>(R.id.tvNetStatus)?.setText(content)
            }
        }
    }

    override fun onPushEvent(event: Int, param: Bundle) {
        AliyunLog.putContent(TAG, "onPushEvent:" + event + " " + param)

        if (event == 1002) {
            ViewUtils.setVisible(view?.findViewById(R.id.tvNetStatus), false)
        }
        else if (event == 1001) {
            ViewUtils.setVisible(view?.findViewById(R.id.tvNetStatus), false)
        }
        else if (event == -1307) {

            val api: IServiceApi = HttpApiService.api
            api.getLiveInfo(liveHelper.anchorOrgId, 1)
                    .doFinally{
                        // A push restart is queued 5000 ms later whether the info request
                        // succeeds, fails or is disposed.
                        startSDKPushDelay(5000)
                    }
                    .compose(HttpApiService.schedulersTransformer())
                    .`as`(HttpApiService.autoDisposable(lifecycleRegistry))
                    .subscribe(object: BaseObserver<HttpResult<JsonNode>>(){
                        override fun fire(value: HttpResult<JsonNode>) {
                            super.fire(value)
                            updateNetStatus("服务器异常，正在重连，稍等片刻哦")
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            updateNetStatus("你的网络不行，快检查网络")
                        }

                    })
        }
    }

    override fun onNetStatus(bundle: Bundle) {
    }



    private fun anchorLiveStatus(b: Boolean) {

    }
    private fun switchMineFlag(it: Boolean): Boolean {

        return it
    }

    private fun switchMineFilter(it: Data<*>): Boolean {

        return false
    }
    private fun loadRecordChatInfo() {

    }

    private fun onAudienceStatusAck(needRequestStatus: Boolean) {

    }

    override fun onCall() {
        // Preview is only started when a pusher exists and no player is active. Orientation and
        // beauty settings are reapplied after the preview starts.
        if (mLivePusher == null || currPlayer != null) {
            return
        }
        startCameraPreview()
        configOrientation()
        liveBeautyDialog?.restore()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_live_setting
    }


    fun resumeFloatLive() {
        floatLiveHelper?.resumeFloatLive()
    }

}
