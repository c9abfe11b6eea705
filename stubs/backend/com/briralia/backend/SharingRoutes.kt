// Backend stand-in, the share panel, posters, shop and goods sharing, mini-program cards: the calls those jobs make, on an in-memory store.
// Mini-program codes are QR codes (ZXing) of the code type and page arguments, posters are drawn from the pictures in
// the file store with that code under them; both are PNGs kept in the file store.
package com.briralia.backend

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

class SharingRoutes(private val backend: BackendStub) {
    /** A share the app reported: what was shared ("moment" or "product"), its id, and where to (toWhere of the share type). */
    data class Share(val kind: String, val id: Long, val toWhere: Int)
    val shares = java.util.concurrent.CopyOnWriteArrayList<Share>()

    /** A poster drawn for a shop: its file-store path, the pictures it shows, the text its code holds, its title and price (cents). */
    data class Poster(val path: String, val pictures: List<String>, val code: String, val title: String? = null, val price: Long? = null)
    val posters = java.util.concurrent.CopyOnWriteArrayList<Poster>()
    /** The text of each mini-program code made, by its file-store path. */
    val codes = java.util.concurrent.ConcurrentHashMap<String, String>()
    private var next = 1

    /** Activity plans (brand activities) of each shop, as the list answers them: {"activity": {...}, "jump": {its page}}. */
    val activityPlans = HashMap<Long, MutableList<Map<String, Any?>>>()
    /** The banner inviting suppliers that the upstream library shows for a material type: its file-store key. */
    val upperBanners = HashMap<Long, String>()
    /** Short links made: their key to the activity they belong to (0 for none) and the long address. */
    val shortLinks = LinkedHashMap<String, Pair<Long, String>>()

    /** Adds an activity plan [name] (its page poster at [poster] in the file store) to the shop [orgId]; its id. */
    fun addActivityPlan(orgId: Long, name: String, poster: String): Long {
        val id = 300L + next++
        activityPlans.getOrPut(orgId) { mutableListOf() }.add(0, mapOf("activity" to mapOf("id" to id, "orgId" to orgId, "name" to name,
            "activityPagePosterImg" to poster, "createTime" to System.currentTimeMillis(), "watchNum" to 0, "signedUpNum" to 0),
            "jump" to mapOf("type" to 2, "url" to "${backend.baseUrl}h5/activity/index.html?activityId=$id")))
        return id
    }

    private fun plan(id: String) = activityPlans.values.flatten().map { it["activity"] as Map<*, *> }.firstOrNull { it["id"].toString() == id }

    private fun shorten(activityId: Long, url: String): String {
        if (!url.startsWith("http")) throw BackendStub.ApiError(500, "链接格式错误")
        val key = "s${next++}"
        shortLinks[key] = activityId to url
        return "${backend.baseUrl}a/$activityId/$key"
    }

    /** The mini program of the shop [orgId]: its original id and the page of each kind of content. */
    fun miniProgram(orgId: Long): Map<String, Any?> {
        val app = backend.home.shop(orgId).xcxApp ?: throw BackendStub.ApiError(500, "该平台暂未上线小程序")
        return mapOf("userName" to app.first, "whsCityPath" to app.second, "homePath" to "pages/index/index", "goodsPath" to "pages/goods/detail",
            "momentPath" to "pages/moment/detail", "playVideoPath" to "pages/moment/video", "promoteArticlePath" to "pages/moment/article",
            "livePath" to "pages/live/detail", "liveQrCode" to "pages/live/detail")
    }

    private fun report(kind: String, id: String, call: BackendStub.Call, known: Boolean) {
        backend.accounts.session(call)
        if (!known) throw BackendStub.ApiError(500, if (kind == "moment") "素材不存在" else "商品不存在")
        if (call.param("shareStatus") != "1") throw BackendStub.ApiError(500, "分享状态错误")
        shares.add(Share(kind, id.toLong(), call.param("toWhere").toInt()))
    }

    private fun png(image: BufferedImage, dir: String): String {
        val out = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }
        val path = "files/$dir/${next++}.png"
        backend.files[path] = out.toByteArray()
        return path
    }

    private fun qr(text: String, size: Int): BufferedImage {
        val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        return BufferedImage(size, size, BufferedImage.TYPE_INT_RGB).apply {
            for (x in 0 until size) for (y in 0 until size) setRGB(x, y, if (m[x, y]) 0 else 0xFFFFFF)
        }
    }

    private fun codeText(p: Map<*, *>?): String {
        val type = p?.get("type") ?: throw BackendStub.ApiError(500, "缺少小程序码参数")
        return "xcx:$type?${p["params"] ?: ""}"
    }

    /** The pictures of a poster request: its file-store addresses, read from the store. */
    private fun pictures(call: BackendStub.Call): List<Pair<String, BufferedImage>> {
        backend.accounts.session(call)
        val urls = (call.params["imageUrls"] as? List<*>).orEmpty().map { it.toString() }
        if (urls.isEmpty()) throw BackendStub.ApiError(500, "请选择海报图片")
        return urls.map { url ->
            val key = url.substringAfter(backend.baseUrl).substringBefore('?')
            url to (backend.files[key]?.let { ImageIO.read(it.inputStream()) } ?: throw BackendStub.ApiError(500, "图片不存在"))
        }
    }

    /** Draws [pictures] in a column, the mini-program code [code] under them with the title and price (cents, if any) beside it. */
    private fun draw(pictures: List<BufferedImage>, code: String, title: String?, price: Long?): BufferedImage {
        val width = 750
        val heights = pictures.map { it.height * width / it.width.coerceAtLeast(1) }
        val image = BufferedImage(width, heights.sum() + 200, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = java.awt.Color.WHITE
        g.fillRect(0, 0, image.width, image.height)
        var y = 0
        pictures.forEachIndexed { i, p -> g.drawImage(p, 0, y, width, heights[i], null); y += heights[i] }
        g.drawImage(qr(code, 180), width - 190, y + 10, null)
        g.color = java.awt.Color.BLACK
        title?.let { g.drawString(it, 20, y + 40) }
        price?.let { g.drawString("¥" + java.math.BigDecimal.valueOf(it, 2).toPlainString(), 20, y + 80) }
        g.dispose()
        return image
    }

    /** A poster of the request's pictures, its code, title and price (realPrice, in cents). */
    private fun poster(call: BackendStub.Call): Map<String, Any?> {
        val pictures = pictures(call)
        val code = codeText(call.params["sunQrParam"] as? Map<*, *>)
        val title = call.params["title"]?.toString()
        val price = (call.params["realPrice"] as? Number)?.toLong()
        val image = draw(pictures.map { it.second }, code, title, price)
        val path = png(image, "poster")
        posters.add(Poster(path, pictures.map { it.first }, code, title, price))
        return mapOf("imageUrl" to backend.baseUrl + path, "width" to image.width, "height" to image.height,
            "images" to pictures.map { (url, p) -> mapOf("imageUrl" to url, "width" to p.width, "height" to p.height) })
    }

    init {
        System.setProperty("java.awt.headless", "true")
        backend.route("app/orgMoment/reportShare") { call ->
            val id = call.param("momentId")
            report("moment", id, call, backend.moments.moments.values.flatten().any { it["momentId"].toString() == id })
            null
        }
        backend.route("app/org/goodsSupply/reportShare") { call ->
            val id = call.param("productId")
            report("product", id, call, backend.products.find(id) != null)
            null
        }
        // The shop's mini program (HomeRoutes' xcxApp) that its codes and cards open: its original id and the page of each kind
        // of content; getXcxInfo is HomeRoutes' answer with those pages.
        backend.route("app/org/original/appId") { call ->
            val orgId = call.params["bossOrgId"]?.toString()?.toLongOrNull() ?: backend.accounts.session(call).orgId
            backend.home.shop(orgId).xcxApp.let { mapOf("originalAppId" to it?.first.orEmpty(), "dlXcxIsOnline" to if (it == null) 0 else 1) }
        }
        backend.route("app/product/getXcxInfo") { call ->
            backend.accounts.session(call)
            miniProgram(call.param("orgId").toLong())
        }
        backend.route("app/org/goods/yc/new/qrCode") { call ->
            backend.accounts.session(call)
            val text = codeText(mapOf("type" to call.param("type"), "params" to call.params["pageArgs"]))
            val path = png(qr(text, 280), "qrcode")
            codes[path] = text
            mapOf("qrcode" to path.removePrefix("files/"))
        }
        // An invite poster: the QR code of the invite page, the inviting shop's logo (when it has one) above it.
        backend.route("AppPoster/getInvitePoster") { call ->
            backend.accounts.session(call)
            val url = call.params["qrCodeUrl"]?.toString().orEmpty()
            if (url.isEmpty()) throw BackendStub.ApiError(500, "邀请链接不能为空")
            val logo = call.params["headImageUrl"]?.toString()?.let { backend.files["files/" + it.substringAfter("files/")] }
            val image = BufferedImage(600, 900, BufferedImage.TYPE_INT_RGB)
            val g = image.createGraphics()
            g.color = java.awt.Color.WHITE
            g.fillRect(0, 0, 600, 900)
            logo?.let { g.drawImage(ImageIO.read(it.inputStream()), 250, 60, 100, 100, null) }
            g.drawImage(qr(url, 400), 100, 300, null)
            g.dispose()
            val path = png(image, "poster")
            posters.add(Poster(path, listOfNotNull(call.params["headImageUrl"]?.toString()), url))
            mapOf("posterUrl" to backend.baseUrl + path)
        }
        // The cover of a shop's mini-program card: its name over the code of its home page (for the promoting staff's shop, if any).
        backend.route("poster/getOrgMainPageUrl") { call ->
            backend.accounts.session(call)
            val shop = backend.accounts.byOrg(call.param("orgId").toLongOrNull()) ?: throw BackendStub.ApiError(500, "店铺不存在")
            val code = codeText(mapOf("type" to "home", "params" to "orgId=${shop.orgId}" + (call.params["promoteOrgId"]?.let { "&promoteOrgId=$it" } ?: "")))
            val image = BufferedImage(500, 400, BufferedImage.TYPE_INT_RGB)
            val g = image.createGraphics()
            g.color = java.awt.Color.WHITE
            g.fillRect(0, 0, 500, 400)
            g.color = java.awt.Color.BLACK
            g.drawString(shop.orgName, 20, 40)
            g.drawImage(qr(code, 280), 110, 80, null)
            g.dispose()
            val path = png(image, "cover")
            posters.add(Poster(path, emptyList(), code))
            backend.baseUrl + path
        }
        // The mini-program page of a 3D scene moment (code type 15, the moment's id among the page arguments): the web view of its scene link.
        backend.route("app/threed/share/link") { call ->
            backend.accounts.session(call)
            if (call.param("type") != "15") throw BackendStub.ApiError(500, "不是3D实景分享")
            val args = call.param("pageArgs")
            val id = args.split('&').firstOrNull { it.startsWith("id=") }?.substringAfter('=')
            val scene = backend.moments.moments.values.flatten().firstOrNull { it["momentId"].toString() == id && (it["momentType"] as? Number)?.toInt() == 9 }
                ?: throw BackendStub.ApiError(500, "3D实景不存在")
            "subPackages/cloud/webview/webview?url=" + java.net.URLEncoder.encode(scene["content"].toString(), "UTF-8")
        }
        backend.route("app/org/upper/banner") { call ->
            backend.accounts.session(call)
            mapOf("bannerUrl" to upperBanners[call.param("materialTypeId").toLong()].orEmpty())
        }
        backend.route("app/org/brand/activity/list") { call ->
            backend.accounts.session(call)
            // each with its source shop: the shop its owner works for, else the owner
            call.page(activityPlans[call.param("orgId").toLong()].orEmpty().map { p -> val a = p["activity"] as Map<*, *>; val orgId = a["orgId"] as Long
                p + ("activity" to a + ("topOrgName" to (backend.home.bossesOf(orgId).firstOrNull()?.first ?: backend.accounts.byOrg(orgId))?.orgName)) })
        }
        // An activity's share link: a short link of its page, for a shop (1) or a client (2) promotion.
        backend.route("app/org/brand/activity/share") { call ->
            val shop = backend.accounts.session(call)
            val activity = plan(call.param("activityId"))?.takeIf { it["orgId"] == shop.orgId } ?: throw BackendStub.ApiError(500, "活动不存在")
            shorten(activity["id"] as Long, "${backend.baseUrl}h5/activity/index.html?activityId=${activity["id"]}&promotionIdentify=${call.param("isStaff")}")
        }
        backend.route("web/nologin/act/getLongUrl") { call ->
            shortLinks[call.param("key")]?.takeIf { it.first.toString() == call.param("activityId") }?.second ?: throw BackendStub.ApiError(500, "链接已失效")
        }
        backend.route("base/toShortUrl") { call -> backend.accounts.session(call); shorten(0, call.param("url")) }
        backend.route("web/nologin/activity/toShortUrl/") { call ->
            shorten(plan(call.param("activityId"))?.let { it["id"] as Long } ?: throw BackendStub.ApiError(500, "活动不存在"), call.param("longUrl"))
        }
        backend.route("AppPoster/getMaterialPosterImage") { call -> poster(call) }
        backend.route("AppPoster/getProductPosterImage") { call -> poster(call) }
        // A moment's pictures for the moments feed or the album, each with the moment's mini-program code under it.
        backend.route("AppPoster/getMaterialFriendCirclePosterImage") { call ->
            val code = codeText(call.params["sunQrParam"] as? Map<*, *>)
            pictures(call).map { (url, picture) ->
                val path = png(draw(listOf(picture), code, null, null), "poster")
                posters.add(Poster(path, listOf(url), code))
                backend.baseUrl + path
            }
        }
        // The cover of a goods' mini-program card: its name (and first picture, if any) over the code of its goods page.
        backend.route("poster/getGoodsPageUrl/{id}") { call ->
            backend.accounts.session(call)
            val goods = backend.products.find(call.param("id")) ?: throw BackendStub.ApiError(500, "商品不存在")
            val code = codeText(mapOf("type" to "goods", "params" to "id=${goods["id"]}&orgId=${goods["orgId"]}"))
            val picture = (goods["mainImagesUrl"] as? List<*>)?.firstOrNull()?.let { backend.files["files/$it"] }?.let { ImageIO.read(it.inputStream()) }
            val path = png(draw(listOfNotNull(picture), code, goods["name"]?.toString(), null), "cover")
            posters.add(Poster(path, listOfNotNull((goods["mainImagesUrl"] as? List<*>)?.firstOrNull()?.toString()), code, goods["name"]?.toString()))
            backend.baseUrl + path
        }
        // The cover of a live's mini-program card (a live that has ended, LiveRoomRoutes' store): its name and cover over the code of its live page.
        backend.route("poster/getLivePageUrl/{id}") { call ->
            backend.accounts.session(call)
            val live = backend.liveRoom.lives.firstOrNull { it.id.toString() == call.param("id") } ?: throw BackendStub.ApiError(500, "直播间不存在")
            val code = codeText(mapOf("type" to "live", "params" to "liveId=${live.id}&orgId=${live.orgId}"))
            val cover = live.img?.let { backend.files["files/$it"] }?.let { ImageIO.read(it.inputStream()) }
            val path = png(draw(listOfNotNull(cover), code, live.name, null), "cover")
            posters.add(Poster(path, listOfNotNull(live.img), code, live.name))
            backend.baseUrl + path
        }
    }
}
