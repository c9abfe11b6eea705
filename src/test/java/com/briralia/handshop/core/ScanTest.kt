/*
 * Tests the coupon manager's scanner: a button added to the user's home modules opens the manager,
 * its 核销 menu starts ZxingCaptureAct, and decoded text goes straight to handleDecode without the
 * camera. The backend then shows a coupon written off, a shop followed or a sign-up verified, and
 * refusal toasts cover a picture without a code, the user's own shop and an unknown code.
 */
package com.briralia.handshop.core

import android.graphics.Bitmap
import android.graphics.Color
import com.briralia.backend.CoreRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.activity.ZxingCaptureAct
import com.briralia.handshop.distrib.DistribSteps
import com.briralia.handshop.moments.grantMediaPermissions
import com.briralia.handshop.moments.pick
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ScanTest {
    private val d = AppDriver()
    /**
     * Created with the driver, before any login; the tests treat it as the logged-in account, as
     * the own-shop refusal shows.
     */
    private val me = d.backend.accounts.account("13812345678")

    @After
    fun tearDown() = d.close()

    /** The scanner of the coupon manager's write-off; a home page button opens the manager (app page 139). */
    private fun openScanner(): ZxingCaptureAct {
        me.homeModules.add(mapOf("type" to "button", "button" to mapOf("title" to "优惠券管理", "jump" to mapOf("relationType" to 1, "url" to "139"))))
        d.startLoggedIn()
        d.tapText("优惠券管理")
        d.runUntil("the coupon manager") { d.withText("核销") != null }
        // Its 核销 button opens a menu (a popup window): 扫码核销 starts the scan.
        d.tapText("核销")
        // The menu is outside the activity's views, so DistribSteps.tapInPopup is used rather than
        // tapText.
        DistribSteps.tapInPopup(d, "扫码核销")
        d.runUntil("the scanner") { d.topIs<ZxingCaptureAct>() }
        return d.top() as ZxingCaptureAct
    }

    /** A saved photo without a code in it. */
    private fun photo(): File = File(d.app.cacheDir, "photo.png").also { f ->
        val photo = Bitmap.createBitmap(600, 500, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        f.outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun aCustomersCouponScannedAtTheWriteOffIsWrittenOff() {
        // The coupon carries the same numbers as the scanned text and belongs to the user's org.
        d.backend.core.receivedCoupons.add(CoreRoutes.ReceivedCoupon(31, 5, 77, me.orgId))
        val scanner = openScanner()
        scanner.handleDecode("${d.backend.baseUrl}h5/couponQrcode?couponId=5&userId=77&id=31")
        d.runUntil("the write-off history") { d.texts().contains("核销历史") }
        assertTrue(d.backend.core.receivedCoupons[0].writtenOff)
    }

    @Test
    fun aShopsCodeIsFollowed() {
        val other = d.backend.accounts.account("13900000001")
        openScanner().handleDecode("${d.backend.baseUrl}h5/oneClickAuth/attention.html#/transferPage?orgId=${other.orgId}")
        d.runUntil("the followed shop's page") { d.topIs<WebActivity>() }
        assertTrue(d.backend.moments.follows[me.orgId]!!.containsKey(other.orgId))
    }

    @Test
    fun aPictureWithoutACodeTheOwnShopAndAnUnknownCodeAreRefusedAndTheScanGoesOn() {
        d.grantMediaPermissions()
        val scanner = openScanner()
        d.click(R.id.btnAlbum)
        d.pick(photo())
        d.runUntil("the refused picture") { ShadowToast.getTextOfLatestToast() == "未识别到二维码" }
        // After the refused picture the scanner stays open, and every decode below goes to the
        // same instance.
        scanner.handleDecode("${d.backend.baseUrl}h5/oneClickAuth/attention.html#/transferPage?orgId=${me.orgId}")
        // Checked without waiting, so this toast is already shown when handleDecode returns.
        assertEquals("不能关注自己的店铺", ShadowToast.getTextOfLatestToast())
        scanner.handleDecode("https://elsewhere.example/page?id=1")
        assertEquals("该二维码无效", ShadowToast.getTextOfLatestToast())
        // The sign-up is added only after the refusals; its verify code matches the one scanned
        // next.
        d.backend.core.signUps.add(CoreRoutes.SignUp("V100", me.orgId))
        scanner.handleDecode("${d.backend.baseUrl}app/lessonPlan/verifyPlan?verifyCode=V100")
        d.runUntil("the check-in") { "核销成功" in d.texts() }
        assertEquals(true, d.backend.core.signUps[0].verified)
    }
}
