/*
 * Keeps a single process-wide WebSocket that speaks STOMP text frames. socket() opens it lazily
 * and sends CONNECT. The listener turns each incoming frame into a key and body pair on frames,
 * and the public streams filter those pairs by key. A failure or close of the current socket, or
 * clear(), resets the socket and room state and signals closed, which ends reInitSocket streams.
 */
package com.briralia.handshop.service

import androidx.lifecycle.Lifecycle
import com.briralia.handshop.Config
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.utils.composeNor
import com.briralia.handshop.modle.live.LiveChatInfo
import com.briralia.handshop.utils.JacksonUtil
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/** Live-room socket: one WebSocket to Config.wsUrl speaking STOMP frames. */
class WSHelper private constructor() {
    private val client = OkHttpClient()
    private var socket: WebSocket? = null
    private val frames = PublishSubject.create<Pair<String, String>>()
    private val closed = PublishSubject.create<Unit>()
    private var roomKey: String? = null
    private var historyLiveId: Long? = null

    private val listener = object : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            val head = text.substringBefore("\n\n")
            val lines = head.lines()
            val body = text.substringAfter("\n\n", "").trimEnd('\u0000')
            val destination = lines.drop(1).firstOrNull { it.startsWith("destination:") }?.substringAfter(':') ?: ""
            frames.onNext((if (lines.first() == "MESSAGE") destination else lines.first()) to body)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            // The identity check ignores events from a socket that has already been replaced, so
            // an old socket's late close cannot reset the new one.
            if (socket == webSocket) dropped()
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            if (socket == webSocket) dropped()
        }
    }

    /**
     * Builds the command line, one key:value line per header, an empty line, the body and a
     * closing NUL.
     */
    private fun frame(command: String, headers: Map<String, String>, body: String): String =
        command + "\n" + headers.entries.joinToString("") { "${it.key}:${it.value}\n" } + "\n" + body + "\u0000"

    @Synchronized
    private fun socket(): WebSocket = socket ?: client.newWebSocket(Request.Builder().url(Config.wsUrl).build(), listener).also {
        socket = it
        it.send(frame("CONNECT", mapOf("accept-version" to "1.2"), ""))
    }

    fun connect(): Observable<Boolean> {
        // frames replays nothing, so only a CONNECTED frame that arrives after the caller
        // subscribes counts. take(1) completes the stream on the first one.
        val connected = frames.filter { it.first == "CONNECTED" }.map { true }.take(1)
        socket()
        return connected
    }

    fun obtainLiveRoomNotice(liveId: Long): Observable<LiveChatInfo> {
        val destination = "/topic/live/$liveId"
        socket().send(frame("SUBSCRIBE", mapOf("id" to destination, "destination" to destination), ""))
        return frames.filter { it.first == destination }.map { LiveChatInfo.from(it.second) }
    }

    /** Subscribes again to the room's chat group, e.g. after the group changed. */
    fun reJoinGroup(imGroupId: String): Observable<Boolean> = Observable.fromCallable {
        val destination = "/topic/group/$imGroupId"
        socket().send(frame("SUBSCRIBE", mapOf("id" to destination, "destination" to destination), ""))
    }

    /** Closes the socket; the next call opens a new one. */
    @Synchronized
    fun clear() {
        socket?.close(1000, null)
        // dropped runs even when there is no socket, so the room and history keys are still reset
        // and closed still emits.
        dropped()
    }

    @Synchronized
    private fun dropped() {
        socket = null
        roomKey = null
        historyLiveId = null
        closed.onNext(Unit)
    }

    /**
     * Opens a new socket for the room and emits its notices and its chat group's messages until the socket
     * closes; while the socket of the same room is still open, the earlier stream keeps delivering and this
     * one is empty.
     */
    fun reInitSocket(isAnchor: Boolean, imGroupId: String?, liveId: Long, orgId: Long, lifecycle: Lifecycle?): Observable<LiveChatInfo> = Observable.defer {
        val group = "/topic/group/$imGroupId"
        synchronized(this) {
            val key = "$liveId/$imGroupId"
            // The room key joins the live id and the group id, for example "7/abc". A repeat call
            // for the same room while its socket is open returns empty.
            if (socket != null && roomKey == key) return@defer Observable.empty<LiveChatInfo>()
            clear()
            roomKey = key
            connect()
        }.flatMap {
            // Runs once CONNECTED has arrived, so both SUBSCRIBE frames are sent after the
            // handshake.
            Observable.merge(obtainLiveRoomNotice(liveId),
                reJoinGroup(imGroupId ?: "").flatMap { frames.filter { f -> f.first == group }.map { f -> LiveChatInfo.from(f.second) } })
        }.takeUntil(closed)
    }

    /** The room's earlier chat, once per open socket. */
    fun getIMHistory(liveId: Long): Observable<LiveChatInfo> = Observable.defer {
        synchronized(this) {
            // dropped clears historyLiveId, so the history is fetched again after the socket
            // reopens.
            if (historyLiveId == liveId) return@defer Observable.empty<LiveChatInfo>()
            historyLiveId = liveId
        }
        HttpApiService.api.liveGetHistoryMsg(liveId).composeNor().flatMapIterable { it.data.orEmpty() }
    }

    fun sendGroup(imGroupId: String?, info: LiveChatInfo): Observable<Boolean> = send("/app/group/$imGroupId", info)

    fun send2User(imGroupId: String?, info: LiveChatInfo): Observable<Boolean> = send("/app/user/$imGroupId", info)

    private fun send(destination: String, info: LiveChatInfo): Observable<Boolean> = Observable.fromCallable {
        // The body is the JSON of info. The stream emits the result of send, which is true when
        // OkHttp queued the frame.
        socket().send(frame("SEND", mapOf("destination" to destination, "content-type" to "application/json"), JacksonUtil.getJsonData(info)))
    }

    companion object {
        private val instance by lazy { WSHelper() }

        @JvmStatic
        fun getInstant(): WSHelper = instance
    }
}
