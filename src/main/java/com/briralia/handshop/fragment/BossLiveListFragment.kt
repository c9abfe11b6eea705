/*
 * Shows a boss's live rooms as a list of header rows and live cards, on top of
 * BaseLiveGroupFragment, which makes the requests and feeds the adapter. The adapter binds two row
 * types. Header rows (ITEM_TYPE_HEAD) show a living or upcoming status. Live rows (type 7) show
 * the cover, watch condition, start time and task, plus comment and viewer counts while the room
 * is live. A row tap opens the live through LiveHelper.toLive, and child-view taps go to
 * LiveHelper.onLiveListViewClick. The list reloads on every resume after the first and on each
 * NewAudienceComment event, unless a request is already running.
 */
package com.briralia.handshop.fragment

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.adapter.BaseMultiItemAdapter
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getIfNullValue
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.RoundButton
import com.briralia.handshop.view.SpaceItemDecoration
import androidx.fragment.app.FragmentActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 直播间列表
 */
class BossLiveListFragment : BaseLiveGroupFragment(), BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Lazy because requireActivity() throws before the fragment is attached; the helper is first
     * built on a child click, when the list is already on screen.
     */
    private val liveHelper: LiveHelper by lazy {
        LiveHelper(requireActivity())
    }

    override fun onResume() {
        // Captured before super.onResume(), so the base call cannot affect it; the first resume
        // does not refresh here, and every later resume does.
        val firstOnResume = isFirstOnResume
        super.onResume()
        if (!firstOnResume) {
            refresh()
        }
    }

    override fun initView() {
        super.initView()
        // 设置item边距
        val dimensionPixelOffset = resources.getDimensionPixelOffset(R.dimen.dp_10)
        recycleView.addItemDecoration(SpaceItemDecoration(0, 0, dimensionPixelOffset, dimensionPixelOffset))

        // Registered here and unregistered only in onDestroy, so events still arrive while the
        // view is hidden behind another tab or screen.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread because refresh() drives the list. An event that arrives while a
     * request is in flight is dropped, not queued, so the running request's result stands.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewAudienceComment(newAudienceComment: NewAudienceComment) {
        if (isRequesting) {
            return
        }
        refresh()
    }

    /**
     * Empty marker event: posting any instance asks each registered BossLiveListFragment to
     * reload.
     */
    class NewAudienceComment

    override fun setReqParams(req: AllMomentReqData) {
        super.setReqParams(req)
        // Set after the base call so this source value replaces anything the base put into the
        // request.
        req.setInformationSource(4)
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        // Only two layouts are registered: the header and type 7, the live card. The list is
        // created empty (null) and filled later by the base class.
        val adapter = object : BaseMultiItemAdapter<AllMomentInfo, BaseViewHolder>(null) {
            init {
                addItemType(BaseLiveGroupFragment.ITEM_TYPE_HEAD, R.layout.item_live_group_header)
                addItemType(7, R.layout.item_staff_live_list)
            }

            override fun convert(helper: BaseViewHolder, item: AllMomentInfo?) {
                if (item == null) {
                    return
                }
                when (helper.itemViewType) {
                    BaseLiveGroupFragment.ITEM_TYPE_HEAD -> {
                        // Only the left padding changes, to 15dp; the other three sides keep the
                        // layout's values.
                        helper.itemView.setPadding(
                            DesityUtil.dip2px(15f),
                            helper.itemView.paddingTop,
                            helper.itemView.paddingRight,
                            helper.itemView.paddingBottom
                        )
                        // The header's informationType holds a LiveStatus ordinal. LIVING shows
                        // "正在直播" and the red living icon, and any other value shows "即将开播" with
                        // the icon gone. BaseQuickAdapter's setGone(id, true) means visible.
                        helper.setText(
                            com.briralia.sswb.R.id.tvLiveStatus,
                            if (item.getInformationType() == LiveHelper.LiveStatus.LIVING.ordinal) "正在直播" else "即将开播"
                        )
                            .setGone(
                                com.briralia.sswb.R.id.imgLiving,
                                item.getInformationType() == LiveHelper.LiveStatus.LIVING.ordinal
                            )
                        ImageProxy.loadImage(helper.getView(com.briralia.sswb.R.id.imgLiving), R.drawable.img_living_red1)
                    }

                    else -> {
                        // Rows without live info get no binding past this point, so they are
                        // hidden and show no content left from a recycled row.
                        val liveInfo = item.dynamicInfo?.liveInfo
                        helper.itemView.visibility = if (liveInfo == null) View.INVISIBLE else View.VISIBLE
                        if (liveInfo == null) return
                        // The cover is loaded before any text is bound, and only for rows that
                        // have liveInfo.
                        ImageProxy.loadOssTumbnail(liveInfo.img, helper.getView(com.briralia.sswb.R.id.img), 90)
                        // 是否显示任务
                        val isShowTask = item.taskInfo != null && item.taskInfo.status?.toInt() != 3
                        val rangeStr = liveInfo.productsCommissionRangeStr
                        // The watch condition is shown unless the threshold is NO_SELECT. Its text
                        // depends on the threshold: phone authorisation, password, or the pay
                        // amount run through formatPrice with "元" appended. Any other threshold
                        // value leaves the text empty.
                        helper.setText(com.briralia.sswb.R.id.tvLiveTitle, liveInfo.name)
                            .setGone(
                                R.id.tvWatchCondition,
                                liveInfo.watchThreshold != LiveShopInfo.WatchThreshold.NO_SELECT.value
                            )
                            .setText(
                                R.id.tvWatchCondition,
                                when {
                                    liveInfo.watchThreshold == LiveShopInfo.WatchThreshold.AUTH_PHONE.value -> {
                                        "需授权手机号"
                                    }

                                    liveInfo.watchThreshold == LiveShopInfo.WatchThreshold.AUTH_PWD.value -> {
                                        "需访问密码"
                                    }

                                    liveInfo.watchThreshold == LiveShopInfo.WatchThreshold.PAY_AMOUNT.value -> {
                                        "${formatPrice(liveInfo.payAmount)}元"
                                    }

                                    else -> {
                                        ""
                                    }
                                }
                            )
                            .setText(
                                com.briralia.sswb.R.id.tvLiveStartTime,
                                "开播时间：${TimeUtil.formatTime("yyyy-MM-dd HH:mm", liveInfo.openLiveTime)}"
                            )
                            .setGone(R.id.tvTaskDes, isShowTask)
                            // A live without a task has none to see.
                            .setGone(R.id.btnSeeTask, item.taskInfo != null)
                            .setText(
                                R.id.tvTaskDes, if (item.taskInfo != null) {
                                    // For example, a shareNum of 20 yields "达成条件：推广被浏览20次", with
                                    // "20" in the theme button colour. The description itself is
                                    // shown only when isShowTask holds, which is when a task
                                    // exists and its status is not 3.
                                    TextSpanHelper.newInstance()
                                        .append("达成条件：推广被浏览")
                                        .append(
                                            item.taskInfo.shareNum.toString(),
                                            TextSpanHelper.createForegroundColorSpanForId(R.color.theme_button_color)
                                        )
                                        .append("次")
                                        .build()
                                } else {
                                    ""
                                }
                            )
                            // 这里设置文本点击
                            .addOnClickListener(
                                com.briralia.sswb.R.id.btnSeeTask, com.briralia.sswb.R.id.btnComment,
                                com.briralia.sswb.R.id.btnViewer, com.briralia.sswb.R.id.btnShare,
                                com.briralia.sswb.R.id.tvNewAudience, com.briralia.sswb.R.id.tvOldAudience,
                                com.briralia.sswb.R.id.tvOrderCustomer, com.briralia.sswb.R.id.tvSpreadOrder
                            )
                        // While live, the comment and viewer counts are shown only when they are
                        // above zero. The comment and viewer buttons and the audience total are
                        // always shown in this case.
                        if (liveInfo.isLiveNow()) {
                            helper.setGone(
                                com.briralia.sswb.R.id.tvMessageCount,
                                liveInfo.liveCommentCount > 0
                            )
                                .setGone(
                                    com.briralia.sswb.R.id.tvViewerCount,
                                    liveInfo.liveOnlinePeopleCount > 0
                                )
                                .setGone(com.briralia.sswb.R.id.btnComment, true)
                                .setGone(com.briralia.sswb.R.id.btnViewer, true)
                                .setGone(com.briralia.sswb.R.id.tvAudienceNum, true)
                                .setText(
                                    com.briralia.sswb.R.id.tvMessageCount,
                                    liveInfo.liveCommentCount.toString()
                                )
                                .setText(
                                    com.briralia.sswb.R.id.tvViewerCount,
                                    liveInfo.liveOnlinePeopleCount.toString()
                                )
                                .setText(
                                    com.briralia.sswb.R.id.tvAudienceNum,
                                    "观众总数：${
                                        getIfNullValue(item.dynamicInfo.livePeopleCount)
                                    }"
                                )
                                .setText(
                                    com.briralia.sswb.R.id.tvNewAudience,
                                    "新拉观众: ${getIfNullValue(item.dynamicInfo.livePeopleCount)}  |  "
                                )
                                .setText(
                                    com.briralia.sswb.R.id.tvOldAudience,
                                    "老客复看: ${getIfNullValue(item.dynamicInfo.livePeopleCount)}  |  "
                                )
                                .setText(
                                    com.briralia.sswb.R.id.tvOrderCustomer,
                                    "下单客户: ${getIfNullValue(item.dynamicInfo.liveOrderCount)}  |  "
                                )
                                .setText(
                                    com.briralia.sswb.R.id.tvSpreadOrder,
                                    "推广订单: ${getIfNullValue(item.dynamicInfo.liveOrderCount)}"
                                )
                        } else {
                            // When the room is not live, these five views are hidden explicitly. A
                            // recycled holder may still have them visible from a live row.
                            ViewUtils.setGone(
                                helper.itemView.findViewById<CustomBgButton>(R.id.tvMessageCount),
                                helper.itemView.findViewById<CustomBgButton>(R.id.tvViewerCount),
                                helper.itemView.findViewById<RoundButton>(R.id.btnComment),
                                helper.itemView.findViewById<RoundButton>(R.id.btnViewer),
                                helper.itemView.findViewById<TextView>(R.id.tvAudienceNum)
                            )
                        }
                    }
                }
            }
        }
        // The fragment handles both row taps and child-view taps. Child taps fire only for the ids
        // registered in convert through addOnClickListener.
        adapter.setOnItemClickListener(this)
        adapter.setOnItemChildClickListener(this@BossLiveListFragment)
        return adapter
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The `is` check also rejects null, which covers a missing adapter or an empty position.
        // Header rows are ignored, and only type-7 rows that carry liveInfo open a live.
        val allMomentInfo = adapter?.getItem(position)
        if (allMomentInfo is AllMomentInfo) {
            if (allMomentInfo.itemType == 7) {
                val liveInfo = allMomentInfo.dynamicInfo?.liveInfo ?: return
                // The returned stream is tied to the fragment lifecycle through lifecycleNor. It
                // is subscribed with a BaseObserver built on the current activity.
                LiveHelper.toLive(requireActivity(), liveInfo.id, liveInfo.orgId)
                    .lifecycleNor(this.lifecycle).subscribe(object : BaseObserver<FragmentActivity?>(
                        activity, true, true
                    ) {
                        override fun fire(value: FragmentActivity?) {
                            super.fire(value)
                        }
                    })
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        val item = adapter?.getItem(position)
        // Header rows are AllMomentInfo too, but the header layout registers no child click ids,
        // so in practice only live cards reach liveHelper.
        val allMomentInfo = if (item is AllMomentInfo) item else null
        allMomentInfo?.run { liveHelper.onLiveListViewClick(view, this) }
    }

    override fun allowAttachToActivity(): Boolean {
        return false
    }

    override fun getEmptyViewStr(): String {
        return "暂时没有正在直播的直播间"
    }

    /**
     * Returns false to the base class; reloading on later resumes is handled by onResume above.
     */
    override fun loadDataOnResume() = false
}
