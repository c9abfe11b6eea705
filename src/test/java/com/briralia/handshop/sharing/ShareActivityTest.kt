/*
 * Drives an activity plan from the home screen's activity plans module to its share dialog, then
 * checks two outputs. The poster's QR code, decoded with ZXing, must resolve through the backend's
 * short-link table to the activity's H5 page, and the saved poster must land in DCIM. The WeChat
 * friend share must carry the plan title and a short link to the same page. shareActivity seeds
 * the account, poster file, plan and home module before starting the app, so each test calls it
 * first.
 */
package com.briralia.handshop.sharing

import com.briralia.handshop.tap
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.liveplan.ActivityPlanManagerActivity
import com.briralia.handshop.moments.picture
import com.briralia.handshop.view.home.ActivityPlanView
import com.google.zxing.BinaryBitmap
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ShareActivityTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
        driver.grantSharePermissions()
    }

    @After
    fun tearDown() { driver.close() }

    /**
     * Depth-first search that returns the first shown view of cls, visiting children in index
     * order. A view of cls that is not shown falls through to the ViewGroup branch, so its
     * children are searched instead.
     */
    private fun <T : View> find(v: View?, cls: Class<T>): T? = when {
        cls.isInstance(v) && v!!.isShown -> cls.cast(v)
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), cls) }
        else -> null
    }

    /** From the start: the home's activity plans module, its 更多, the plan's 分享 and the share dialog's [button]; the plan's id. */
    private fun shareActivity(button: Int): Long {
        val me = driver.backend.accounts.account("13812345678")
        // The poster bytes are stored under the files/ prefix plus the relative path given to
        // addActivityPlan.
        driver.backend.files["files/act/poster.png"] = driver.picture("poster").readBytes()
        val id = driver.backend.sharing.addActivityPlan(me.orgId, "春季新品发布会", "act/poster.png")
        // Adding this module to the account's home layout before startLoggedIn is what gives the
        // home screen an ActivityPlanView to find.
        me.homeModules.add(mapOf("type" to "activityPlan", "activityPlan" to mapOf("title" to "活动计划")))
        driver.startLoggedIn()
        driver.runUntil("the activity plans module") { find(driver.root(), ActivityPlanView::class.java) != null }
        find(driver.root(), ActivityPlanView::class.java)!!.findViewById<View>(R.id.btnMore)!!.tap()
        driver.runUntil("the activity plans") { driver.topIs<ActivityPlanManagerActivity>() && driver.texts().contains("春季新品发布会") }
        driver.click(R.id.btnShare)
        driver.runUntil("the share dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // button is a view id inside the share dialog, such as R.id.btnPoster or R.id.btn_friend.
        ShadowDialog.getLatestDialog().findViewById<View>(button)!!.tap()
        return id
    }

    private fun decode(bitmap: Bitmap): String {
        // With stride equal to width, getPixels fills a row-major ARGB array of width × height,
        // the layout RGBLuminanceSource reads.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // If no code is found, decode throws, and that fails the test.
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    @Test
    fun anActivitysPosterCarriesItsShortLinkAndIsSavedToTheAlbum() {
        val id = shareActivity(R.id.btnPoster)
        driver.runUntil("the activity poster") { driver.root()?.findViewById<ImageView>(R.id.imgQrCode)?.drawable != null }
        val link = decode((driver.view<ImageView>(R.id.imgQrCode).drawable as BitmapDrawable).bitmap)
        // The short link's last path segment is the key in shortLinks, and its value pairs a
        // number with the target page URL.
        val (activity, page) = driver.backend.sharing.shortLinks[link.substringAfterLast('/')]!!
        assertEquals(0L, activity)
        // page is passed as the message, so a failure shows the actual URL.
        assertTrue(page, page.contains("h5/activity/index.html") && page.contains("activityId=$id"))
        driver.click(R.id.tvDownload)
        driver.runUntil("the saved poster") { ShadowToast.showedToast("已保存至相册") }
        // Exactly one row named with the POSTER prefix must be saved, and its relative path must
        // be DCIM.
        assertEquals("DCIM", driver.savedToAlbum("POSTER").single().getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
    }

    @Test
    fun anActivitysLinkGoesToAWeChatChatAsItsShortLink() {
        // Registering a package named com.tencent.mm makes WeChat appear installed, so the friend
        // button hands its request to that package.
        shadowOf(driver.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val id = shareActivity(R.id.btn_friend)
        // Rebuilds the SDK request from the extras of the intent the app handed to WeChat.
        val req = SendMessageToWX.Req().apply { fromBundle(driver.handedTo("com.tencent.mm").extras) }
        assertEquals("春季新品发布会", req.message.title)
        val link = (req.message.mediaObject as WXWebpageObject).webpageUrl
        // The link resolves through the same short-link table, and its page must name this plan's
        // id.
        assertTrue(driver.backend.sharing.shortLinks[link.substringAfterLast('/')]!!.second.contains("activityId=$id"))
    }
}
