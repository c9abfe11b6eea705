package com.briralia.handshop.activity

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.ITXLivePushListener
import com.tencent.rtmp.ui.TXCloudVideoView
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Interface.CallBack
import com.briralia.handshop.R
import com.briralia.handshop.adapter.LiveChatAdapter
import com.briralia.handshop.adapter.LiveUserListAdapter
import com.briralia.handshop.databinding.ItemLiveSettingCoverBinding
import com.briralia.handshop.databinding.LayoutLiveForeStatusBinding
import com.briralia.handshop.databinding.LayoutLiveFunBinding
import com.briralia.handshop.databinding.LayoutLivePushBinding
import com.briralia.handshop.databinding.LayoutLiveRightTopBinding
import com.briralia.handshop.databinding.LayoutLiveSettingBinding
import com.briralia.handshop.dialog.LiveAnchorDialog
import com.briralia.handshop.dialog.LiveAnchorGuideDialog
import com.briralia.handshop.dialog.LiveBeautyDialog
import com.briralia.handshop.dialog.LiveExplainDialog
import com.briralia.handshop.dialog.LiveInputDialog
import com.briralia.handshop.dialog.LiveMenuDialog
import com.briralia.handshop.dialog.LiveProtocolDialog
import com.briralia.handshop.ext.getBinder
import com.briralia.handshop.ext.observerMain
import com.briralia.handshop.ext.ob
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.fragment.LiveAddGoodsFragment
import com.briralia.handshop.helper.DisposeHelper
import com.briralia.handshop.helper.FloatLiveHelper
import com.briralia.handshop.helper.LifecycleHelper
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.helper.LiveLikeUpdateHelper
import com.briralia.handshop.helper.PhoneStatusHelper
import com.briralia.handshop.helper.PlayTimeHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.modle.live.LiveUserPopularity
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.service.WSHelper
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.RoundButton
import com.briralia.handshop.view.live.LifecycleTXLivePlayer
import com.briralia.handshop.view.live.LifecycleTXLivePusher
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import jp.wasabeef.glide.transformations.BlurTransformation
import org.greenrobot.eventbus.EventBus

/**
 * Live room screen for both anchor and viewer roles. It receives push and play callbacks, and
 * goods-count updates from LiveAddGoodsFragment.
 */
class LiveSettingFragment : BaseFragment<IPresenter<Any>>(), LiveAddGoodsFragment.UpdateListListener, ITXLivePlayListener, ITXLivePushListener, CallBack{

    internal lateinit var liveHelper: LiveHelper

    /**
     * 观众
     */
    private var mLivePlayer: LifecycleTXLivePlayer? = null
    /**
     * 主播
     */
    var mLivePusher: LifecycleTXLivePusher? = null

    /**
     * 监视用户状态的变化
     */
    private var phoneStatusHelper: PhoneStatusHelper? = null
    private var pusherTxCloudView: TXCloudVideoView? = null
    private var liveInputDialog: LiveInputDialog? = null
    private var liveUserListAdapter: LiveUserListAdapter? = null

    private var chatAdapter: LiveChatAdapter? = null

    private var floatLiveHelper: FloatLiveHelper? = null

    private val userHeadList = listOf<LiveUserPopularity>()

    private var liveMenuDialog: LiveMenuDialog? = null

    private var liveBeautyDialog: LiveBeautyDialog? = null

    private var liveExplainDialog: LiveExplainDialog? = null

    private var liveAnchorDialog: LiveAnchorDialog? = null

    private var likeUpdateHelper: LiveLikeUpdateHelper? = null

    internal var isInit = false
    private var goodNum: Int = 0

    /**
     * Separate lifecycle owned by this fragment. Preview loading, like updates, the floating
     * window and config loads are bound to it, so they all end together once stompDisconnect moves
     * it to DESTROYED.
     */
    internal val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)
    private var localType: LiveHelper.Type? = null

    /**
     * Reassigns binding variables on each included layout. Layouts not present in the content are
     * skipped by the null checks.
     */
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
            // The publish button takes its lifecycle owner from liveVM rather than from this
            // fragment.
            lifecycleOwner = this@LiveSettingFragment.liveVM.livePushBtnLifecycleOwner(lifecycle)
            liveVM = this@LiveSettingFragment.liveVM
        }
    }

    internal fun initPreViewImg() {
        // Posts the load to the main thread through a stream tied to lifecycleRegistry, so it is
        // skipped once that lifecycle is destroyed.
        Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(HttpApiService.autoDisposable(lifecycleRegistry))
                .subscribe(object : BaseObserver<Boolean>() {

                    override fun fire(value: Boolean) {
                        super.fire(value)
                        // Nothing is loaded while the fragment has no context.
                        context?.let {
                            ImageProxy.with(it).prepareLoad(liveHelper.coverPath, R.drawable.ic_default_color).transform(BlurTransformation(25)).into(view?.findViewById<ImageView?>(R.id.viewPreview))
                            // The blurred cover shows for every role except ANCHOR.
                            ViewUtils.setVisible(view?.findViewById(R.id.viewPreview), localType != LiveHelper.Type.ANCHOR)

                        }
                    }
                })
    }

    fun obtainLiveId(): Observable<Long> {
        // Each emitted id is also written into the activity intent under LIVE_ID. This needs an
        // attached activity, since requireActivity throws otherwise.
        return liveHelper.obtainLiveId().doOnNext { aLong: Long? ->
            requireActivity().intent.putExtra(LiveHelper.Constants.LIVE_ID, aLong)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    fun stompDisconnect(): Observable<Boolean> {
        // Moving the registry to DESTROYED disposes every stream bound to it. The returned
        // Observable lets callers chain further work after that.
        LifecycleHelper.setCurrState(lifecycleRegistry, Lifecycle.State.DESTROYED)
        return Observable.just(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        //直播关闭
        PlayTimeHelper.reportOnVideoClose()
        // Bound to the fragment's own lifecycle, because lifecycleRegistry is the one this call
        // shuts down.
        stompDisconnect().`as`(HttpApiService.autoDisposable(lifecycle)).subscribe(object : BaseObserver<Boolean>() {})
        WSHelper.getInstant().clear()
        disposeHelper.toDispose()
        phoneStatusHelper?.unListen()
        mLivePusher?.let {
            // Listener is cleared before stopping, so callbacks raised during the stop do not
            // reach a destroyed fragment.
            it.setPushListener(null)
            it.stopPusher()
            it.stopRecord()
            it.stopCameraPreview(false)
        }
        mLivePlayer?.let {
            // Same order as the pusher: drop the listener, then stop.
            it.setPlayListener(null)
            it.stopPlay(true)
            it.stopRecord()
        }
        isInit = false
        EventBus.getDefault().unregister(this)
    }


    override fun updateGoodsNum(size: Int) {
        goodNum = size
        // Counts over 99 are capped in the badge: 150 shows "99+", 42 shows "42". Both badges are
        // hidden at zero or below.
        view?.findViewById<RoundButton?>(R.id.btnUnCreateShopNum)?.text = if (size > 99) "99+" else "$size"
        ViewUtils.setVisible(view?.findViewById(R.id.btnUnCreateShopNum), size > 0)
        view?.findViewById<RoundButton?>(R.id.btnBottomShopNum)?.text = if (size > 99) "99+" else "$size"
        ViewUtils.setVisible(view?.findViewById(R.id.btnBottomShopNum), size > 0)

    }

    private val disposeHelper: DisposeHelper = DisposeHelper()

    private fun initProxy() {
        // liveHelper must be initialised first, because the user-list adapter below is built with
        // it.
        liveHelper.init(activity, localType).initCover(view?.findViewById<ViewGroup?>(R.id.layoutLiveCoverAll), lifecycleOwner = this)
        likeUpdateHelper = LiveLikeUpdateHelper.newInstance(lifecycleRegistry)
        floatLiveHelper = FloatLiveHelper(activity, pusherTxCloudView, lifecycleRegistry, this)
        phoneStatusHelper = PhoneStatusHelper.helper(context)

        chatAdapter = LiveChatAdapter()
        view?.findViewById<RecyclerView?>(R.id.recyChat)?.apply { adapter = chatAdapter }
        // The list passed in is a fixed empty list.
        liveUserListAdapter = LiveUserListAdapter(userHeadList, liveHelper)
        view?.findViewById<RecyclerView?>(R.id.recyUserHeadList)?.apply { adapter = liveUserListAdapter }
        liveAnchorDialog = LiveAnchorDialog()
        liveMenuDialog = LiveMenuDialog(requireActivity())
        liveInputDialog = LiveInputDialog()
        liveBeautyDialog = LiveBeautyDialog()
        liveExplainDialog = LiveExplainDialog(requireActivity())
    }



    private fun anchorConfig() {
        // The anchor cover starts as the account logo.
        liveHelper.coverPath = AccountHelper.getUser().logo
        refreshAnchorBeforePush()
        // After a 1000 ms delay on the main thread, the guide dialog check runs and then the
        // protocol check, one after the other. The callback handed to the protocol check calls
        // actFinish. The chain is tied to the fragment lifecycle.
        true.ob.delay(1000, TimeUnit.MILLISECONDS).observerMain().flatMap {
            LiveAnchorGuideDialog.needShow(requireActivity()).flatMap {
                LiveProtocolDialog.needShow(requireActivity()) {
                    actFinish()
                }
            }
        }.lifecycleNor(lifecycle).subscribe {
        }
    }

    internal fun loadLiveConfig() {

        lifecycleRegistry?.let {
            getLiveConfig(reload = true)
                    .lifecycleNor(it)
                    .subscribe(object : BaseObserver<LiveShopInfo>() {
                        override fun fire(value: LiveShopInfo) {
                            super.fire(value)
                            // Anchor state is refreshed before the room config, on every config
                            // result.
                            refreshAnchorBeforePush()
                            roomConfig()
                        }
                    })
        }


    }

    private fun showShareDialog() {
        lifecycleRegistry?.let { lifecycle ->
            getLiveConfig().flatMap { liveShopInfo: LiveShopInfo? ->
                LiveHelper.platformShareDialogShow(activity, liveShopInfo, liveHelper.anchorOrgId)
            }.lifecycleNor(lifecycle).subscribe(object : BaseObserver<Any>() {})
        }
    }


}
