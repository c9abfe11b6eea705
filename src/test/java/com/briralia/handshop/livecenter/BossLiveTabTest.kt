package com.briralia.handshop.livecenter

import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.account.logOut
import com.briralia.handshop.account.openFromPersonalCenter
import com.briralia.handshop.activity.LiveAssistantAct
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.activity.YCSettingActivity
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
    private val staff = HomeScreens.staff(d, "13900000001").apply { orgName = "小王" }
    private val boss = d.backend.accounts.account("13800000009")
    private val live = d.backend.liveRoom.open(boss.orgId, "老板在播")

    @After
    fun tearDown() = d.close()

    /** The staff member of the boss's shop, with WeChat, logs in and opens its boss-live tab. */
    private fun openBossLives() {
        d.backend.home.hire(staff, boss)
        d.backend.home.shop(boss.orgId).xcxApp = "gh_boss" to "pages/city/index"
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
    }

    @Test
    fun theStaffSeesTheBossesLiveNow() {
        openBossLives()
        assertFalse("别家在播" in d.texts())
        // The live has no task: its row offers none to see.
        assertFalse("查看任务" in d.texts())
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

    @Test
    fun aPosterOfTheLiveSharedByTheStaffIsInTheBossesStaffPromotion() {
        openBossLives()
        // The staff member shares the live's poster to a WeChat chat.
        d.tapText("分享")
        d.tapText("分享海报")
        d.runUntil("the poster page") { "海报分享" in d.texts() && "微信" in d.texts() }
        d.click(R.id.tvWechat)
        d.weChatRequest()
        // It goes back to the main screen and logs out; the boss logs in and opens the live's figures from its live center's console.
        while (!d.topIs<YCMainActivity>()) d.top()!!.finish()
        d.openFromPersonalCenter(R.id.layoutSetting)
        // The settings first offer a login password (it has none): later.
        d.runUntil("the settings") { d.topIs<YCSettingActivity>() && "稍后" in d.texts() }
        d.tapText("稍后")
        d.logOut()
        d.logInByPhone(boss.phone) { it }
        d.runUntil("the boss's main screen") { d.topIs<YCMainActivity>() }
        d.openLiveCenter()
        d.click(R.id.layoutLiver)
        d.runUntil("the assistant's list") { "老板在播" in d.texts() }
        d.tapText("老板在播")
        d.runUntil("the console") { d.topIs<LiveAssistantAct>() }
        d.tapText("实时数据 >")
        d.runUntil("the statistics") { d.root()!!.findViewById<View>(R.id.layoutTabContent) != null }
        d.view<View>(R.id.layoutTabContent).run { requestRectangleOnScreen(android.graphics.Rect(0, 0, width, height), true) }
        d.tapText("推广员工数")
        // 员工推广 lists the staff member with its one share (no viewer came by it yet).
        d.runUntil("the staff's row") { d.withText("小王") != null }
        assertEquals(listOf("小王", "1", "0", "0", "0"), d.texts(d.withText("小王")!!.parent as View))
    }
}
