/*
 * Lists live broadcasts in one of three modes, picked by the inherited `type` compared against
 * LiveCenterFragment's DATA_TYPE constants: all lives, replays or records. getReqData narrows the
 * server query for that mode, and getAdapter binds each AllMomentInfo row, showing extra status
 * and statistics only in the all-lives mode. liveHistoryCount is reset from allRecord on refresh,
 * lowered by removeAt, and pushed to the parent tab through refreshAllRecord. Row buttons go to
 * onItemChildClick, whose More menu leads to toDel: confirm, call the delete API, then removeAt.
 * Row taps and the replay page both report deletions through an "isDelete" extra, which either
 * updates the row in place or removes it.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.content.Context
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.activity.LiveRecordActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.business_school.course_details.CourseDetailsFragment
import com.briralia.handshop.dialog.LiveCenterMenuDialog
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.ext.handleResult
import com.briralia.handshop.helper.AdapterHelper
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.getIntValue
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.dynamic.DynamicInfo
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getIfNullValue
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.glideLoadOss
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.RadiusImageView
import com.briralia.handshop.view.RoundButton
import com.briralia.handshop.view.datastateview.DataStateView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 直播记录 fragment
 *
 */
class LiveHistoryFragment : MomentListFragment(), BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.OnItemClickListener {

    companion object {
        /**
         * The mode is only written into the arguments bundle under "TYPE". The `type` that the
         * rest of this class compares is not declared here, so how it reads that key depends on
         * the base class.
         */
        fun newInstance(type: Int): LiveHistoryFragment {
            val fragment = LiveHistoryFragment()
            fragment.arguments = bundleOf(Pair("TYPE", type))
            return fragment
        }
    }

    /**
     * Kept in a field so toDel can dismiss the menu after a successful delete. Each More tap
     * creates a new instance and overwrites this one.
     */
    private var menuDialog: LiveCenterMenuDialog? = null

    /**
     * The tab count shown by the parent. It is copied from allRecord on each Refreshing state,
     * lowered by one for each row removeAt takes out, and sent upward by refreshAllRecord.
     */
    private var liveHistoryCount = 0

    /**
     * Sets both adapter listeners so that onItemChildClick and onItemClick receive taps, and turns
     * off pull-to-refresh. tvTips gets a fixed notice only in the replay and record modes; in the
     * all-lives mode it keeps its layout default.
     */
    override fun initView() {
        super.initView()
        refreshLayout?.setEnableRefresh(false)
        adapter.onItemChildClickListener = this
        adapter.onItemClickListener = this
        refreshLayout.setEnableRefresh(false)
        if (type == LiveCenterFragment.DATA_TYPE_LIVE_REPLAY) {
            requireView().findViewById<TextView>(R.id.tvTips).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvTips).text =
                    "直播回放仅保留首次普通直播时的视频（开启保存回放开关后保存）。"
        } else if (type == LiveCenterFragment.DATA_TYPE_LIVE_RECORD) {
            requireView().findViewById<TextView>(R.id.tvTips).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvTips).text =
                    "仅保留首次直播时录制的内容、互动详情和原始数据，后续若生成新直播，将不再保留在录制库中。"
        }

    }

    /**
     * Decides most mode-specific UI: the top layout, the status text and colour, the statistics
     * line, the live-data button and the labels. It also decides whether a deletion result marks
     * the row or removes it.
     */
    private fun isAllLiveList() = type == LiveCenterFragment.DATA_TYPE_LIVE_ALL


    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        // Until the fragment is initialised, the page is put into the loading state after the
        // base load starts.
        if (!isInit) {
            setState(DataStateView.STATE_LOADING)
        }
    }

    /**
     * 直播记录
     */
    private fun isLiveRecord(): Boolean {
        // Only used to switch the first description line to the first-live time.
        return type == LiveCenterFragment.DATA_TYPE_LIVE_RECORD
    }

    /**
     * The count is reset and pushed to the parent only when the state is Refreshing. Any other
     * state is handled by the base class alone.
     */
    override fun refreshing(list: MutableList<Any?>?, state: RefreshState?) {
        super.refreshing(list, state)
        if (state == RefreshState.Refreshing) {
            liveHistoryCount = allRecord
            refreshAllRecord()
        }
    }

    /**
     * hideLoading runs after the base class has finished its own completion handling.
     */
    override fun refreshComplete() {
        super.refreshComplete()
        hideLoading()
    }

    /**
     * The cast returns null when the fragment is not hosted in a LiveCenterFragment, and then no
     * count is sent.
     */
    private fun refreshAllRecord() {
        (parentFragment as? LiveCenterFragment)?.refreshTabDataCount(type, liveHistoryCount)
    }

    /**
     * Each row comes from item_live_history. Binding stops early when dynamicInfo or its liveInfo
     * is null, so such rows keep their inflated defaults. setIsRecyclable(false) keeps a view
     * holder from being reused for another row.
     */
    override fun getAdapter(): BaseQuickAdapter<AllMomentInfo, *> {
        return AdapterHelper.createAdapter(R.layout.item_live_history, null) { holder, item ->
            holder.setIsRecyclable(false)
            // setGone here takes a "visible" flag, so the divider is shown on every row except the
            // first, at layoutPosition 0.
            holder.setGone(com.briralia.sswb.R.id.viewTopLine, holder.layoutPosition != 0)
            item.dynamicInfo?.let {
                // This return@let skips all further binding for a row that has no liveInfo.
                val liveInfo = it.liveInfo ?: return@let
                // The replay button needs both a stored video and a closed live.
                ViewUtils.setVisible(holder.itemView.findViewById<RoundButton>(R.id.btnLookRecord), liveInfo.haveVideo() && liveInfo.isClose)

                // Shown for closed or cancelled lives only in the all-lives mode and never for
                // lesson lives. For example, a cancelled non-lesson preview in that mode shows it.
                ViewUtils.setVisible((liveInfo.isClose || liveInfo.isCancel) && isAllLiveList() && !liveInfo.isLessonType, holder.itemView.findViewById<RoundButton>(R.id.btnLiveData))
                // Going live again also needs recording enabled for the live and the account-level
                // whitelist check from AccountHelper.
                ViewUtils.setVisible(liveInfo.isClose && liveInfo.getIsRecord() && AccountHelper.isOpenRecordingWhite(), holder.itemView.findViewById<RoundButton>(R.id.btnCreateNewLive))

                // Listeners are registered on every bound row, including buttons that binding
                // hides. Without this registration onItemChildClick would never receive taps for
                // these ids.
                holder.addOnClickListener(
                    com.briralia.sswb.R.id.btnMore,
                    com.briralia.sswb.R.id.btnComment,
                    com.briralia.sswb.R.id.btnShare,
                    com.briralia.sswb.R.id.btnViewer,
                    com.briralia.sswb.R.id.btnLookRecord,
                    com.briralia.sswb.R.id.btnLiveData,
                    com.briralia.sswb.R.id.btnCreateNewLive,
                    com.briralia.sswb.R.id.btnCopy
                )
                // More is hidden only for a lesson live that has no video. Every non-lesson live,
                // and every lesson live with video, shows it.
                holder.setGone(
                    com.briralia.sswb.R.id.btnMore,
                    liveInfo.haveVideo() || !liveInfo.isLessonType
                )

                holder.itemView.findViewById<RadiusImageView>(R.id.ivCoverImage).glideLoadOss(liveInfo.img, 90)
                holder.itemView.findViewById<TextView>(R.id.tvTitle).text = liveInfo.name
                // Each flag means "visible". The record label and the live tag appear only in the
                // all-lives mode, while the pay badge depends only on the watch threshold matching
                // PAY_AMOUNT.
                holder.setGone(R.id.labelRecord, liveInfo.getIsRecord() && isAllLiveList())
                    .setGone(R.id.tvLiveTag, liveInfo.haveVideo() && isAllLiveList())
                    .setGone(R.id.btnPayLive, liveInfo.watchThreshold == LiveShopInfo.WatchThreshold.PAY_AMOUNT.value)
                // The top block (ID, status and counters) is shown only in the all-lives mode, and
                // the branch below fills it only then.
                holder.itemView.findViewById<LinearLayout>(R.id.layoutTop).visibility =
                    isAllLiveList().getVisible()
                if (isAllLiveList()) {
                    holder.itemView.findViewById<TextView>(R.id.tvLiveId).text = "ID：${liveInfo.id}"
                    // Colours are checked in order: closed, then paused, then cancelled, then the
                    // default. A live flagged both closed and paused is therefore grey.
                    holder.itemView.findViewById<TextView>(R.id.tvStatus).setTextColor(
                        if (liveInfo.isClose) {
                            MApplication.getAppColor(R.color.gray_888888)
                        } else if (liveInfo.isPause) {
                            MApplication.getAppColor(R.color.red_f0142d)
                        } else if (liveInfo.isCancel) {
                            ColorUtil.getColor(R.color.gray_888888)
                        } else {
                            MApplication.getAppColor(R.color.black_222222)
                        }
                    )
                    // The status icon is hidden first and shown again only by the will-start and
                    // live-now branches below, so every other state has no icon.
                    ViewUtils.setGone(holder.itemView.findViewById<ImageView>(R.id.ivStatus))
                    ViewUtils.setVisible(holder.itemView.findViewById<RoundButton>(R.id.btnViewer), !liveInfo.isLessonType)
                    // The counters read the visibility of btnComment and btnViewer right after it
                    // is set, so the order of this chain matters. For example, a lesson live
                    // running now with 5 comments hides btnComment, and so tvMessageCount stays
                    // hidden too.
                    if (liveInfo.isLiveNow) {
                        holder.setGone(com.briralia.sswb.R.id.btnComment, !liveInfo.isLessonType )
                            .setGone(com.briralia.sswb.R.id.tvMessageCount, liveInfo.liveCommentCount > 0 && holder.getView<View>(com.briralia.sswb.R.id.btnComment).visibility == View.VISIBLE)
                            .setText(com.briralia.sswb.R.id.tvMessageCount, liveInfo.liveCommentCount.toString())
                            .setGone(com.briralia.sswb.R.id.tvViewerCount, liveInfo.liveOnlinePeopleCount > 0 && holder.getView<View>(com.briralia.sswb.R.id.btnViewer).visibility == View.VISIBLE)
                            .setText(com.briralia.sswb.R.id.tvViewerCount, liveInfo.liveOnlinePeopleCount.toString())
                    } else {
                        // When the live is not running, both counters and the comment button are
                        // hidden whatever their earlier state.
                        holder.setGone(com.briralia.sswb.R.id.tvMessageCount, false)
                            .setGone(com.briralia.sswb.R.id.tvViewerCount, false)
                            .setGone(com.briralia.sswb.R.id.btnComment, false)
                    }

                    // Cancellation takes priority over every other state. Recorded replays test
                    // "will start" before "live now", while normal lives test "live now" first.
                    // When no state matches, the status is an empty string.
                    holder.itemView.findViewById<TextView>(R.id.tvStatus).setText(
                        if (liveInfo.isCancel) {
                            "预告已取消"
                        } else {
                            if (liveInfo.isRecordReplay()) {
                                //录制重播
                                if (liveInfo.liveWillStart()) {
                                    ViewUtils.setVisible(holder.itemView.findViewById<ImageView>(R.id.ivStatus))
                                    holder.itemView.findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.live_time)
                                    "录制重播即将开始"
                                } else if (liveInfo.isLiveNow) {
                                    ViewUtils.setVisible(holder.itemView.findViewById<ImageView>(R.id.ivStatus))
                                    ImageProxy.loadImage(holder.itemView.findViewById<ImageView>(R.id.ivStatus),
                                        R.drawable.img_living_red1)
                                    "录制重播中"
                                } else if (liveInfo.isClose) {
                                    "录制重播结束"
                                } else ""
                            } else {
                                //正常直播
                                if (liveInfo.isLiveNow) {
                                    ViewUtils.setVisible(holder.itemView.findViewById<ImageView>(R.id.ivStatus))
                                    ImageProxy.loadImage(holder.itemView.findViewById<ImageView>(R.id.ivStatus),
                                        R.drawable.img_living_red1)
                                    "直播中"
                                } else if (liveInfo.liveWillStart()) {
                                    ViewUtils.setVisible(holder.itemView.findViewById<ImageView>(R.id.ivStatus))
                                    holder.itemView.findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.live_time)
                                    "直播即将开始"
                                } else if (liveInfo.isPause) {
                                    "直播中断，29:59后自动结束"
                                } else if (liveInfo.isClose) {
                                    "直播已结束"
                                } else ""
                            }
                        }
                    )
                }

                // The first line shows the first live time in the record mode and
                // liveTimeByLiveStatus otherwise. The second line holds statistics in the
                // all-lives mode and the duration in the other modes.
                holder.itemView.findViewById<TextView>(R.id.tvDesc).text = TextSpanHelper.newInstance()
                    .append(
                        //直播记录 显示开始时间
                        if (isLiveRecord()) {
                            "首次直播：" + TimeUtil.formatTime("yyyy-MM-dd HH:mm", liveInfo.openLiveTime)
                        } else liveInfo.liveTimeByLiveStatus
                    ).append("\n")
                    .apply {
                        if (isAllLiveList()) {
                            if (!liveInfo.isLessonType) {
                                // Promotion, viewer and order counts appear only for non-lesson
                                // lives. The online count is added, in the theme colour, only
                                // while the live is running.
                                append("推广人数 ").append(item.promoteNum.toString())
                                    .append(" | ")
                                append("观众 ").append(it.livePeopleCount.getIfNullValue())
                                    .append(" | ")
                                append("订单 ").append(it.liveOrderCount.getIfNullValue())
                                    .apply {
                                        if (liveInfo.isLiveNow) {
                                            append(" | ")
                                            append("在线 ${liveInfo.liveOnlinePeopleCount.getIfNullValue()}",
                                                TextSpanHelper.createForegroundColorSpan(ColorUtil.getColor(R.color.theme_button_color)))
                                        }
                                    }
                            }

                        } else {
                            append("直播时长：${liveInfo.getLiveDuration()}")
                        }
                    }
                    .apply {
                        // This reads the same liveInfo through item again, with no null check.
                        // Lesson lives get a "live course" link that opens CourseDetailsFragment
                        // with lessonId, and its underline is removed.
                        if (item.dynamicInfo.liveInfo.isLessonType) {
                            append("\n直播课程", TextSpanHelper.createForegroundColorSpan("#FF5D77B6"), object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    CourseDetailsFragment.start(requireActivity(), liveInfo.lessonId)
                                }
                                override fun updateDrawState(ds: TextPaint) {
                                    ds.isUnderlineText = false
                                }
                            })
                            // A ClickableSpan only receives taps when the TextView has a
                            // LinkMovementMethod, so the method is set only on rows that contain
                            // the link.
                            holder.itemView.findViewById<TextView>(R.id.tvDesc).movementMethod =
                                LinkMovementMethod.getInstance()
                        }
                    }
                    .build()
            }

        }
    }

    /**
     * One request object is created on first use and then changed in place on each call. Both
     * modes below limit results to LIVE_CLOSE, taken by enum ordinal, so the server value depends
     * on that enum's order. The all-lives mode sets only the two fixed source and type fields and
     * leaves liveTypes and liveStatus as they were.
     */
    override fun getReqData(): AllMomentReqData {
        val reqData = this.reqData ?: AllMomentReqData().also { this.reqData = it }
        return reqData.apply {
            informationSource = 3
            informationType = 7
            if (type == LiveCenterFragment.DATA_TYPE_LIVE_RECORD) {
                liveTypes = arrayListOf(
                    LiveHelper.LiveType.LIVE_RECORD.type,
                    LiveHelper.LiveType.LIVE_RECORD_TIMING.type
                )
                liveStatus = arrayListOf(LiveHelper.LiveStatus.LIVE_CLOSE.ordinal)
            } else if (type == LiveCenterFragment.DATA_TYPE_LIVE_REPLAY) {
                // Replays cover normal and timed lives, with enableVideo fixed at 2. Records
                // instead cover the two recording live types.
                liveTypes = arrayListOf(
                    LiveHelper.LiveType.NOR.type,
                    LiveHelper.LiveType.TIMING.type
                )
                enableVideo = 2
                liveStatus = arrayListOf(LiveHelper.LiveStatus.LIVE_CLOSE.ordinal)
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_live_history
    }

    /**
     * The item is looked up by adapter position, and entries that are not AllMomentInfo are
     * ignored. The ids match those registered in getAdapter from com.briralia.sswb.R.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as? AllMomentInfo
        if (item != null) {
            when (view.id) {
                //评论
                com.briralia.sswb.R.id.btnComment -> {
                    RealTimeCommentFragment.start(
                        requireActivity(),
                        item.dynamicInfo.liveInfo.id,
                        item.dynamicInfo.liveInfo.liveType,
                        item.dynamicInfo.liveInfo.orgId
                    )
                }
                //分享
                com.briralia.sswb.R.id.btnShare -> LiveHelper.platformShareDialogShow(requireActivity(), item.dynamicInfo.liveInfo.id, item.dynamicInfo.liveInfo.orgId)
                //观众
                com.briralia.sswb.R.id.btnViewer -> {
                    // The audience page gets the live id and the closed flag, turned into an int
                    // by getIntValue.
                    WebActivity.start(
                        requireActivity(), WebUrlHelper.getLiveAudienceUrl(
                            item.dynamicInfo.liveInfo.id,
                            item.dynamicInfo.liveInfo.isClose.getIntValue()
                        ), "直播观众"
                    )


                }
                //回放
                com.briralia.sswb.R.id.btnLookRecord -> {
                    // The replay page is started for a result, and the subscription is tied to the
                    // fragment lifecycle. After RESULT_OK with "isDelete", the all-lives mode
                    // keeps the row, sets enableVedio to 1 and redraws it. The other modes remove
                    // the row and lower the count.
                    LiveRecordActivity.startResult(
                        activity,
                        item.dynamicInfo.liveInfo.orgId,
                        item.dynamicInfo.liveInfo.id
                    ).lifecycleNor(lifecycle)
                        .subscribe(object : BaseObserver<ActivityResultInfo>() {
                            override fun fire(value: ActivityResultInfo?) {
                                super.fire(value)
                                if (value?.resultCode == Activity.RESULT_OK
                                    && value.data.hasExtra("isDelete")
                                ) {
                                    if (isAllLiveList()) {
                                        item.dynamicInfo.liveInfo.enableVedio = 1
                                        adapter.notifyDataSetChanged()
                                    } else {
                                        removeAt(item)
                                    }
                                }
                            }
                        })
                }
                //查看直播数据按钮
                com.briralia.sswb.R.id.btnLiveData -> {
                    LiveDataStatisticsFragment.start(item.dynamicInfo.liveInfo.id)
                }
                //再次直播
                com.briralia.sswb.R.id.btnCreateNewLive -> {
                    CreateNewLiveFragment.start(requireActivity(), item.dynamicInfo.liveInfo)
                }
                //复制直播id按钮
                com.briralia.sswb.R.id.btnCopy -> {
                    // The toast is shown before the live id is copied to the clipboard.
                    ViewUtils.showToast("直播id已复制")
                    ViewUtils.copyData(item.dynamicInfo.liveInfo.id.toString(), context)
                }
                //更多
                com.briralia.sswb.R.id.btnMore -> {
                    // A null dynamicInfo ends the whole click handler, not just this branch.
                    val dynamicInfo = item.dynamicInfo ?: return
                    // This is true only when sourceLiveId is non-zero and originalOrgId is null or
                    // non-zero. For example, sourceLiveId 42 with originalOrgId 0 gives false,
                    // while the same id with a null originalOrgId gives true.
                    val hasSource = 0L != dynamicInfo.sourceLiveId && (dynamicInfo.originalOrgId == null || dynamicInfo.originalOrgId != 0L)

                    // Any emission from the menu starts toDel. The emitted value is not inspected.
                    menuDialog = LiveCenterMenuDialog(type)
                    menuDialog?.hasSource = hasSource
                    menuDialog?.liveId = dynamicInfo.liveId
                    menuDialog?.liveInfo = dynamicInfo.liveInfo
                    menuDialog?.rxShow(activity)?.lifecycleNor(lifecycle)
                        ?.subscribe {
                            toDel(dynamicInfo, item)
                        }

                }

            }
        }

    }

    /**
     * The chain starts from true, so the confirm branch is always taken. The dialog is shown on
     * the main thread and the delete runs on io. Confirming maps a successful delete to true,
     * cancelling gives false, and only true removes the row and closes the menu.
     */
    private fun toDel(dynamicInfo: DynamicInfo, item: AllMomentInfo) {
        Observable.just(true)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                if (it) SimpleDialog.buildConfirmDialog("删除后将不可恢复，确定删除？", "确定", "取消", context)
                    .rxShow(activity)
                    .observeOn(Schedulers.io())
                    .flatMap { isSure ->
                        if (isSure) {
                            // The delete uses momentId, not the live id that the other actions
                            // use.
                            HttpApiService.api.deleteDynamicMessages(dynamicInfo.momentId)
                                .compose(HttpApiService.schedulersDataTransformer())
                                .map { true }
                        } else {
                            Observable.just(false)
                        }
                    }
                else {
                    Observable.just(false)
                }
            }
            .lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<Boolean>(context, true, true) {
                override fun fire(value: Boolean) {
                    super.fire(value)
                    if (value) {
                        removeAt(item)
                        menuDialog?.dismiss()
                        menuDialog = null
                    }
                }
            })
    }

    /**
     * The item's row, wherever it now stands, is removed from the adapter's list and the view is
     * fully redrawn. The count never drops below zero. If the list becomes empty, page 1 is reloaded.
     */
    private fun removeAt(item: AllMomentInfo) {
        // If the item is already gone, nothing changes: no redraw, no count change and no reload.
        if (!adapter.data.remove(item)) return
        adapter.notifyDataSetChanged()
        if (liveHistoryCount > 0) {
            liveHistoryCount--
        }
        refreshAllRecord()
        if (DataUtil.listIsNull(adapter.data)) {
            // Reloading page 1 goes through the overridden loadData, which also sets the loading
            // state while the fragment is not yet initialised.
            loadData(1)
        }
    }

    /**
     * Cancelled lives do nothing on tap. Other lives open through LiveHelper.toLive, and a
     * returned "isDelete" extra is handled exactly as on the replay result: the all-lives mode
     * sets enableVedio to 1 and redraws, while the other modes remove the row.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as? AllMomentInfo ?: return
        val liveInfo = item.dynamicInfo?.liveInfo
        liveInfo?.takeIf { !it.isCancel }?.apply {
            LiveHelper.toLive(requireActivity(), id, orgId)
                .lifecycleNor(lifecycle)
                .subscribe(object :
                    BaseObserver<FragmentActivity>(activity as Context, true, true) {
                    override fun fire(value: FragmentActivity?) {
                        super.fire(value)
                        value?.handleResult {
                            if (it.hasExtra("isDelete")) {
                                if (isAllLiveList()) {
                                    item.dynamicInfo.liveInfo.enableVedio = 1
                                    adapter.notifyDataSetChanged()
                                } else {
                                    removeAt(item)
                                }
                            }
                        }
                    }
                })
        }
    }

}
