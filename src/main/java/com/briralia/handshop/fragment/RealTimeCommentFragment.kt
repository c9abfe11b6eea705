/*
 * Shows a live room's user comments in a list that polls the server: startAutoRefresh or onResume
 * calls loadData(1), and each response or error calls delayNextRequest. That schedules the next
 * loadData(1) five seconds later, but only while auto refresh is on and the fragment is resumed.
 * requestDisposable and timingDisposable are shared by these steps: a new request never overlaps a
 * running one, and a pending timer is cancelled before any new load. Paging uses the ids of the
 * first and last rows as maxId and minId cursors in the shared req. Row buttons open a chat, an @
 * dialog, or a mute/unmute flow that updates every row from the same sender.
 */
package com.briralia.handshop.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fasterxml.jackson.databind.JsonNode
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.R
import com.briralia.handshop.activity.ChatAct
import com.briralia.handshop.adapter.BaseAdapter
import com.briralia.handshop.dialog.BottomConfirmDialog
import com.briralia.handshop.dialog.LiveAtDialog
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.holder.MViewHoder
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Conversation
import com.briralia.handshop.modle.LiveUserComment
import com.briralia.handshop.modle.getIntValue
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.req.GetLiveCommentListReq
import com.briralia.handshop.modle.req.UpdateLiveUserReq
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.SpaceItemDecoration
import com.briralia.handshop.view.TitleBar
import io.reactivex.Observable
import io.reactivex.Observable.timer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit.MILLISECONDS

/**
 * Also acts as the adapter's child-click listener, registered in initView.
 */
class RealTimeCommentFragment : ListViewFragment<LiveUserComment, IPresenter<*>>(),
    BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Org id of the room's anchor; convert compares it with the current user's orgId to decide
     * which row controls show.
     */
    private var anchorOrgId: Long = 0
    private var liveId: Long = 0
    /**
     * Handle of the running comment request; loadData treats a value that is not yet disposed as a
     * request still in flight.
     */
    private var requestDisposable: Disposable? = null
    /**
     * Handle of the pending poll timer, set in delayNextRequest and disposed by loadData and
     * stopAutoRefresh.
     */
    private var timingDisposable: Disposable? = null
    /**
     * Toggled by the title-bar action; when false, delayNextRequest schedules nothing, so polling
     * stops after the current request.
     */
    private var isAutoRefresh = true
    /**
     * A single request object is reused for every poll; loadData rewrites its maxId and minId
     * cursors before each call, and initView sets the other fields once.
     */
    private var req =
        GetLiveCommentListReq()
    private var liveType = LiveHelper.LiveType.NOR.type

    companion object {
        /**
         * Pause in milliseconds between the end of one request and the next poll.
         */
        const val DELAY_NEXT_REQUEST_DURATION = 5000L
        fun start(
            activity: FragmentActivity,
            liveId: Long,
            liveType: Int,
            anchorOrgId: Long
        ) {
            // These bundle keys must match the ones read in initView.
            RealTimeCommentFragment::class.java.startCommon(
                activity,
                bundleOf(
                    "data" to liveId,
                    "TYPE" to liveType,
                    "orgId" to anchorOrgId
                )
            )
        }
    }

    override fun layoutId() = R.layout.fragment_real_time_comment

    override fun initView() {
        super.initView()
        isInit = true
        // Without arguments, liveId stays 0 and req keeps its default fields.
        arguments?.run {
            liveId = getLong("data")
            liveType = getInt("TYPE")
            anchorOrgId = getLong("orgId")
            req.liveId = liveId
            req.newComment = 2
            req.isAtALL = 2
            req.orgId = AccountHelper.getUser().orgId
            // Staff accounts send type 2; other accounts leave it at its default.
            if (AccountHelper.isFromStaff()) req.type = 2
        }
        // The action starts with the pause label, which matches isAutoRefresh's initial true;
        // tapping it switches between startAutoRefresh and stopAutoRefresh.
        view?.findViewById<TitleBar>(R.id.titleBar)!!
            .setTvOperationNoClickProxy("暂停刷新") {
                if (isAutoRefresh()) stopAutoRefresh() else startAutoRefresh()
            }
        // Staff always see the tips button; for a replay-type room it also shows, with text saying
        // that only comments new to this room are listed.
        if (AccountHelper.isFromStaff()) view?.findViewById<CustomBgButton>(R.id.btnTips)!!.visibility =
            View.VISIBLE
        else if (liveType == LiveHelper.LiveType.LIVE_RECORD_REPLAY.type) {
            view?.findViewById<CustomBgButton>(R.id.btnTips)!!.visibility =
                View.VISIBLE
            view?.findViewById<CustomBgButton>(R.id.btnTips)!!.text =
                "展示当前直播间新增的评论内容，原始直播间评论不展示。"
        }
        resources.getDimensionPixelOffset(R.dimen.dp_01).also {
            recycleView.addItemDecoration(SpaceItemDecoration(0, 0, it, it))
        }
        adapter.setOnItemChildClickListener(this)
        // Starts the polling chain; onResume's own loadData(1) right after this returns early
        // while this request is still running.
        startAutoRefresh()
    }

    /**
     * Keeps the title-bar label in step with isAutoRefresh after each toggle.
     */
    private fun refreshRightOperation() {
        isAutoRefresh().let { isRefresh ->
            if (isRefresh) {
                view?.findViewById<TitleBar>(R.id.titleBar)!!
                    .setTvOperation("暂停刷新")
            } else {
                view?.findViewById<TitleBar>(R.id.titleBar)!!
                    .setTvOperation("开始刷新")
            }
        }
    }

    private fun isAutoRefresh() = isAutoRefresh

    private fun startAutoRefresh() {
        isAutoRefresh = true
        // Loads at once instead of waiting; the response then schedules the next poll.
        loadData(1)
        refreshRightOperation()
    }

    private fun stopAutoRefresh() {
        isAutoRefresh = false
        // Only the timer is disposed, so a running request still finishes; its callback then calls
        // delayNextRequest, which sees false and stops.
        timingDisposable?.dispose()
        refreshRightOperation()
    }

    /**
     * CheckResult is suppressed because the subscription is kept through doOnSubscribe rather than
     * through subscribe's return value.
     */
    @SuppressLint("CheckResult")
    private fun delayNextRequest() {
        // A paused fragment schedules nothing; onResume restarts the chain with loadData(1).
        if (isAutoRefresh && isResumed) {
            timer(DELAY_NEXT_REQUEST_DURATION, MILLISECONDS)
                .doOnSubscribe {
                    // Stored so that a later load or stopAutoRefresh can cancel this wait.
                    timingDisposable = it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .lifecycleNor(this.lifecycle)
                .subscribe {
                    loadData(1)
                }
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts polling, which delayNextRequest stopped scheduling while the fragment was not
        // resumed.
        loadData(1)
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        // A pending timer is cancelled first, so a manual or resume-time load does not get a
        // second poll stacked on top of it.
        if (timingDisposable?.isDisposed == false) timingDisposable?.dispose()
        when {
            // A pull-to-refresh clears both cursors and cancels any running request, so the first
            // page is fetched from scratch.
            refreshLayout.state == RefreshState.Refreshing -> {
                req.maxId = null
                req.minId = null
                if (requestDisposable?.isDisposed == false) requestDisposable?.dispose()
            }
            // Otherwise a running request takes priority and this load is dropped; that request's
            // callback schedules the next poll.
            requestDisposable?.isDisposed == false -> {
                return
            }
            // Example: with rows whose ids run from 120 at the top to 101 at the bottom, page 1
            // sends maxId 120 and any other page sends minId 101, with the other cursor cleared.
            // With an empty list, neither cursor is touched.
            !DataUtil.listIsNull(adapter.data) -> if (pageIndex == 1) {
                req.maxId = (adapter.data[0] as LiveUserComment).id
                req.minId = null
            } else {
                req.minId = (adapter.data.last() as LiveUserComment).id
                req.maxId = null
            }
        }

        HttpApiService.createLifecycleRequest(
            HttpApiService.api.liveUserCommentList(req),
            lifecycle
        ).subscribe(object : RequestObserver<List<LiveUserComment>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Recorded so the next loadData can tell that this request is still running.
                requestDisposable = d
            }

            override fun onSucceed(value: List<LiveUserComment>) {
                // When a page-1 poll finds rows while the list is already filled, they are
                // prepended. A later page, a pull-to-refresh or an empty list goes through
                // refreshing instead.
                when {
                    DataUtil.listIsNull(value).not() ->
                        if (pageIndex != 1
                            || refreshLayout.state == RefreshState.Refreshing
                            || adapter.itemCount == 0
                        ) {
                            refreshing(value)
                        } else {
                            pageController.setCurrentState(1)
                            // prepend the new comments after a short delay, keeping the list at the top if it was there
                            timer(300L, MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .lifecycleNor(this@RealTimeCommentFragment.lifecycle)
                                .subscribe {
                                    // This is -1 when the layout manager is not a
                                    // LinearLayoutManager, so no scroll happens in that case.
                                    val firstVisibleItem =
                                        (recycleView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                                            ?: -1
                                    adapter.addData(0, value)
                                    if (firstVisibleItem == 0) {
                                        recycleView.smoothScrollToPosition(0)
                                    }
                                    refreshLayout.finishRefresh()
                                    refreshLayout.finishLoadMore()
                                }
                        }
                    // No new rows with a filled list only ends the refresh and load-more
                    // indicators and leaves the rows unchanged.
                    adapter.itemCount != 0 -> {
                        refreshLayout.finishRefresh()
                        refreshLayout.finishLoadMore()
                    }
                    else -> refreshing(value)
                }
                // Runs after every success, so each answer schedules the next poll whatever it
                // contained.
                delayNextRequest()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                refreshingFail()
                // Errors also reschedule, so a failed poll is retried after the same delay.
                delayNextRequest()
            }
        })
    }

    override fun getEmptyView() = ViewUtils.getDefaultView(
        R.drawable.empty_data,
        "暂时没有用户评论哦", 17, 0
    )

    override fun getAdapter(): BaseAdapter<LiveUserComment> {
        return object : BaseAdapter<LiveUserComment>(R.layout.item_real_time_comment) {
            override fun convert(helper: MViewHoder, item: LiveUserComment?) {
                // Clicks on these views reach onItemChildClick.
                helper.addOnClickListener(R.id.btnPrivateLetter, R.id.btnAtTa, com.briralia.sswb.R.id.ibMore)
                item?.run {
                    // listIsNull is true when listComment has entries, that is, when the comment
                    // has a reply; every check below uses it with that meaning.
                    val listIsNull = !DataUtil.listIsNull(item.listComment)
                    helper.setText(com.briralia.sswb.R.id.tvNickName, item.sendUserName)
                        .setText(
                            R.id.tvCommentTime,
                            if (item.relativeTime / 1000 > 0) {
                                TimeUtil.getLiveDuration(item.relativeTime / 1000) + "时"
                            } else {
                                "直播未开始"
                            }
                        )
                        .setText(R.id.tvCommentContent, item.content)
                        .setText(
                            R.id.btnCommentReply,
                            if (listIsNull) "@" + item.sendUserName + "，" + item.listComment[0].content
                            else ""
                        )
                        .setGone(R.id.btnCommentReply, listIsNull).run {
                            // True only for a sendType 1 comment whose sendUserId equals the
                            // current user's orgId.
                            val showPrivateLetterButton =
                                item.sendType == 1 && item.sendUserId == AccountHelper.getUser().orgId
                            // Non-staff users in their own room (anchorOrgId equal to their orgId)
                            // get the @, more and status controls. Everyone else gets only the
                            // private-letter control, driven by showPrivateLetterButton.
                            if (!AccountHelper.isFromStaff()
                                && this@RealTimeCommentFragment.anchorOrgId == AccountHelper.getUser().orgId
                            ) {
                                // The @ flag is true only when the comment has no reply, its
                                // sender is not muted and showPrivateLetterButton is false; the
                                // more flag drops the mute check.
                                helper.setGone(
                                    R.id.btnAtTa, !listIsNull
                                            && !item.sendUserForbid.isTrue() && !showPrivateLetterButton
                                )
                                    .setGone(com.briralia.sswb.R.id.ibMore, !listIsNull && !showPrivateLetterButton)
                                    .setGone(R.id.btnPrivateLetter, false)
                                // A reply is checked before a mute, so a muted sender whose
                                // comment was answered shows the replied status.
                                when {
                                    listIsNull -> {
                                        helper.setGone(com.briralia.sswb.R.id.tvStatus, true)
                                            .setTextColor(
                                                com.briralia.sswb.R.id.tvStatus,
                                                ColorUtil.getColor(R.color.grey_888888)
                                            ).setText(com.briralia.sswb.R.id.tvStatus, "已回复")
                                    }
                                    item.sendUserForbid.isTrue() -> {
                                        helper.setGone(com.briralia.sswb.R.id.tvStatus, true)
                                            .setTextColor(
                                                com.briralia.sswb.R.id.tvStatus,
                                                ColorUtil.getColor(R.color.theme_button_color)
                                            ).setText(com.briralia.sswb.R.id.tvStatus, "已禁言")
                                    }
                                    else -> {
                                        helper.setGone(com.briralia.sswb.R.id.tvStatus, false)
                                    }
                                }
                            } else {
                                helper.setGone(com.briralia.sswb.R.id.tvStatus, false)
                                    .setGone(R.id.btnAtTa, false)
                                    .setGone(com.briralia.sswb.R.id.ibMore, false)
                                    .setGone(
                                        R.id.btnPrivateLetter,
                                        !showPrivateLetterButton
                                    )
                            }
                        }
                }
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The adapter parameter shadows the fragment's adapter here; rows that are not
        // LiveUserComment are ignored.
        val liveUserComment = adapter?.getItem(position) as? LiveUserComment ?: return
        when (view?.id) {
            R.id.btnPrivateLetter -> {
                privateLetter(liveUserComment)
            }
            R.id.btnAtTa -> {
                when {
                    // B-platform users and comments from another liveId get a toast instead of the
                    // dialog; the mute flow below uses the same checks.
                    liveUserComment.isPlatformB -> {
                        ViewUtils.showToast("该用户是B端用户，无法@Ta")
                    }
                    liveUserComment.liveId != liveId -> {
                        ViewUtils.showToast("该用户不是你的客户，无法@Ta")
                    }
                    else -> {
                        LiveAtDialog.show(requireActivity(), liveUserComment)
                            .lifecycleNor(this.lifecycle)
                            .subscribe(object : BaseObserver<Boolean>() {
                                override fun fire(value: Boolean?) {
                                    super.fire(value)
                                    // refresh the list once the mention has been sent
                                    if (value == true) {
                                        adapter?.notifyDataSetChanged()
                                    }
                                }
                            })
                    }
                }
            }
            com.briralia.sswb.R.id.ibMore -> {
                when {
                    liveUserComment.isPlatformB -> {
                        ViewUtils.showToast("该用户是B端用户，无法禁言")
                    }
                    liveUserComment.liveId != liveId -> {
                        ViewUtils.showToast("该用户不是你的客户，无法禁言")
                    }
                    else -> showPrivateLetterDialog(liveUserComment)
                }
            }
        }
    }

    /**
     * Opens a chat with the comment's sender, keyed by sendOpenId.
     */
    private fun privateLetter(liveUserComment: LiveUserComment) {
        val conversation = Conversation(liveUserComment.sendOpenId)
        conversation.nickname = liveUserComment.sendUserName
        conversation.bossOrgId = liveUserComment.orgId
        conversation.headUrl = liveUserComment.headUrl
        // sendType 2 senders get cmd 303 and a platform name made of the app name plus the
        // mini-program suffix.
        if (liveUserComment.sendType == 2) {
            conversation.cmd = 303
            conversation.platformName = AppChannelConfig.appName() + "小程序"
        }
        ChatAct.startFromConver(requireActivity(), conversation)
    }

    /**
     * This runs the mute/unmute confirmation: the first sheet offers unmute for a muted sender and
     * mute otherwise.
     */
    private fun showPrivateLetterDialog(liveUserComment: LiveUserComment) {
        BottomConfirmDialog(
            positiveStr = if (liveUserComment.sendUserForbid.isTrue()) "取消禁言" else "禁言"
        )
            .rxShow(requireActivity())
            .flatMap {
                // Unmuting needs only the first confirmation, while muting asks a second time with
                // a warning. A cancel yields an empty stream, so fire never runs and nothing is
                // sent.
                if (it) {
                    if (liveUserComment.sendUserForbid.isTrue()) {
                        Observable.just(true)
                    } else {
                        BottomConfirmDialog("禁言后该用户不可发布评论，确定禁言该用户吗？", "确定")
                            .rxShow(requireActivity())
                    }
                } else {
                    Observable.empty<Boolean>()
                }
            }
            .lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<Boolean>() {
                override fun fire(value: Boolean?) {
                    super.fire(value)
                    if (value == true) {
                        forbidden(liveUserComment)
                    }
                }
            })
    }

    /**
     * Flips the sender's mute state on the server, sending 1 when the sender is currently muted
     * and 2 otherwise.
     */
    private fun forbidden(liveUserComment: LiveUserComment) {
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.updateLiveUser(
                UpdateLiveUserReq(
                    liveUserComment.liveId,
                    liveUserComment.sendUserId,
                    if (liveUserComment.sendUserForbid.isTrue()) 1 else 2,
                    liveUserComment.sourceType
                )
            ), lifecycle
        )
            .subscribe(object : RequestObserver<JsonNode>(activity, true, true) {
                override fun onSucceed(data: JsonNode) {
                    // The toast is chosen before the flag is flipped, so it reflects the state
                    // before this change.
                    ViewUtils.showToast(if (liveUserComment.sendUserForbid.isTrue()) "取消禁言成功" else "禁言成功")
                    @Suppress("NAME_SHADOWING") val sendUserForbid =
                        getIntValue(!liveUserComment.sendUserForbid.isTrue())
                    liveUserComment.sendUserForbid = sendUserForbid
                    // Every row with the same sendUserId gets the new flag, so all of that user's
                    // comments redraw with matching status and buttons.
                    adapter.data.forEach {
                        (it as? LiveUserComment)?.run {
                            if (sendUserId == liveUserComment.sendUserId) {
                                this.sendUserForbid = sendUserForbid
                            }
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
            })
    }

    override fun getLoadingView(): View? = null

    /**
     * Returns false; onResume in this class already calls loadData(1).
     */
    override fun loadDataOnResume() = false
}
