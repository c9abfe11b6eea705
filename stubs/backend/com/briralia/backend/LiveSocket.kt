// Backend stand-in: the live room's socket (the base config's webSocketUrl). Java's HttpServer has no
// WebSocket, so this is a small RFC 6455 server of its own on 127.0.0.1 (handshake, unfragmented text frames) that
// speaks the STOMP frames WSHelper sends: CONNECT, SUBSCRIBE to /topic/live/<liveId> (room notices) and
// /topic/group/<groupId> (chat), SEND to /app/group/<groupId> (kept and passed on to the group's other subscribers:
// the sender's room adds its own message itself, LiveSettingFragment.showInputDialog).
package com.briralia.backend

import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList

class LiveSocket : AutoCloseable {
    private class Client(val socket: Socket) {
        val topics = CopyOnWriteArrayList<String>()
        fun send(text: String) = synchronized(this) {
            val bytes = text.toByteArray()
            val out: OutputStream = socket.getOutputStream()
            out.write(0x81)
            when {
                bytes.size < 126 -> out.write(bytes.size)
                bytes.size < 65536 -> { out.write(126); out.write(bytes.size shr 8); out.write(bytes.size and 0xff) }
                else -> { out.write(127); for (i in 7 downTo 0) out.write(((bytes.size.toLong() shr (8 * i)) and 0xff).toInt()) }
            }
            out.write(bytes)
            out.flush()
        }
    }

    private val server = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
    private val clients = CopyOnWriteArrayList<Client>()
    val url get() = "http://127.0.0.1:${server.localPort}/"

    /** The chat messages sent to each group (its id to the JSON bodies, in order). */
    val groups = HashMap<String, MutableList<String>>()

    init {
        Thread({ while (!server.isClosed) runCatching { server.accept() }.onSuccess { s -> Thread({ serve(s) }, "live-socket").apply { isDaemon = true }.start() } },
            "live-socket-accept").apply { isDaemon = true }.start()
    }

    /** Pushes a room notice (LiveChatInfo JSON) to everyone in the room [liveId]. */
    fun pushToRoom(liveId: Long, json: String) = publish("/topic/live/$liveId", json)

    /** Told of each chat message sent to a group (its id, the JSON body): LiveCenterRoutes keeps a room's messages as its comments. */
    var onGroupMessage: ((String, String) -> Unit)? = null

    /** Passes a chat message (LiveChatInfo JSON) to the group [groupId] (but not back to its [sender]) and keeps it. */
    fun sendToGroup(groupId: String, json: String) = sendToGroup(groupId, json, null)

    private fun sendToGroup(groupId: String, json: String, sender: Client?) {
        synchronized(groups) { groups.getOrPut(groupId) { mutableListOf() }.add(json) }
        onGroupMessage?.invoke(groupId, json)
        publish("/topic/group/$groupId", json, sender)
    }

    /** Whether anyone listens to the room [liveId]'s notices. */
    fun inRoom(liveId: Long) = clients.any { "/topic/live/$liveId" in it.topics }

    private fun publish(destination: String, body: String, except: Client? = null) = clients.filter { destination in it.topics && it !== except }.forEach {
        runCatching { it.send("MESSAGE\ndestination:$destination\nsubscription:$destination\n\n$body\u0000") }
    }

    private fun serve(socket: Socket) = socket.use {
        val input = DataInputStream(socket.getInputStream())
        val headers = generateSequence { readLine(input) }.takeWhile { it.isNotEmpty() }.toList()
        val key = headers.firstOrNull { it.startsWith("Sec-WebSocket-Key:", true) }?.substringAfter(':')?.trim() ?: return
        val accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
        socket.getOutputStream().apply {
            write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
            flush()
        }
        val client = Client(socket).also { clients.add(it) }
        try {
            while (true) {
                val op = input.readUnsignedByte() and 0x0f
                val second = input.readUnsignedByte()
                var length = (second and 0x7f).toLong()
                if (length == 126L) length = input.readUnsignedShort().toLong() else if (length == 127L) length = input.readLong()
                val mask = ByteArray(4).also { if (second and 0x80 != 0) input.readFully(it) }
                val payload = ByteArray(length.toInt()).also { input.readFully(it) }
                if (second and 0x80 != 0) for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
                when (op) {
                    0x8 -> return
                    0x9 -> synchronized(client) { socket.getOutputStream().apply { write(0x8A); write(0); flush() } }
                    0x1 -> stomp(client, String(payload))
                }
            }
        } catch (e: Exception) {
        } finally {
            clients.remove(client)
        }
    }

    private fun stomp(client: Client, text: String) {
        val command = text.substringBefore('\n')
        val headers = text.substringBefore("\n\n").lines().drop(1).associate { it.substringBefore(':') to it.substringAfter(':') }
        val body = text.substringAfter("\n\n", "").trimEnd('\u0000')
        when (command) {
            "CONNECT" -> client.send("CONNECTED\nversion:1.2\n\n\u0000")
            "SUBSCRIBE" -> headers["destination"]?.let { client.topics.add(it) }
            "SEND" -> headers["destination"]?.takeIf { it.startsWith("/app/group/") }?.let { sendToGroup(it.removePrefix("/app/group/"), body, client) }
        }
    }

    private fun readLine(input: DataInputStream): String? {
        val line = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0) return null
            if (c == '\n'.code) return line.toString().trimEnd('\r')
            line.append(c.toChar())
        }
    }

    override fun close() {
        server.close()
        clients.forEach { runCatching { it.socket.close() } }
    }
}
