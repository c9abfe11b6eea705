package com.briralia.handshop.activity

import android.graphics.Point
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.animation.TranslateAnimation
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.ITXLivePushListener
import com.tencent.rtmp.TXLivePushConfig
import com.tencent.rtmp.ui.TXCloudVideoView
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.Interface.CallBack
import com.briralia.handshop.R
import com.briralia.handshop.adapter.LiveChatAdapter
import com.briralia.handshop.adapter.LiveUserListAdapter
import com.briralia.handshop.dialog.LiveAnchorDialog
import com.briralia.handshop.dialog.LiveBeautyDialog
import com.briralia.handshop.dialog.LiveExplainDialog
import com.briralia.handshop.dialog.LiveInputDialog
import com.briralia.handshop.dialog.LiveMenuDialog
import com.briralia.handshop.ext.actViewModels
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.fragment.LiveAddGoodsFragment
import com.briralia.handshop.helper.AccountHelper
import com.briralia.handshop.helper.DisposeHelper
import com.briralia.handshop.helper.FloatLiveHelper
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.helper.LiveLikeUpdateHelper
import com.briralia.handshop.helper.PhoneStatusHelper
import com.briralia.handshop.helper.SensorHelper
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.live.LiveChatInfo
import com.briralia.handshop.modle.live.LiveMaterialData
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.modle.live.LiveUserPopularity
import com.briralia.handshop.modle.live.PullUrlBean
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.tencent.TencentKit
import com.briralia.handshop.utils.PusherBeautyKit
import com.briralia.handshop.view.live.LifecyclePlayer
import com.briralia.handshop.view.live.LifecycleTXLivePlayer
import com.briralia.handshop.view.live.LifecycleTXLivePusher
import com.briralia.handshop.view.live.LifecycleTXVodPlayer
import com.briralia.handshop.vm.LiveVM
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Vector
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 直播相关页面
 * */
class LiveSettingFragment : BaseFragment<IPresenter<Any?>?>(), LiveAddGoodsFragment.UpdateListListener, ITXLivePlayListener, ITXLivePushListener, CallBack {
    private val liveVM: LiveVM by actViewModels()
    private val displayPoint = Point()


    private val userHeadList = mutableListOf<LiveUserPopularity>()

    /**
     * -1代表未设置  0代表未关注  1代表已关注
     */
    private var attentionValue = -1


    private var aniDelay: TranslateAnimation? = null
    //添加商品
    private var aniGoodNotice: TranslateAnimation ?= null

    private val goodNoticeList: Vector<String> = Vector<String>()


    /**
     * A registry owned by this fragment, passed to network and replay calls so their work follows
     * its lifecycle.
     */
    internal val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    private var chatAdapter: LiveChatAdapter? = null

    private var isShareLiveRoom = false

    private var isInit = false

    private var displayMetrics: DisplayMetrics? = null

    private var loadCoverPath: String? = null//封面地址
    private var loadLiveName:String? = null //直播名称


    private val closeViewArray = mutableListOf<View>()


    /**
     * Shifts the touch's y coordinate up by displayPoint.y before passing it to the pusher view.
     * The event object itself is changed, not a copy. Returning true consumes the touch, so no
     * other handler receives it.
     */
    private val gestureListener = View.OnTouchListener { view, event ->
        //触摸点纵坐标
        val linearViewMarginLTop = event.y
        //更改最初的位置
        event.setLocation(event.x, linearViewMarginLTop - displayPoint.y)

        pusherTxCloudView?.onTouch(view, event)
        return@OnTouchListener true
    }

    private var phoneStatusHelper: PhoneStatusHelper? = null

    /**
     * 监听设备屏幕方向
     */
    private var sensorHelper: SensorHelper? = null
    /**
     * 直播辅助插件
     */
    internal lateinit var liveHelper: LiveHelper

    private var localType: LiveHelper.Type = LiveHelper.Type.AUDIENCE

    /**
     * 直播推流辅助类
     */
    private var manager: PusherBeautyKit? = null

    /**
     * SDK 用于播放直播的 player 实例
     */
    private var mLivePlayer: LifecycleTXLivePlayer? = null
    /**
     * SDK 用于播放点播的 mVodPlayer 实例
     */
    private var mVideoPlayer: LifecycleTXVodPlayer? = null
    /**
     * SDK用于播放的当前对象
     */
    internal var currPlayer: LifecyclePlayer? = null
    /**
     * SDK 用于推流的 Pusher 实例
     */
    internal var mLivePusher: LifecycleTXLivePusher? = null

    /**
     * 直播推流相关配置
     */
    private var mLivePushConfig: TXLivePushConfig? = null

    private var pusherTxCloudView: TXCloudVideoView? = null

    /**
     * 推流地址
     */
    internal var pushUrl: String? = null

    /**
     * 播放地址
     */
    internal var playUrl: String? = null

    /**
     * 发起直播的默认主播头像
     */
    private var anchorHead: String? = null

    /**
     * ** 默认主播名字
     */
    private var anchorName: String? = null

    /**
     * 主播 ID
     */
    private var anchorUnionId: String? = null

    /**
     * 当前商品数量
     */
    private var goodNum = 0

    private val disposeHelper = DisposeHelper()


    private val rePlayListener = object : LifecycleTXVodPlayer.SimplePlayListener() {
        override fun onPlayEnd() {
            super.onPlayEnd()
            // requireActivity throws if the fragment is no longer attached when playback ends.
            liveHelper.replayCheck2End(requireActivity())
        }

        override fun onProgressChange(progress: Int) {
            Log.i(TAG, "onSeekChange:progress->$progress recordChatEndTime->${liveHelper.recordChatEndTime}")
            super.onProgressChange(progress)
            // Replay chat messages are only matched to progress when the show is a recorded replay
            // or its source is a record-play. Otherwise progress updates add nothing.
            if (!liveHelper.liveShopInfo.isRecordReplay()&&!liveHelper.liveShopInfo.sourceIsRecordPlay()) return
            //下面这个是回放消息
            addChatItem(chatInfos = liveHelper.getChatShowListToChat(progress,lifecycleRegistry))
        }
    }

    /**
     * 上一次停留的进度
     */
    private var stopTime:Long = 0

    internal var mediaType = LiveShopInfo.MediaType.LIVE

    /**
     * 当前屏幕方向
     */
    private var curOrientation = SensorHelper.Orientation.PORTRAIT

    private var mPosX: Float = 0f
    private var mPosY: Float = 0f
    private var mCurPosX: Float = 0f
    private var mCurPosY: Float = 0f

    internal var tencentKit:TencentKit ?= null
    private var currLikeCount = 0

    private var liveUserListAdapter:LiveUserListAdapter?= null
    private var likeUpdateHelper: LiveLikeUpdateHelper?= null



    private var liveAnchorDialog: LiveAnchorDialog? = null
    private var liveMenuDialog: LiveMenuDialog? = null
    private var liveInputDialog: LiveInputDialog? = null
    private var liveBeautyDialog: LiveBeautyDialog? = null
    private var liveExplainDialog: LiveExplainDialog? = null



    private val STR_FUN_SHARE                  = "分享直播"//分享直播间
    private val STR_FUN_START                  = "开始视频直播"//开始视频直播
    private val STR_FUN_RECORD                 = "查看回放"//查看回放


    private val STR_FUN_RESUME                 = "继续视频直播"//继续视频
    private val STR_FUN_CLOSE                  = "结束直播"
    private var floatLiveHelper: FloatLiveHelper? = null

    private var isLiving = false

    private var isShowShare = false

    private var lessonId: Long = 0

    private var topImGroupId: String? = null

    private var userTotalNum: Long = 0

    private var playRender = 1

    private val liveTypeArray = arrayListOf(LiveHelper.LiveType.NOR, LiveHelper.LiveType.LIVE_RECORD)

    /**
     * Asks the server only while attentionValue is below 1, meaning unset (-1) or not followed
     * (0). Once it reaches 1, the stored value is returned with no request. The check runs inside
     * flatMap, so it reads attentionValue at subscription time rather than when this method is
     * called.
     */
    fun getAttentionValue(): Observable<Int> {
        return Observable.just(true).flatMap {
            if (attentionValue < 1) {
                // The response is moved to the main thread before changeAttentionStatus updates
                // the fragment's state.
                HttpApiService.api.getLiveShopInfo(liveHelper.liveId).observeOn(AndroidSchedulers.mainThread())
                        .map {
                            changeAttentionStatus(it.data.isFollow)
                            attentionValue
                        }
            } else {
                Observable.just(attentionValue)
            }

        }
    }

    /**
     * 添加信息
     */
    private fun addChatItem(liveChatInfo: LiveChatInfo? = null,chatInfos:List<LiveChatInfo> = liveChatInfo?.run { listOf(liveChatInfo) }?: listOf()) {
        // Exceptions from filtering or from the adapter are logged and dropped, so a bad message
        // never reaches the caller.
        try {
            chatInfos.filter {
                it.content.isNotEmpty()
            }.filter {
                // Only notify types 4, 5 and 7 are shown. Type 32 is shown only when its orgId
                // matches the live shop's orgId. Every other type is discarded, as is any item
                // with empty content.
                when (it.notifyType) {
                    4, 5, 7 -> true
                    //如果是店铺通知，检查是否跟自己的店铺有关，否则过滤
                    32 -> it.orgId == liveHelper.liveShopInfo.orgId
                    else -> false
                }
            }.let {
                // If nothing survives the filters, the method returns without touching the adapter
                // or scrolling.
                if (it.isEmpty()){
                    return
                }
                // With no adapter, the method returns before scrolling.
                chatAdapter?.run {
                    val startPositionStart = itemCount
                    addData(it)
                    notifyDataSetChanged()
                } ?: return
                // Scrolls the chat list to its first position after new items are added.
                view?.findViewById<RecyclerView>(R.id.recyChat)?.scrollToPosition(0)

            }

        }catch (e:java.lang.Exception){
            Log.e(TAG, "addChatItem:${e.message}")

        }



    }

    override fun onResume() {
        super.onResume()
        resumeFloatLive()
        val type = LiveHelper.Type.ANCHOR
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppStateChanged(state: String) {
        // Only these two broadcast strings are handled. Any other state string is ignored.
        when (state) {
            "com.briralia.handShop.BROADCAST_BACKGROUND" -> {
                pausePlay()
            }
            "com.briralia.handShop.BROADCAST_FOREGROUND" -> {
                resumePlay()
            }
        }
    }

    /**
     * 接收Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeEvent(eventData: LiveHelper.EventData) {
        // Each branch casts content to a fixed type: Int for GOODS_NUM and ATTENTION, Boolean for
        // CHANGE_DELAY. Content of any other type throws ClassCastException.
        when (eventData.type) {
            LiveHelper.EventType.GOODS_NUM -> {
                updateGoodsNum(eventData.content as Int)
            }
            LiveHelper.EventType.ATTENTION -> {
                changeAttentionStatus(eventData.content as Int)

            }
            LiveHelper.EventType.RE_PLAY -> {
                // The subscription is tied to lifecycleRegistry rather than held by this method.
                HttpApiService.createLifecycleNor(startPullOBS(), lifecycleRegistry).subscribe()
            }
            LiveHelper.EventType.CHANGE_DELAY -> {
                // This writes a companion field, so the value is shared by every instance of this
                // fragment.
                isShowDelayAni = eventData.content as Boolean
            }
            else -> {
            }
        }
    }

    /**
     * 获取拉流地址
     */
    private fun obtainPullUrl(): Observable<String> {
      return HttpApiService.api.livePullUrl(liveHelper.anchorOrgId)
              .compose(HttpApiService.schedulersDataTransformer())
                .map { value: Data<JsonNode> ->
                    try {
                        // Only the "RTMP" field of the response is used. Malformed JSON becomes an
                        // AppException, but a missing key does not throw.
                        JSONObject(value.data.toString()).optString("RTMP")
                    } catch (e: Exception) {
                        throw AppException("解析直播地址错误")
                    }
            }

    }

    /**
     * 开始拉取 OBS 直播流
     */
    private fun startPullOBS(): Observable<Boolean> {
        // Any exception from anchorSwitch is mapped to false. True means the switch to an OBS
        // source, built with the current user's orgId, completed.
        return obtainPullUrl().map { pullUrl: String? ->
            try {
                anchorSwitch(
                    LiveMaterialData()
                        .setMediaType(LiveShopInfo.MediaType.OBS.ordinal)
                        .setPullInfo(PullUrlBean().setRTMP(pullUrl))
                        .setOrgId(AccountHelper.getUser().orgId)
                )
            } catch (e: Exception) {
                return@map false
            }
            true
        }

    }

    companion object {
        const val TITLE_MAX_LENGTH = 20

        /**
         * Held in the companion, so it outlives any single fragment instance within the process.
         */
        var isShowDelayAni: Boolean = false

        /**
         * Every preference key below starts with TAG. Changing TAG changes those keys, and flags
         * saved under the old keys will no longer be found.
         */
        private val TAG = "LiveSettingAct" + "TAG"

        val SP_ANCHOR_SHOW_GUIDE = TAG + "SP_ANCHOR_GUIDE"

        val SP_ANCHOR_SHOW_PROTOCOL = TAG + "SP_ANCHOR_PROTOCOL"

        val SP_ANCHOR_SHOW_MORE_HINT = TAG + "SP_ANCHOR_SHOW_MORE_HINT"

        private val SP_GESTURE_SHOW_GUIDE = TAG + "SP_GESTURE_GUIDE"
    }
}
