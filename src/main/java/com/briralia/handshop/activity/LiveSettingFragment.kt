/*
 * Runs one live room screen in three roles: an anchor who pushes camera video through a Tencent
 * pusher, a share anchor who relays another source, and an audience member who plays a live or
 * on-demand stream. parseIntent calls reInit, which resets LiveHelper, starts lifecycleRegistry
 * and builds adapters and dialogs before initOfType picks pusher or player for the role. Room
 * state comes from getLiveConfig and from socket notices handled in parseNotice, which may switch
 * sources through anchorSwitch, notifyDelay and replayParse2Play. Requests, timers and the chat
 * socket are bound to lifecycleRegistry, so stompDisconnect ends them together.
 */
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
import com.briralia.handshop.dialog.LiveMenuDialog.Type
import com.briralia.handshop.ext.actViewModels
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.fragment.LiveAddGoodsFragment
import com.briralia.handshop.AccountHelper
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
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import com.jakewharton.rxbinding2.view.RxView
import com.briralia.handshop.helper.PlayTimeHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpResultFunc
import com.briralia.handshop.modle.live.LiveRelayData
import com.briralia.handshop.modle.req.ReportData
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.FlowLikeView
import com.briralia.handshop.view.MaxWidthLinearLayout
import com.briralia.handshop.view.LiveAttentionView
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.widget.TextView
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayer
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.modle.OwnInfo
import com.briralia.handshop.modle.getIntValue
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.req.LiveRomSetting
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.lifecycleRequest
import android.graphics.Color
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import com.briralia.handshop.fragment.LiveMaterialFragment
import com.briralia.handshop.helper.LifecycleHelper
import com.briralia.handshop.modle.OrgInfo
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.PreferUtil
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers
import android.widget.LinearLayout
import com.briralia.handshop.databinding.ItemLiveSettingCoverBinding
import com.briralia.handshop.databinding.LayoutLiveForeStatusBinding
import com.briralia.handshop.databinding.LayoutLiveFunBinding
import com.briralia.handshop.databinding.LayoutLivePushBinding
import com.briralia.handshop.databinding.LayoutLiveRightTopBinding
import com.briralia.handshop.databinding.LayoutLiveSettingBinding
import com.briralia.handshop.dialog.LiveAnchorGuideDialog
import com.briralia.handshop.dialog.LiveProtocolDialog
import com.briralia.handshop.ext.getBinder
import com.briralia.handshop.ext.observerMain
import com.briralia.handshop.ext.ob
import com.briralia.handshop.service.WSHelper
import com.briralia.handshop.view.RoundButton
import jp.wasabeef.glide.transformations.BlurTransformation
import com.briralia.handshop.modle.req.ReqLiveProducts
import butterknife.OnClick
import com.briralia.handshop.dialog.LiveActivitySettingDialog
import com.briralia.handshop.dialog.LiveOpenTypeDialog
import com.briralia.handshop.dialog.ReleaseSecondShotGoodsDialog
import com.briralia.handshop.helper.ClickEventTrackerHelper
import com.briralia.handshop.helper.OnlineProductListHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.utils.composeData
import com.briralia.handshop.utils.showToast
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import java.util.ArrayList
import android.view.Gravity
import com.briralia.handshop.AliyunLog
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.judge
import com.briralia.handshop.Constants
import com.briralia.handshop.modle.live.ReqLiveCreate
import com.briralia.handshop.modle.live.ReqLiveSwitch
import com.briralia.handshop.http.HttpResult
import com.briralia.handshop.utils.getVisible
import io.reactivex.ObservableTransformer
import com.briralia.handshop.dialog.LiveCoverSettingDialog
import com.briralia.handshop.http.HttpApiService.api
import com.briralia.handshop.modle.intValue
import kotlin.math.max
import com.briralia.handshop.helper.TIMHelper
import com.briralia.handshop.view.RoundAngleFrameLayout
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.briralia.handshop.helper.ActionStatisticsHelper
import com.briralia.handshop.modle.live.LiveGroupInfo
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.getJsonObject
import com.briralia.handshop.view.LiveCountdownTimeView
import com.briralia.handshop.view.Truss
import com.briralia.handshop.view.live.LiveAniPopularityView
import com.briralia.handshop.Config
import com.briralia.handshop.modle.live.LiveGrabModel
import com.briralia.handshop.modle.live.LiveOBSData
import java.util.Arrays
import com.briralia.handshop.modle.isValid
import com.briralia.handshop.modle.Res.GoodsInfoData
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.modle.live.LiveShopInfo.MediaType
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.json.JSONException
import androidx.core.view.ViewCompat
import com.briralia.handshop.view.LiveForeTimeView
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.composeNor
import com.briralia.handshop.http.IServiceApi
import kotlinx.android.synthetic.main.layout_live_fun.*
import kotlinx.android.synthetic.main.layout_live_setting.*
import kotlinx.android.synthetic.main.layout_live_fore_status.*

/**
 * 直播相关页面
 * Live room screen for both anchor and viewer roles. It receives push and play callbacks, and
 * goods-count updates from LiveAddGoodsFragment.
 * Shows the live screen's state for audience, anchor and share-anchor roles, and listens to both
 * player and pusher callbacks.
 * One fragment serves as the Tencent live play and push listener and receives goods-list updates.
 * */
class LiveSettingFragment : BaseFragment<IPresenter<Any?>?>(), LiveAddGoodsFragment.UpdateListListener, ITXLivePlayListener, ITXLivePushListener, CallBack {
    // Shared with the layout bindings: initLiveHelper stores liveHelper in it and rebinds it, and
    // reBindView hands it to the setting, function and publish layouts.
    private val liveVM: LiveVM by actViewModels()
    // Filled with the display's real pixel size in configView; gestureListener subtracts its y
    // from each touch before the event reaches the video view.
    private val displayPoint = Point()


    // The same list object is handed to LiveUserListAdapter, so the avatars are changed by
    // clearing and refilling this list in place and then calling notifyDataSetChanged.
    private val userHeadList = mutableListOf<LiveUserPopularity>()

    /**
     * -1代表未设置  0代表未关注  1代表已关注
     */
    private var attentionValue = -1


    // Slides imgRelayIcon from one width left of its place to one width right over 1 s. Built in
    // initResource and started by showRelayIconAnimation on a 5 s timer; its listener shows the
    // icon at the start and hides it at the end.
    private var aniDelay: TranslateAnimation? = null
    //添加商品
    private var aniGoodNotice: TranslateAnimation ?= null

    /**
     * Notices queue here and are shown from the head one at a time, each removed once displayed.
     * Vector's methods are synchronized.
     */
    private val goodNoticeList: Vector<String> = Vector<String>()


    //生命周期
    /**
     * A registry owned by this fragment, passed to network and replay calls so their work follows
     * its lifecycle.
     * Separate lifecycle owned by this fragment. Preview loading, like updates, the floating
     * window and config loads are bound to it, so they all end together once stompDisconnect moves
     * it to DESTROYED.
     * This registry is passed to the requests and subscriptions below, so their lifetime follows
     * this registry.
     * This registry is the lifecycle passed to the socket subscription, the like upload and the
     * like animation.
     * Requests are bound to this registry, so they are disposed only as its state is moved.
     */
    internal val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    // Created in initProxy; until then addChatItem returns without adding anything.
    private var chatAdapter: LiveChatAdapter? = null

    // Set from the checkShare box when an anchor builds a new room, or from isEnableShareLive once
    // the room config loads; roomConfig and refreshShareHint read it to pick the share hint.
    private var isShareLiveRoom = false

    // True from the end of reInit until onDestroy.
    private var isInit = false

    // Screen pixel metrics, read in initResource.
    private var displayMetrics: DisplayMetrics? = null

    // Cover and name captured by getLiveConfig for timed lives; liveSettingCloseDialog compares
    // them with the current values to decide whether there are unsaved edits. While null they
    // count as unchanged.
    private var loadCoverPath: String? = null//封面地址
    private var loadLiveName:String? = null //直播名称


    // Close buttons in the order imgClose, imgLiveClose, imgForeClose; onBackPressed clicks the
    // first one that is shown, so this order decides which panel a back press closes.
    private val closeViewArray = mutableListOf<View>()


    // Moves each touch up by the display's real height (new y = event.y - displayPoint.y) in place
    // and forwards it to the current video view. Example: a touch at y 300 on a display 2400 px
    // tall reaches the video view at y -2100. Returning true consumes every touch on contentView.
    private val gestureListener = View.OnTouchListener { view, event ->
        //触摸点纵坐标
        val linearViewMarginLTop = event.y
        //更改最初的位置
        event.setLocation(event.x, linearViewMarginLTop - displayPoint.y)

        // The field is read on each touch, so after restoreTxCloudView swaps in a new
        // TXCloudVideoView touches reach the new view; while the field is null they are dropped
        // but still consumed.
        pusherTxCloudView?.onTouch(view, event)
        return@OnTouchListener true
    }

    /**
     * 监视用户状态的变化
     */
    private var phoneStatusHelper: PhoneStatusHelper? = null

    /**
     * 监听设备屏幕方向
     */
    private var sensorHelper: SensorHelper? = null
    /**
     * 直播辅助插件
     */
    internal lateinit var liveHelper: LiveHelper

    //anchor 主播 audience 观众 share主播分享 自动拉流
    private var localType: LiveHelper.Type = LiveHelper.Type.AUDIENCE

    /**
     * 直播推流辅助类
     */
    private var manager: PusherBeautyKit? = null

    /**
     * SDK 用于播放直播的 player 实例
     * 观众
     */
    private var mLivePlayer: LifecycleTXLivePlayer? = null
    //录播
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
     * 主播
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

    // 直播播放（直播播放 回看播放），录播（回放下载），直接播放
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


    // Attached to the VOD player only for record-replay rooms (see initVideoPlayConfig). It ends
    // the room when playback ends and, on each progress tick, feeds the replay chat messages for
    // that point into the chat list.
    private val rePlayListener = object : LifecycleTXVodPlayer.SimplePlayListener() {
        override fun onPlayEnd() {
            super.onPlayEnd()
            // replayCheck2End receives the host activity, so this callback needs the fragment
            // attached; requireActivity throws otherwise.
            liveHelper.replayCheck2End(requireActivity())
        }

        override fun onProgressChange(progress: Int) {
            Log.i(TAG, "onSeekChange:progress->$progress recordChatEndTime->${liveHelper.recordChatEndTime}")
            super.onProgressChange(progress)
            // Progress only produces chat when the current room info is a record replay or relays
            // one; for any other room the tick is ignored.
            if (!liveHelper.liveShopInfo.isRecordReplay()&&!liveHelper.liveShopInfo.sourceIsRecordPlay()) return
            //下面这个是回放消息
            addChatItem(chatInfos = liveHelper.getChatShowListToChat(progress,lifecycleRegistry))
        }
    }

    /**
     * 上一次停留的进度
     */
    private var stopTime:Long = 0

    // Chooses how player2Start opens playUrl: OBS and LIVE go through toPlay, any other type
    // through toPlayMp4. Set by audience2PlaySource and replayParse2Play.
    internal var mediaType = LiveShopInfo.MediaType.LIVE

    /**
     * 当前屏幕方向
     */
    private var curOrientation = SensorHelper.Orientation.PORTRAIT

    private var mPosX: Float = 0f
    private var mPosY: Float = 0f
    private var mCurPosX: Float = 0f
    private var mCurPosY: Float = 0f

    // Created in initResource on the fragment's own lifecycle, not on lifecycleRegistry.
    internal var tencentKit:TencentKit ?= null
    // Highest like count shown so far; setLikeCount only raises it, and roomConfig resets it to 0
    // for each room.
    private var currLikeCount = 0

    // Built in initProxy over userHeadList and liveHelper.
    private var liveUserListAdapter:LiveUserListAdapter?= null
    // Created per room in initProxy on lifecycleRegistry; roomConfig and rejoinFormDelay give it
    // the IM group and live id, and imgHot clicks add to its count.
    private var likeUpdateHelper: LiveLikeUpdateHelper?= null



    // These dialogs are created in initProxy, so they stay null until reInit runs; callers use
    // safe calls and skip the dialog while it is null.
    private var liveAnchorDialog: LiveAnchorDialog? = null
    private var liveMenuDialog: LiveMenuDialog? = null
    private var liveInputDialog: LiveInputDialog? = null
    private var liveBeautyDialog: LiveBeautyDialog? = null
    private var liveExplainDialog: LiveExplainDialog? = null



    // clickForeFun and clickForeCLose dispatch by comparing the button's visible text with these
    // strings, so changing a label here or in the layout changes which action a tap runs.
    private val STR_FUN_SHARE                  = "分享直播"//分享直播间
    private val STR_FUN_START                  = "开始视频直播"//开始视频直播
    private val STR_FUN_RECORD                 = "查看回放"//查看回放


    private val STR_FUN_RESUME                 = "继续视频直播"//继续视频
    private val STR_FUN_CLOSE                  = "结束直播"
    // Created per room in initProxy with the current video view; restoreTxCloudView hands it each
    // replacement view, and actFinish clears its living flag.
    private var floatLiveHelper: FloatLiveHelper? = null

    // Set by setStatusLiving once pushing starts, and passed on to the goods dialog.
    private var isLiving = false

    // Read from the intent extra isShowShare; false when absent.
    private var isShowShare = false

    // Read from the intent after reInit and used for play-time reports, the record page and the
    // attention view; 0 when absent.
    private var lessonId: Long = 0

    // Last top IM group id taken from relay data; rejoinFormDelay copies it into the room info.
    private var topImGroupId: String? = null

    // Audience total shown by setAudienceNum; never below 0 because setAudienceNum(Long) clamps
    // it.
    private var userTotalNum: Long = 0

    // Render mode handed to each new player and updated on play event 2009: 1 when the video is at
    // least as wide as it is tall, 0 otherwise. Example: 1280x720 gives 1, 720x1280 gives 0.
    private var playRender = 1

    // True while a chat chain from socketChatStart is open; the 5 s timer in roomConfig opens a
    // new chain only when it is false, so chains are not stacked.
    private var socketChatRunning = false

    private val liveTypeArray = arrayListOf(LiveHelper.LiveType.NOR, LiveHelper.LiveType.LIVE_RECORD)

    // Defers through just(true).flatMap so attentionValue is read at subscription time. Below 1
    // (unset or not followed) the room info is fetched and its follow flag stored; at 1 or above
    // the cached value is emitted with no request. Example: -1 triggers a request, 2 (set after a
    // follow click) does not.
    fun getAttentionValue(): Observable<Int> {
        return Observable.just(true).flatMap {
            if (attentionValue < 1) {
                // Observed on the main thread because changeAttentionStatus updates
                // tvLiveAttention.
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
        // By default chatInfos wraps the single liveChatInfo, or is empty when none is given.
        // Items with empty content are dropped, then only notify types 4, 5 and 7 pass, plus type
        // 32 when its orgId equals the room's orgId. Example: a type-32 item from another org is
        // filtered out. An empty result returns before the adapter or list is touched.
        try {
            chatInfos.filter {
                it.content.isNotEmpty()
            }.filter {
                when (it.notifyType) {
                    4, 5, 7 -> true
                    //如果是店铺通知，检查是否跟自己的店铺有关，否则过滤
                    32 -> it.orgId == liveHelper.liveShopInfo.orgId
                    else -> false
                }
            }.let {
                if (it.isEmpty()){
                    return
                }
                // With no adapter yet the whole call returns, so messages arriving before
                // initProxy are not kept. The whole list is refreshed after addData, and the list
                // then scrolls to position 0.
                chatAdapter?.run {
                    val startPositionStart = itemCount
                    addData(it)
                    notifyDataSetChanged()
                } ?: return
                view?.findViewById<RecyclerView>(R.id.recyChat)?.scrollToPosition(0)

            }

        }catch (e:java.lang.Exception){
            // Any failure while filtering or adding is logged and swallowed, so one bad message
            // cannot end the socket subscription that calls this.
            Log.e(TAG, "addChatItem:${e.message}")

        }



    }

    // Resumes the floating live window each time the fragment resumes.
    override fun onResume() {
        super.onResume()
        resumeFloatLive()
        val type = LiveHelper.Type.ANCHOR
    }

    // Receives the app-wide background and foreground strings on the main thread; only the player
    // is paused and resumed here, while the pusher follows phone status in onPhoneStatus. Needs
    // the register call in initView.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppStateChanged(state: String) {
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
        // content is cast to the type each event expects (Int for GOODS_NUM and ATTENTION, Boolean
        // for CHANGE_DELAY); a sender posting another type makes the cast throw on the main
        // thread.
        when (eventData.type) {
            LiveHelper.EventType.GOODS_NUM -> {
                updateGoodsNum(eventData.content as Int)
            }
            LiveHelper.EventType.ATTENTION -> {
                changeAttentionStatus(eventData.content as Int)

            }
            LiveHelper.EventType.RE_PLAY -> {
                // RE_PLAY restarts OBS pulling for the room, bound to lifecycleRegistry so it
                // stops with the room.
                HttpApiService.createLifecycleNor(startPullOBS(), lifecycleRegistry).subscribe()
            }
            LiveHelper.EventType.CHANGE_DELAY -> {
                // isShowDelayAni lives in the companion, so this change reaches every instance of
                // the fragment.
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
      // Reads the RTMP field of the pull-url response. optString yields an empty string when the
      // key is missing, so only a body that is not a JSON object raises the AppException.
      return HttpApiService.api.livePullUrl(liveHelper.anchorOrgId)
              .compose(HttpApiService.schedulersDataTransformer())
                .map { value: Data<JsonNode> ->
                    try {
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
        // Fetches the pull url, then switches the screen to an OBS source through anchorSwitch. A
        // failure inside anchorSwitch becomes false instead of an error, while a failure fetching
        // the url still reaches the subscriber as an error.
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
         * This flag sits in the companion object, so all fragment instances share it.
         * Lives in the companion object, so the value is shared by every instance.
         */
        var isShowDelayAni: Boolean = false

        /**
         * Every preference key below starts with TAG. Changing TAG changes those keys, and flags
         * saved under the old keys will no longer be found.
         */
        // The shared-preference keys below are built from TAG, so changing it orphans any stored
        // flags.
        val TAG = "LiveSettingAct" + "TAG"

        val SP_ANCHOR_SHOW_GUIDE = TAG + "SP_ANCHOR_GUIDE"

        val SP_ANCHOR_SHOW_PROTOCOL = TAG + "SP_ANCHOR_PROTOCOL"

        val SP_ANCHOR_SHOW_MORE_HINT = TAG + "SP_ANCHOR_SHOW_MORE_HINT"

        /**
         * Read with default true in audienceConfig and written false after the first display, so
         * the gesture guide shows once per stored user setting.
         */
        private val SP_GESTURE_SHOW_GUIDE = TAG + "SP_GESTURE_GUIDE"

        /**
         * Makes the same decisions as the doOnNext in roomConfig: an anchor in a shared room gets
         * the anchor hint without the red label; a share anchor gets the red relay text, the
         * switch-back button and the share-anchor hint; anyone else gets no red label.
         * layoutShareHint is hidden in every case, and refreshAnchorBeforePush runs last so the
         * other widgets follow the room info.
         */
        private fun refreshShareHint(fragment: LiveSettingFragment, ready: Boolean) {
            var hint = ""
            var visiable = true

            if (fragment.localType == LiveHelper.Type.ANCHOR && fragment.isShareLiveRoom) {
                visiable = false
                hint = fragment.getString(R.string.str_live_anchor)
            } else if (fragment.localType == LiveHelper.Type.SHARE_ANCHOR) {
                System.currentTimeMillis()
                // Uses the source org's name when known, otherwise a generic relay text.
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
            ViewUtils.setVisible(fragment.view?.findViewById<View>(R.id.layoutShareHint), false)
            ViewUtils.setVisible(fragment.view?.findViewById<View>(R.id.tvShareRed), visiable)
            if (!TextUtils.isEmpty(hint))
                fragment.view?.findViewById<TextView>(R.id.tvShareHint)?.text = hint
            fragment.view?.findViewById<TextView>(R.id.tvForeAnchorName)?.text = fragment.anchorName
            fragment.refreshAnchorBeforePush()

        }

        // Without a live room (or when forced) the anchor's own account data is used;
        // otherwise the room configuration is loaded from the server.
        private fun loadRoomConfig(fragment: LiveSettingFragment, reload: Boolean, ready: Boolean): ObservableSource<*> {
            // With no layoutLive in the view nothing is loaded and the returned source is empty,
            // so a caller waiting for an item only sees completion.
            if (fragment.view?.findViewById<View>(R.id.layoutLive) == null) {
                return Observable.empty<Boolean>()
            }
            // The local branch is taken for an anchor whose room does not exist yet (liveId 0 or
            // below) or when reload is true; it reads the checkShare box, so it must run while the
            // view exists.
            val loadInteral = (fragment.localType == LiveHelper.Type.ANCHOR && fragment.liveHelper.liveId <= 0) || reload

            val source = if (loadInteral) {
                fragment.anchorHead = AccountHelper.getUser().logo
                fragment.anchorName = AccountHelper.getUserName()
                fragment.isShareLiveRoom = fragment.view?.findViewById<CheckBox>(R.id.checkShare)?.isChecked == true
                Observable.just(true)
            } else {
                // Room fields are written on the main thread because changeAttentionStatus,
                // handleChat and the status handlers touch views; the anchor or audience status
                // handler is chosen by localType at the moment the info arrives.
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
                        // The blurred cover preview is refreshed after the room info replaced
                        // liveHelper's data.
                        fragment.initPreViewImg()
                    }
            }
            return source
        }

        /**
         * Emits the room's goods total, which obtainLiveProductNum also caches in goodNum.
         */
        private fun productNumSource(it: LiveSettingFragment, ready: Boolean): ObservableSource<*> {
            return it.obtainLiveProductNum()
        }

        /**
         * Ignores the result and shows the explain dialog for the product being explained now.
         */
        private fun showExplainOnResult(fragment: LiveSettingFragment, result: HttpResult<*>) {
            fragment.showExplainDialog()
        }

        /**
         * Starts uploading likes to the room's IM group for this live id, stopping with
         * lifecycleRegistry; nothing happens while likeUpdateHelper is null.
         */
        private fun uploadLikeImGroup(fragment: LiveSettingFragment, result: HttpResult<LiveShopInfo>) {
            fragment.likeUpdateHelper?.setImGroupId(result.data.groupId)?.setLiveId(fragment.liveHelper.liveId)?.startUpload(fragment.lifecycleRegistry)
        }

        /**
         * Reports a visit for non-anchors and yields an empty chat item; it is the third merged
         * source of the socket chain.
         */
        private fun visitChatInfo(fragment: LiveSettingFragment, flag: Boolean) = fragment.onSocketChatStart(flag)

        /**
         * Prepares the live or video player; see audience2PlaySource.
         */
        private fun audience2PlayFlatMap(fragment: LiveSettingFragment, isLive: Boolean) = fragment.audience2PlaySource(isLive)
}



    // Switches the anchor to an OBS stream pulled from the given RTMP url.
    private fun switchToObsPull(
        fragmentLiveSetting: LiveSettingFragment,
        it: String?
    ): Boolean {
        // anchorSwitch failures turn into false and success into true. The material is built with
        // the current user's org id, so anchorSwitch treats it as the user's own OBS source.
        try {
            fragmentLiveSetting.anchorSwitch(LiveMaterialData().setMediaType(LiveShopInfo.MediaType.OBS.ordinal)
                .setPullInfo(PullUrlBean().setRTMP(it)).setOrgId(AccountHelper.getUser().orgId))


        } catch (e: Exception) {
            return false
        }
        return true
    }


    // Order matters: EventBus registration pairs with the unregister in onDestroy; liveHelper must
    // exist before reBindView binds it and before parseIntent calls reInit; configView caches the
    // video view that reInit hands to FloatLiveHelper and the players; initResource builds the
    // notice and relay animations right after the first room load starts, before the first timer
    // tick at 3 s.
    override fun initView() {
        EventBus.getDefault().register(this)

        initLiveHelper()

        reBindView()


        configView()


        parseIntent()

        initResource()
    }


    // Runs only when a pusher exists. The pause settings (flag 3, a rest image rendered from
    // layout_live_rest at 1080x1920, and setPauseImg(300, 10)) are written to the config and
    // applied with setConfig before pausePusher, so the pusher has them when it pauses; audio is
    // muted last. Called from onPhoneStatus only while the room status is LIVING.
    private fun pausePush() {


        if (mLivePusher != null) {
            mLivePushConfig?.setPauseFlag(3)

            var bit = ViewUtils.getBitmapFromView(
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_live_rest, null, false), 1080, 1920
            )

            mLivePushConfig?.setPauseImg(bit)
            mLivePushConfig?.setPauseImg(300, 10)

            
                mLivePusher?.setConfig(mLivePushConfig)

            
                mLivePusher?.pausePusher()

            
                mLivePusher?.setMute(true)

        }


    }


    // Counterpart of pausePush; called on every return to the foreground, whatever the room
    // status, and does nothing without a pusher.
    private fun resumePush() {

        if (mLivePusher != null) {
            

            mLivePusher?.resumePusher()

            
            mLivePusher?.setMute(false)

        }
    }


    // Does nothing when no player is set.
    private fun pausePlay() {
            currPlayer?.mPause()
    }


    internal fun resumePlay() {
            currPlayer?.mResume()

    }


    // Tears down the current room before loading another: stompDisconnect moves lifecycleRegistry
    // to DESTROYED and reInit then restarts it. The subscription is bound to the fragment's
    // lifecycle because lifecycleRegistry itself is the one being destroyed.
    fun reInitWait(anchorOrgId: Long, liveId: Long,coverPath:String) {
        if(lifecycleRegistry!=null){

        stompDisconnect().lifecycleNor(lifecycle).subscribe(object : BaseObserver<Boolean>(context, false, true) {
            override fun fire(r: Boolean) {
                super.fire(r)

                reInit(anchorOrgId,liveId,coverPath)
            }

        })}else reInit(anchorOrgId,liveId,coverPath)


    }



    // Reads the host activity's intent; throws when the fragment is detached.
    private fun getIntent(): Intent {
        return requireActivity().getIntent()
    }


    // The input dialog emits the typed text; on the main thread it is cleared and dismissed, then
    // sent with sendMsg. The sent message is added to the chat list locally and a comment event is
    // reported for the room's org. Bound to lifecycleRegistry, so leaving the room cancels a
    // pending send.
    private fun showInputDialog(content: String?, toUserId: String?) {
        HttpApiService.createLifecycleNor(
            liveInputDialog?.setContent(content)?.showAction(activity)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnNext {
                    liveInputDialog?.clearEt()?.dismiss()
                }
                ?.flatMap { sendMsg(it, toUserId) },
            lifecycleRegistry
        )
            .subscribe(object : BaseObserver<LiveChatInfo>(context,false,true) {
                override fun fire(value: LiveChatInfo) {
                    super.fire(value)
                    addChatItem(value)
                    
                    liveHelper.reportCommentEvent(liveHelper.liveShopInfo?.orgId)
                  
                }

                override fun onError(code: Int, msg: String) {
                    super.onError(code, msg)
                }
            })
    }


    // Uses the cached groupId, or fetches the room info when it is empty. Example: with an empty
    // groupId the room info request runs first and its groupId goes to TencentKit.sendMsg together
    // with the live id, text and optional recipient.
    private fun sendMsg(
        value: CharSequence,
        toUserId: String?
    ): Observable<LiveChatInfo> {
        val groupId = liveHelper.liveShopInfo.groupId
        val source = if (TextUtils.isEmpty(groupId))
            liveHelper.obtainLiveShopInfo()
                .map(HttpResultFunc())
                .map { it.data?.groupId }
        else {
            Observable.just(groupId)
        }
        return source.flatMap { s: String? ->
            TencentKit.sendMsg(
                s, liveHelper.liveId, value, toUserId
            )
        }
    }





    // Requires a LiveHelper.Type under "type"; a missing extra makes the cast throw. anchorOrgId
    // and LIVE_ID default to 0, which initOfType treats as a room not created yet when the role is
    // ANCHOR. reInit gets an empty cover path, so no preview image loads here; lessonId is read
    // afterwards and only used for later reports and pages.
    private fun parseIntent() {
        localType = getIntent().getSerializableExtra("type") as LiveHelper.Type
        val anchorOrgId = getIntent().getLongExtra("anchorOrgId",0)

        val liveId = getIntent().getLongExtra("LIVE_ID",0)

        isShowShare= getIntent().getBooleanExtra("isShowShare",false)



        
        
        reInit(anchorOrgId,liveId,"")
        
        lessonId = getIntent().getLongExtra("lessonId", 0L)

        // Play-time reports are tagged with the lesson and live ids read from the intent.
        PlayTimeHelper.getInstance()!!.apply {
            reportData = ReportData.obtainLiveLessonData(lessonId,liveId)
        }

    }


    // Must run after the layout exists: it fills displayPoint, collects the close buttons that
    // exist in their back-press order, and caches the video view.
    private fun configView() {
        activity?.let {
            it.window?.windowManager?.defaultDisplay?.getRealSize(displayPoint)
        }

        closeViewArray.addAll(
            listOfNotNull(
            view?.findViewById<ImageView>(R.id.imgClose),
            view?.findViewById<ImageView>(R.id.imgLiveClose),
            view?.findViewById<ImageView>(R.id.imgForeClose)
            )
        )

        // The cast throws when contentView is missing, so the layout must contain it.
        pusherTxCloudView = (view?.findViewById<FrameLayout>(R.id.contentView) as FrameLayout)
            .findViewById(R.id.pusher_tx_cloud_view)

        // Taps are throttled to one per second. The personal dynamic page opens only when the room
        // is not isAllAnchor and not a lesson; otherwise the tap is swallowed.
        view?.findViewById<MaxWidthLinearLayout>(R.id.layoutAnchor)?.let {
            RxView.clicks(it).throttleFirst(1, TimeUnit.SECONDS).flatMap {
                if (!liveHelper.liveShopInfo.isAllAnchor) {
                    if (!liveHelper.liveShopInfo.isLessonType)
                        PersonalDynamicActivity.start(activity, liveHelper.anchorOrgId, 2)
                    else Observable.just(true)
                } else Observable.just(true)
            }.`as`(HttpApiService.autoDisposable(lifecycleRegistry)).subscribe(object : BaseObserver<Any>() {})
        }

        view?.findViewById<FlowLikeView>(R.id.flowLikeView)?.setImgScale(0.8f)

        // The touch listener flips the box itself on ACTION_UP and consumes every event, so the
        // box's normal click handling never runs.
        content.findViewById<CheckBox>(R.id.checkTimingEnableVideo).setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) (v as CheckBox).isChecked = !v.isChecked
            true
        }

    }


    /**
     * 点击切换是否保存直播回放
     */
    private fun onConfigViewTouch(view: View, event: MotionEvent): Boolean {
        // Only ACTION_UP acts, and every event is consumed. Lesson rooms are left unchanged. A
        // record-type room with replay saving on shows a notice and stays on. A room not created
        // yet only flips the local flag, which publishLive sends later. An existing room asks the
        // server with the inverted flag, and ConfigViewEnableVedioObserver gets the result.
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                if (!liveHelper.liveShopInfo.isLessonType()) {

                    if (isTrue(liveHelper.liveShopInfo.enableVedio) && liveHelper.liveShopInfo.isAllRecordType()) {
                        SimpleDialog.buildConfirmDialog("录制直播由于可以重播，将自动保存直播回放，无法关闭。", "我知道了", requireContext())
                            .show(requireActivity())
                        return true
                    }
                    if (liveHelper.liveShopInfo.isUnCreate()) {
                        liveHelper.liveShopInfo.enableVedio = (!isTrue(liveHelper.liveShopInfo.enableVedio)).getIntValue()
                        return true
                    }

                    val isRecord = (!isTrue(liveHelper.liveShopInfo.enableVedio)).getIntValue()
                    liveHelper.modifyLiveRecord(LiveRomSetting().also { it.liveId = liveHelper.liveShopInfo.id; it.enableVideo = isRecord })
                        .lifecycleRequest(lifecycleRegistry)
                        .subscribe(ConfigViewEnableVedioObserver(this@LiveSettingFragment, isRecord, requireActivity()))
                }
                return true


            }
        }
        return true
    }


    // tencentKit uses the fragment lifecycle. contentView forwards touches through
    // gestureListener. imgLiveMore shows only for anchors and share anchors, tvLiveAttention is
    // hidden, and the anchor area is clickable only for audience roles. The two animations built
    // here are played by the timers started in roomConfig.
    @SuppressLint("ClickableViewAccessibility")
    private fun initResource() {
        tencentKit = TencentKit(lifecycle)
        displayMetrics = DesityUtil.getScreenPix(requireActivity())

        view?.findViewById<FrameLayout>(R.id.contentView)?.setOnTouchListener(gestureListener)

            ViewUtils.setVisible(view?.findViewById<View>(R.id.imgLiveMore), localType == LiveHelper.Type.ANCHOR || localType == LiveHelper.Type.SHARE_ANCHOR)
            ViewUtils.setVisible(view?.findViewById<View>(R.id.tvLiveAttention), false)


        view?.findViewById<MaxWidthLinearLayout>(R.id.layoutAnchor)?.isClickable = LiveHelper.isAudience(localType)
        // Slides the goods notice in from one width to the left over 500 ms with an ease-in-out
        // curve. When it ends, InitResourceFireObserver is subscribed to a 2 s delayed item on the
        // main thread.
        aniGoodNotice = TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -1f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f).apply {
            duration = 500
        }

        aniGoodNotice?.let {
            it.interpolator = AccelerateDecelerateInterpolator()
        }
        aniGoodNotice?.let {
            it.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    Observable.just(true).delay(2000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(InitResourceFireObserver(this@LiveSettingFragment))
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
        }

        aniDelay = TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -1f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f).apply {
            duration = 1000
        }
        aniDelay?.let {
            it.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    view?.findViewById<ImageView>(R.id.imgRelayIcon)?.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {
                    view?.findViewById<ImageView>(R.id.imgRelayIcon)?.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
        }
    }


    // Shown to an anchor preparing a new room (see initOfType). The request follows
    // lifecycleRegistry, and the text reports remaining and used live hours from the account info.
    private fun obtainFlowDesc() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.queryOwnInfo(), lifecycleRegistry)
            .subscribe(object : BaseObserver<Data<OwnInfo>>() {
                override fun fire(value: Data<OwnInfo>) {
                    super.fire(value)
                    view?.findViewById<TextView>(R.id.tvFlowDes)?.let {
                        it.text = "当前直播流量剩余${value.data.liveAllowance}小时 / 已用${value.data.useLiveAllowance}小时"
                    }
                }
            })
    }


    // An anchor always gets pusher resources first. With an existing room (liveId above 0) the
    // config is loaded and roomConfig follows from loadLiveConfig; without one, the anchor's own
    // defaults and the flow text are shown. Every other role runs roomConfig and prepares a live
    // player up front.
    private fun initOfType() {
        // 主播的配置加载
        val isOwner = localType == LiveHelper.Type.ANCHOR
        if (isOwner) {
            initPushRes()
            if (liveHelper.liveId > 0L) {
                loadLiveConfig()
            } else {
                anchorConfig()
                obtainFlowDesc()
            }
        } else {
            roomConfig()
            //不管是重播或直播 都需要提前出播放器前
            initLivePlayConfig()
        }

        // 监听手机状态
        if(!LiveHelper.isAudience(localType)){
            // Phone status is watched only for roles LiveHelper.isAudience rejects, and is bound
            // to lifecycleRegistry so it stops with the room.
            HttpApiService.createLifecycleNor(phoneStatusHelper?.listen(), lifecycleRegistry).subscribe {
                onPhoneStatus(it)
            }
        }
    }


    // Backgrounding or screen-off pauses pushing only while the room status is LIVING; returning
    // to the foreground resumes unconditionally, which does nothing without a pusher.
    private fun onPhoneStatus(status: PhoneStatusHelper.PhoneData<*>) {
        when (status.status) {
            PhoneStatusHelper.PhoneStatus.APP_BACK, PhoneStatusHelper.PhoneStatus.SCREEN_OFF -> {
                if (liveHelper.liveShopInfo.status==LiveHelper.LiveStatus.LIVING.ordinal){
                    pausePush()
                }
            }
            PhoneStatusHelper.PhoneStatus.APP_FORE -> resumePush()
            else -> {
            }
        }
    }


    // Used by switchMine; unlike onPhoneStatus it also counts CALL_RINGING as a pausing state.
    private fun needPause(status: PhoneStatusHelper.PhoneStatus?): Boolean {
        return status == PhoneStatusHelper.PhoneStatus.APP_BACK
                || status == PhoneStatusHelper.PhoneStatus.SCREEN_OFF
                || status == PhoneStatusHelper.PhoneStatus.CALL_RINGING
    }


    // stopPlay runs first, stopping and clearing the old player and stamping stopTime. The new VOD
    // player is bound to lifecycleRegistry, renders into the current video view and forwards its
    // event code and bundle to onPlayEvent. Looping is on by default; playRecord turns it off for
    // replays.
    private fun initVideoPlayConfig() {
        stopPlay()
        mVideoPlayer = LifecycleTXVodPlayer(context).setLifecycle(lifecycleRegistry)
        mVideoPlayer?.setPlayerView(pusherTxCloudView)
        mVideoPlayer?.setVodListener(object : ITXVodPlayListener {
            override fun onPlayEvent(txVodPlayer: TXVodPlayer, i: Int, bundle: Bundle) {
                this@LiveSettingFragment.onPlayEvent(i, bundle)
            }

            override fun onNetStatus(txVodPlayer: TXVodPlayer, bundle: Bundle) {
            }

        })
        if (liveHelper.liveShopInfo.isRecordReplay() || liveHelper.liveShopInfo.sourceIsRecordPlay())
            // Replay progress drives the replay chat and the end check through rePlayListener.
            mVideoPlayer?.playListener = rePlayListener
        mVideoPlayer?.isLoop = true
        mVideoPlayer?.setRenderMode(playRender)
        currPlayer = mVideoPlayer
    }


    // The old live player is stopped by stopPlay and its recording stopped before it is replaced.
    // The new one reports to this fragment's onPlayEvent and becomes currPlayer.
    private fun initLivePlayConfig() {
        stopPlay()
        if (mLivePlayer != null) {
            mLivePlayer?.stopRecord()
        }
        mLivePlayer = LifecycleTXLivePlayer(activity).setLifecycle(lifecycleRegistry)
        mLivePlayer?.setPlayerView(pusherTxCloudView)
        mLivePlayer?.setPlayListener(this)
        mLivePlayer?.setRenderMode(playRender)
        currPlayer = mLivePlayer
    }


    // Anchors never play, and a player already playing is left alone. Replays go to playRecord.
    // Otherwise the room config is reloaded: a non-empty relaVideoUrl means a video, stored in
    // playUrl, and yields false; an empty one yields true for a live stream. audience2PlaySource
    // prepares the player and startPlay starts it.
    internal fun audience2Play() {
        if (localType == LiveHelper.Type.ANCHOR)
            return
        if (currPlayer?.mIsPlaying() == true)
            return
        if (liveHelper.liveShopInfo.isRecordReplay() || liveHelper.liveShopInfo.sourceIsRecordPlay()) {

            playRecord(liveHelper.liveShopInfo)
            return
        }
        val observable = if (localType == LiveHelper.Type.SHARE_ANCHOR)
            getLiveConfig(true)
                .map { info: LiveShopInfo? ->
                    if (info != null && !TextUtils.isEmpty(info.relaVideoUrl)) {
                        playUrl = info.relaVideoUrl
                        return@map false
                    }
                    true
                }
        else
            getLiveConfig(true)
                .map { info: LiveShopInfo? ->
                    // 观众判断直播间是否在播放视频
                    if (info != null && !TextUtils.isEmpty(info.relaVideoUrl)) {
                        playUrl = info.relaVideoUrl
                        return@map false
                    }
                    true
                }
        // Example: relaVideoUrl "a.mp4" gives false, MediaType.VIDEO and a VOD player; an empty
        // relaVideoUrl gives true, so the RTMP url is fetched and a live player built.
        HttpApiService.createLifecycleNor(observable.flatMap { audience2PlayFlatMap(this, it) }, lifecycleRegistry).subscribe(object : BaseObserver<Boolean>() {
                override fun fire(value: Boolean) {
                    super.fire(value)
                    startPlay()
                }
            })
    }


    // Sets the media type and prepares the matching player; a live stream first fetches its RTMP pull url.
    private fun audience2PlaySource(isLive: Boolean): ObservableSource<Boolean> {
        // For a live stream the pull url is fetched on io and its RTMP field becomes playUrl on
        // the main thread, where the player is created; a response that is not a JSON object
        // throws and ends the chain with an error. For a video the playUrl set earlier is kept.
        mediaType = if (isLive) LiveShopInfo.MediaType.LIVE else LiveShopInfo.MediaType.VIDEO
        if (isLive) {
            return Observable.just(true)
                .observeOn(Schedulers.io())
                .flatMap { HttpApiService.api.livePullUrl(liveHelper.anchorOrgId) }
                .observeOn(AndroidSchedulers.mainThread())
                .map { value ->
                    playUrl = JSONObject(value.data.toString()).optString("RTMP")
                    initLivePlayConfig()
                    true
                }
        }
        return Observable.just(true)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                initVideoPlayConfig()
                true
            }
    }


    // Resets the current material, stops and drops any player, and rebuilds the video view before
    // the pusher starts preview in it. An existing pusher and config are reused; the beauty kit is
    // rebuilt over the pusher. The relay labels are hidden and localType ends as ANCHOR, whatever
    // it was before.
    private fun initPushRes() {
        LiveMaterialFragment.resetCurr()
        currPlayer?.let {
            stopPlay()
            currPlayer = null
        }
        restoreTxCloudView()

        // An existing pusher is reused; a new one is bound to lifecycleRegistry and reports to
        // onPushEvent.
        mLivePusher = mLivePusher
            ?: LifecycleTXLivePusher(activity).setLifecycle(lifecycleRegistry)
                ?.also { it.setPushListener(this) }
        manager = PusherBeautyKit(mLivePusher)
        mLivePushConfig = mLivePushConfig ?: TXLivePushConfig()
        configPushArgs()
        ViewUtils.setVisible(view?.findViewById<View>(R.id.tvShareRed), false)
        ViewUtils.setVisible(view?.findViewById<View>(R.id.tvPlayHint), false)
        ViewUtils.setVisible(view?.findViewById<View>(R.id.btnSwitchMine), false)
        localType = LiveHelper.Type.ANCHOR
    }


    // Swaps the TXCloudVideoView for a new black one at index 0 of the same parent with
    // MATCH_PARENT RelativeLayout params, so it is drawn beneath its siblings. Nothing happens
    // when the view is not attached. Only the field and floatLiveHelper get the new view, so
    // callers must start the pusher preview or create a player afterwards for anything to render
    // in it.
    private fun restoreTxCloudView() {
        pusherTxCloudView?.let {
            val parent = it.parent ?: return
            (parent as ViewGroup).apply {
                removeView(pusherTxCloudView)
                val param = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
                pusherTxCloudView = TXCloudVideoView(this@LiveSettingFragment.context).also {
                    it.id = com.briralia.sswb.R.id.pusher_tx_cloud_view
                }.also {
                    it.setBackgroundColor(Color.BLACK)
                }
                addView(pusherTxCloudView, 0, param)
            }
            floatLiveHelper?.setContentView(pusherTxCloudView)
        }
    }


    // Starts a room from scratch: a fresh LiveShopInfo, cover path, ids and type go into
    // liveHelper, and the cover preview loads only when a path is given. lifecycleRegistry is set
    // to STARTED, helpers, adapters and dialogs are rebuilt by initProxy, and then initOfType
    // loads the room for the role. reInitWait destroys the registry first when switching rooms.
    fun reInit(anchorOrgId: Long, liveId: Long, coverPath: String?) {
        liveHelper.liveShopInfo = LiveShopInfo()
        liveHelper.setCoverPath(coverPath)
        liveHelper.anchorOrgId = anchorOrgId
        liveHelper.liveId = liveId
        liveHelper.localType = localType
        if (!TextUtils.isEmpty(coverPath)) {
            initPreViewImg()
        }
        lifecycleRegistry?.let { LifecycleHelper.setCurrState(it, Lifecycle.State.STARTED) }
        // Disposes the previous room's interval timers before roomConfig adds new ones.
        disposeHelper.toDispose()
        initProxy()
        initOfType()
        isInit = true
    }


    // Returns the player's start result, or -1 when there is no player. Example: mediaType LIVE
    // calls toPlay(playUrl) as it is; VIDEO calls toPlayMp4 with the url made absolute by
    // ImageProxy.makeHttpUrl.
    internal fun player2Start(): Int {
        return when (mediaType) {
            LiveShopInfo.MediaType.OBS, LiveShopInfo.MediaType.LIVE -> currPlayer?.toPlay(playUrl)
            else -> currPlayer?.toPlayMp4(ImageProxy.makeHttpUrl(playUrl))
        } ?: -1
    }


    // Creates the single liveHelper for the fragment; its close-push callback opens the anchor
    // close page and finishes the activity. liveHelper is published to liveVM, and every change of
    // its room info re-runs reBindView. The org info request, on the fragment lifecycle, sets
    // showRecordLiveData from the org's openRecordingWhite flag.
    fun initLiveHelper() {
        liveHelper = LiveHelper().apply {
            setOnClosePush {
                LiveAnchorCloseAct.start(requireActivity(), anchorOrgId, liveId)
                actFinish()
            }
        }
        liveVM.liveHelper.value = liveHelper
        liveVM.rebind(this)
        liveHelper.liveShopInfoLiveData.observe(this) {
            reBindView()
        }
        AccountHelper.getOrgInfo(AccountHelper.getUser().orgId).lifecycleNor(lifecycle)
            .subscribe(this::processOrgInfo)
    }


    private fun processOrgInfo(info: OrgInfo) {
        liveHelper.showRecordLiveData.value = info.openRecordingWhite.isTrue()
    }


    // Starts playback with no extra delay.
    private fun startPlay() {
        startPlayDelay(0L)
    }


    // stopDelayTime is 0 when the last stop was more than 1 s ago and 1000 otherwise, and is only
    // written to the log. After a hop to the main thread the chain waits time ms, reloads the room
    // config and hands it to StartPlayDelayObserver. A failed config load is replaced by an empty
    // LiveShopInfo so the observer still runs. Example: onPlayEvent passes 5000 after event -2301.
    internal fun startPlayDelay(time: Long) {
        val stopDelayTime = if (stopTime < System.currentTimeMillis() - 1000) 0L else 1000L
        Log.i(TAG, "stopDelayTime:" + stopDelayTime)
        Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<Boolean>() {
                    override fun fire(value: Boolean) {
                        super.fire(value)
                        lifecycleRegistry?.run {
                            Observable.just(true)
                                    .delay(time, TimeUnit.MILLISECONDS)
                                    .flatMap { getLiveConfig(true) }
                                    .onErrorReturnItem(LiveShopInfo())
                                    .lifecycleNor(this)
                                    .subscribe(startPlayDelayObserver(time))
                        }
                    }
                })

    }


    // Skipped for lesson rooms. Otherwise a LiveSettingAct host enables switching, and an audience
    // member sees the gesture guide once, after which the stored flag is cleared.
    private fun audienceConfig() {
        if (liveHelper.liveShopInfo.isLessonType.not()) {
            (requireActivity() as? LiveSettingAct)?.switchEnable(true)
            if (LiveHelper.isAudience(localType)) {
                if (PreferUtil.getInstance().getUserAppSetting(SP_GESTURE_SHOW_GUIDE, true)) {
                    val layoutGuide: RelativeLayout? =
                        view?.findViewById(R.id.layoutGuide)
                    layoutGuide?.visibility = View.VISIBLE
                    PreferUtil.getInstance().putUserAppSetting(SP_GESTURE_SHOW_GUIDE, false)
                }
            }
        }
    }


    // Applies the current orientation to the push config and the render rotation; runs whenever
    // the sensor reports a new orientation and from onCall.
    private fun configOrientation() {
        mLivePushConfig?.apply {
            setHomeOrientation(curOrientation.obtainTXAngle())
        }
        mLivePusher?.setConfig(mLivePushConfig)
        mLivePusher?.setRenderRotation(curOrientation.obtainTXRender())
    }


    // Integer handed to setHomeOrientation for each sensor orientation; null and any unlisted
    // orientation fall to 0.
    private fun SensorHelper.Orientation?.obtainTXAngle(): Int {
        return when (this) {
            SensorHelper.Orientation.PORTRAIT -> 1
            SensorHelper.Orientation.REVERSE_PORTRAIT -> 3
            SensorHelper.Orientation.LANDSCAPE -> 2
            else -> 0
        }
    }


    // Rotation for setRenderRotation; null and any unlisted orientation give 90.
    private fun SensorHelper.Orientation?.obtainTXRender(): Int {
        return when (this) {
            SensorHelper.Orientation.PORTRAIT -> 0
            SensorHelper.Orientation.REVERSE_PORTRAIT -> 180
            SensorHelper.Orientation.LANDSCAPE -> 270
            else -> 90
        }
    }


    // Without a pusher nothing happens. The saved camera choice defaults to 2; when DataUtil.isYes
    // rejects the stored value the camera is switched right after preview starts, so the preview
    // returns to the side saved by switchCamera.
    private fun startCameraPreview() {
        if (mLivePusher != null) {
            mLivePusher?.startCameraPreview(pusherTxCloudView)
            val frontCamera = PreferUtil.getInstance().getUserAppSetting(LiveHelper.SP_CAMERA_IS_FONT, 2)
            if (!DataUtil.isYes(frontCamera)) {
                mLivePusher?.switchCamera()
            }
        }
    }



    // Unmutes, applies the push config and fixed quality arguments, starts preview and reapplies
    // the beauty settings. The orientation sensor is created once per fragment on the fragment
    // lifecycle; later calls reuse it.
    private fun configPushArgs() {
        mLivePusher?.setMute(false)

        mLivePusher?.setConfig(mLivePushConfig)

        mLivePusher?.setVideoQuality(3, false, false)

        startCameraPreview()
        liveBeautyDialog?.setProxy(manager)?.restore()
        if (sensorHelper == null) {
            sensorHelper = SensorHelper(context, lifecycle)
                .setListener { orientation ->
                    curOrientation = orientation
                    configOrientation()
                }
                .toListen()
        }
    }


    // Connects each included layout's data binding to the current liveVM and liveHelper, skipping
    // layouts missing from the view. Runs from initView and each time liveHelper's room info
    // changes. The publish layout uses a lifecycle owner supplied by liveVM instead of the
    // fragment.
    private fun reBindView() {
        content.findViewById<RelativeLayout>(R.id.layoutLiveSetting)?.getBinder<LayoutLiveSettingBinding>()?.apply {
            liveVM = this@LiveSettingFragment.liveVM
            liveHelper = this@LiveSettingFragment.liveHelper
            lifecycleOwner = this@LiveSettingFragment
        }
        content.findViewById<RelativeLayout>(R.id.layoutLive)?.getBinder<LayoutLiveFunBinding>()?.apply {
            liveVM = this@LiveSettingFragment.liveVM
            liveHelper = this@LiveSettingFragment.liveHelper
            lifecycleOwner = this@LiveSettingFragment
        }
        content.findViewById<RelativeLayout>(R.id.layoutForeStatus)?.getBinder<LayoutLiveForeStatusBinding>()?.apply {
            liveHelper = this@LiveSettingFragment.liveHelper
            lifecycleOwner = this@LiveSettingFragment
        }
        content.findViewById<RelativeLayout>(R.id.layoutSettingCover)?.getBinder<ItemLiveSettingCoverBinding>()?.apply {
            liveHelper = this@LiveSettingFragment.liveHelper
            lifecycleOwner = this@LiveSettingFragment

        }
        content.findViewById<LinearLayout>(R.id.layoutLiveRightTop)?.getBinder<LayoutLiveRightTopBinding>()?.apply {
            liveHelper = this@LiveSettingFragment.liveHelper
            lifecycleOwner = this@LiveSettingFragment
        }
        content.findViewById<View>(R.id.layoutPublish)?.getBinder<LayoutLivePushBinding>()?.apply {
            lifecycleOwner = this@LiveSettingFragment.liveVM.livePushBtnLifecycleOwner(lifecycle)
            liveVM = this@LiveSettingFragment.liveVM
        }
    }


    // Loads the cover with a blur radius of 25 into viewPreview on the main thread, bound to
    // lifecycleRegistry, and shows the preview for every role except ANCHOR. Does nothing once the
    // fragment has no context.
    internal fun initPreViewImg() {
        Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(HttpApiService.autoDisposable(lifecycleRegistry))
                .subscribe(object : BaseObserver<Boolean>() {

                    override fun fire(value: Boolean) {
                        super.fire(value)
                        context?.let {
                            ImageProxy.with(it).prepareLoad(liveHelper.getCoverPath(), R.drawable.ic_default_color).transform(BlurTransformation(25)).into(view?.findViewById<ImageView?>(R.id.viewPreview))
                            ViewUtils.setVisible(view?.findViewById(R.id.viewPreview), localType != LiveHelper.Type.ANCHOR)

                        }
                    }
                })
    }


    // Each emitted id is also written into the activity intent, so later reads of the intent see
    // the room obtained here.
    fun obtainLiveId(): Observable<Long> {
        return liveHelper.obtainLiveId().doOnNext { liveId: Long? ->
            requireActivity().intent.putExtra(LiveHelper.Constants.LIVE_ID, liveId)
        }
    }


    override fun onPause() {
        super.onPause()
    }


    // The state change happens at call time, not on subscription; the returned just(true) only
    // lets callers chain work after it.
    fun stompDisconnect(): Observable<Boolean> {
        LifecycleHelper.setCurrState(lifecycleRegistry, Lifecycle.State.DESTROYED)
        return Observable.just(true)
    }


    // Teardown order: the play-time report, then lifecycleRegistry destroyed (ending work bound to
    // it), the socket helper cleared and interval timers disposed. The pusher and player listeners
    // are removed before stopping them so no callback reaches the fragment during teardown.
    // EventBus is unregistered last.
    override fun onDestroy() {
        super.onDestroy()
        //直播关闭
        PlayTimeHelper.reportOnVideoClose()
        stompDisconnect().`as`(HttpApiService.autoDisposable(lifecycle)).subscribe(object : BaseObserver<Boolean>() {})
        WSHelper.getInstant().clear()
        disposeHelper.toDispose()
        phoneStatusHelper?.unListen()
        mLivePusher?.let {
            it.setPushListener(null)
            it.stopPusher()
            it.stopRecord()
            it.stopCameraPreview(false)
        }
        mLivePlayer?.let {
            it.setPlayListener(null)
            it.stopPlay(true)
            it.stopRecord()
        }
        isInit = false
        EventBus.getDefault().unregister(this)
    }



    // Counts above 99 show as 99+, and a count of 0 hides both badges. Example: 150 shows 99+, 5
    // shows 5. goodNum is kept in step.
    override fun updateGoodsNum(size: Int) {
        goodNum = size
        view?.findViewById<RoundButton?>(R.id.btnUnCreateShopNum)?.text = if (size > 99) "99+" else "$size"
        ViewUtils.setVisible(view?.findViewById(R.id.btnUnCreateShopNum), size > 0)
        view?.findViewById<RoundButton?>(R.id.btnBottomShopNum)?.text = if (size > 99) "99+" else "$size"
        ViewUtils.setVisible(view?.findViewById(R.id.btnBottomShopNum), size > 0)

    }


    // Rebuilds every per-room helper: liveHelper's cover view, like uploads, floating window and
    // phone status on lifecycleRegistry, new chat and avatar adapters, and fresh dialogs.
    private fun initProxy() {
        liveHelper.init(activity, localType).initCover(view?.findViewById<ViewGroup?>(R.id.layoutLiveCoverAll), lifecycleOwner = this)
        likeUpdateHelper = LiveLikeUpdateHelper.newInstance(lifecycleRegistry)
        floatLiveHelper = FloatLiveHelper(activity, pusherTxCloudView, lifecycleRegistry, this)
        phoneStatusHelper = PhoneStatusHelper.helper(context)

        chatAdapter = LiveChatAdapter()
        view?.findViewById<RecyclerView?>(R.id.recyChat)?.apply { adapter = chatAdapter }
        liveUserListAdapter = LiveUserListAdapter(userHeadList, liveHelper)
        view?.findViewById<RecyclerView?>(R.id.recyUserHeadList)?.apply { adapter = liveUserListAdapter }
        liveAnchorDialog = LiveAnchorDialog()
        liveMenuDialog = LiveMenuDialog(requireActivity())
        liveInputDialog = LiveInputDialog()
        liveBeautyDialog = LiveBeautyDialog()
        liveExplainDialog = LiveExplainDialog(requireActivity())
    }




    // Used when an anchor has no room yet. The account logo becomes the cover. After 1 s the guide
    // dialog runs, then the protocol dialog, which is given actFinish as its callback. Bound to
    // the fragment lifecycle.
    private fun anchorConfig() {
        liveHelper.setCoverPath(AccountHelper.getUser().logo)
        refreshAnchorBeforePush()
        true.ob.delay(1000, TimeUnit.MILLISECONDS).observerMain().flatMap {
            LiveAnchorGuideDialog.needShow(requireActivity()).flatMap {
                LiveProtocolDialog.needShow(requireActivity()) {
                    actFinish()
                }
            }
        }.lifecycleNor(lifecycle).subscribe {
        }
    }


    // Reloads the room config on lifecycleRegistry; on success the anchor widgets are refreshed
    // and roomConfig loads the rest.
    internal fun loadLiveConfig() {

        lifecycleRegistry?.let {
            getLiveConfig(reload = true)
                    .lifecycleNor(it)
                    .subscribe(object : BaseObserver<LiveShopInfo>() {
                        override fun fire(value: LiveShopInfo) {
                            super.fire(value)
                            refreshAnchorBeforePush()
                            roomConfig()
                        }
                    })
        }


    }


    // Loads the room config without forcing a reload and opens the platform share dialog with it;
    // bound to lifecycleRegistry.
    private fun showShareDialog() {
        lifecycleRegistry?.let { lifecycle ->
            getLiveConfig().flatMap { liveShopInfo: LiveShopInfo? ->
                LiveHelper.platformShareDialogShow(activity, liveShopInfo, liveHelper.anchorOrgId)
            }.lifecycleNor(lifecycle).subscribe(object : BaseObserver<Any>() {})
        }
    }


    // Same share dialog as showShareDialog, for a fragment and room info given by the caller.
    private fun showShareDialogSource(fragment: LiveSettingFragment, it: LiveShopInfo) = LiveHelper.platformShareDialogShow(
        fragment.activity, it, fragment.liveHelper.anchorOrgId
    )


    // Reads total from the goods response, defaulting to 0; a null body also gives 0. The value is
    // cached in goodNum before it is emitted.
    private fun obtainLiveProductNum(): Observable<Int> =
        queryLiveProducts().map {
            if (it.data != null) {
                goodNum = JSONObject(it.data.toString()).optInt("total", 0)
                goodNum
            } else {
                goodNum = 0
                goodNum
            }
        }


    // Requests the room's goods list with fixed paging and filter arguments; both the goods count
    // and the explained-product lookup use it.
    private fun queryLiveProducts(): Observable<Data<JsonNode>> =
        HttpApiService.api.liveProducts(ReqLiveProducts(liveHelper.liveId, 20, 1, 1, 2, null)).compose(HttpApiService.schedulersDataTransformer())


    // Closes the first visible panel instead of leaving the screen
    fun onBackPressed() {
        // If none of the listed close views is shown, nothing happens here.
        for (view in closeViewArray) {
            if (view != null && view.isShown) {
                onViewClicked(view)
                break
            }
        }
    }


    @OnClick(
        R.id.imgToLiveBack,
        R.id.imgClose,
        R.id.imgLiveInvite,
        R.id.imgLiveClose,
        R.id.imgForeClose,
        R.id.imgObtainShop,
        R.id.imgFlipCamera,
        R.id.btnSwitchMine,
        R.id.tvLiveShop,
        R.id.imgSettingMore,
        R.id.imgRelayLayout,
        R.id.imgLiveMore,
        R.id.btnSell,
        R.id.btnService,
        R.id.tvLotteryCountdown,
        R.id.imgLiveShare,
        R.id.imgShareIcon,
        R.id.imgSecondShot,
        R.id.etChat,
        R.id.tvWelfare,
        R.id.tvLiveAttention,
        R.id.layoutGuide,
        R.id.tvForeFun,
        R.id.tvForeFunClose,
        2131299717,
        2131300361,
        R.id.tvFunUnderline,
        R.id.imgBeauty,
        R.id.tvHistory,
        R.id.tvRecordTimingCancel,
        R.id.tvRecordTimingShare,
        R.id.imgBackRecordReplay,
        R.id.tvPublish,
        R.id.imgHot,
        R.id.imgHintClose
    )
    // Central click dispatcher for the ButterKnife bindings and for onBackPressed. Most branches
    // bind their work to lifecycleRegistry, so it stops when the room is torn down.
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.imgToLiveBack, R.id.imgClose -> {
                actFinish()
            }

            R.id.tvRecordTimingCancel -> {
                cancelRecordTiming()
            }

            R.id.imgBackRecordReplay -> {
                backRecordReplay()
            }

            R.id.imgForeClose -> {
                actFinish()
            }

            R.id.tvPublish -> {
                if (lifecycleRegistry != null) {
                    // A live that has not been created asks how to open it: the dialog hands
                    // back 0 (closed), -1 (start now) or the chosen start time, which
                    // publishOrResume reads. An existing live is resumed directly.
                    if (liveHelper.liveShopInfo.isUnCreate()) {
                        LiveOpenTypeDialog()
                            .rxShow(requireActivity())
                            .lifecycleNor(lifecycleRegistry)
                            .subscribe(Consumer { publishOrResume(lifecycleRegistry, it) })
                    } else {
                        anchorResumeLive()
                    }
                }
                ClickEventTrackerHelper.onEvent("live_start_video")
            }

            R.id.imgBeauty -> {
                showBeauty()
            }

            R.id.tvFunUnderline -> {
                WebActivity.start(requireActivity(), WebUrlHelper.liveRecordTutorials(), true)
            }

            R.id.tvForeFunClose -> {
                clickForeCLose()
            }

            R.id.tvForeFun -> {
                clickForeFun()
            }

            R.id.tvHistory -> {
                LiveCenterActivity.start(requireActivity())
            }

            // Staff accounts get the platform share dialog; other users load the room info and
            // open the live share with its org and nickname.
            R.id.imgShareIcon -> {
                if (AccountHelper.isFromStaff()) {
                    showShareDialog()
                    return
                }
                lifecycleRegistry ?: return
                liveHelper.obtainLiveShopInfo()
                    .composeData()
                    .flatMap { value ->
                        LiveHelper.liveShare(
                            requireActivity(),
                            liveHelper.liveId,
                            value.data.orgId,
                            value.data?.nickName ?: ""
                        )
                    }
                    .lifecycleNor(lifecycleRegistry)
                    .subscribe(OnViewClickedLifecycleObserver(lifecycleRegistry, requireContext()))
            }

            R.id.layoutGuide -> {
                val layout = this.view?.findViewById<RelativeLayout>(R.id.layoutGuide) ?: return
                layout.setVisibility(View.GONE)
            }

            // After a successful follow request the attention value is set to 2 and the button is
            // redrawn from it.
            R.id.tvLiveAttention -> {
                HttpApiService.createLifecycleRequest(
                    HttpApiService.api.fansFollow(liveHelper.anchorOrgId.toString()),
                    lifecycleRegistry
                )
                    .subscribe(object : BaseObserver<Data<JsonNode>>() {
                        override fun fire(value: Data<JsonNode>) {
                            super.fire(value)
                            changeAttentionStatus(2)
                        }
                    })
            }

            R.id.etChat -> {
                showInputDialog(null, null)
            }
            R.id.tvWelfare, R.id.btnSell -> {
                LiveActivitySettingDialog().show(requireActivity(), liveHelper.liveId, 0)
            }
            R.id.tvLotteryCountdown -> {
                LiveActivitySettingDialog().show(requireActivity(), liveHelper.liveId, 3)
            }
            R.id.btnService -> {
                OnlineProductListHelper.contactMerchant(activity, liveHelper.anchorOrgId)
            }
            // Switches the relay back to the user's own live after a confirmation dialog; see
            // switchMine.
            R.id.btnSwitchMine -> { //切换至我的店铺
                HttpApiService.createLifecycleNor(switchMine(true), lifecycleRegistry)
                    .subscribe(OnViewClickedFireObserver(requireContext()))
            }
            R.id.imgSettingMore -> {
                liveSettingDialog(false)
            }
            // Loads the room info and opens the H5 share used to invite relays.
            R.id.imgLiveInvite -> {
                HttpApiService.createLifecycleRequest(liveHelper.obtainLiveShopInfo(), lifecycleRegistry)
                    .subscribe(object : BaseObserver<Data<LiveShopInfo>>(context, true, true) {
                        override fun fire(value: Data<LiveShopInfo>) {
                            super.fire(value)
                            LiveHelper.liveShareH5(activity, value.data)
                        }
                    })
                ClickEventTrackerHelper.onEvent("live_rebroadcast_invite")
            }
            // Loads the room info before closing: success goes to liveCloseDialog, and a failed
            // load still finishes the activity.
            R.id.imgLiveClose -> {
                HttpApiService.createLifecycleRequest(liveHelper.obtainLiveShopInfo(), lifecycleRegistry)
                    .subscribe(object : BaseObserver<Data<LiveShopInfo>>(context, true, true) {
                        override fun onNext(value: Data<LiveShopInfo>) {
                            super.onNext(value)
                            liveCloseDialog(value.data)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            //关闭失败也给退出
                            actFinish()
                        }
                    })
            }
            // The room config is reloaded only when liveHelper has no room info yet. The menu gets
            // the status by index into LiveStatus.values(), so the server status must be a valid
            // index. Each chosen menu item goes to clickLiveMenuFun.
            R.id.imgLiveMore -> {//更多菜单
                lifecycleRegistry?.let { lifecycle ->
                    return getLiveConfig(liveHelper.liveShopInfoIsEmpty())
                        .lifecycleNor(lifecycle)
                        .subscribe(object : BaseObserver<LiveShopInfo>(context, liveHelper.liveShopInfoIsEmpty(), true) {
                            override fun fire(liveShopInfo: LiveShopInfo) {
                                super.fire(liveShopInfo)
                                lifecycleRegistry?.let { lifecycle ->
                                    liveMenuDialog?.setType(localType)?.setLiveStatus(LiveHelper.LiveStatus.values()[liveShopInfo.status])?.show(view)
                                        ?.lifecycleNor(lifecycle)?.subscribe(Consumer {
                                            clickLiveMenuFun(it)
                                        })
                                }
                            }
                        })
                }
            }
            R.id.imgFlipCamera -> {
                switchCamera()
            }
            R.id.imgLiveShare, R.id.tvRecordTimingShare -> {
                showShareDialog()
                ClickEventTrackerHelper.onEvent("live_share")
            }
            R.id.imgObtainShop, R.id.tvLiveShop -> {
                // The live id must be obtained before the room's goods: the anchor adds goods to a
                // room without any, else the goods dialog shows (addGoodsOrDialog).
                obtainLiveId()
                    .compose(HttpApiService.schedulersTransformer())
                    .flatMap { liveId -> addGoodsOrDialog(liveId) }
                    .`as`(HttpApiService.autoDisposable(lifecycleRegistry))
                    .subscribe(OnViewClickedGoodsObserver())
                ClickEventTrackerHelper.onEvent("live_sell_goods")
            }
            R.id.imgRelayLayout -> {
                (activity as? LiveSettingAct)?.showDrawer()
                ClickEventTrackerHelper.onEvent("live_rebroadcast_channel")
            }
            // A pusher is snapshotted first, then a playing player; with neither a toast is shown
            // and nothing else happens. The snapshot runs on io and is zipped with the live id, so
            // both must succeed before the release dialog opens.
            R.id.imgSecondShot -> {
                var snapShotObservable: Observable<String>? = null
                snapShotObservable = if (mLivePusher != null) {
                    mLivePusher?.rxSnapShot()?.subscribeOn(Schedulers.io())
                } else if (currPlayer?.mIsPlaying() == true) {
                    currPlayer?.rxSnapshot()?.subscribeOn(Schedulers.io())
                } else {
                    showToast("未检测到播放源，请稍后再试")
                    snapShotObservable
                }
                snapShotObservable?.let {
                    Observable.zip(
                        obtainLiveId(),
                        snapShotObservable,
                        BiFunction<Long, String, List<Any>> { liveId: Long, filePath: String ->
                            val list: MutableList<Any> = ArrayList()
                            list.add(liveId)
                            list.add(filePath)
                            list
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap { list: List<Any> ->
                            val liveId = list[0] as Long
                            val filePath = list[1] as String
                            // A zero id means the id could not be obtained. The thrown exception
                            // ends the chain and reaches OnViewClickedReleaseObserver instead of
                            // opening the dialog.
                            if (!DataUtil.isZero(liveId)) {
                                return@flatMap ReleaseSecondShotGoodsDialog(
                                    liveId,
                                    filePath
                                )
                                    .rxShow(activity)
                            }
                            throw Exception("获取直播Id失败")
                        }
                        .subscribeOn(Schedulers.io())
                        .lifecycleNor(lifecycle)
                        .subscribe(OnViewClickedReleaseObserver(requireActivity()))
                }
            }

            // Plays one like locally, counts it for upload and raises the shown count by one.
            R.id.imgHot -> {
                this.view?.findViewById<FlowLikeView>(R.id.flowLikeView)?.showItem()
                likeUpdateHelper?.addCount()
                setLikeCount(currLikeCount + 1)
            }

            R.id.imgHintClose -> {
                ViewUtils.setGone(this.view?.findViewById<View>(R.id.layoutShareHint))
            }
        }
    }

    // Opens the record page for this room and lesson.
    private fun toLiveRecordF() {
        LiveRecordActivity.start(activity, liveHelper.anchorOrgId, liveHelper.liveId, lessonId)
    }


    var isHelpMySelf = false






    // Expects [liveId, filePath] in that order; a zero live id throws before the release dialog is
    // shown.
    private fun liveIdAndTitleDialog(
        it: List<Any>
    ): Observable<*> {
        val liveId = it[0] as Long
        val address = it[1] as String
        if (DataUtil.isZero(liveId)) {
            throw Exception("获取直播Id失败")
        }
        return ReleaseSecondShotGoodsDialog(liveId, address).rxShow(activity)
    }


    // Chooses what the goods button opens. An anchor with a room asks for the goods count: 0 or
    // fewer starts adding goods, otherwise the goods dialog shows. An anchor without a room starts
    // adding goods locally. Any other role sees the goods dialog. liveHelper.liveId decides, not
    // the passed id.
    private fun addGoodsOrDialog(it: Long?): Observable<*> {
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


    // 0 returns, a positive time goes to publishTiming, and a negative value starts at once: a
    // record-replay room is resumed, any other room is created, its config reloaded and true
    // handed to PublishTimingObserver.
    private fun publishOrResume(lifecycle: LifecycleRegistry, it: Long) {
        if (it == 0L) {
            return
        }
        if (it > 0) {
            publishTiming(it)
            return
        }

        if (liveHelper.liveShopInfo.isRecordReplay()) {
            anchorResumeLive()
        } else {
            publishLive((it <= 0L).judge(null, it))
                .flatMap { getLiveConfig(true) }
                .map { true }
                .lifecycleNor(lifecycle)
                .subscribe(PublishTimingObserver(this, requireActivity()))
        }

    }


    // Share flow for a room info result; the same call as the imgShareIcon branch.
    private fun liveShareSource(it: Data<LiveShopInfo>) =
        LiveHelper.liveShare(
            requireActivity(),
            liveHelper.liveId,
            it.getData().orgId,
            it.getData()?.nickName ?: ""
        )



    // Confirms leaving a record-replay room, which keeps running after the page closes; only a
    // confirmed dialog finishes the activity.
    private fun backRecordReplay() {
        SimpleDialog.buildConfirmDialog(
            "退出后当前录制重播的直播间仍将继续进行，如需提前结束，请点击页面右上角“关闭直播”按钮",
            "退出直播间",
            "取消",
            requireContext()
        )
            .rxShow(requireActivity()).lifecycleNor(lifecycle).subscribe {
                if (it) {
                    actFinish()
                }
            }
    }


    // When the room has paid records the message is the highlighted no-refund warning, otherwise a
    // plain question. Confirming stops the live with toCreatePage true.
    private fun cancelRecordTiming() {
        val mine = liveHelper.liveShopInfo.hasPayRecord.isTrue()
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


    // Dispatches by the button's text: the close text ends pushing through closePushOB, the share
    // text opens the share dialog, and any other text does nothing.
    private fun clickForeCLose() {
        val str = view?.findViewById<TextView>(R.id.tvForeFunClose)?.text.toString()
        if (str == STR_FUN_CLOSE) {
            if (lifecycleRegistry == null) {
                return
            }
            AliyunLog.i(TAG, "clickForeCLose:liveHelper.closePushOB()")
            liveHelper.closePushOB().lifecycleNor(lifecycleRegistry!!)
                .subscribe(ClickForeCloseObserver(requireContext()))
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


    // Steps in order: OBS check; an optional confirmation that ends the chain on no; when the
    // phone is in a pausing state the live is paused and the chain completes there with no switch;
    // a VIP check on the main thread; then the living id on io. A living id of 0 or less finishes
    // the activity and errors; otherwise liveSwitch is sent with fixed switch arguments and the
    // result maps to true.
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


    // Finishes at once when nothing changed: cover empty or matching, name empty or matching, and
    // no local timing (0 or less) or a timing equal to the loaded one. Example: loaded cover a
    // with current cover b brings up the save dialog. In that dialog, cancelling finishes the
    // activity.
    @SuppressLint("CheckResult")
    private fun liveSettingCloseDialog() {
        // 没有改变未保存,直接关闭
        if ((TextUtils.isEmpty(loadCoverPath) || TextUtils.equals(loadCoverPath, liveHelper.getCoverPath()))
                && (TextUtils.isEmpty(loadLiveName) || TextUtils.equals(loadLiveName, liveHelper.liveName))
             && ( liveHelper.getLocalTimingTime() <= 0//没有或取消定时,直接关闭
                        || liveHelper.getLocalTimingTime() == liveHelper.timingTime) ) {
            actFinish()
        } else {
            SimpleDialog.buildConfirmDialog("提示", "定时直播信息变更,需要保存？", "保存", "取消", activity)
                    .rxShow(activity)
                    .`as`(HttpApiService.autoDisposable(lifecycleRegistry))
                    .subscribe({
                        assert(activity != null)
                        if (it) {
                            publishLive()
                        } else {
                            actFinish()
                        }
                    })
                       {
                           // Losing the context while the dialog shows is ignored.
                           if (it is ContextIsNullException) {
                               return@subscribe
                           }
                       }
        }
    }


    // Maps any switch result to true.
    private fun switchMineMap(it: Data<*>): Boolean {
        return true
    }


    // Same liveSwitch request as the last step of switchMine.
    private fun switchMineSwitch(it: Long): ObservableSource<out Data<*>> {
        return HttpApiService.api.liveSwitch(ReqLiveSwitch().setLiveId(it)
                .setSwitchType(1).setMediaType(2).setSelectId("0").setSelectMediaType(0))
                .compose(HttpApiService.schedulersDataTransformer())
    }


    // Stores the status and redraws the button from it.
    fun changeAttentionStatus(attentionStatus: Int) {
        this.attentionValue = attentionStatus
        changeAttentionStatus()
    }




    // A value DataUtil.isYes accepts shows the subscribed label and disables clicks, so a followed
    // user cannot follow again; any other value shows the subscribe label and enables it.
    fun changeAttentionStatus() {
        val select = DataUtil.isYes(attentionValue)
        view?.findViewById<TextView>(R.id.tvLiveAttention)?.isSelected = select
        view?.findViewById<TextView>(R.id.tvLiveAttention)?.isClickable = !select
        view?.findViewById<TextView>(R.id.tvLiveAttention)?.text =
                if (select) "已订阅" else "订阅"

    }


    //商品弹窗显示
    private fun liveGoodsDialogShow(): Observable<Boolean> {
        // Obtains the anchor org id, then shows liveHelper's goods dialog on the main thread; a
        // missing dialog becomes an AppException.
        return liveHelper.obtainAnchorOrgId()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap {
                    liveHelper
                            .getLiveGoodsDialog()
                            ?.rxShow(activity)
                            ?: throw AppException("商品弹窗失败")
                }
    }


    // The floating window's living flag is cleared even when the fragment is detached; the
    // activity finishes only while attached.
    @SuppressLint("CheckResult")
    fun actFinish() {
        floatLiveHelper?.setLiving(false)
        if (activity != null) {
            requireActivity().finish()
        }
    }



    // Runs liveHelper's add-goods flow and obtains the anchor org id, then on the main thread:
    // with no room yet the local picks only update the badges and false is emitted; with a room
    // the goods dialog shows the locally picked goods, or an AppException is raised when it is
    // missing.
    private fun startAddGoodsOB(): Observable<Boolean> {
        return liveHelper.startAddGoodsOB()
                .flatMap { aBoolean: Boolean? ->
                    liveHelper
                            .obtainAnchorOrgId()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { aLong: Long? ->
                    if (DataUtil.isZero(liveHelper.liveId)) {
                        updateGoodsNum(liveHelper.localProductInfos.size)
                        return@flatMap Observable.just(false)
                    }
                    liveHelper
                            .getLiveGoodsDialog()
                            ?.rxShowInfo(activity, liveHelper.localProductInfos)
                            ?: throw AppException("加载商品弹窗失败")
                }
    }


    // Dispatches by button text: the record text opens the record page, the start or resume text
    // resumes the live, and other text does nothing.
    private fun clickForeFun() {
        val src = view?.findViewById<TextView>(R.id.tvForeFun)?.text.toString()
        if (src == STR_FUN_RECORD) {
            LiveRecordActivity.start(activity, liveHelper.anchorOrgId, liveHelper.liveId, lessonId)
        } else if (src == STR_FUN_START || src == STR_FUN_RESUME) {
            if (lifecycleRegistry == null) {
                return
            }
            ClickEventTrackerHelper.onEvent("live_start_video")
            anchorResumeLive()
        }
    }


    // Resumes pushing for an existing room. resumeLive's result goes through livePushTrans, which
    // stores liveId and pushUrl; the config is then reloaded and the setting layout hidden. An OBS
    // room pulls OBS; for an anchor's room a record-replay source is switched to, an empty
    // relaVideoUrl starts camera pushing and a video url is relayed. Other roles just complete.
    private fun anchorResumeLive() {
        val lifecycleRegistry: LifecycleRegistry = lifecycleRegistry ?: return
        LiveHelper.resumeLive(liveHelper.liveId, liveHelper.liveShopInfo.liveType)
                .compose(livePushTrans())
                .flatMap {
                    return@flatMap getLiveConfig(true)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { liveShopInfo: LiveShopInfo ->
                    view?.findViewById<RelativeLayout>(R.id.layoutLiveSetting)?.also {
                        it.visibility = View.GONE
                    }

                    when {
                        liveShopInfo.mediaType == LiveShopInfo.MediaType.OBS.ordinal -> {
                            return@flatMap startPullOBS().map {
                                return@map true
                            }
                        }
                        liveShopInfo.isAnchor -> {
                            if (liveShopInfo.sourceIsRecordPlay()) {
                                val data = LiveMaterialData()
                                        .setMediaType(LiveShopInfo.MediaType.RECORD_REPLAY.ordinal)
                                        .setNickName(liveShopInfo.sourceOrgName.isNullOrEmpty().judge(liveShopInfo.name, liveShopInfo.sourceOrgName))
                                anchorSwitch(data, liveShopInfo)
                            }
                            // After a record-replay switch this check still runs, so an empty
                            // relaVideoUrl also starts camera pushing.
                            if (TextUtils.isEmpty(liveShopInfo.relaVideoUrl)) {
                                setStatusLiving()
                            } else {//视频
                                val data = LiveMaterialData().setMediaType(LiveShopInfo.MediaType.VIDEO.ordinal)
                                        .setRelaVideoUrl(liveShopInfo.relaVideoUrl)
                                        .setNickName(liveShopInfo.name)
                                        .setOrgId(AccountHelper.getUser().orgId)
                                anchorSwitch(data)

                            }
                            return@flatMap Observable.just(true)
                        }
                        else -> {
                            return@flatMap Observable.just(true)
                        }
                    }

                }
                .lifecycleNor(lifecycleRegistry)
                .subscribe({
                    // On success the audience count stops flashing and is hidden, and the red
                    // label gets the living icon.
                    view?.findViewById<TextView>(R.id.tvAudienceNum)?.also { view ->
                        view.stopFlash()
                        view.visibility = View.GONE
                    }
                    setLiveStatusIcon(true)
                }) {
                    val context = activity
                    // Errors show a dialog with the error message. For code 202 the cancel button
                    // reads 去设置, and after the dialog closes the page returns to the setting
                    // layout: ONLY_LOAD_DATA_CAN_START when the floating window says this room is
                    // live, else ONLY_LOAD_DATA_MICRO; the status bar turns black, the publish
                    // button shows and the attention view is updated.
                    SimpleDialog.build("", content = it.msg, confirmText = "确定", cancelText = if (it.code == 202) {
                        "去设置"
                    } else {
                        ""
                    })
                            .setRxDialog(context)
                            .rxShowOnCancelable(context)
                            .subscribe({ _ ->
                                if (context == null || context.isDestroyed) {
                                    return@subscribe
                                }
                                if (it.code == 202) {
                                    if (floatLiveHelper?.isLiving(liveHelper.liveId) == true) {
                                        changeMode(LiveSettingMode.ONLY_LOAD_DATA_CAN_START)
                                    } else {
                                        changeMode(LiveSettingMode.ONLY_LOAD_DATA_MICRO)
                                    }
                                    changeWindowStatusBarColor(false)
                                    showSubmitBt()
                                    view?.findViewById<LiveAttentionView>(R.id.viewLiveAttention)
                                            ?.show(it.code == 202 && DataUtil.isYes(liveHelper.liveShopInfo.isFollow), lessonId, liveHelper.anchorOrgId)
                                }

                            }, {
                                if (context == null || context.isDestroyed || it is ContextIsNullException) {
                                    return@subscribe
                                }
                                if (it is ObserverEmptyError) {
                                    return@subscribe
                                }
                            })
                }
    }

    // Errors that are not AppException fall back to AppException.DEFAULT_RESULT and to their own
    // message.
    private val Throwable.code: Int get() = (this as? AppException)?.result ?: AppException.DEFAULT_RESULT
    private val Throwable.msg: String? get() = (this as? AppException)?.errorMsg ?: message

    private fun TextView.stopFlash() = clearAnimation()

    /** The living red icon beside the share label. */
    private fun setLiveStatusIcon(living: Boolean) = liveRedTxt(view?.findViewById<TextView>(R.id.tvShareRed)?.text ?: "", living)

    // Set by changeMode; starts as ONLY_LOAD_DATA_CAN_START.
    private var settingMode = LiveSettingMode.ONLY_LOAD_DATA_CAN_START

    /** Back to the setting page over the loaded room data; [settingMode] says whether it may start at once. */
    private fun changeMode(mode: LiveSettingMode) {
        settingMode = mode
        view?.findViewById<RelativeLayout>(R.id.layoutLiveSetting)?.visibility = View.VISIBLE
    }

    /** Transparent over the live picture, black on the setting page. */
    private fun changeWindowStatusBarColor(living: Boolean) {
        activity?.window?.statusBarColor = if (living) Color.TRANSPARENT else Color.BLACK
    }

    // Shows the publish area and its button.
    private fun showSubmitBt() {
        view?.findViewById<View>(R.id.layoutPublish)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.tvPublish)?.visibility = View.VISIBLE
    }



    // time is null for an immediate start or the planned start time for a timed one. The cover is
    // uploaded first; an empty result throws 请选择封面 and nothing is created. The create request
    // carries name, cover, share box, existing id (null when 0 or below), settings, picked goods,
    // background and paid-watch fields; livePushTrans then stores the returned liveId and pushUrl.
    private fun publishLive(time: Long? = null, liveType: Int = liveHelper.liveShopInfo.liveType): Observable<Boolean> {
        return Observable.just(true)
                .flatMap { aBoolean: Boolean? ->
                    //上传封面
                    liveHelper.uploadCover(activity)
                }
                .filter { s: String? ->
                    if (TextUtils.isEmpty(s)) {
                        throw AppException("请选择封面")
                    }
                    true
                }
                .observeOn(Schedulers.io())
                .flatMap { coverValue: String? ->
                    Observable.just(true)
                            .observeOn(Schedulers.io())
                            .flatMap { aBoolean: Boolean? ->
                                //创建直播间
                                HttpApiService.api.liveCreate(
                                        ReqLiveCreate.newInstance().apply {
                                            this.name = liveHelper.liveName
                                            this.planStartTime = time
                                            this.img = coverValue
                                            this.isShare =
                                                    if (view?.findViewById<CheckBox>(R.id.checkShare)?.isChecked == true) Constants.YES else Constants.NO
                                            this.liveId =
                                                    if (liveHelper.liveId <= 0) null else liveHelper.liveId
                                            this.liveType = liveType
                                            this.enableVedio = liveHelper.liveShopInfo.enableVedio
                                            this.livePwd = liveHelper.liveShopInfo.livePwd
                                            this.addList = ReqLiveCreate.CreateLiveGood.fromList(
                                                    liveHelper.getLiveGoodsDialog()?.localInfos ?: arrayListOf()
                                            )
                                            this.bgImage = liveHelper.liveRomSetting.bgImage
                                            this.bgType = liveHelper.liveRomSetting.bgType
                                            this.watchThreshold = liveHelper.liveShopInfo.watchThreshold
                                            this.payAmount = liveHelper.liveShopInfo.payAmount
                                            this.tryTime = liveHelper.liveShopInfo.tryTime
                                            this.virtualAudience = liveHelper.liveShopInfo.virtualAudience
                                            this.enableIntroduce = liveHelper.liveShopInfo.enableIntroduce
                                            this.introduceFont = liveHelper.liveShopInfo.introduceFont
                                            this.introduceBg = liveHelper.liveShopInfo.introduceBg
                                        }
                                )
                            }
                }
                .compose(livePushTrans())
    }



    /*创建直播*/
    private fun publishLiveUploadCover(fragment: LiveSettingFragment, b: Boolean) =
        fragment.liveHelper.uploadCover(fragment.activity)


    // An empty cover throws; any other value passes as true.
    private fun publishLiveCheckCover(coverValue: String?) = if (TextUtils.isEmpty(coverValue)) {
        throw AppException("请选择封面")
    } else {
        true
    }


    /**
     * time is the planned start time, liveType the live type and coverValue the cover image. The
     * request is built and sent on the io scheduler.
     */
    private fun publishLiveRequest(
        fragment: LiveSettingFragment,
        time: Long,
        liveType: Int,
        coverValue: String?
    ) = Observable.just(true)
        .observeOn(Schedulers.io())
        .flatMap {
            // Same request as publishLive, except that share is sent as 2 when checkShare is
            // ticked and 1 otherwise, in place of isShare.
            HttpApiService.api.liveCreate(
                ReqLiveCreate.newInstance().apply {
                    this.name = fragment.liveHelper.liveName
                    this.planStartTime = time
                    this.img = coverValue
                    this.share =
                        if (fragment.view?.findViewById<CheckBox>(R.id.checkShare)?.isChecked == true) 2 else 1
                    this.liveId = if (fragment.liveHelper.liveId <= 0) null else {
                        fragment.liveHelper.liveId
                    }
                    this.liveType = liveType
                    this.enableVedio = fragment.liveHelper.liveShopInfo.enableVedio
                    this.livePwd = fragment.liveHelper.liveShopInfo.livePwd

                    this.addList = ReqLiveCreate.CreateLiveGood.fromList(
                        fragment.liveHelper.getLiveGoodsDialog()?.localInfos ?: arrayListOf()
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
        // Unwraps the result with HttpResultFunc, then reads liveId and pushUrl from its data.
        // optLong gives 0 when liveId is missing, and that 0 is still written to the intent and
        // liveHelper. Example: {liveId: 88, pushUrl: p} sets liveHelper.liveId to 88 and pushUrl
        // to p, and emits true.
        return ObservableTransformer { upstream ->
            upstream.map(HttpResultFunc<T>())
                .map {
                    val obj = JSONObject(it.data.toString())
                    val liveId = obj.optLong("liveId")
                    requireActivity().intent.putExtra("LIVE_ID", liveId)
                    pushUrl = obj.optString("pushUrl")
                    liveHelper.liveId = liveId
                    true
                }
        }
    }


    // Starts pushing with no delay, marks the page living and tells the goods dialog.
    internal fun setStatusLiving() {
        startSDKPushDelay(0)
        isLiving = true
        liveHelper.getLiveGoodsDialog()?.setLiving(isLiving)
    }


    // True when leaving needs no confirmation: no room info, a live about to start, any
    // isAllAudience room, an anchor's paused room, or the fore-status close button already showing
    // the end-live text.
    private fun isNotShowCloseHint(liveShopInfo: LiveShopInfo?) =
        liveShopInfo == null || liveShopInfo.liveWillStart() || liveShopInfo.isAllAudience || (localType == LiveHelper.Type.ANCHOR && liveShopInfo.isPause) || (view?.findViewById<TextView?>(
            R.id.tvForeFunClose
        )
            ?.isShown == true && TextUtils.equals(
            view?.findViewById<TextView?>(R.id.tvForeFunClose)?.text,
            STR_FUN_CLOSE
        ))


    // Finishes directly when isNotShowCloseHint holds; otherwise a confirmation ends pushing
    // through closePushOB, and LiveCloseDialogObserver gets the result of either answer (false
    // when cancelled).
    private fun liveCloseDialog(liveShopInfo: LiveShopInfo?) {
        if (isNotShowCloseHint(liveShopInfo)) {
            actFinish()
        } else {
            SimpleDialog.buildConfirmDialog("提示", "观众正在赶来的路上，确认结束直播？", "结束直播", "取消", activity)
                .rxShow(activity)
                .flatMap {
                    if (it == true) {
                        AliyunLog.i(TAG, "liveCloseDialog:liveHelper.closePushOB()")
                        return@flatMap liveHelper.closePushOB()
                    } else Observable.just(false)
                }.`as`(HttpApiService.autoDisposable(lifecycleRegistry))
                .subscribe(LiveCloseDialogObserver(requireActivity()))
        }
    }



    // Refreshes liveHelper's config, the audience count, anchor name and head, then the buttons
    // from the room info. A closed room seen by a non-audience role opens the close page and
    // finishes, but the rest of the method still runs. Staff see the share icon when the room is
    // neither isAllAnchor nor a lesson; others also need sharing enabled and a created, open room.
    // imgSecondShot must exist in the view or the !! throws.
    internal fun refreshAnchorBeforePush() {
        liveHelper.refreshLiveConfig()
        setAudienceNum()
        //已关播且非观众时跳转关播页
        if (liveHelper.liveShopInfo.isClose && !LiveHelper.isAudience(localType)) {
            LiveAnchorCloseAct.start(requireActivity(), liveHelper.anchorOrgId, liveHelper.liveId)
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
        view?.findViewById<ImageView?>(R.id.imgSecondShot)!!.visibility =
            getVisible(liveHelper.liveShopInfo.let { it.isAllAnchor })
    }


    // 设置最终的总人数
    private fun setAudienceNum(num: Long) {
        // Negative counts are shown as 0. Example: -3 shows 0 观看.
        userTotalNum = max(0L, num)
        setAudienceNum()
    }


    // Writes userTotalNum into tvAudience when that view exists.
    @Synchronized
    private fun setAudienceNum() {
        if (view?.findViewById<View?>(R.id.tvAudience) != null) {
            view
                ?.findViewById<TextView?>(R.id.tvAudience)
                ?.setText(userTotalNum.toString() + " 观看")
        }
    }


    // Flips the camera, then flips the saved choice: a value isYes accepts is replaced by 2, any
    // other by 1. startCameraPreview reads it on the next preview.
    private fun switchCamera() {
        mLivePusher?.switchCamera()
        val isFont: Boolean =
            DataUtil.isYes(
                PreferUtil.getInstance()
                    .getUserAppSetting(
                        LiveHelper.SP_CAMERA_IS_FONT,
                        2
                    )
            )
        PreferUtil.getInstance()
            .putUserAppSetting(
                LiveHelper.SP_CAMERA_IS_FONT,
                if (isFont) 2 else 1
            )
    }


    // Handles one chosen menu item. CHAT sends 1 when the item is selected and 2 otherwise;
    // PAUSE_LIVE and STOP_LIVE ask for confirmation first; unlisted types do nothing.
    private fun clickLiveMenuFun(
        value: LiveMenuDialog.Type,
    ) {
        when (value) {
            Type.SWITCH -> switchCamera()
            Type.CHAT -> {
                HttpApiService.createLifecycleRequest(
                    api.liveEnableChat(liveHelper.liveId, if (value.isSelected) 1 else 2),
                    lifecycleRegistry
                )
                    .subscribe(ClickLiveMenuFunObserver(requireActivity()))
            }

            Type.SETTING -> liveSettingDialog()

            Type.BEAUTY -> showBeauty()

            // A share anchor whose source has not started gets an error instead of the dialog.
            // Confirming pauses the live, and the activity finishes when that request ends,
            // whether it succeeded or failed. Cancelling emits false.
            Type.PAUSE_LIVE -> {
                liveHelper
                    .obtainLiveShopInfo()
                    .filter {
                        if ((it.data.isShareAnchor && it.data.liveWillStart())) {
                            throw AppException("上游还未开播")
                        }
                        return@filter true
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap {
                        val pause = "暂停直播"
                        val buildConfirmDialog =
                            SimpleDialog.buildConfirmDialog(
                                "提示",
                                "正在直播中，确定${pause}？",
                                pause,
                                "取消",
                                activity
                            )
                        return@flatMap buildConfirmDialog.rxShow(activity)
                    }
                    .flatMap {
                        if (it) {
                            return@flatMap api.livePause(liveHelper.liveId)
                                .map { httpResult -> httpResult.data != null }
                                .doFinally {
                                    this.actFinish()
                                }
                                .subscribeOn(Schedulers.io())
                        } else {
                            return@flatMap Observable.just(false)
                        }
                    }
                    .`as`(HttpApiService.autoDisposable(lifecycleRegistry))
                    .subscribe(ClickLiveMenuFunFireObserver(requireActivity()))
            }

            // Confirmation calls liveStop with toCreatePage false.
            Type.STOP_LIVE -> {
                HttpApiService.createLifecycleNor(
                    SimpleDialog.buildConfirmDialog(
                        "是否确定取消这场定时直播",
                        "确定",
                        "取消",
                        requireActivity()
                    )
                        .rxShow(requireActivity()),
                    lifecycleRegistry
                )
                    .subscribe {
                        if (it) {
                            liveStop()
                        }
                    }
            }

            else -> {}
        }
    }


    /**
     * 设置直播宣传图
     */
    private fun liveSettingDialog(reloadConfig: Boolean = true) {
        // The config is reloaded unless reloadConfig is false (the imgSettingMore click), then the
        // cover setting dialog opens on the main thread and its result goes to
        // LiveSettingDialogObserver.
        lifecycleRegistry?.apply {
            getLiveConfig(reloadConfig)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap {
                    LiveCoverSettingDialog(liveHelper).rxShow(activity)
                }
                .lifecycleNor(this)
                .subscribe(LiveSettingDialogObserver(this@LiveSettingFragment, requireActivity()))
        }
    }


    // Stops the live through the API with the flag converted by intValue; the request follows the
    // fragment lifecycle, and toCreatePage is handed to LiveStopObserver.
    private fun liveStop(toCreatePage: Boolean = false) {
        api.liveStop(liveHelper.liveId, true.intValue)
            .lifecycleRequest(lifecycle)
            .subscribe(LiveStopObserver(toCreatePage, this@LiveSettingFragment, requireContext()))
    }


    private fun showBeauty() {
        liveBeautyDialog?.show(activity)
    }


    /**
     * 开始推流
     */
    internal fun startSDKPushDelay(time: Long) {
        // Hops to the main thread and hands time to PushDelayObserver; onPushEvent passes 5000
        // after push event -1307.
        Observable.just(true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PushDelayObserver(time, this@LiveSettingFragment))
    }


    /**
     * 结束播放
     */
    internal fun stopPlay(isSetNull: Boolean = true) {
        // With isSetNull false the stopped player stays in currPlayer. stopTime is stamped even
        // when there was no player; startPlayDelay reads it.
        currPlayer?.let {
            it.mStop(true)
            if (isSetNull) {
                this@LiveSettingFragment.currPlayer = null
            }
        }
        stopTime = System.currentTimeMillis()
    }


    /**
     * 结束上传
     */
    internal fun stopPush() {
        // Stops only an active pusher, keeping the pusher object and its preview; stopTime is
        // stamped either way.
        mLivePusher?.let {
            if (it.isPushing) {
                AliyunLog.putContent(TAG, "stopPusher:")
                mLivePusher?.stopPusher()
            }
        }
        stopTime = System.currentTimeMillis()
    }


    // Loads room details for the current role, then starts the room's recurring work. The first
    // chain fills the anchor fields locally for a new anchor room or when isCreateLive is set, or
    // from the server otherwise, refreshes the share hints and runs audienceConfig. Then come the
    // audience count and goods count after 2 s, the interval timers, the chat socket, like
    // uploads, likes reset to 0, and the lottery and red-bag counters.
    internal fun roomConfig(isCreateLive: Boolean = false) {
        lifecycleRegistry?.apply {
            Observable
                .just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap {
                    // layoutLive is a synthetic view lookup; null means the layout is gone, so the
                    // chain completes without doing anything.
                    if (layoutLive == null) return@flatMap Observable.empty<Boolean>()
                    // Read as (ANCHOR and liveId <= 0) or isCreateLive.
                    if (localType == LiveHelper.Type.ANCHOR && liveHelper.liveId <= 0 || isCreateLive) {
                        //创建新直播，直接拿自己的信息
                        anchorHead = AccountHelper.getUser().logo
                        anchorName = AccountHelper.getUserName()
                        isShareLiveRoom = checkShare?.isChecked ?: false
                        return@flatMap Observable.just(true)
                    } else {
                        //否则直接从服务器拉取信息
                        return@flatMap getLiveConfig(false)
                            .observeOn(AndroidSchedulers.mainThread())
                            .map { liveShopInfo: LiveShopInfo ->
                                anchorHead = liveShopInfo.avatarImg
                                anchorName = liveShopInfo.nickName //主播名字
                                changeAttentionStatus(liveShopInfo.isFollow)
                                val status = liveShopInfo.status //1：待直播，2：直播中，3：暂停直播，4：已关播
                                val enableChat = liveShopInfo.enableChat
                                liveMenuDialog?.setChatStatus(enableChat)
                                handleChat(enableChat)
                                anchorUnionId = liveShopInfo.userId
                                if (localType == LiveHelper.Type.ANCHOR)
                                    anchorHandleLiveStatus(status) //根据获取到的信息直接更改界面
                                else
                                    audienceHandleLiveStatus(status)
                                isShareLiveRoom = liveShopInfo.isEnableShareLive
                                true
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext { initPreViewImg() } // 把封面设置成背景
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Same decisions as refreshShareHint: an anchor in a shared room gets the
                    // anchor hint, a share anchor the red relay text and switch button, anyone
                    // else no red label.
                    var strHint = ""
                    var isShowRed = false
                    if (localType == LiveHelper.Type.ANCHOR && isShareLiveRoom) {
                        strHint = getString(R.string.str_live_anchor)
                    } else if (localType == LiveHelper.Type.SHARE_ANCHOR) {
                        isShowRed = true
                        val strRedHint: String =
                            if (!TextUtils.isEmpty(liveHelper.liveShopInfo.sourceOrgName)) {
                                "正在转播" + liveHelper.liveShopInfo.sourceOrgName + "的直播"
                            } else {
                                "正在转播直播"
                            }
                        liveRedTxt(strRedHint)
                        ViewUtils.setVisible(btnSwitchMine, true)
                        strHint = getString(R.string.str_live_share_anchor)
                    }
                    ViewUtils.setVisible(layoutShareHint, false) //隐藏右上角共享提示
                    ViewUtils.setVisible(tvShareRed, isShowRed) //共享红点
                    if (!TextUtils.isEmpty(strHint)) {
                        tvShareHint?.text = strHint
                    }
                    tvForeAnchorName?.text = anchorName
                    refreshAnchorBeforePush()
                }
                .lifecycleNor(this)
                .subscribe(object : BaseObserver<Boolean>() {
                    override fun fire(value: Boolean) {
                        super.fire(value)
                        // Runs only after the details loaded; when the chain is empty (layoutLive
                        // null) it does not run.
                        audienceConfig()
                    }
                })
        }

        //查询人数
        queryUserCount(2000)
        //商品数量
        Observable.just(true)
            .delay(2, TimeUnit.SECONDS)
            .flatMap {
                obtainLiveProductNum()
            }
            .compose(HttpApiService.schedulersTransformer())
            .`as`(HttpApiService.autoDisposable(lifecycleRegistry))
            .subscribe(object : BaseObserver<Int>() {
                override fun fire(value: Int) {
                    super.fire(value)
                    updateGoodsNum(
                        value
                    )
                }
            })

        // 启动定时器任务
        isShowDelayAni = true

        // All timers are tied to lifecycleRegistry. delay(3000) first runs at 3 s, then every 5 s.
        // delay(2100) first runs at 10 s, then every 5 s. time() runs every second from 0 s. The
        // chat socket is restarted on the 5 s tick only after it has ended.
        disposeHelper
            .addIntervalDispose(3, 5, TimeUnit.SECONDS, { showNextGoodNotice(this, 3000) }, lifecycleRegistry)
            .addIntervalDispose(10, 5, TimeUnit.SECONDS, { showRelayIconAnimation(this, 2100) }, lifecycleRegistry)
            .addIntervalDispose(0, 1, TimeUnit.SECONDS, { updateShareRedSelected(this, 0); playFlowLike(this, 0) }, lifecycleRegistry)
            .addIntervalDispose(5000, 5000, TimeUnit.MILLISECONDS,
                { if (!socketChatRunning) socketChatStart(0, true) }, lifecycleRegistry)

        // Opens the chat socket after 1 s, loading history.
        socketChatStart()

        // Starts like uploads with the room's IM group once the room info arrives.
        lifecycleRegistry?.let {
            liveHelper.obtainLiveShopInfo().lifecycleNor(it)
                .subscribe { uploadLikeImGroup(this, it) }
        }

        HttpApiService.createLifecycleNor(
            liveHelper.obtainLiveShopInfo(),
            lifecycleRegistry
        )
            .subscribe { }

        // 刷新点赞
        currLikeCount = 0
        // currLikeCount is reset first because setLikeCount only accepts larger values;
        // queryUserCount then brings the server total.
        setLikeCount(0)

        refreshLotteryData()
        refreshRedBagData()
    }

    // Shows the oldest queued notice and removes it, at most one per call; an empty queue leaves
    // the label as it is. time is not read.
    private fun showNextGoodNotice(fragment: LiveSettingFragment, time: Long) {
        if (fragment.goodNoticeList.isNotEmpty()) {
            fragment.view?.findViewById<TextView>(R.id.tvGoodNotice)?.visibility = View.VISIBLE
            fragment.view?.findViewById<TextView>(R.id.tvGoodNotice)?.text = fragment.goodNoticeList[0]
            fragment.view?.findViewById<TextView>(R.id.tvGoodNotice)?.startAnimation(fragment.aniGoodNotice)
            fragment.goodNoticeList.removeAt(0)
        }
    }

    // Plays only when the companion flag is on and the relay entry is shown.
    private fun showRelayIconAnimation(fragment: LiveSettingFragment, time: Long) {
        if (isShowDelayAni && fragment.view?.findViewById<RoundAngleFrameLayout>(R.id.imgRelayLayout)?.isShown == true) {
            fragment.view?.findViewById<ImageView>(R.id.imgRelayIcon)?.visibility = View.VISIBLE
            fragment.view?.findViewById<ImageView>(R.id.imgRelayIcon)?.startAnimation(fragment.aniDelay)
        }
    }

    // Inverts tvShareRed's selected state; the 1 s timer makes it alternate every second.
    private fun updateShareRedSelected(fragment: LiveSettingFragment, time: Long) {
        fragment.view?.findViewById<TextView>(R.id.tvShareRed)?.apply {
            isSelected = fragment.view?.findViewById<TextView>(R.id.tvShareRed)?.isSelected == false
        }
    }

    // Spawns a random like while the like view is shown.
    private fun playFlowLike(fragment: LiveSettingFragment, time: Long) {
        if (fragment.view?.findViewById<FlowLikeView>(R.id.flowLikeView)?.isShown == true) {
            fragment.view?.findViewById<FlowLikeView>(R.id.flowLikeView)?.randomItem(fragment.lifecycleRegistry)
        }
    }


    // A text that is not an integer is ignored.
    private fun setLikeCount(content: String) {
        try {
            setLikeCount(content.toInt())
        } catch (e: Exception) {
        }

    }


    // Only a larger count is shown, so late or repeated notices cannot lower it. Example: with 120
    // shown, 90 changes nothing; 15000 is shown in the num2TenThousand form with unit w.
    private fun setLikeCount(count: Int) {
        if (count > currLikeCount) {
            currLikeCount = count
            view?.findViewById<RoundButton>(R.id.btnLikeNum)?.text = DataUtil.num2TenThousand(currLikeCount.toLong(), "w")
            ViewUtils.setVisible(view?.findViewById<View>(R.id.btnLikeNum), currLikeCount > 0)
        }
    }


    // Sets tvShareRed's text and, when isShowRed is true, the animated red living drawable at its
    // start; false removes the drawable.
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



    // Opens one chat chain: after 1000 + delayTime ms the room info is fetched, its IM SDK app id
    // set, and the socket, optional history and a visit item merged. Each item is parsed as a
    // notice and offered to the chat. An error clears the running flag and retries after 6 s (1000
    // + 5000 ms), again with history. Completion only clears the flag, so the 5 s timer in
    // roomConfig reopens it. Without a registry nothing runs.
    private fun socketChatStart(delayTime: Long = 0, getHistory: Boolean = true) {
        lifecycleRegistry?.let { registry ->
            socketChatRunning = true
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
                        socketChatRunning = false
                        socketChatStart(5000)
                    }
                    override fun onComplete() {
                        super.onComplete()
                        socketChatRunning = false
                    }
                })
        }
    }



    // Reports a visit unless the room is isAllAnchor, then returns an empty chat item.
    private fun onSocketChatStart(flag: Boolean): LiveChatInfo {
        if (!liveHelper.liveShopInfo.isAllAnchor) {
            ActionStatisticsHelper.reportVisitEvent(
                liveHelper.liveId,
                "live",
                liveHelper.liveShopInfo?.orgId
            )
        }
        return LiveChatInfo.newInstance()
    }



    // Merges three sources: the re-initialised socket, the IM history when reload is true (mapped
    // to chat items), and one visit item. An error in any of them ends the merged chain.
    private fun mergeSocketSources(
        fragment: LiveSettingFragment,
        reload: Boolean,
        result: HttpResult<LiveShopInfo>
    ): ObservableSource<LiveChatInfo> {
        val reInitSocket = fragment.reInitSocket(result)
        return Observable.merge(
            reInitSocket,
            if (reload) WSHelper.getInstant().getIMHistory(fragment.liveHelper.liveId)
                .map(fragment.liveHelper.liveParseHistoryChatInfo())
            else Observable.empty(),
            Observable.just(true).map { visitChatInfo(fragment, it) }
        )
    }

    // Joins as sender for any role isAudience rejects. The top IM group is preferred, falling back
    // to the room's own group when it is empty.
    private fun reInitSocket(value: HttpResult<LiveShopInfo>): ObservableSource<LiveChatInfo> {
        return WSHelper.getInstant().reInitSocket(
            //提供者或观众
            !LiveHelper.isAudience(localType),
            if (TextUtils.isEmpty(value.data.topImGroupId)) value.data.imGroupId else value.data.topImGroupId,
            value.data.id,
            value.data.orgId,
            lifecycleRegistry
        )
    }


    // After delay ms the group summary is fetched; the avatar list is cleared first, then refilled
    // with the audience, total and like count when data is present, and the anchor widgets are
    // refreshed.
    private fun queryUserCount(delay: Long) {
        HttpApiService.createLifecycleRequest(
            Observable.just(true)
                .delay(delay, TimeUnit.MILLISECONDS)
                .flatMap {
                    HttpApiService.api.getGroupNotification(liveHelper.liveId)
                }, lifecycleRegistry
        )
            .subscribe(object : BaseObserver<Data<LiveGroupInfo>>() {
                override fun fire(value: Data<LiveGroupInfo>) {
                    super.fire(value)
                    userHeadList.clear()
                    if (value.data != null) {
                        setAudienceData(
                            value.data?.userList,
                            value.data?.audienceNum ?: 0
                        )
                        setLikeCount(value.data?.totalLikeCount ?: 0)
                    }
                    liveUserListAdapter?.notifyDataSetChanged()
                    refreshAnchorBeforePush()
                }
            })
    }



    // Notices of the shared types (see isShareData) pass from any org; all others are dropped
    // unless their orgId is set and equals the anchor's org. Each known notifyType then updates
    // one part of the screen; a failure in any branch is logged and the notice ignored.
    private fun parseNotice(value: LiveChatInfo) {
        if (!isShareData(value)) {
            //非共享数据只处理主播自己店铺的通知
            if (DataUtil.isZero(value.orgId)) {
                AliyunLog.putContent(TAG, "parseNotice is ignore :" + value)
                return
            }
            if (!DataUtil.equals(liveHelper.anchorOrgId, value.orgId)) {
                AliyunLog.putContent(TAG, "parseNotice is ignore :" + value)
                return
            }
        }

        try {
            when (value.notifyType) {
                1 -> {
                    // Type 1 carries the new status in content and, optionally, the room info in
                    // ext, which audienceHandleLiveStatus uses instead of fetching.
                    audienceHandleLiveStatus(LiveHelper.LiveStatus.getStatus(value.content.toInt()), null, curLiveShopInfo = value.ext?.let {
                        JacksonUtil.readValue(
                            it,
                            LiveShopInfo::class.java
                        )
                    })
                }
                2 -> {
                    // The buyer's name is cut to its first two characters, or to one when it has
                    // two or fewer. Example: a five-letter name keeps two letters, a two-letter
                    // name keeps one. The notice is queued for showNextGoodNotice.
                    val nickName = if (TextUtils.isEmpty(value.nickName)) "" else
                        value.nickName.substring(0, if (value.nickName.length > 2) 2 else 1)
                    goodNoticeList.add("${nickName}***等${value.content}个人正在购买")
                }
                3 -> {
                    handleChat(value.content.toInt())
                }
                6 -> {
                    // A numeric content names the product being explained; any parse failure
                    // clears the explain state and closes the dialog.
                    try {
                        val explainId = value.content.toLong()
                        liveHelper.getLiveGoodsDialog()?.setExplainId(explainId)
                        showExplainDialog(explainId)
                    } catch (e: Exception) {
                        //解析失败时清除讲解状态
                        liveHelper.getLiveGoodsDialog()?.setExplainId(0)
                        liveExplainDialog?.dismiss()
                    }
                }
                9 -> {
                    // Updates the goods badge, looks up the explained product again and refreshes
                    // the goods dialog.
                    updateGoodsNum(value.content.toInt())
                    showExplainDialog()
                    liveHelper.getLiveGoodsDialog()?.refresh()
                }
                11 -> {
                    notifyDelay(value.content)
                }
                13 -> {
                    //自己店铺正在直播且为OBS推流时，同步OBS推流状态
                    if (DataUtil.equals(value.orgId, AccountHelper.getUser().orgId)
                        && liveHelper.liveShopInfo.isLiveNow
                        && liveHelper.liveShopInfo.mediaType == LiveShopInfo.MediaType.OBS.ordinal
                    ) {
                        // A content isYes accepts shows the syncing text; otherwise a warning icon
                        // with highlighted no-signal text. Either way the state is posted on
                        // EventBus and the hint shown.
                        val hint: String
                        if (DataUtil.isYes(value.content)) {
                            liveRedTxt("正在同步OBS直播")
                            hint = "结束后将自动切换成自己的视频直播"
                        } else {
                            val truss = Truss()
                                .pushSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorPrimary)))
                                .append("暂无OBS推流信号")
                                .popSpan()
                            val spannable: SpannableString = TextSpanHelper.insertImageSpan(
                                truss.build(),
                                TextSpanHelper.createImageSpan(
                                    R.drawable.live_caveat,
                                    DynamicDrawableSpan.ALIGN_BASELINE,
                                    0,
                                    2
                                ),
                                0
                            )
                            liveRedTxt(spannable, false)
                            hint = "请在OBS点击“开始推流”进行推流连接"
                        }
                        EventBus.getDefault().post(
                            LiveHelper.EventData.newInstance(LiveHelper.EventType.BRO_LIVE_START_OBS, value.content)
                        )
                        view?.findViewById<LiveCountdownTimeView>(R.id.tvPlayHint)?.setText(hint)
                        ViewUtils.setVisible(view?.findViewById<View>(R.id.tvPlayHint), true)
                    }
                }
                14 -> setAudienceData(value.userList, value.onLineCount)
                15 -> {
                    liveExplainDialog?.dismiss()
                    liveHelper.getLiveGoodsDialog()?.setExplainId(0)
                }
                16 -> {
                    if (!LiveHelper.isAudience(localType)) {
                        // For roles isAudience rejects, switches back to the user's own live
                        // without a dialog, then rejoins the IM group named in the relay data.
                        val data = JacksonUtil.readValue(value.content, LiveRelayData::class.java)
                        HttpApiService.createLifecycleNor(switchMine(false), lifecycleRegistry)
                            .subscribe {
                                rejoinFormDelay(data)
                            }
                    }
                }
                17 -> {
                    // The like total is raised and ten likes played only while the like view is
                    // shown.
                    if (view?.findViewById<FlowLikeView>(R.id.flowLikeView)?.isShown == true) {
                        setLikeCount(value.content)
                        view?.findViewById<FlowLikeView>(R.id.flowLikeView)
                            ?.showItems(10, lifecycleRegistry)
                    }
                }
                18 -> {
                    view?.findViewById<LiveAniPopularityView>(R.id.liveAniPopularityView)?.show(value)
                }
                19 -> {
                    refreshLotteryData()
                }
                20 -> {
                    if (value.orgIds != null && value.orgIds.contains(liveHelper.anchorOrgId)) {
                        //暂无处理
                    }
                }
                21 -> {
                    //主播所在店铺在列表中时隐藏福利入口
                    if (value.orgIds != null && value.orgIds.contains(liveHelper.anchorOrgId)) {
                        ViewUtils.setGone(view?.findViewById<View>(R.id.tvWelfare))
                    }
                }
                29 -> {
                    refreshRedBagData()
                }
                31 -> {
                    //以直播助手身份插入一条@消息，userId为0时@所有人
                    val userId = value.ext?.getJsonObject()?.optInt("userId")
                    val chatInfo = LiveChatInfo().apply {
                        // userId 0 addresses everyone; any other value, including a missing one
                        // (null), puts the sender's nickname after the @. Example: userId 7,
                        // nickname N and content hi give @N,hi, added as type 4 so addChatItem
                        // keeps it.
                        content = "@" + (userId == 0).judge("all", value.nickName) + "," + value.content
                        nickName = "直播助手"
                        notifyType = 4
                    }
                    addChatItem(chatInfo)
                }
                33 -> {
                    // Replaces the room info with the one in content and starts replay chat and
                    // replay playback from it; content that parses to null stops the handling.
                    val liveShopInfo =
                        JacksonUtil.readValue(value.content, LiveShopInfo::class.java) ?: return
                    this.liveHelper.liveShopInfo = liveShopInfo
                    liveHelper.obtainRecordChat(lifecycle = lifecycleRegistry)
                    playRecord(liveShopInfo)
                }
            }

        } catch (e: Exception) {
            AliyunLog.putContent(TAG, "parseNotice:" + e.message)
        }
    }


    // Returns the player's seek result, or -1 when nothing plays. Emptiness is checked on the
    // argument's list. Replays wait until the room's start time has passed on the server clock,
    // and a start time of 0 counts as not started.
    internal fun playRecord(liveShopInfo: LiveShopInfo): Int {
        if (liveShopInfo.ycLiveRecordVideoDtoList.isEmpty()) {
            showToast("重放列表为空")
            return -1
        }
        // 直播尚未开始时不播放重放
        if (liveHelper.liveShopInfo.startTime == 0L || liveHelper.liveShopInfo.startTime > Config.serverTime()) {
            return -1
        }
        // Durations are summed over liveHelper's list in seconds and compared with bfTime in
        // milliseconds. Example: clips of 30 and 40 s give 70000 ms; a bfTime of 80000 leaves
        // nothing, so a record-replay room is closed and -1 returned. With bfTime 45000 playback
        // seeks to second 45 across the list, without looping.
        var totalDuration = 0
        for (info in liveHelper.liveShopInfo.ycLiveRecordVideoDtoList) {
            totalDuration += info.duration
        }
        //重放前判断是否能有观众端看到重放内容,如果没有退出直播间
        if ((totalDuration * 1000) <= liveShopInfo.bfTime) {
            if (liveHelper.liveShopInfo.isRecordReplay()) {
                liveHelper.closeAct().lifecycleNor(lifecycle).subscribe()
            }
            return -1
        }

        playBeforeInit()
        mVideoPlayer?.setLoop(false)

        return mVideoPlayer?.seek2PlayList((liveShopInfo.bfTime / 1000).toInt(), liveShopInfo.ycLiveRecordVideoDtoList)
                ?: -1
    }


    //抽奖倒计时
    private fun refreshLotteryData() {
        // Audience roles skip this. The latest lottery is fetched; a start time above 0 runs a
        // countdown in tvLotteryCountdown that, on completion, resets the label and fetches again,
        // so countdowns chain while new lotteries come back. isLotteryEnd defaults to 1, and the
        // entry hides when isYes accepts it.
        if (LiveHelper.isAudience(localType)) {
            return
        }
        val api = HttpApiService.api
        HttpApiService.createLifecycleRequest(api.getOwnerLastestLottery(liveHelper.liveId), lifecycleRegistry)
                .subscribe {
                    if (it != null && it.data != null) {
                        val jo = JSONObject(it.data.toString())
                        val lotteryStartTime = jo.optLong("lotteryStartTime")
                        val isLotteryEnd = jo.optInt("isLotteryEnd", 1)
                        if (lotteryStartTime > 0) {
                            HttpApiService.createLifecycleNor(
                                    (view?.findViewById<LiveCountdownTimeView>(R.id.tvLotteryCountdown) as LiveCountdownTimeView)
                                            .setShowCallBack { "抽奖:$it" }
                                            .rxStartTimeCountDownMill(lotteryStartTime)
                                            .doOnComplete {
                                                view?.findViewById<LiveCountdownTimeView>(R.id.tvLotteryCountdown)
                                                        ?.text = "抽奖"
                                                refreshLotteryData()
                                            },
                                    lifecycleRegistry)
                                    .subscribe()
                        } else {
                            view?.findViewById<LiveCountdownTimeView>(R.id.tvLotteryCountdown)?.text = "抽奖"
                        }
                        ViewUtils.setVisible(view?.findViewById<View>(R.id.tvLotteryCountdown), !DataUtil.isYes(isLotteryEnd))
                    }
                }
    }


    //红包倒计时
    private fun refreshRedBagData() {
        // Same pattern as refreshLotteryData for red bags, but the countdown only starts when
        // startTime is still ahead of the server clock, and the entry is visible whenever the
        // response carries data.
        if (LiveHelper.isAudience(localType)) {
            return
        }
        val api = HttpApiService.api
        HttpApiService.createLifecycleRequest(api.getOwnerLastestRedBag(liveHelper.liveId), lifecycleRegistry)
                .subscribe {
                    if (it != null && it.data != null) {
                        val red = it.data as LiveGrabModel?
                        val startTime = red?.startTime ?: 0L
                        if (startTime - Config.serverTime() > 0) {
                            HttpApiService.createLifecycleNor(
                                    (view?.findViewById<LiveCountdownTimeView>(R.id.tvRedBagCountdown) as LiveCountdownTimeView)
                                            .setShowCallBack { "红包:$it" }
                                            .rxStartTimeCountDownMill(startTime)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .doOnComplete {
                                                view?.findViewById<LiveCountdownTimeView>(R.id.tvRedBagCountdown)
                                                        ?.text = "红包"
                                                refreshRedBagData()
                                            },
                                    lifecycleRegistry)
                                    .subscribe()
                        } else {
                            view?.findViewById<LiveCountdownTimeView?>(R.id.tvRedBagCountdown)?.text = "红包"
                        }
                    }
                    ViewUtils.setVisible(view?.findViewById<View?>(R.id.tvRedBagCountdown), it?.data as LiveGrabModel? != null)
                }
    }


    //分享数据
    private fun isShareData(value: LiveChatInfo?): Boolean {
        // Notify types whose notices apply across orgs and skip the org filter in parseNotice.
        val asList = Arrays.asList(14, 18, 20, 21)
        return value != null && asList.contains(value.notifyType)
    }


    // Replaces the avatars in place (a null list leaves it empty) and updates the total.
    private fun setAudienceData(avatarImgList: List<LiveUserPopularity>?, onLineCount: Long) {
        userHeadList.clear()
        if (null != avatarImgList) {
            userHeadList.addAll(avatarImgList)
        }
        liveUserListAdapter?.notifyDataSetChanged()

        setAudienceNum(onLineCount)
    }


    // Stores the render mode for later players and applies it to the current one.
    private fun setPlayRender(render: Int) {
        this.playRender = render
        currPlayer?.apply {
            mRenderMode(render)
        }
    }


    // Shows a relay or OBS source on the anchor page. OBS gets a no-signal title and hint plus a
    // status request delayed by 1 s; other types get a title built from the nickname and media
    // word, with a hint only for videos. localType becomes ANCHOR when the material's org is the
    // user's, else SHARE_ANCHOR. The relay data is then passed to notifyDelay and the widgets
    // refreshed.
    fun anchorSwitch(data: LiveMaterialData, liveShopInfo: LiveShopInfo? = null) {
        var obsPushRequest: Observable<HttpResult<LiveOBSData>>? = null
        val title: String
        var playHint: String? = null
        //判断是OBS推流
        if (LiveShopInfo.MediaType.getMediaType(data.mediaType) == LiveShopInfo.MediaType.OBS) {
            val api = HttpApiService.api
            obsPushRequest = api.liveGetObsPush(liveHelper.liveId, 1).delay(1000, TimeUnit.MILLISECONDS)
            title = "暂无OBS推流信号"
            playHint = "请在OBS点击“开始推流”进行推流连接"
        } else {
            val nickName = if (!TextUtils.isEmpty(data.nickName)) data.nickName else ""
            val mediaTxt: String
            if (LiveShopInfo.MediaType.getMediaType(data.mediaType) == LiveShopInfo.MediaType.VIDEO) {
                mediaTxt = "视频"
                playHint = "视频循环播放，点击切换自己或转播切换为其他播放"
            } else {
                mediaTxt = "直播"
            }
            // Example: VIDEO with nickname A gives 正在转播A的视频; LIVE with no nickname gives 正在转播的直播.
            title = "正在转播$nickName"
                    .plus("的$mediaTxt")
        }

        ViewUtils.setVisible(view?.findViewById<View>(R.id.tvShareRed), true)
        ViewUtils.setVisible(view?.findViewById<View>(R.id.btnSwitchMine), true)
        liveRedTxt(title)
        // The hint area shows when a duration is set or there is a hint text; a running countdown
        // is cancelled first.
        if (data.duration > 0 || !TextUtils.isEmpty(playHint)) {
            ViewUtils.setVisible(view?.findViewById<LiveCountdownTimeView>(R.id.tvPlayHint), true)
            view?.findViewById<LiveCountdownTimeView>(R.id.tvPlayHint)?.cancel()
            view?.findViewById<LiveCountdownTimeView>(R.id.tvPlayHint)?.text = playHint
        } else {
            ViewUtils.setVisible(view?.findViewById<LiveCountdownTimeView>(R.id.tvPlayHint), false)
        }

        localType = if (DataUtil.equals(AccountHelper.getUser().orgId, data.orgId)) LiveHelper.Type.ANCHOR else LiveHelper.Type.SHARE_ANCHOR

        val json = JacksonUtil.getJsonData(
            LiveRelayData().setMediaType(data.mediaType).setPullUrl(data.pullInfo).setVideoUrl(data.relaVideoUrl).setLiveRecord(listOf(liveShopInfo))
        )
        notifyDelay(json)

        refreshAnchorBeforePush()

        //obs推流信号
        obsPushRequest?.let {
            // cbStatus 1 switches the labels to the syncing text; any other answer leaves the
            // no-signal text.
            HttpApiService.createLifecycleRequest(it, lifecycleRegistry).subscribe { data ->
                if (data.data != null) {
                    val obsData = data.data as LiveOBSData?
                    if (obsData?.cbStatus != null && obsData.cbStatus == 1) {
                        ViewUtils.setVisible(view?.findViewById<View>(R.id.tvPlayHint))
                        liveRedTxt("正在同步OBS直播")
                        view?.findViewById<LiveCountdownTimeView>(R.id.tvPlayHint)?.text = "结束后将自动切换成自己的视频直播"

                    }
                }
            }
        }
    }


    // Parses the relay JSON on io and hands the result to the overload, bound to
    // lifecycleRegistry; a JSON that parses to null stops in the overload.
    private fun notifyDelay(content: String) {
        lifecycleRegistry?.let {
            Observable.just(true)
                .observeOn(Schedulers.io())
                .map { JacksonUtil.readValue(content, LiveRelayData::class.java) }
                .lifecycleNor(it)
                .subscribe { notifyDelay(it, content) }

        }
    }



    // The first room record, when present, decides localType: anchor or share-anchor records
    // become ANCHOR only for a plain camera live (no relay video, not a replay source, no valid
    // source live), else SHARE_ANCHOR; other records become AUDIENCE or SHARE_AUDIENCE. The room
    // is then marked LIVING with the relay media type.
    private fun notifyDelay(relayData: LiveRelayData?, chatRoomContent: String) {
        relayData ?: return

        relayData.liveRecord?.firstOrNull()?.let {

            it.id
            liveHelper.liveId

            localType =
                if (it.isAnchor || it.isShareAnchor) {
                    (if (it.relaVideoUrl.isNullOrEmpty() && !it.sourceIsRecordPlay() && !it.sourceLiveId.isValid()) LiveHelper.Type.ANCHOR else LiveHelper.Type.SHARE_ANCHOR)
                } else if (it.isAudience) LiveHelper.Type.AUDIENCE else LiveHelper.Type.SHARE_AUDIENCE
        }

        //主播正在直播
        liveHelper.liveShopInfo.run {
            status = LiveHelper.LiveStatus.LIVING.ordinal
            mediaType = relayData.mediaType
        }


        try {
            // Taken for roles isAudience rejects when the content's orgId is positive and equals
            // the user's org. The record from the message is used when it matches this live id,
            // otherwise the info is fetched. OBS pulls OBS; a plain live relays the pull url for a
            // share anchor or returns to camera pushing; others just continue. The IM group is
            // rejoined afterwards. Content that is not a JSON object is caught below.
            if (!LiveHelper.isAudience(localType) && JSONObject(chatRoomContent).optLong("orgId") > 0 &&
                AccountHelper.getUser().orgId == JSONObject(chatRoomContent).optLong("orgId")
            ) {
                //本机构非观众：按直播来源切换拉流或推流，消息体中有直播信息时优先使用
                ((relayData.liveRecord?.firstOrNull()
                    ?.takeIf { it.id == liveHelper.liveId }?.ob
                    ?: liveHelper.obtainLiveShopInfo().map { it.data }))
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap {
                        when {
                            it.mediaType == MediaType.OBS.ordinal -> {
                                startPullOBS().map { true }
                            }
                            it.relaVideoUrl.isNullOrEmpty() && !it.sourceIsRecordPlay() -> {
                                if (it.isShareAnchor) {
                                    obtainPullUrl().map { url ->
                                        anchorSwitch(
                                            LiveMaterialData()
                                                .setMediaType(MediaType.LIVE.ordinal)
                                                .setPullInfo(PullUrlBean().setRTMP(url))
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
                // Otherwise a record for this live id replaces liveHelper's info, then the relay
                // data is played and the IM group rejoined.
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
        // Stops any pusher and prepares a VOD player for VIDEO and RECORD_REPLAY or a live player
        // otherwise. A video's url is made absolute; for other types the pull url's RTMP is used,
        // and a missing pull url is printed, keeping the previous playUrl. The fore-status overlay
        // is hidden, then anchors and videos start directly and the rest go through audience2Play.
        Log.i("phc", "replayParse2Play start")


        mediaType = MediaType.getMediaType(relayData.mediaType)
        playBeforeInit(mediaType == MediaType.VIDEO || mediaType == MediaType.RECORD_REPLAY)
        //(直播录播（回放下载），直接播放
        if (mediaType == MediaType.VIDEO) {
            playUrl = ImageProxy.makeHttpUrl(relayData.videoUrl)
        } else {
            try {
                playUrl = relayData.pullUrl.RTMP
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        //成功播放，隐藏异常提示
        ViewUtils.setVisible(view?.findViewById<View>(R.id.layoutForeStatus), false)

        when {
            localType == LiveHelper.Type.ANCHOR || mediaType == MediaType.VIDEO ->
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
        // A pusher, when present, is stopped, its preview closed, the reference dropped and the
        // video view rebuilt, so the player created next renders into a fresh view.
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
        // Returns from a relay to camera pushing: the overlay is hidden, pushing stops, push
        // resources are rebuilt (which also stops the player and rebuilds the video view), and
        // pushing restarts with no delay.
        Log.i(TAG, "anchor2Push start")
        hideForeLayout()
        stopPush()

        initPushRes()

        startSDKPushDelay(0L)
        Log.i(TAG, "anchor2Push end")
    }



    // Stores the top group id, copies both group ids into the room info, points like uploads at
    // the group in use and rejoins it when it is not empty. The top group wins over imGroupId, as
    // in reInitSocket.
    private fun rejoinFormDelay(relayData: LiveRelayData?) {
        //im重加群，更新缓存，更新listener groupId
        relayData ?: return
        topImGroupId = relayData.topImGroupId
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


    // With an id, that product's details are loaded and converted. Without one, the goods list is
    // searched for the first item whose liveStatus isYes accepts; no data, no list or no such item
    // completes empty, so nothing is shown.
    private fun queryExplainProduct(selectedGoodId: Long?): Observable<OnlineProductInfo> =
        selectedGoodId?.let { HttpApiService.api.synGoodsDetail(it, null, liveHelper.liveId)
            .compose(HttpApiService.schedulersParseDataTransformer(GoodsInfoData()))
            .map { it.data.goods!!.toOnlineProductInfo() } }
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


                return@flatMap if (curInfo != null) Observable.just(curInfo) else Observable.empty<OnlineProductInfo>()
            }
        }


    /**
     * 直播进行中时查询正在讲解的商品，未隐藏则继续处理
     */
    private fun showExplainDialog(goodId: Long? = null) {
        // Only for rooms that are neither closed nor about to start. A hidden product yields
        // false; otherwise the live id is obtained and the explain dialog shown anchored to
        // tvLiveShop. The observer ignores every result and error.
        if (!liveHelper.liveShopInfo.isClose && !liveHelper.liveShopInfo.liveWillStart()) {
            queryExplainProduct(goodId)
                .flatMap { curInfo ->
                    if (DataUtil.isYes(curInfo.hide)) {
                        Observable.just(false)
                    } else {
                        Observable.just(true)
                            .flatMap { obtainLiveId() }
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap { liveId ->
                                showExplainDialogSource(this, curInfo, liveId)
                                    ?.let { Observable.wrap(it as ObservableSource<Any?>) }
                                    ?: Observable.empty<Any?>()
                            }
                            .map { true }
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


    /**商品讲解弹窗*/
    fun showExplainDialogSource(fragment: LiveSettingFragment, curInfo: OnlineProductInfo, liveId: Long): ObservableSource<*>? {
        // Returns null when the dialog has not been created; showExplainDialog turns that into an
        // empty result.
        val liveExplainDialog = fragment.liveExplainDialog
        return liveExplainDialog?.setType(fragment.localType)?.setLiveId(liveId)
            ?.setOnlineProductInfo(curInfo)?.rxShow(fragment.view?.findViewById<View>(R.id.tvLiveShop))
    }


    /**商品讲解弹窗消失*/
    fun dismissExplainDialog(fragment: LiveSettingFragment) {
        // Dismisses the fragment's explain dialog when it exists.
        if (fragment.liveExplainDialog != null && fragment.liveExplainDialog != null) {
            fragment.liveExplainDialog?.dismiss()
        }
    }


    /**
     * 处理聊天是否可见
     */
    private fun handleChat(chatStatus: Int) {
        // A status isYes accepts shows the chat list and input; any other hides both through
        // setInvisible.
        ViewUtils.setInvisible(view?.findViewById<View>(R.id.recyChat), !DataUtil.isYes(chatStatus))
        ViewUtils.setInvisible(view?.findViewById<View>(R.id.etChat), !DataUtil.isYes(chatStatus))
    }


    internal fun publishTiming(timing: Long = liveHelper.liveShopInfo.planStartTime) {
        // Nothing is published when there is no lifecycle registry. Results are ignored, and an
        // error is shown as a toast.
        lifecycleRegistry?.let {
            lifecycleNor(
                publishLive(timing, liveHelper.liveShopInfo.liveType), it
            ).subscribe(object : Observer<Boolean> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: Boolean) {

                }

                override fun onError(e: Throwable) {
                    showToast(e.msg ?: "")
                }

                override fun onComplete() {

                }
            })
        }
    }


    /**主播处理直播状态*/
    private fun anchorHandleLiveStatus(status: Int){
        // Index 0 and out-of-range values are ignored. Example: status 2 handles
        // LiveStatus.values()[2].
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
        // For LIVING and LIVE_PAUSE a replay room restarts replay; otherwise the room is marked
        // paused locally and the overlay offers resume and close, with the preview shown only to a
        // share anchor. When a pause time is set and pauseTime + intervalToEnd is still ahead of
        // the server clock, tvForeDes counts down and the room is closed through closeAct when it
        // runs out. Other statuses hide the overlay, preview and both buttons.
        val foreFunClose = STR_FUN_CLOSE
        var isPreview = false
        var isOverlayVisibility = false
        var isForeFun = false
        var isForeFunClose = false
        when (liveStatus) {

            LiveHelper.LiveStatus.LIVING, LiveHelper.LiveStatus.LIVE_PAUSE -> {

                //存在直播回放
                if(liveHelper.liveShopInfo.isRecordReplay()){
                    playRecord(liveHelper.liveShopInfo)
                }
                else{
                    liveHelper.liveShopInfo.status = LiveHelper.LiveStatus.LIVE_PAUSE.ordinal
                    isPreview = LiveHelper.Type.SHARE_ANCHOR == localType
                    isOverlayVisibility = true
                    view?.findViewById<TextView>(R.id.tvForeTitle)?.text = "直播已暂停/已中断"
                    view?.findViewById<TextView>(R.id.tvForeFun)?.text = STR_FUN_RESUME
                    isForeFun = true
                    isForeFunClose = true
                }

                if(!DataUtil.isZero(liveHelper.liveShopInfo.pauseTime)){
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

            else -> {}
        }


        // The check at the top returns when the view is gone, so requireView is reached only with
        // a view.
        ViewCompat.setBackground(
            requireView().findViewById<View>(R.id.tvForeFunClose),
            ContextCompat.getDrawable(requireContext(), R.drawable.shape_white_cir18)
        )
        ViewCompat.setBackground(
            requireView().findViewById<View>(R.id.tvForeFun),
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



    // Returns the mapped status, or null when status is 0 or beyond the enum; the description
    // passed on is empty.
    private fun audienceHandleLiveStatus(status: Int): LiveHelper.LiveStatus?{
        if (status > 0 && status < LiveHelper.LiveStatus.values().size) {
            val liveStatus = LiveHelper.LiveStatus.values()[status]
            audienceHandleLiveStatus(liveStatus, "")
            return liveStatus
        }
        return null
    }


    // LIVING plays (replays reuse curLiveShopInfo when given, else fetch it). LIVE_PAUSE stops an
    // audience player, checks the source room for a share anchor, or returns an anchor to camera
    // preview; the last two return before the final updates. TO_LIVE shows the planned time.
    // LIVE_CLOSE stops audience playback and offers replay when video is saved. Overlay and labels
    // are set last and the status stored.
    private fun audienceHandleLiveStatus(liveStatus: LiveHelper.LiveStatus?, des: String?,curLiveShopInfo: LiveShopInfo? = null) {
        liveStatus?: return
        this.liveHelper.liveShopInfo.status = liveStatus.ordinal
        // Without tvForeTitle the view is gone: the status is stored and nothing else is done.
        view?.findViewById<TextView>(R.id.tvForeTitle) ?: return
        this.liveHelper.liveShopInfo.status = liveStatus.ordinal
        floatLiveHelper?.isLiving = liveStatus == LiveHelper.LiveStatus.LIVING

        var sequence: CharSequence? = null
        var showForeMain = false
        var closeVideo = false
        when (liveStatus) {
            LiveHelper.LiveStatus.LIVING -> {
                closeVideo = false
                if (this.liveHelper.getCurStatus() != LiveHelper.LiveStatus.LIVE_CLOSE) {//判断是否是正常结束
                    if (this.liveHelper.liveShopInfo.isAllAnchor && (this.liveHelper.liveShopInfo.isRecordReplay() || this.liveHelper.liveShopInfo.sourceIsRecordPlay())) {
                        val lifecycle = lifecycleRegistry
                        if (lifecycle != null) {
                            (curLiveShopInfo?.let {
                                Observable.just<LiveShopInfo>(it).doOnNext { data ->
                                    this@LiveSettingFragment.liveHelper.liveShopInfo = data
                                }
                            } ?: this.liveHelper.obtainLiveShopInfo().composeData().map { it.data
                            }).lifecycleNor(lifecycle).subscribe { liveShopInfo ->
                                this.liveHelper.obtainRecordChat(lifecycle = lifecycle)
                                playRecord(liveShopInfo)
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(des)) {
                            view?.findViewById<TextView>(R.id.tvForeTitle)?.setText("")
                            showForeMain = true
                            sequence = des
                        }
                        audience2Play()
                        audienceConfig()
                    }
                } else {
                    // After LIVE_CLOSE, a LIVING status looks up the anchor's living id and
                    // reloads the page with it through reInitWait.
                    HttpApiService.createLifecycleNor(LiveHelper.getLivingLiveId(this.liveHelper.anchorOrgId),lifecycleRegistry).subscribe{
                        reInitWait(this.liveHelper.anchorOrgId,it,"")
                    }
                }
            }
            LiveHelper.LiveStatus.LIVE_PAUSE -> {
                closeVideo = false
                showForeMain = true
                when {
                    LiveHelper.isAudience(localType) -> {
                        view?.findViewById<TextView>(R.id.tvForeTitle)?.setText("直播已暂停,请稍等片刻")
                        stopPlay()
                    }
                    localType == LiveHelper.Type.SHARE_ANCHOR -> {
                        lifecycleRegistry?.let {
                            this@LiveSettingFragment.liveHelper.obtainLiveShopInfo().flatMap{
                                HttpApiService.api.getLiveShopInfo(it.data.sourceLiveId).composeNor()
                            }.lifecycleRequest(it).subscribe {
                                handleSourceResult(liveStatus, it)
                            }
                        }
                        return
                    }

                    localType == LiveHelper.Type.ANCHOR -> {
                        stopPush()
                        startCameraPreview()
                        anchorHandleLiveStatus(liveStatus)
                        return
                    }
                }
            }
            LiveHelper.LiveStatus.TO_LIVE -> {
                closeVideo = false
                showForeMain = true
                if (localType == LiveHelper.Type.SHARE_ANCHOR) {
                    view?.findViewById<TextView>(R.id.tvForeTitle)?.setText("共享的直播未开始")
                    sequence = "${TimeUtil.getDateDesc(this.liveHelper.timingTime)}开播"
                } else {
                    if (this.liveHelper.timingTime <= 0) {//未开播
                        view?.findViewById<TextView>(R.id.tvForeTitle)?.setText("直播还未开始，请耐心等待")
                    } else {
                        view?.findViewById<TextView>(R.id.tvForeTitle)?.setText("直播还未开始，请耐心等待")
                        sequence = "${TimeUtil.getDateDesc(this.liveHelper.timingTime)}开播，请耐心等待"
                    }
                }
            }

            LiveHelper.LiveStatus.LIVE_CLOSE -> {
                closeVideo = false
                showForeMain = true
                if (LiveHelper.isAudience(localType)) {
                    view?.findViewById<TextView>(R.id.tvForeTitle)?.setText("直播已结束")
                    ViewUtils.setVisible(view?.findViewById<View>(R.id.imgShareIcon), false)
                    stopPlay()
                    // Replay is offered when the lesson video flag (for lessons) or the room's
                    // video flag is set.
                    closeVideo = if (this.liveHelper.liveShopInfo.isLessonType) this.liveHelper.liveShopInfo.enableLessonVideo.isTrue() else this.liveHelper.liveShopInfo.enableVedio.isTrue()
                    if (closeVideo)
                        view?.findViewById<TextView>(R.id.tvForeFun)?.setText(STR_FUN_RECORD)
                    liveExplainDialog?.dismiss()
                } else {
                    when {
                        localType == LiveHelper.Type.SHARE_ANCHOR -> {
                            view?.findViewById<TextView>(R.id.tvForeTitle)?.setText("共享的直播已结束")
                            stopPlay()
                        }
                        else -> {
                            // An anchor's closed room is closed through closeAct, and pushing
                            // stops when it reports true.
                            this.liveHelper.closeAct().lifecycleNor(lifecycle).subscribe {
                                handleClosed(it)
                            }
                        }
                    }
                }
            }
            else -> {
            }
        }
        // The description shows only with text; the overlay, preview and replay button follow the
        // branch results, and the net status label is hidden.
        val showForeDes = TextUtils.isEmpty(sequence).not()

        ViewUtils.setVisible(view?.findViewById<View>(R.id.tvForeDes), showForeDes)
        if (showForeDes) {
            view?.findViewById<LiveForeTimeView>(R.id.tvForeDes)?.setText(sequence)
        }
        if (showForeMain) {
            updateNetStatus("")
        }

        ViewUtils.setVisible(view?.findViewById<View>(R.id.layoutForeStatus), showForeMain)
        ViewUtils.setVisible(view?.findViewById<View>(R.id.viewPreview), showForeMain)
        ViewUtils.setVisible(view?.findViewById<View>(R.id.tvForeFun), closeVideo)
        ViewUtils.setVisible(view?.findViewById<View>(R.id.tvForeFunClose), false)
        ViewUtils.setVisible(view?.findViewById<View>(R.id.tvNetStatus), false)
        updateNetStatus("")
        this.liveHelper.setCurStatus(liveStatus)
    }


    /** closeAct has opened the close page; the anchor's push stops here. */
    private fun handleClosed(closed: Boolean) {
        if (closed) stopPush()
    }


    private fun handleSourceResult(status: LiveHelper.LiveStatus, result: Data<LiveShopInfo>) =
        onAudienceLiveStatusResult(status, result)

    private fun startPlayDelayObserver(time: Long) = StartPlayDelayObserver(this, time)

    // A paused source shows the paused text without description or buttons and stops playback; any
    // other source status is handled as an anchor status.
    private fun onAudienceLiveStatusResult(status: LiveHelper.LiveStatus, sourceResult: Data<*>) {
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


    // Hides the overlay and preview and clears the net status; called once playback or pushing is
    // under way.
    fun hideForeLayout() {
        ViewUtils.setVisible(view?.findViewById(R.id.layoutForeStatus), false)
        ViewUtils.setVisible(view?.findViewById(R.id.viewPreview), false)
        updateNetStatus("")
    }


    // The live id is obtained first, then the room info is fetched (forced when reload). Missing
    // data raises 还没有直播间. On the main thread the config is refreshed, a share-anchor room sets
    // localType, the floating window learns the living state, and timed lives snapshot timing,
    // cover and name for liveSettingCloseDialog. Downstream runs on io, so callers switch to the
    // main thread before touching views.
    fun getLiveConfig(reload: Boolean = false): Observable<LiveShopInfo> {

        return Observable.just(true)
                .flatMap { obtainLiveId() }
                .flatMap {
                    liveHelper.obtainLiveShopInfo(reload)
                            .map {
                                if (it.data == null) {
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
                        localType = LiveHelper.Type.SHARE_ANCHOR
                    }
                    floatLiveHelper?.setLiving(liveHelper.liveShopInfo.isLiving)

                    // 定时直播
                    if (liveHelper.liveShopInfo.isTimingType()) {
                        liveHelper.setLocalTimingTime(liveHelper.timingTime ?: 0)
                        loadCoverPath = liveHelper.getCoverPath()
                        loadLiveName = liveHelper.liveName
                    }


                }
                .observeOn(Schedulers.io())

    }




    // Events 2003 and 2004 hide the overlay and, for the live player, start play-time tracking.
    // -2301 fetches the anchor's live info to pick the message and retries playback after 5 s
    // whether it succeeds or fails. 2009 reads width and height to choose the render mode, and
    // 2005 updates play time. Other events are only logged. VOD events arrive here too.
    override fun onPlayEvent(event: Int, bundle: Bundle) {
      
        AliyunLog.putContent(TAG, "onPlayEvent:" + event + " " + bundle)
        if (event == 2003 || event == 2004)
        {
            hideForeLayout()

            // 开始播放, 自动更新播放时长
            if (mLivePlayer != null) {
                PlayTimeHelper.instance!!.autoUpdate(this@LiveSettingFragment,  mLivePlayer!!)
            }

        }
        else if (event == -2301) {
            val api: IServiceApi = HttpApiService.api
            api.getLiveInfo(liveHelper.anchorOrgId, 1)
                    .doFinally{
                        startPlayDelay(5000)
                    }
                    .compose(HttpApiService.schedulersTransformer())
                    .`as`(HttpApiService.autoDisposable(lifecycleRegistry))
                    .subscribe(object: BaseObserver<HttpResult<JsonNode>>(){
                        override fun fire(value: HttpResult<JsonNode>) {
                            super.fire(value)
                            updateNetStatus("主播开小差去了，稍等片刻哦")
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            updateNetStatus("你的网络不行，快检查网络")
                            ViewUtils.setVisible(this@LiveSettingFragment.view?.findViewById(R.id.tvNetStatus), true)
                        }

                    })
        }
        else if (event == 2009) {

            val width = bundle.getInt("EVT_PARAM1", 0)
            val height = bundle.getInt("EVT_PARAM2", 0)
            setPlayRender(if (width >= height) 1 else 0)
        }
        else if (event == 2005) {
            PlayTimeHelper.instance!!.update()
        }
    }


    // With the overlay shown the label is always hidden; otherwise an empty content hides it and
    // any other text is shown.
    private fun updateNetStatus(content: String){
        val layoutForeStatus = view?.findViewById<RelativeLayout>(R.id.layoutForeStatus)
        if (layoutForeStatus?.isShown == true) {
            ViewUtils.setVisible(view?.findViewById(R.id.tvNetStatus), false)
        }
        else {
            if (TextUtils.isEmpty(content)) {
                ViewUtils.setVisible(view?.findViewById(R.id.tvNetStatus), false)
            }
            else {
                ViewUtils.setVisible(view?.findViewById(R.id.tvNetStatus), true)
                view?.findViewById<TextView>(R.id.tvNetStatus)?.setText(content)
            }
        }
    }


    // 1001 and 1002 hide the network label. -1307 fetches the anchor's live info to choose the
    // message and restarts pushing after 5 s whether the request succeeds or fails. Other events
    // are only logged.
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


    // Restores camera preview, orientation and beauty only when a pusher exists and no player is
    // set; otherwise it returns at once.
    override fun onCall() {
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



    // Delegates to floatLiveHelper; does nothing before initProxy creates it.
    fun resumeFloatLive() {
        floatLiveHelper?.resumeFloatLive()
    }
}
