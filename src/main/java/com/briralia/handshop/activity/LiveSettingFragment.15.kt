package com.briralia.handshop.activity

import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleRegistry
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.ITXLivePushListener
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Interface.CallBack
import com.briralia.handshop.R
import com.briralia.handshop.ext.ob
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.fragment.LiveAddGoodsFragment
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.helper.LiveHelper.Type
import com.briralia.handshop.helper.LiveLikeUpdateHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.isValid
import com.briralia.handshop.modle.Res.GoodsInfoData
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.modle.live.LiveMaterialData
import com.briralia.handshop.modle.live.LiveRelayData
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.modle.live.LiveShopInfo.MediaType
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.service.WSHelper
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.live.LifecycleTXLivePusher
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList

class LiveSettingFragment : BaseFragment<IPresenter<Any>>(),
    LiveAddGoodsFragment.UpdateListListener, ITXLivePlayListener,
    ITXLivePushListener, CallBack {

    private var topImGroupId: String? = null

    lateinit var liveHelper: LiveHelper

    val lifecycleRegistry = LifecycleRegistry(this)

    var mLivePusher: LifecycleTXLivePusher? = null
    private var likeUpdateHelper: LiveLikeUpdateHelper? = null


    // 直播播放（直播播放 回看播放），录播（回放下载），直接播放
    var playUrl: String? = null   //播放地址
    var mediaType: LiveShopInfo.MediaType? = null
    //anchor 主播 audience 观众 share主播分享 自动拉流
    private var localType: Type? = null


    private fun notifyDelay(relayData: LiveRelayData?, chatRoomContent: String) {
        relayData ?: return

        relayData.liveRecord?.firstOrNull()?.let {

            it.id
            liveHelper.liveId

            // Host records stay ANCHOR only with no relay video url, no record-play source and no
            // valid sourceLiveId; otherwise SHARE_ANCHOR. If liveRecord is empty, localType keeps
            // its previous value.
            localType =
                if (it.isAnchor || it.isShareAnchor) {
                    (if (it.relaVideoUrl.isNullOrEmpty() && !it.sourceIsRecordPlay() && !it.sourceLiveId.isValid()) Type.ANCHOR else Type.SHARE_ANCHOR)
                } else if (it.isAudience) Type.AUDIENCE else Type.SHARE_AUDIENCE
        }

        //主播正在直播
        liveHelper.liveShopInfo.run {
            // Marked as living before either branch runs.
            status = LiveHelper.LiveStatus.LIVING.ordinal
            mediaType = relayData.mediaType
        }


        try {
            // Handled as own-organisation host only when not an audience and the message's orgId
            // is positive and equals the user's; optLong gives 0 for a missing key, so messages
            // without orgId fall to the else branch. Content that is not valid JSON throws, and
            // then neither branch runs, so there is no rejoin.
            if (!LiveHelper.isAudience(localType) && JSONObject(chatRoomContent).optLong("orgId") > 0 &&
                AccountHelper.getUser().orgId == JSONObject(chatRoomContent).optLong("orgId")
            ) {
                //本机构非观众：按直播来源切换拉流或推流，消息体中有直播信息时优先使用
                ((relayData.liveRecord?.firstOrNull()
                    ?.also { it.id == liveHelper.liveId }?.ob
                    ?: liveHelper.obtainLiveShopInfo().map { it.data }))
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap {
                        // OBS is checked first, so an OBS source pulls even when the relay checks
                        // below would match.
                        when {
                            it.mediaType == MediaType.OBS.ordinal -> {
                                startPullOBS().map { true }
                            }
                            // A live source with no relay url: a sharing host pulls the source
                            // RTMP stream under the source organisation's name (else the record
                            // name), while the own host goes back to camera push.
                            it.relaVideoUrl.isNullOrEmpty() && !it.sourceIsRecordPlay() -> {
                                if (it.isShareAnchor) {
                                    obtainPullUrl().map { url ->
                                        anchorSwitch(
                                            LiveMaterialData()
                                                .setMediaType(MediaType.LIVE.ordinal)
                                                .setPullInfo(LiveRelayData.PullUrlBean().setRTMP(url))
                                                .setNickName(
                                                    it.sourceOrgName.takeIf { name -> name.isNullOrEmpty().not() }
                                                        ?: it.name
                                                )
                                        )
                                        true
                                    }
                                } else {
                                    anchor2Push()
                                    Observable.just(true)
                                }
                            }
                            else -> Observable.just(true)
                        }
                    }
                    .lifecycleNor(lifecycleRegistry)
                    .subscribe { rejoinFormDelay(relayData) }
            } else {
                //其余情况：同一场直播时更新直播信息，再解析转播数据并播放
                (relayData.liveRecord?.firstOrNull()
                    ?.run { takeIf { it.id == liveHelper.liveId } })
                    ?.also { liveHelper.liveShopInfo = it }
                // Playback is set up before rejoining the IM group, in both branches.
                replayParse2Play(relayData)
                rejoinFormDelay(relayData)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * 主播开始直播&直播播放（直播播放 回看播放），录播（回放下载）
     */
    @Synchronized
    private fun replayParse2Play(relayData: LiveRelayData) {
        Log.i("phc", "replayParse2Play start")


        mediaType = MediaType.getMediaType(relayData.mediaType)
        // VIDEO and RECORD_REPLAY use the video player config; every other media type uses the
        // live config.
        playBeforeInit(mediaType == MediaType.VIDEO || mediaType == MediaType.RECORD_REPLAY)
        //(直播录播（回放下载），直接播放
        if (mediaType == MediaType.VIDEO) {
            playUrl = ImageProxy.makeHttpUrl(relayData.videoUrl)
        } else {
            // A failed pullUrl read leaves playUrl at its previous value.
            try {
                playUrl = relayData.pullUrl.rtmp
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        //成功播放，隐藏异常提示
        ViewUtils.setVisible(view?.findViewById<View>(R.id.layoutForeStatus), false)

        // The host and direct video use startPlay; all other roles go through audience2Play.
        when {
            localType == Type.ANCHOR || mediaType == MediaType.VIDEO ->
                startPlay()
            else ->
                audience2Play()

        }

        Log.i("phc", "replayParse2Play end")
    }

    /**
     * 首次播放与push重播前 进行预清理
     */
    private fun playBeforeInit(isVideo: Boolean = true) {
        // An active pusher is stopped, its preview closed and the view restored before the player
        // is configured. This only happens when a pusher exists.
        if (mLivePusher != null) {
            stopPush()
            mLivePusher?.stopCameraPreview(true)
            mLivePusher = null

            restoreTxCloudView()
        }

        if (isVideo) initVideoPlayConfig() else initLivePlayConfig()
    }


    /**
     * 切换回主播摄像头推流
     */
    @Synchronized
    private fun anchor2Push() {
        Log.i(TAG, "anchor2Push start")
        hideForeLayout()
        stopPush()

        initPushRes()

        startSDKPushDelay(0L)
        Log.i(TAG, "anchor2Push end")
    }


    private fun rejoinFormDelay(relayData: LiveRelayData?) {
        //im重加群，更新缓存，更新listener groupId
        relayData ?: return
        // This is overwritten on every call, even with null.
        topImGroupId = relayData.topImGroupId
        // topImGroupId wins when non-empty. For example, top "g2" and im "g1" joins "g2", while
        // the cache still stores both ids separately.
        val imGroupId =
            if (relayData.topImGroupId.isNullOrEmpty()) relayData.imGroupId else relayData.topImGroupId

        liveHelper.liveShopInfo?.apply {
            this.topImGroupId = this@LiveSettingFragment.topImGroupId
            this.imGroupId = relayData.imGroupId
        }

        likeUpdateHelper?.setImGroupId(imGroupId)?.setLiveId(liveHelper.liveId)

        //加群 正常生命周期
        if (!imGroupId.isNullOrEmpty())
            HttpApiService.createLifecycleNor(
                WSHelper.getInstant().reJoinGroup(imGroupId),
                lifecycleRegistry
            ).subscribe()
    }

    /**
     * Given an id, this fetches that goods detail. Without one, it scans the live product list for
     * the first entry whose liveStatus is yes.
     */
    private fun queryExplainProduct(selectedGoodId: Long?): Observable<OnlineProductInfo> =
        selectedGoodId?.let { HttpApiService.api.synGoodsDetail(it, null, liveHelper.liveId)
            .compose(HttpApiService.schedulersParseDataTransformer(GoodsInfoData()))
            .map { it.data.goods.toOnlineProductInfo() } }
            ?:queryLiveProducts()
            .flatMap { data ->
            if (data.data == null) {
                return@flatMap Observable.empty<OnlineProductInfo>()
            } else {
                val json = JSONObject(data.data.toString())
                val array = json.optJSONArray("list")
                var list: List<OnlineProductInfo>? = null
                if (array != null)
                    list = JacksonUtil.readCollectionValue<List<OnlineProductInfo>>(
                        array.toString(),
                        ArrayList::class.java,
                        OnlineProductInfo::class.java
                    )
                var curInfo: OnlineProductInfo? = null
                if (list != null) {
                    for (info in list) {
                        if (DataUtil.isYes(info.liveStatus)) {
                            curInfo = info
                            break
                        }
                    }
                }


                // Missing data, a missing "list" array or no live entry all complete without
                // emitting.
                return@flatMap if (curInfo != null) Observable.just(curInfo) else Observable.empty<OnlineProductInfo>()
            }
        }

    /**
     * 直播进行中时查询正在讲解的商品，未隐藏则继续处理
     */
    private fun showExplainDialog(goodId: Long? = null) {
        // Runs only while the live is neither closed nor about to start.
        if (!liveHelper.liveShopInfo.isClose && !liveHelper.liveShopInfo.liveWillStart()) {
            queryExplainProduct(goodId)
                .flatMap { curInfo ->
                    if (DataUtil.isYes(curInfo.hide)) {
                        Observable.just(false)
                    } else {
                        Observable.just(true)
                            .flatMap { obtainLiveId() }
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap { _ -> Observable.just(true) }
                    }
                }
                .compose(HttpApiService.schedulersTransformer())
                .doFinally { }
                .`as`(HttpApiService.autoDisposable(lifecycleRegistry))
                .subscribe(object : Observer<Boolean> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(t: Boolean) {}
                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                })
        }
    }

    companion object {
        private val TAG = "LiveSettingAct" + "TAG"
    }
}
