// Stand-in for the app's own backend, which cannot be had here: a small HTTP server on
// 127.0.0.1 with an in-memory store, answering in the envelope the app parses
// ({"code": 200, "msg": "...", "data": ...}). Each call a job makes is a route below.
package com.briralia.backend

import com.fasterxml.jackson.databind.ObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

class BackendStub : AutoCloseable {
    class ApiError(val code: Int, message: String) : Exception(message)
    /** An answer sent as it is, without the envelope (a service the app reads as plain text). */
    class Raw(val text: String)
    /** A call's parameters (query, form or JSON body), its headers and its body as sent (a multipart upload's bytes). */
    class Call(val params: Map<String, Any?>, val headers: Map<String, String>, val body: ByteArray = ByteArray(0)) {
        fun param(name: String) = params[name]?.toString() ?: throw ApiError(400, "缺少参数 $name")
        /** A JSON array body, sent without a name. */
        val list get() = params["body"] as? List<*> ?: throw ApiError(400, "缺少参数")
        fun header(name: String) = headers.entries.firstOrNull { it.key.equals(name, true) }?.value
        /** The page of [list] the call asks for by its [index] (from 1) and [size] arguments; without them, the first [defaultSize]. */
        fun <T> page(list: Iterable<T>, index: String = "pageIndex", size: String = "pageSize", defaultSize: Int = 20): List<T> {
            val n = params[size]?.toString()?.toDoubleOrNull()?.toInt() ?: defaultSize
            return list.drop(((params[index]?.toString()?.toDoubleOrNull()?.toInt() ?: 1) - 1).coerceAtLeast(0) * n).take(n)
        }
    }

    private val mapper = ObjectMapper()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val routes = HashMap<String, (Call) -> Any?>()
    val baseUrl get() = "http://127.0.0.1:${server.address.port}/"
    val accounts = AccountRoutes(this)
    val home = HomeRoutes(this)
    val shops = ShopRoutes(this)
    val products = ProductRoutes(this)
    val catalog = CatalogRoutes(this)
    val moments = MomentRoutes(this)
    val messages = MessageRoutes(this)
    val core = CoreRoutes(this)
    val liveRoom = LiveRoomRoutes(this)
    val liveCenter = LiveCenterRoutes(this)
    val tasks = TaskRoutes(this)
    val marketing = MarketingRoutes(this)
    val distrib = DistribRoutes(this)
    val sharing = SharingRoutes(this)
    val school = SchoolRoutes(this)
    val video = VideoRoutes(this)
    val orders = OrderRoutes(this)

    /** The file store (OSS): PUT stores an object under its path, GET reads it back. */
    val files = java.util.concurrent.ConcurrentHashMap<String, ByteArray>()

    /** The page and action reports the app posted to its tracker (trackerUrl of the base config). */
    val reports = java.util.concurrent.CopyOnWriteArrayList<Map<String, Any?>>()

    fun route(path: String, handler: (Call) -> Any?) { routes[path] = handler }

    /** Today's midnight, from System.currentTimeMillis(), the clock the store's times come from (Robolectric's), not Calendar's own JDK clock. */
    fun startOfToday() = java.util.Calendar.getInstance().apply {
        timeInMillis = System.currentTimeMillis(); set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0); set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0)
    }.timeInMillis

    init {
        route("tracker") { reports.add(it.params); null }
    }

    fun start(): BackendStub {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.executor = Executors.newFixedThreadPool(4)
        server.start()
        return this
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val bytes = exchange.requestBody.readBytes()
        val method = exchange.requestMethod
        if (method in setOf("PUT", "HEAD", "DELETE") || method == "GET" && files.containsKey(path) ||
            exchange.requestURI.rawQuery.orEmpty().startsWith("append")) return store(exchange, path, bytes)
        val body = bytes.toString(Charsets.UTF_8)
        val json: Map<String, Any?> = if (body.trimStart().startsWith("{")) mapper.readValue(body, Map::class.java) as Map<String, Any?>
            else if (body.trimStart().startsWith("[")) mapOf("body" to mapper.readValue(body, List::class.java))
            else if (exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("multipart/")) emptyMap() else form(body)
        val params = form(exchange.requestURI.rawQuery) + json
        val headers = exchange.requestHeaders.mapValues { it.value.first() }
        val envelope = try {
            // A path with an id the app puts into it (poster/getGoodsPageUrl/42, app/org/live/42/payRecords) goes to the route
            // named with {id} in its place, the last segment tried first.
            val segments = path.split('/')
            val (handler, args) = routes[path]?.let { it to params } ?: segments.indices.reversed().firstNotNullOfOrNull { i ->
                routes[segments.toMutableList().apply { set(i, "{id}") }.joinToString("/")]?.let { it to params + ("id" to segments[i]) } }
                ?: throw ApiError(404, "接口不存在 $path").also { System.err.println("backend stand-in: no route $path") }
            val data = synchronized(this) { handler(Call(args, headers, bytes)) }
            if (data is Raw) data.text else mapOf("code" to 200, "msg" to "success", "data" to data)
        } catch (e: ApiError) {
            mapOf("code" to e.code, "msg" to e.message)
        }
        val answer = if (envelope is String) envelope.toByteArray() else mapper.writeValueAsBytes(envelope)
        exchange.responseHeaders.add("Content-Type", "application/json;charset=UTF-8")
        exchange.sendResponseHeaders(200, answer.size.toLong())
        exchange.responseBody.write(answer)
    }

    /** PUT stores, POST ?append adds to the end, DELETE removes, GET and HEAD read. */
    private fun store(exchange: HttpExchange, path: String, bytes: ByteArray) {
        when (exchange.requestMethod) {
            "PUT" -> files[path] = bytes
            "POST" -> files[path] = (files[path] ?: ByteArray(0)) + bytes
            "DELETE" -> files.remove(path)
        }
        val stored = files[path]
        if (stored == null && exchange.requestMethod != "DELETE") return exchange.sendResponseHeaders(404, -1)
        val answer = if (exchange.requestMethod == "GET") stored!! else ByteArray(0)
        val md5 = java.security.MessageDigest.getInstance("MD5").digest(if (exchange.requestMethod == "PUT") bytes else answer)
        exchange.responseHeaders.add("ETag", "\"" + md5.joinToString("") { "%02X".format(it) } + "\"")
        exchange.responseHeaders.add("x-oss-next-append-position", (stored?.size ?: 0).toString())
        exchange.sendResponseHeaders(200, if (answer.isEmpty()) -1 else answer.size.toLong())
        exchange.responseBody.write(answer)
    }

    private fun form(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.contains('=') }.associate {
            val (k, v) = it.split('=', limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    override fun close() {
        liveRoom.socket.close()
        server.stop(0)
        (server.executor as java.util.concurrent.ExecutorService).shutdownNow()
    }
}
