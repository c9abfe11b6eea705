package com.briralia.handshop.utils

import com.briralia.handshop.AccountHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.Conversation
import com.briralia.handshop.modle.Message
import org.litepal.LitePal
import com.fasterxml.jackson.databind.JsonNode
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * Reads the IM messages of the signed-in account: while started it asks the server every few
 * seconds, saves each received message with its conversation (one more unread) and posts the
 * saved Message on the EventBus.
 */
class MessageUtil private constructor() {
    private var reading: Disposable? = null

    /** Starts reading; does nothing when already reading or signed out. */
    @Synchronized
    fun startReadMessages() {
        if (reading?.isDisposed == false || !AccountHelper.isLogin()) return
        reading = Observable.interval(0, INTERVAL_SECONDS, TimeUnit.SECONDS, Schedulers.io())
            .filter { AccountHelper.isLogin() }
            .concatMap {
                HttpApiService.api.getIMMessages(AccountHelper.getUser().orgId)
                    .map { result -> result.data?.let { listOf(it) } ?: emptyList<JsonNode>() }
                    .onErrorReturnItem(emptyList())
            }
            .map { nodes ->
                nodes.flatMap { node -> if (node.isArray) node.toList() else if (!node.isNull && node.size() > 0) listOf(node) else emptyList() }
                    .mapNotNull { runCatching { save(it) }.getOrNull() }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ messages -> messages.forEach { EventBus.getDefault().post(it) } }, { reading = null })
    }

    /** Saves [node] as a Message of the signed-in user and updates its talker's Conversation (one more unread). */
    private fun save(node: JsonNode): Message? {
        val msg = JacksonUtil.getMapper().treeToValue(node, Message::class.java)
        val talker = msg.talker ?: return null
        msg.userId = AccountHelper.getUserId()
        msg.save()
        val conv = LitePal.where("userid = ? and talker = ?", msg.userId.toString(), talker).findFirst(Conversation::class.java)
            ?: Conversation(talker)
        conv.userId = msg.userId
        msg.nickname?.let { conv.nickname = it }
        msg.headUrl?.let { conv.headUrl = it }
        node.path("platformName").textValue()?.let { conv.platformName = it }
        conv.cmd = msg.cmdType
        conv.msgType = msg.msgType
        conv.type = msg.type
        conv.content = msg.content
        conv.receiveTime = msg.msgTime
        if (msg.type != 1) conv.unreadMsgCount++
        conv.save()
        return msg
    }

    /** Stops reading, e.g. on sign-out. */
    @Synchronized
    fun stopReadMessages() {
        reading?.dispose()
        reading = null
    }

    companion object {
        private const val INTERVAL_SECONDS = 5L

        @JvmStatic
        val instance: MessageUtil by lazy { MessageUtil() }

        /** The signed-in user's conversations from the local database. */
        @JvmStatic
        fun getConversionList(): Observable<List<Conversation>> = Observable.fromCallable {
            LitePal.where("userid = ?", AccountHelper.getUserId().toString()).find(Conversation::class.java)
        }
    }
}
