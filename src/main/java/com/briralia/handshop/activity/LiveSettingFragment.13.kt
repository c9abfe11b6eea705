package com.briralia.handshop.activity

import android.text.SpannableString
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleRegistry
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.ITXLivePushListener
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AliyunLog
import com.briralia.handshop.Interface.CallBack
import com.briralia.handshop.R
import com.briralia.handshop.adapter.LiveUserListAdapter
import com.briralia.handshop.dialog.LiveExplainDialog
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.fragment.LiveAddGoodsFragment
import com.briralia.handshop.helper.ActionStatisticsHelper
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.HttpResult
import com.briralia.handshop.modle.live.LiveChatInfo
import com.briralia.handshop.modle.live.LiveGroupInfo
import com.briralia.handshop.modle.live.LiveRelayData
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.modle.live.LiveUserPopularity
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.service.WSHelper
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getJsonObject
import com.briralia.handshop.utils.judge
import com.briralia.handshop.view.FlowLikeView
import com.briralia.handshop.view.LiveCountdownTimeView
import com.briralia.handshop.view.Truss
import com.briralia.handshop.view.live.LiveAniPopularityView
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.Vector
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

class LiveSettingFragment : BaseFragment<IPresenter<Any>>(), LiveAddGoodsFragment.UpdateListListener,
    ITXLivePlayListener, ITXLivePushListener, CallBack {

    private var liveExplainDialog: LiveExplainDialog? = null
    lateinit var liveHelper: LiveHelper
    private var liveUserListAdapter: LiveUserListAdapter? = null
    private val userHeadList = mutableListOf<LiveUserPopularity>()
    /**
     * Vector's methods are synchronized.
     */
    private val goodNoticeList = Vector<String>()
    val lifecycleRegistry = LifecycleRegistry(this)
    private var localType: LiveHelper.Type? = null


    companion object {
        internal val TAG = "LiveSettingAct" + "TAG"

    }


    private fun onSocketChatStart(flag: Boolean): LiveChatInfo {
        // The visit is reported only when the show is not flagged isAllAnchor. A fresh
        // LiveChatInfo is returned either way.
        if (!liveHelper.liveShopInfo.isAllAnchor) {
            ActionStatisticsHelper.reportVisitEvent(
                liveHelper.liveId,
                "live",
                liveHelper.liveShopInfo?.orgId
            )
        }
        return LiveChatInfo.newInstance()
    }


    private fun reInitSocket(value: HttpResult<LiveShopInfo>): ObservableSource<LiveChatInfo> {
        // The first argument is true for anyone who is not an audience member. topImGroupId is
        // used when non-empty, otherwise imGroupId.
        return WSHelper.getInstant().reInitSocket(
            //提供者或观众
            !LiveHelper.isAudience(localType),
            if (TextUtils.isEmpty(value.data.topImGroupId)) value.data.imGroupId else value.data.topImGroupId,
            value.data.id,
            value.data.orgId,
            lifecycleRegistry
        )
    }

    private fun queryUserCount(delay: Long) {
        // The request starts after the given delay in milliseconds and is bound to
        // lifecycleRegistry.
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
                    // The list is cleared first so it holds only the latest response. When data is
                    // null, the adapter is still notified and shows an empty list.
                    userHeadList.clear()
                    if (value.data != null) {
                        setAudienceData(
                            value.data?.userList,
                            value.data?.audienceNum ?: 0
                        )
                        // A missing like count is shown as 0.
                        setLikeCount(value.data?.totalLikeCount ?: 0)
                    }
                    liveUserListAdapter?.notifyDataSetChanged()
                    refreshAnchorBeforePush()
                }
            })
    }


    private fun parseNotice(value: LiveChatInfo) {
        // Notices not marked as shared are kept only when they carry a non-zero orgId equal to the
        // anchor's shop; anything else is logged and dropped.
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

        // The numeric content parses (toInt, toLong) can throw on bad payloads; any failure is
        // logged here so one malformed notice is skipped without ending socket handling.
        try {
            when (value.notifyType) {
                1 -> {
                    // The content holds the numeric live status. ext, when present, is read as a
                    // LiveShopInfo.
                    audienceHandleLiveStatus(LiveHelper.LiveStatus.getStatus(value.content.toInt()), ext = value.ext?.let {
                        JacksonUtil.readValue(
                            it,
                            LiveShopInfo::class.java
                        )
                    })
                }
                2 -> {
                    // Keeps the first two characters when the name is longer than two, otherwise
                    // only the first one: "Alice" gives "Al", "Bo" gives "B", and an empty name
                    // gives "".
                    val nickName = if (TextUtils.isEmpty(value.nickName)) "" else
                        value.nickName.substring(0, if (value.nickName.length > 2) 2 else 1)
                    // Produces text like "Al***等3个人正在购买" from the truncated name and the content
                    // count.
                    goodNoticeList.add("${nickName}***等${value.content}个人正在购买")
                }
                3 -> {
                    handleChat(value.content.toInt())
                }
                6 -> {
                    // This inner catch clears the explain state on an unparsable id, so it never
                    // reaches the outer log-only handler.
                    try {
                        val explainId = value.content.toLong()
                        liveHelper.liveGoodsDialog?.setExplainId(explainId)
                        showExplainDialog(explainId)
                    } catch (e: Exception) {
                        //解析失败时清除讲解状态
                        liveHelper.liveGoodsDialog?.setExplainId(0)
                        liveExplainDialog?.dismiss()
                    }
                }
                9 -> {
                    updateGoodsNum(value.content.toInt())
                    showExplainDialog()
                    liveHelper.liveGoodsDialog?.refresh()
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
                        // Assigned in both branches and shown in tvPlayHint once the OBS state is
                        // applied.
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
                        // Posted with the raw content for both the streaming and no-signal states.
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
                    liveHelper.liveGoodsDialog?.setExplainId(0)
                }
                16 -> {
                    if (!LiveHelper.isAudience(localType)) {
                        val data = JacksonUtil.readValue(value.content, LiveRelayData::class.java)
                        // Only non-audience clients relay. The rejoin waits until
                        // switchMine(false) has emitted.
                        HttpApiService.createLifecycleNor(switchMine(false), lifecycleRegistry)
                            .subscribe {
                                rejoinFormDelay(data)
                            }
                    }
                }
                17 -> {
                    // The like count and animation are updated only while the like view is on
                    // screen.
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
                    // A userId of 0 addresses everyone: content "hi" becomes "@all,hi". A missing
                    // ext gives a null userId, which falls back to the sender's nickname.
                    val chatInfo = LiveChatInfo().apply {
                        content = "@" + (userId == 0).judge("all", value.nickName) + "," + value.content
                        nickName = "直播助手"
                        notifyType = 4
                    }
                    addChatItem(chatInfo)
                }
                33 -> {
                    // An unreadable payload ends parseNotice here without touching the current
                    // show info.
                    val liveShopInfo =
                        JacksonUtil.readValue(value.content, LiveShopInfo::class.java) ?: return
                    // The new show info must be stored before fetching recorded chat and starting
                    // playback, since both read from liveHelper.
                    this.liveHelper.liveShopInfo = liveShopInfo
                    liveHelper.obtainRecordChat(lifecycleRegistry = lifecycleRegistry)
                    playRecord(liveShopInfo)
                }
            }

        } catch (e: Exception) {
            AliyunLog.putContent(TAG, "parseNotice:" + e.message)
        }
    }

}
