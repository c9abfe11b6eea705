package com.briralia.handshop.activity

import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleRegistry
import butterknife.OnClick
import com.fasterxml.jackson.databind.JsonNode
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.ITXLivePushListener
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Interface.CallBack
import com.briralia.handshop.R
import com.briralia.handshop.dialog.LiveActivitySettingDialog
import com.briralia.handshop.dialog.LiveMenuDialog
import com.briralia.handshop.dialog.LiveOpenTypeDialog
import com.briralia.handshop.dialog.ReleaseSecondShotGoodsDialog
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.fragment.LiveAddGoodsFragment
import com.briralia.handshop.helper.ClickEventTrackerHelper
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.helper.LiveLikeUpdateHelper
import com.briralia.handshop.helper.OnlineProductListHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.composeData
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.showToast
import com.briralia.handshop.view.FlowLikeView
import com.briralia.handshop.view.live.LifecyclePlayer
import com.briralia.handshop.view.live.LifecycleTXLivePusher
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class LiveSettingFragment : BaseFragment<IPresenter<Any?>>(), LiveAddGoodsFragment.UpdateListListener, ITXLivePlayListener, ITXLivePushListener, CallBack {
    private lateinit var liveHelper: LiveHelper
    private var currPlayer: LifecyclePlayer? = null
    private var mLivePusher: LifecycleTXLivePusher? = null
    private var currLikeCount = 0
    private var likeUpdateHelper: LiveLikeUpdateHelper? = null
    /**
     * This registry is passed to the requests and subscriptions below, so their lifetime follows
     * this registry.
     */
    private val lifecycleRegistry: LifecycleRegistry? = LifecycleRegistry(this)
    private var liveMenuDialog: LiveMenuDialog? = null
    private var localType: LiveHelper.Type? = null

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
                    // A live that has not been created asks how to open it. Choice 0 creates the
                    // live and choice 1 starts recording; any other value does nothing. An
                    // existing live is resumed directly.
                    if (liveHelper.liveShopInfo.isUnCreate()) {
                        LiveOpenTypeDialog()
                            .rxShow(requireActivity())
                            .lifecycleNor(lifecycleRegistry)
                            .subscribe(Consumer {
                                when (it) {
                                    0L -> {
                                        liveHelper.createLive(lifecycleRegistry)
                                    }
                                    1L -> {
                                        toLiveRecordF()
                                    }
                                }
                            })
                    } else {
                        anchorResumeLive()
                    }
                }
                // Logged on every tap, whether or not a dialog was shown.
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

            R.id.imgShareIcon -> {
                // Staff accounts open the share dialog directly, skipping the shop-info request
                // and the liveShare flow.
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
                    .subscribe(OnViewClicked10_2(lifecycleRegistry, context))
            }

            R.id.layoutGuide -> {
                // The tapped view is the guide itself, so tapping anywhere on it hides it. If the
                // fragment has no view, nothing happens.
                val layout = this.view?.findViewById<RelativeLayout>(R.id.layoutGuide) ?: return
                layout.setVisibility(View.GONE)
            }

            R.id.tvLiveAttention -> {
                HttpApiService.createLifecycleRequest(
                    HttpApiService.api.fansFollow(liveHelper.anchorOrgId.toString()),
                    lifecycleRegistry
                )
                    .subscribe(object : BaseObserver<Data<JsonNode>>() {
                        override fun fire(value: Data<JsonNode>) {
                            super.fire(value)
                            // The attention status changes only after the follow request succeeds.
                            // A failed request leaves it unchanged.
                            changeAttentionStatus(2)
                        }
                    })
            }

            R.id.etChat -> {
                showInputDialog(null, null)
            }
            R.id.tvWelfare, R.id.btnSell -> {
                LiveActivitySettingDialog().show(activity, liveHelper.liveId, 0)
            }
            R.id.tvLotteryCountdown -> {
                LiveActivitySettingDialog().show(activity, liveHelper.liveId, 3)
            }
            R.id.btnService -> {
                OnlineProductListHelper.contactMerchant(activity, liveHelper.anchorOrgId)
            }
            R.id.btnSwitchMine -> { //切换至我的店铺
                HttpApiService.createLifecycleNor(switchMine(true), lifecycleRegistry)
                    .subscribe(OnViewClicked11(context))
            }
            R.id.imgSettingMore -> {
                liveSettingDialog(false)
            }
            // The share page needs the current shop info, so it is fetched on each tap rather than
            // reused.
            R.id.imgLiveInvite -> {
                HttpApiService.createLifecycleRequest(liveHelper.obtainLiveShopInfo(), lifecycleRegistry)
                    .subscribe(object : BaseObserver<Data<LiveShopInfo>>(context, true, true) {
                        override fun fire(value: Data<LiveShopInfo>) {
                            super.fire(value)
                            LiveHelper.liveShareH5(activity, value.data)
                        }
                    })
                // Logged immediately, whether or not the request succeeds.
                ClickEventTrackerHelper.onEvent("live_rebroadcast_invite")
            }
            R.id.imgLiveClose -> {
                HttpApiService.createLifecycleRequest(liveHelper.obtainLiveShopInfo(), lifecycleRegistry)
                    .subscribe(object : BaseObserver<Data<LiveShopInfo>>(context, true, true) {
                        override fun onNext(value: Data<LiveShopInfo>) {
                            super.onNext(value)
                            // The close dialog is built from freshly fetched shop info, not from
                            // the cached copy.
                            liveCloseDialog(value.data)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            //关闭失败也给退出
                            actFinish()
                        }
                    })
            }
            R.id.imgLiveMore -> {//更多菜单
                // The return inside let exits onViewClicked itself, because let is inline. The
                // menu is shown only after the config arrives.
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
                // The live id must be obtained before products are loaded. If selectProduct
                // returns an empty list, the filter drops it and searchInits supplies the result
                // instead.
                obtainLiveId()
                    .flatMap { liveId ->
                        HttpApiService.api.selectProduct(ArrayList())
                            .compose(RxLive.responseT())
                            .filter { !isEmpty(it.list) }
                            .switchIfEmpty(HttpApiService.api.searchInits(""))
                    }
                    .compose(HttpApiService.schedulersTransformer())
                    .`as`(HttpApiService.autoDisposable(lifecycleRegistry))
                    .subscribe(OnViewClicked5())
                ClickEventTrackerHelper.onEvent("live_sell_goods")
            }
            R.id.imgRelayLayout -> {
                (activity as? LiveSettingAct)?.showDrawer()
                ClickEventTrackerHelper.onEvent("live_rebroadcast_channel")
            }
            R.id.imgSecondShot -> {
                var snapShotObservable: Observable<String>? = null
                // The pusher is the preferred snapshot source. The player is used only while it is
                // playing. With neither, the observable stays null, so nothing is subscribed and
                // only the toast appears.
                snapShotObservable = if (mLivePusher != null) {
                    mLivePusher?.rxSnapShot()?.subscribeOn(Schedulers.io())
                } else if (currPlayer?.mIsPlaying() == true) {
                    currPlayer?.rxSnapshot()?.subscribeOn(Schedulers.io())
                } else {
                    showToast("未检测到播放源，请稍后再试")
                    snapShotObservable
                }
                snapShotObservable?.let {
                    // Zip waits for both the live id and the snapshot path before anything is
                    // shown. The pair is packed as [id, path] and cast back by position below, so
                    // the order added must match the order read.
                    Observable.zip(
                        obtainLiveId(),
                        snapShotObservable,
                        BiFunction<Long, String, List<Any>> { aLong: Long, filePath: String ->
                            val list: MutableList<Any> = ArrayList()
                            list.add(aLong)
                            list.add(filePath)
                            list
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap { list: List<Any> ->
                            val templiveId = list[0] as Long
                            val filePath = list[1] as String
                            // A zero id means the id could not be obtained. The thrown exception
                            // ends the chain and reaches OnViewClicked3 instead of opening the
                            // dialog.
                            if (!DataUtil.isZero(templiveId)) {
                                return@flatMap ReleaseSecondShotGoodsDialog(
                                    templiveId,
                                    filePath
                                )
                                    .rxShow(activity)
                            }
                            throw Exception("获取直播Id失败")
                        }
                        .subscribeOn(Schedulers.io())
                        .lifecycleNor(lifecycle)
                        .subscribe(OnViewClicked3(activity))
                }
            }

            R.id.imgHot -> {
                // The like is counted locally at once. The animation, the helper count and the
                // displayed total all advance by one per tap, without waiting for any response.
                this.view?.findViewById<FlowLikeView>(R.id.flowLikeView)?.showItem()
                likeUpdateHelper?.addCount()
                setLikeCount(currLikeCount + 1)
            }

            R.id.imgHintClose -> {
                ViewUtils.setGone(this.view?.findViewById<View>(R.id.layoutShareHint))
            }
        }
    }
}
