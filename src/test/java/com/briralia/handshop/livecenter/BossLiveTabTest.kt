package com.briralia.handshop.livecenter

import com.briralia.handshop.AppDriver
import com.briralia.handshop.home.HomeScreens
import com.briralia.handshop.moments.picture
import com.briralia.handshop.sharing.grantSharePermissions
import com.briralia.handshop.sharing.installWeChat
import com.briralia.handshop.sharing.weChatRequest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.briralia.handshop.tap
import com.briralia.handshop.activity.WebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A staff member's boss-live tab, from the staff home's 直播 function (type 6): its lives' comments, viewers and shares. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class BossLiveTabTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    @Test
    fun theStaffSeesTheBossesLiveNow() {
        val staff = HomeScreens.staff(d, "13900000001")
        val boss = d.backend.accounts.account("13800000009")
        d.backend.home.hire(staff, boss)
        d.backend.home.shop(boss.orgId).xcxApp = "gh_boss" to "pages/city/index"
        val live = d.backend.liveRoom.open(boss.orgId, "老板在播")
        d.backend.files["files/${live.img}"] = d.picture("cover").readBytes()
        d.backend.liveCenter.comment(live, 7, "小红", "这件有红色吗")
        d.backend.liveRoom.open(77L, "别家在播")
        d.installWeChat()
        d.grantSharePermissions()
        d.startLoggedIn(staff.phone)
        // The 直播 function lies below the staff home's window: the user scrolls to it (the tap scrolls it into sight).
        fun find(v: View?): View? = when {
            v is TextView && v.text?.toString() == "直播" && v.isShown -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        d.runUntil("直播 on the staff home") { find(d.root()) != null }
        var fn = find(d.root())!!
        while (!fn.isClickable && fn.parent is View) fn = fn.parent as View
        fn.tap()
        d.runUntil("the boss's live") { "老板的直播间" in d.texts() && "老板在播" in d.texts() }
        assertFalse("别家在播" in d.texts())
        // The live's row opens its comments and its viewers, each by its own word.
        d.tapText("实时评论")
        d.runUntil("the live's comments") { "这件有红色吗" in d.texts() }
        d.top()!!.onBackPressed()
        d.tapText("直播观众")
        d.runUntil("the live's viewers") { d.topIs<WebActivity>() }
        assertEquals("直播观众", d.top()!!.intent.getStringExtra(WebActivity.EXTRA_TITLE))
        d.top()!!.intent.getStringExtra(WebActivity.EXTRA_URL)!!.let { assertTrue(it, Regex("[?&]liveId=${live.id}(&|$)").containsMatchIn(it)) }
        d.top()!!.onBackPressed()
        // The staff member shares it to WeChat from its row: its promotion of the boss's live is reported.
        d.tapText("分享")
        d.tapText("微信")
        d.weChatRequest()
        d.runUntil("the report") { d.backend.liveCenter.promotions.isNotEmpty() }
        val report = d.backend.liveCenter.promotions.single()
        assertEquals(listOf(staff.orgId, boss.orgId, 4L, live.id, 7L), listOf(report.staff, report.orgId, report.dataType.toLong(), report.dataId, report.toWhere.toLong()))
    }
}
