package com.briralia.handshop.ordermsg

import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.YCMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The home's user info module tells the membership by the member types (getMemberTypes) and opens the member center. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class VipTest {
    private val d = AppDriver()
    private val me = d.backend.accounts.account("13812345678").apply { homeModules.add(mapOf("type" to "peopleCenter", "peopleCenter" to emptyMap<String, Any>())) }

    @After
    fun tearDown() = d.close()

    @Test
    fun aMembersVipInfoOpensTheMemberCenter() {
        d.backend.home.shop(me.orgId).vipType = 8
        d.startLoggedIn()
        d.runUntil("the VIP info") { d.root()!!.findViewById<android.view.View>(R.id.layoutVipInfo)?.isShown == true }
        d.click(R.id.layoutVipInfo)
        // The stand-in keeps no expiry, so the membership shows as run out.
        d.runUntil("the member center") { !d.topIs<YCMainActivity>() && d.texts().firstOrNull() == "会员中心" && d.texts().contains("VIP已过期，续费享福利") }
    }

    @Test
    fun aFreeShopIsOfferedTheUpgrade() {
        d.startLoggedIn()
        d.runUntil("the free shop's VIP info") { d.withText("升级VIP，尊享超级权益") != null }
        assertEquals("开通会员", d.view<android.widget.TextView>(R.id.tvVipState).text.toString())
    }
}
