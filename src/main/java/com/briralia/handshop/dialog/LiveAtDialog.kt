/*
 * A centred dialog for sending an @ reply to one live-room comment. The companion's show() decides
 * whether a one-time notice comes first, then opens the dialog and returns its Boolean result
 * stream. initView attaches the adapter and then loads the org's past @ texts from the server, and
 * tapping one copies it into the input box. Sending posts the text with the org, sender, live and
 * comment ids. On success it changes the passed LiveUserComment in place and emits true before
 * closing.
 */
package com.briralia.handshop.dialog

import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.adapter.BaseAdapter
import com.briralia.handshop.holder.MViewHoder
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.LiveUserComment
import com.briralia.handshop.modle.req.ImSendMsgReq
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.NameLengthFilter
import com.briralia.handshop.utils.PreferUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.MaxHeightRecyclerView
import io.reactivex.Observable

class LiveAtDialog(val liveUserComment: LiveUserComment) :
    BaseDialogFragment<Boolean>(), BaseQuickAdapter.OnItemClickListener {

    /**
     * TYPE_AT_ONLINE_USER is the value written to liveUserComment.at after a successful send.
     */
    companion object {
        const val TYPE_AT_TA = 1
        const val TYPE_AT_ONLINE_USER = 2

        fun show(activity: FragmentActivity, liveUserComment: LiveUserComment): Observable<Boolean> {
            // The first time, explain what an @ reply does before opening the dialog
            if (PreferUtil.getInstance().getAppBooleanSetting("isFirstAt", true)) {
                // The flag is cleared before the notice is shown, so only the first call ever
                // offers the notice, however that notice is closed.
                PreferUtil.getInstance().setAppBooleanSetting("isFirstAt", false)
                // Through flatMap, the @ dialog opens only after the notice's stream emits, and
                // the returned stream then carries the @ dialog's own result.
                return SimpleDialog.buildConfirmDialog(
                    null,
                    "@Ta之后，用户可在直播间评论互动区看到此条回复消息，点击后可以进入私聊模式",
                    "我知道了",
                    null,
                    activity
                ).rxShow(activity)
                    .flatMap { LiveAtDialog(liveUserComment).rxShow(activity) }
            } else {
                return LiveAtDialog(liveUserComment).rxShow(activity)
            }
        }
    }

    /**
     * This stays null until initView runs, so the history callback reaches it through a safe call.
     */
    private var mAdapter: MAdapter? = null
    override fun getLayoutId() = R.layout.dialog_live_at
    override fun getGravity() = Gravity.CENTER

    override fun initView() {
        // NameLengthFilter, with a bound of 100, limits what can be typed into the reply box.
        requireView().findViewById<EditText>(R.id.etContent).filters =
            arrayOf<InputFilter>(NameLengthFilter(100))
        requireView().findViewById<MaxHeightRecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(context)
        mAdapter = MAdapter(null).apply {
            this.onItemClickListener = this@LiveAtDialog
        }
        requireView().findViewById<MaxHeightRecyclerView>(R.id.recyclerView).adapter = mAdapter
        // The fetch starts only after the adapter is attached, so its result always has a list to
        // fill.
        getAtHistoryList()
    }

    @OnClick(R.id.btnCancel, R.id.btnSend)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btnCancel -> {
                dismiss()
            }
            R.id.btnSend -> {
                sendAt()
            }
        }
    }

    private fun sendAt() {
        val content = requireView().findViewById<EditText>(R.id.etContent).text.toString()
        // Only an empty string is rejected, so text made of spaces alone is still sent.
        if (TextUtils.isEmpty(content)) {
            ViewUtils.showToast("请输入@的内容")
            return
        }
        // The request is bound to the dialog's lifecycle, and RequestObserver is given the host
        // activity to report failures.
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.imSendMsg(
                ImSendMsgReq(
                    AccountHelper.getUser().orgId,
                    liveUserComment.sendUserId,
                    liveUserComment.liveId,
                    liveUserComment.id,
                    content
                )
            ), lifecycle
        ).subscribe(object : RequestObserver<LiveUserComment>(requireActivity(), true, true) {
            override fun onSucceed(data: LiveUserComment?) {
                // The caller's comment object is edited directly, so any list showing it sees the
                // reply without reloading.
                liveUserComment.at = TYPE_AT_ONLINE_USER
                // Any earlier listComment is replaced by a one-item list that holds just the text
                // sent.
                liveUserComment.listComment = arrayListOf(LiveUserComment(content = content))
                // This delivers true to the subscriber of rxShow and must run before dismiss.
                onObserverDataChange(true)
                ViewUtils.showToast("发送成功")
                dismiss()
            }
        })
    }

    private fun getAtHistoryList() {
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.getAtHistoryList(AccountHelper.getUser().orgId),
            lifecycle
        ).subscribe(object : RequestObserver<List<String>>() {
            override fun onSucceed(data: List<String>) {
                mAdapter?.setNewData(data)
                // The history heading is hidden whenever DataUtil.listIsNull reports the returned
                // list as empty.
                requireView().findViewById<TextView>(R.id.tvAtHistory).visibility =
                    if (DataUtil.listIsNull(data)) View.GONE else View.VISIBLE
            }
        })
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The adapter arrives as a wildcard type, so the item is type-checked before it is used as
        // reply text.
        adapter?.data?.get(position)?.let {
            if (it is String) {
                requireView().findViewById<EditText>(R.id.etContent).setText(it)
                // After the text is replaced, the cursor moves to its end so the user can keep
                // typing.
                requireView().findViewById<EditText>(R.id.etContent)
                    .setSelection(requireView().findViewById<EditText>(R.id.etContent).text.length)
            }
        }
    }

    class MAdapter(data: MutableList<String>?) :
        BaseAdapter<String>(R.layout.item_dialog_live_at, data) {
        /**
         * The item layout's root must be a TextView; otherwise the cast yields null and the row
         * stays blank.
         */
        override fun convert(helper: MViewHoder, item: String?) {
            (helper.itemView as? TextView)?.text = item
        }

    }
}
