/*
 * Exercises the shop-level shares against the fake backend. These are the supplier invite poster,
 * reached from the upstream material library's banner or from the followed shops' banner, the
 * staff invite sent to WeChat, and the shop QR code card on the mine page. Page-setup flags and
 * banner files that turn these entries on are put into the backend before startLoggedIn. Where
 * page setup matters, the app's held page setup is cleared first with
 * AccountHelper.setPageSetupDetail(null).
 */
package com.briralia.handshop.sharing

import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.PersonalShopQrCodeActivity
import com.briralia.handshop.fragment.EmployeeManagerFragment
import com.briralia.handshop.helper.CheckFunctionAuthorityHelper
import com.briralia.handshop.home.openMine
import com.briralia.handshop.modle.home.Jump
import com.briralia.handshop.moments.picture
import com.briralia.handshop.utils.startCommon
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ShareShopTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
        driver.grantSharePermissions()
    }

    @After
    fun tearDown() { driver.close() }

    /** From the start: the upstream library of a shop that develops downstream merchants, its banner inviting suppliers. */
    private fun openUpstreamLibrary() {
        AccountHelper.setPageSetupDetail(null)
        // downstreamMerchant set to 2 marks the shop as one that develops downstream merchants,
        // which is the precondition for this library.
        driver.backend.shops.pageSetup(driver.backend.accounts.account("13812345678").orgId)["downstreamMerchant"] = 2
        driver.backend.files["files/app/upper.png"] = driver.picture("upper").readBytes()
        // The banner path is keyed by material type 4, the materialTypeId the jump below opens.
        driver.backend.sharing.upperBanners[4] = "app/upper.png"
        driver.startLoggedIn()
        // The jump's url is a JSON string with the material type and layout style. The library is
        // opened directly through CheckFunctionAuthorityHelper rather than by navigating to it.
        val jump = Jump().apply { relationType = Jump.type_supplier_moment; url = """{"materialTypeId":4,"layoutStyles":1}""" }
        CheckFunctionAuthorityHelper.startJump(jump, driver.top() as FragmentActivity, "上游素材库")
        // The library counts as ready once its banner image has a drawable, that is, once the
        // banner file has loaded.
        driver.runUntil("the upstream library") { driver.root()?.findViewById<ImageView>(R.id.ivBanner)?.drawable != null }
    }

    @Test
    fun theSupplierInvitePosterCarriesTheInviteCodeAndIsSavedToTheAlbum() {
        val me = driver.backend.accounts.account("13812345678")
        openUpstreamLibrary()
        driver.click(R.id.ivBanner)
        driver.tapText("分享海报")
        // The test waits for both conditions: the server has drawn the poster, and the 邀请海报 screen
        // is showing.
        driver.runUntil("the invite poster") { driver.backend.sharing.posters.isNotEmpty() && driver.texts().contains("邀请海报") }
        val poster = driver.backend.sharing.posters.single()
        // The code must mark a supplier invite and must contain the inviting shop's orgId.
        assertTrue(poster.code, poster.code.contains("supplier=1") && poster.code.contains("${me.orgId}"))
        driver.click(R.id.tvDownload)
        driver.runUntil("the saved poster") { ShadowToast.showedToast("已保存至相册") }
        assertEquals("DCIM", driver.savedToAlbum("POSTER").single().getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
    }

    /** The followed shops' banner (page setup myFollowBannerShow) invites a supplier: its poster carries the invite code. */
    @Test
    fun theFollowedShopsBannerOpensTheSupplierInvitePoster() {
        val me = driver.backend.accounts.account("13812345678")
        driver.backend.files["files/app/banner.png"] = driver.picture("banner").readBytes()
        // Both keys are set before openUpstreamLibrary starts the app.
        driver.backend.shops.pageSetup(me.orgId).putAll(mapOf("myFollowBannerShow" to 2, "myFollowBannerUrl" to "app/banner.png"))
        openUpstreamLibrary()
        driver.click(R.id.btnAllSupplier)
        // The banner counts as ready only when it is shown, loaded and laid out with a nonzero
        // height, so that the click lands on it.
        driver.runUntil("the followed shops' banner") { driver.texts().contains("我关注的商户") &&
            driver.root()?.findViewById<ImageView>(R.id.imgBanner)?.let { it.isShown && it.drawable != null && it.height > 0 } == true }
        driver.click(R.id.imgBanner)
        driver.tapText("分享海报")
        driver.runUntil("the invite poster") { driver.backend.sharing.posters.isNotEmpty() && driver.texts().contains("邀请海报") }
        val poster = driver.backend.sharing.posters.single()
        assertTrue(poster.code, poster.code.contains("supplier=1") && poster.code.contains("${me.orgId}"))
    }

    /** 邀请员工 → 微信 of a shop that set no invite page: the invite goes to WeChat with the bundled cover as its thumbnail. */
    @Test
    fun theStaffInviteGoesToWeChatWithTheBundledCoverWithoutAnInvitePage() {
        driver.installWeChat()
        driver.startLoggedIn()
        // Opens the staff manager fragment directly on the top activity instead of navigating to
        // it.
        EmployeeManagerFragment::class.java.startCommon(driver.top() as FragmentActivity)
        driver.tapText("邀请员工")
        driver.tapText("微信")
        val req = driver.weChatRequest()
        // Only the fixed tail of the title is checked. The thumbnail must be present and non-empty
        // even though no invite page was set.
        assertTrue(req.message.title, req.message.title.endsWith("邀请您成为我的推广员，点击接受邀请") && req.message.thumbData?.isNotEmpty() == true)
    }

    @Test
    fun theShopQrCodeCardFromMyPageIsSavedToTheAlbum() {
        AccountHelper.setPageSetupDetail(null)
        // myPageTgm set to 2 is the page-setup value this test relies on to show the QR code entry
        // on the mine page.
        driver.backend.shops.pageSetup(driver.backend.accounts.account("13812345678").orgId)["myPageTgm"] = 2
        driver.startLoggedIn()
        driver.openMine()
        driver.runUntil("my QR code") { driver.root()?.findViewById<View>(R.id.layoutMyQrcode)?.isShown == true }
        driver.click(R.id.layoutMyQrcode)
        // The card counts as open once the shop's name appears on it.
        driver.runUntil("the shop's QR code card") { driver.topIs<PersonalShopQrCodeActivity>() && driver.texts().contains(driver.backend.accounts.account("13812345678").orgName) }
        driver.click(R.id.btnSave)
        driver.runUntil("the saved card") { ShadowToast.showedToast("已保存到相册") }
        // The card is saved under a display name ending in YCQRCode.png.
        assertTrue(driver.savedToAlbum("").any { it.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith("YCQRCode.png") })
        // Keeps the card activity so that its finishing can be checked after btn_back.
        val card = driver.top()!!
        driver.click(R.id.btn_back)
        driver.runUntil("the card closed") { card.isFinishing }
    }
}
