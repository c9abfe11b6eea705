/*
 * Drives lead gathering from videos. open() logs in and launches the gathering page directly; the
 * tests then fill its form, remove the shop's WeChat groups under 加群, and list the sign-ups on
 * DrainageRegister. Rooms, plan members and sign-ups are seeded per org id in the driver's backend
 * maps before the pages open. Each test checks both the screen and those maps afterwards, so the
 * seeded keys must match the logged-in account's org id.
 */
package com.briralia.handshop.marketing

import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.activity.VideoDrainageTabActivity
import com.briralia.handshop.fragment.drainage.DrainageRegister
import com.briralia.handshop.product.CatalogSteps
import com.briralia.handshop.utils.startCommon
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Lead gathering from videos: nothing in the code starts VideoDrainageTabActivity, so the test opens it after the login. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class DrainageTest {
    private val d = AppDriver()
    private val me = d.backend.accounts.account("13812345678")

    @After
    fun tearDown() = d.close()

    private fun open() {
        d.startLoggedIn()
        d.launch(VideoDrainageTabActivity::class.java)
        // Waits for the open button to be shown, not only present, before the form is typed into.
        d.runUntil("the gathering form") { d.root()!!.findViewById<android.view.View>(R.id.btnOpenActivity)?.isShown == true }
    }

    @Test
    fun aGatheringActivityOpenedIsShownAndTheShopsGroupsListed() {
        d.backend.marketing.weChatRooms[me.orgId] = mutableListOf(mapOf("chatRoom" to "r1", "chatRoomName" to "老客户群", "headimgUrl" to "", "memberNum" to "35"))
        // The saved activity holds this returned category id, as text.
        val category = d.backend.moments.addCategory(me.orgId, "新品视频", 2)
        open()
        d.type(R.id.etPrizeName, "保温杯")
        d.type(R.id.etPopularity, "20")
        // 选择展示入口: 部分视频, of one video category.
        d.tapText("选择展示入口")
        // 部分视频 limits the entrance to chosen video categories; here that is the category seeded
        // above.
        d.tapText("部分视频")
        d.tapText("新品视频")
        d.tapText("确定")
        d.runUntil("the chosen entrance") { "部分视频" in d.texts() }
        d.click(R.id.btnOpenActivity)
        d.runUntil("the activity's detail") { "保温杯" in d.texts() && d.texts().any { it.contains("达到 20") } }
        // The target is kept as the typed string "20", the 部分视频 choice as showType 2, and the
        // category as its id in text.
        assertEquals(listOf("保温杯", "20", 2, "$category"), d.backend.marketing.gatherActs.single().let {
            listOf(it["prizeName"], it["popularityValue"], it["showType"], it["category"]) })
        d.tapText("加群")
        // Only the group seeded under this shop's org id is expected here.
        d.runUntil("the shop's groups") { "老客户群" in d.texts() }
    }

    /** A group removed from 加群 is gone from the shop's groups, and its members from the plans' figures. */
    @Test
    fun aGroupRemovedIsGone() {
        fun room(id: String, name: String) = mapOf("chatRoom" to id, "chatRoomName" to name, "headimgUrl" to "", "memberNum" to "2")
        d.backend.marketing.weChatRooms[me.orgId] = mutableListOf(room("r1", "老客户群"), room("r2", "新品群"))
        val plan = d.backend.sharing.addActivityPlan(me.orgId, "春季团购节", "")
        // Each plan member is tied to a group by chatRoom, one member in each seeded group.
        d.backend.marketing.planGroupMembers[plan] = mutableListOf(mapOf("chatRoom" to "r1", "nickName" to "小王"), mapOf("chatRoom" to "r2", "nickName" to "小李"))
        open()
        d.tapText("加群")
        d.runUntil("the shop's groups") { "老客户群" in d.texts() && "新品群" in d.texts() }
        // Deletes the first group through its row's own button; the confirmation follows.
        CatalogSteps.tapRow(d, "老客户群", R.id.btnDel)
        d.tapText("确认")
        d.runUntil("the group removed") { "老客户群" !in d.texts() }
        // Removing r1 leaves only r2 among the shop's groups.
        assertEquals(listOf("r2"), d.backend.marketing.weChatRooms[me.orgId]!!.map { it["chatRoom"] })
        // The r1 member is also dropped from the plan's members, leaving only the r2 member.
        assertEquals(listOf("小李"), d.backend.marketing.planGroupMembers[plan]!!.map { it["nickName"] })
    }

    @Test
    fun aGatheringActivityWithoutItsPrizeIsNotSent() {
        open()
        d.type(R.id.etPopularity, "20")
        d.click(R.id.btnOpenActivity)
        // Checked straight after the click: a popularity target without a prize name is refused,
        // and the backend holds no activity.
        assertEquals("请输入奖品名称", ShadowToast.getTextOfLatestToast())
        assertEquals(0, d.backend.marketing.gatherActs.size)
    }

    /** The lead-gathering sign-ups (DrainageRegister, opened by nothing in the code): the shop's sign-ups are listed and its switch opens them. */
    @Test
    fun theShopsSignUpsAreListedAndItsSignUpIsOpened() {
        val now = System.currentTimeMillis()
        // Two sign-ups for this shop: one of type 2, a minute old, and one of type 1. A third list
        // is filed under another org id.
        d.backend.marketing.signedUp[me.orgId] = mutableListOf(
            mapOf("nickName" to "小王", "mobile" to "13900000001", "avatarUrl" to "", "createTime" to now - 60_000, "signedUpType" to 2),
            mapOf("nickName" to "小李", "mobile" to "13900000002", "avatarUrl" to "", "createTime" to now, "signedUpType" to 1))
        d.backend.marketing.signedUp[77L] = mutableListOf(mapOf("nickName" to "别家客户", "mobile" to "13900000003", "createTime" to now, "signedUpType" to 2))
        d.startLoggedIn()
        // DrainageRegister is started from the page on top after the login, which must be a
        // FragmentActivity for this call.
        DrainageRegister::class.java.startCommon(d.top() as FragmentActivity)
        d.runUntil("the sign-ups") { "小王" in d.texts() && "13900000001" in d.texts() }
        // Only the type-2 sign-up of this shop is listed; the type-1 one and the other org's
        // sign-up stay off the screen.
        assert("小李" !in d.texts() && "别家客户" !in d.texts()) { d.texts().toString() }
        d.click(R.id.swOpenSignUp)
        d.runUntil("the sign-up opened") { ShadowToast.getTextOfLatestToast() == "报名已开启" }
        // Opening sign-up records this shop's org id in the backend's open set.
        assert(me.orgId in d.backend.marketing.signUpOpen)
    }
}
