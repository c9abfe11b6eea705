package com.briralia.handshop.sharing

import android.content.pm.PackageInfo
import android.widget.TextView
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.CommonAct
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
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
class MiniProgramCardTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { AccountHelper.setPageSetupDetail(null); driver = AppDriver(); driver.grantSharePermissions() }

    @After
    fun tearDown() { driver.close() }

    /** From the start: the home's shop card, shop management, its share button and the panel's "分享小程序". */
    private fun shareShopAsMiniProgram() {
        val me = driver.backend.accounts.account("13812345678")
        me.homeModules.add(mapOf("type" to "shopInfo", "shopInfo" to mapOf("vipHide" to 1)))
        driver.startLoggedIn()
        driver.runUntil("the shop card") { driver.root()?.findViewById<android.view.View>(R.id.containerView) != null }
        driver.click(R.id.containerView)
        driver.runUntil("the shop management") { driver.topIs<CommonAct>() && driver.view<TextView>(R.id.tvShopName).text.isNotEmpty() }
        // a tap before the page has its organisation is lost: tap again until the panel shows
        var taps = 0
        driver.runUntil("the share panel") { driver.sharePanel() != null || (++taps % 20 == 1 && driver.click(R.id.btnShare).let { false }) }
        driver.tapText("分享小程序")
    }

    @Test
    fun withoutWeChatTheCardAsksToInstallIt() {
        shareShopAsMiniProgram()
        driver.runUntil("the install hint") { ShadowToast.getTextOfLatestToast() == "请先安装微信" }
    }
}
