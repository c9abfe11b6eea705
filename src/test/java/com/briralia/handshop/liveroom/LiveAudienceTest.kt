package com.briralia.handshop.liveroom

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.AppDriver
import com.briralia.handshop.readable
import com.briralia.handshop.R
import com.briralia.handshop.activity.LiveSettingAct
import com.briralia.handshop.moments.grantMediaPermissions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The audience's room: opened from a live's share link, played, commented. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class LiveAudienceTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun aViewerOpensALiveFromItsShareLinkCommentsAndLikesIt() {
        val anchor = driver.liveShop("13900000002")
        val live = driver.backend.liveRoom.open(anchor.orgId, "新品直播")
        driver.startLoggedIn()
        driver.openLiveLink(anchor.orgId, live.id)
        driver.runUntil("the room's socket") { driver.backend.liveRoom.socket.inRoom(live.id) }
        // A camera live is no recording's replay.
        assertNull(driver.withText("录制重播中"))
        driver.click(R.id.etChat)
        driver.runUntil("the comment input") { driver.root()?.findViewById<android.view.View>(R.id.etInput) != null }
        driver.type(R.id.etInput, "主播好")
        driver.click(R.id.tvSend)
        driver.runUntil("the comment in the group") { driver.backend.liveRoom.socket.groups[live.imGroupId].orEmpty().any { "主播好" in it } }
        // Another viewer's comment shows once, and the viewer's own shows once too (the group does not echo it back).
        driver.backend.liveRoom.socket.sendToGroup(live.imGroupId, """{"notifyType":4,"userId":"9","nickName":"小蓝","content":"有优惠吗","liveId":${live.id}}""")
        driver.runUntil("the other's comment") { driver.texts().any { "有优惠吗" in it } }
        assertEquals(1, driver.texts().count { "主播好" in it })
        // The newest line, at the chat's foot, reads on its own ground, neither its foot nor its name's start faded.
        val chat = driver.view<ViewGroup>(R.id.layoutConstraintLiveFun)
        val line = (chat.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.let { (it as ViewGroup).getChildAt(0) as TextView }
        assertTrue(readable(driver.root()!!, line))
        fun shot(v: View) = Bitmap.createBitmap(chat.width, chat.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }
        val at = IntArray(2).also { line.getLocationInWindow(it) }.zip(IntArray(2).also { chat.getLocationInWindow(it) }) { a, b -> a - b }
        for (x in listOf(at[0] + line.paddingLeft / 2, at[0] + line.width / 2))
            assertEquals(shot(chat.getChildAt(0)).getPixel(x, at[1] + line.height / 2), shot(chat).getPixel(x, at[1] + line.height / 2))
        // The anchor's assistant forbids the viewer (from the anchor's phone): the room is told.
        val me = driver.backend.accounts.account("13812345678")
        driver.backend.liveCenter.forbid(live, me.orgId, 2)
        driver.runUntil("the forbid told") { "${me.orgName}已被直播助手禁言" in driver.texts() }
        assertTrue(readable(driver.root()!!, driver.withText("${me.orgName}已被直播助手禁言") as TextView))
        // Three taps on the like button: the room uploads them (every few seconds) as the viewer's likes.
        repeat(3) { driver.click(R.id.imgHot) }
        driver.runUntil("the likes uploaded") { live.likes.singleOrNull()?.get("count") == 3L }
        assertEquals(me.orgName, live.likes.single()["nickName"])
    }

    @Test
    fun aViewerRelayingTheLiveEntersItsOwnRelayFromTheRoom() {
        val anchor = driver.liveShop("13900000002").apply { orgName = "源头好店" }
        val live = driver.backend.liveRoom.open(anchor.orgId, "新品直播").apply { share = 2 }
        // The viewer's shop relays the live in a room of its own (switched to it from its anchor's phone).
        driver.backend.liveRoom.open(driver.liveShop().orgId, "我的转播").apply { sourceLiveId = live.id; mediaType = 2 }
        driver.grantMediaPermissions()
        org.robolectric.Shadows.shadowOf(driver.app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        driver.startLoggedIn()
        driver.openLiveLink(anchor.orgId, live.id)
        val room = driver.top()
        driver.click(R.id.imgShareIcon)
        driver.runUntil("the viewer's own relaying room") { driver.top() !== room && driver.topIs<LiveSettingAct>() &&
            driver.root()?.findViewById<TextView>(R.id.tvShareRed)?.text?.toString() == "正在转播源头好店的直播" }
    }

    @Test
    fun aViewerIsToldWhenTheAnchorPausesAndEndsTheLive() {
        val anchor = driver.liveShop("13900000002")
        val live = driver.backend.liveRoom.open(anchor.orgId, "新品直播")
        driver.startLoggedIn()
        driver.openLiveLink(anchor.orgId, live.id)
        driver.runUntil("the room's socket") { driver.backend.liveRoom.socket.inRoom(live.id) }
        // The anchor pauses, then ends the live (from the anchor's phone).
        driver.backend.liveRoom.pause(live)
        driver.runUntil("the pause told") { "直播已暂停,请稍等片刻" in driver.texts() }
        driver.backend.liveRoom.close(live)
        driver.runUntil("the end told") { "直播已结束" in driver.texts() }
    }
}
