package com.briralia.handshop.dao

import com.briralia.handshop.modle.Conversation
import com.briralia.handshop.modle.Message
import io.reactivex.Observable
import org.litepal.LitePal

object ConversationDao {

    /** Deletes the conversation and its messages from the local database. */
    @JvmStatic
    fun deleteConversaton(conv: Conversation): Observable<Boolean> = Observable.fromCallable {
        LitePal.deleteAll(Message::class.java, "userid = ? and talker = ?", conv.userId.toString(), conv.talker)
        conv.delete()
        true
    }
}
