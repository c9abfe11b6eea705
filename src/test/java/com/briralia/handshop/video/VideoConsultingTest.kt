/*
 * Seeds a customer-service contact and one package, with the contact's head and QR pictures served
 * from the backend's file store. The test then reaches that contact from three places: the package
 * list's customer icon, the order page's title bar, and the order list's 联系客服. At each place,
 * savesAndSharesTheCard checks the card's layout and the saved and shared pictures. The expected
 * album count goes 1, 2, 3 because the album keeps every earlier save through the test.
 */
package com.briralia.handshop.video

import com.briralia.handshop.tap
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.briralia.backend.OrderRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.sharing.handedTo
import com.briralia.youshi.fragment.CustomerAfterBuyFragment
import com.briralia.youshi.fragment.CustomerAfterSaleFragment
import com.briralia.youshi.fragment.CustomerPreSaleFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The video packages' consulting customers: before buying, after ordering a package and from the orders. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class VideoConsultingTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    /**
     * Waits until the page's own condition holds and both the contact's name and phone show.
     */
    private fun seesTheService(page: String, shown: () -> Boolean) =
        driver.runUntil(page) { shown() && driver.texts().containsAll(listOf("客服小美", "13500000000")) }

    /**
     * Encodes a solid opaque bitmap of w by h pixels as PNG. The quality argument of 100 makes no
     * difference to PNG output.
     */
    private fun png(w: Int, h: Int) = java.io.ByteArrayOutputStream().also {
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /**
     * The card (head, name, phone, QR code) shows whole on one screen with the control that saves and shares it; tapped, the
     * card's picture is saved to the album once and WeChat is handed a picture of the card's size that opens.
     */
    private fun savesAndSharesTheCard(cardId: Int, saved: Int, tap: () -> Unit = { driver.tapText("保存到相册并分享到微信") }) {
        // The layout checks, the tap and the saved picture all come after both remote pictures
        // have loaded as bitmaps.
        driver.runUntil("the card's pictures") { listOf(R.id.imgHead, R.id.imgQrCode).all { driver.view<ImageView>(it).drawable is BitmapDrawable } }
        val card = driver.view<View>(cardId)
        for (id in listOf(R.id.imgHead, R.id.tvCustomerName, R.id.tvCustomerMobile, R.id.imgQrCode)) {
            val v = driver.view<View>(id)
            val shown = Rect()
            // A view counts as whole only if its visible rectangle is exactly its own width and
            // height, so it is not clipped by the screen or a scroll. The card must also be one of
            // the view's ancestors.
            assertTrue("${v.resources.getResourceEntryName(id)} whole on the card on ${driver.describe()}", v.getGlobalVisibleRect(shown) &&
                shown.width() == v.width && shown.height() == v.height && generateSequence(v.parent) { it.parent }.any { it === card })
        }
        tap()
        // WeChat must be handed exactly one stream Uri; single() fails on none or on several.
        val sent = driver.handedTo("com.tencent.mm").getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.single()
        // Lists the file path of every image in the external media store, so the count reflects
        // every save made so far.
        val album = driver.app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        assertEquals(saved, album.size)
        // Both the newest album picture and the picture sent to WeChat must match the card's pixel
        // size. For example, a 1080x900 card requires both pictures to be 1080x900.
        for (picture in listOf(BitmapFactory.decodeFile(album.last()), driver.app.contentResolver.openInputStream(sent).use { BitmapFactory.decodeStream(it) }))
            assertEquals("${card.width}x${card.height}", "${picture.width}x${picture.height}")
    }

    @Test
    fun theServiceIsShownBeforeBuyingAfterOrderingAndFromTheOrders() {
        driver.backend.files["files/app/head.png"] = png(300, 500)
        driver.backend.files["files/app/qr.png"] = png(200, 200)
        // The service is keyed by the shop's org. Its URLs point at the two files seeded just
        // above.
        driver.backend.orders.customerServices[VideoSteps.shop(driver).orgId] = OrderRoutes.Service("客服小美", "13500000000",
            "${driver.backend.baseUrl}files/app/qr.png", "${driver.backend.baseUrl}files/app/head.png")
        // This is the only package and is marked 线下支付. Pressing btnBuy below leads straight to the
        // order page for VO000001.
        driver.backend.video.packages.add(mapOf("id" to 1, "menuName" to "基础套餐", "mainTitle" to "10条视频", "viceTitle" to "线下支付",
            "sellPrice" to 99900, "originalPrice" to 129900, "isRecommend" to 2, "isWxPay" to 1, "isTryPackage" to 1, "videoNum" to 10))
        VideoSteps.openVideoShop(driver)
        driver.click(R.id.btnDiscountBuy)
        driver.runUntil("the packages") { driver.texts().contains("10条视频") }
        driver.click(R.id.imgCustomer)
        seesTheService("the pre-sale service") { VideoSteps.fragment<CustomerPreSaleFragment>(driver) != null }
        savesAndSharesTheCard(R.id.layoutCustomerInfo, 1)
        driver.top()!!.finish()
        driver.runUntil("the packages") { driver.texts().contains("10条视频") }
        driver.click(R.id.btnBuy)
        driver.runUntil("the order page") { driver.texts().contains("VO000001") }
        val order = driver.top()!!
        // The title bar's last child is the control that opens the after-buy service.
        driver.view<ViewGroup>(R.id.titleBar).let { it.getChildAt(it.childCount - 1) }.tap()
        seesTheService("the after-buy service") { VideoSteps.fragment<CustomerAfterBuyFragment>(driver) != null &&
            driver.texts().any { it.startsWith("购买的产品：基础套餐\n申请单号：VO000001\n产品价格：￥") } }
        savesAndSharesTheCard(R.id.layoutCustomerInfo, 2)
        driver.top()!!.finish()
        // Closing the service must return to the same order page activity.
        driver.runUntil("the order page") { driver.top() == order }
        driver.click(R.id.btnOk)
        driver.runUntil("the orders") { driver.texts().contains("申请单号：VO000001") }
        driver.tapText("联系客服")
        seesTheService("the after-sale service") { VideoSteps.fragment<CustomerAfterSaleFragment>(driver) != null }
        // The whole row of the control saves and shares, not only its words.
        savesAndSharesTheCard(R.id.layoutContainerCustomerInfo, 3) { driver.click(R.id.ll_saveToPhoto) }
    }
}
