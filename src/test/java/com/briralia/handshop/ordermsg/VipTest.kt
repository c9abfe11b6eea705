package com.briralia.handshop.ordermsg

import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.activity.YCMemberCenterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.text.SimpleDateFormat
import java.util.Date

/** The home's user info module tells the membership by the member types (getMemberTypes) and the account's own info, and opens the member center. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class VipTest {
    private val d = AppDriver()
    private val me = d.backend.accounts.account("13812345678").apply { homeModules.add(mapOf("type" to "peopleCenter", "peopleCenter" to emptyMap<String, Any>())) }

    @After
    fun tearDown() = d.close()

    @Test
    fun aMembersVipInfoOpensTheMemberCenterWhoseRenewalOpensTheBuyPage() {
        val expire = System.currentTimeMillis() + 30 * 86_400_000L
        d.backend.home.shop(me.orgId).apply { vipType = 8; vipExpire = expire }
        d.startLoggedIn()
        // The home's membership line follows the account's own info once it has loaded.
        d.runUntil("the member's VIP info") { d.withText("续费享福利") != null }
        assertEquals("会员有效期至 " + SimpleDateFormat("yyyy.MM.dd").format(Date(expire)), d.view<android.widget.TextView>(R.id.tvVipState).text.toString())
        d.click(R.id.layoutVipInfo)
        // The member center (DIY page type 3) has no modules of its own: the app's member center opens.
        d.runUntil("the member center") { d.topIs<YCMemberCenterActivity>() && d.texts().contains("会员中心") }
        assertTrue(d.texts().containsAll(listOf("店铺1001", "会员有效期至 " + SimpleDateFormat("yyyy-MM-dd").format(Date(expire)))))
        d.click(R.id.btnRenew)
        d.runUntil("the buy page") { d.topIs<WebActivity>() }
        d.top()!!.onBackPressed()
        d.runUntil("the member center again") { d.topIs<YCMemberCenterActivity>() }
        d.click(R.id.btn_back)
        d.runUntil("the home") { d.top() !is YCMemberCenterActivity }
    }

    @Test
    fun aFreeShopIsOfferedTheUpgrade() {
        d.startLoggedIn()
        d.runUntil("the free shop's VIP info") { d.withText("升级VIP，尊享超级权益") != null }
        assertEquals("开通会员", d.view<android.widget.TextView>(R.id.tvVipState).text.toString())
    }
}
