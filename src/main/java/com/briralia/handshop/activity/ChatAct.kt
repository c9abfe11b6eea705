/*
 * Shows the stored chat history for one conversation and marks it read. startFromConver passes
 * only the talker string and the nickname as extras. initView sets the nickname as the title and
 * attaches msgAdapter to the list. It then runs one callable under HttpApiService's scheduler
 * transformer, bound to the page lifecycle. The callable first resets the conversation's unread
 * count, then loads its messages, and the emitted list replaces the adapter data.
 */
package com.briralia.handshop.activity

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.R
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.Conversation
import com.briralia.handshop.modle.Message
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.lifecycleNor
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.reactivex.Observable
import org.litepal.LitePal
import java.util.Date

/**
 * Chat with one client: shows the messages kept locally for the conversation and clears its unread count.
 */
class ChatAct : BasicAct<IPresenter<*>>() {

    companion object {
        /**
         * Key for the conversation's talker string, not the Conversation object itself; initView
         * reads it back.
         */
        private const val KEY_CONVERSATION = "conversation"

        @JvmStatic
        fun startFromConver(context: Context, conversation: Conversation) {
            // The nickname extra set here is what initView puts in the title bar.
            ViewUtils.startActivity(ChatAct::class.java.intent(context).putExtra(KEY_CONVERSATION, conversation.talker)
                .putExtra("nickname", conversation.nickname), context)
        }
    }

    private val msgAdapter = object : BaseQuickAdapter<Message, BaseViewHolder>(android.R.layout.simple_list_item_2) {
        override fun convert(helper: BaseViewHolder, item: Message) {
            // First line: the nickname (blank when null), two spaces, then msgTime formatted as
            // yyyy-MM-dd HH:mm. Date(Long) takes msgTime as epoch milliseconds. When msgType is 2,
            // the second line shows a fixed label in place of the content.
            helper.setText(android.R.id.text1, "${item.nickname ?: ""}  ${TimeUtil.getTimeStamp(Date(item.msgTime), "yyyy-MM-dd HH:mm")}")
                .setText(android.R.id.text2, if (item.msgType == 2) "[图片]" else item.content)
        }
    }

    override fun layoutId() = R.layout.act_chat

    override fun initView() {
        super.initView()
        // Falls back to an empty string when the extra is absent, so the query arguments below are
        // never null.
        val talker = intent.getStringExtra(KEY_CONVERSATION) ?: ""
        findViewById<TextView>(R.id.txt_title).text = intent.getStringExtra("nickname")
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@ChatAct)
            adapter = msgAdapter
        }
        // Both database steps share one callable, so the unread reset always comes before the
        // message read. The subscriber only swaps in the resulting list.
        Observable.fromCallable {
            val userId = com.briralia.handshop.AccountHelper.getUserId().toString()
            // Rows are matched on the signed-in user id plus talker. When no conversation matches,
            // findFirst yields null and the reset is skipped, but the messages are still loaded.
            LitePal.where("userid = ? and talker = ?", userId, talker).findFirst(Conversation::class.java)?.apply {
                unreadMsgCount = 0
                save()
            }
            // Every stored message for the same user and talker pair; this list is what the
            // callable emits.
            LitePal.where("userid = ? and talker = ?", userId, talker).find(Message::class.java)
        }.compose(HttpApiService.schedulersTransformer())
            .lifecycleNor(lifecycle)
            .subscribe { msgAdapter.setNewData(it) }
    }
}
