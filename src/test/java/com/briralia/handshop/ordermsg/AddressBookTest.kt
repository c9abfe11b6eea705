/*
 * Drives the boss home's staff figure into the address book against the test backend and checks
 * which team members get reminded. Each test seeds the shared team list and opens the book through
 * openAddressBook. It then taps the remind buttons and reads the warned flag that the backend sets
 * on each Member.
 */
package com.briralia.handshop.ordermsg

import com.briralia.backend.OrderRoutes.Member
import com.briralia.handshop.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class AddressBookTest {
    private val d = AppDriver()
    private val me = d.backend.accounts.account("13812345678").apply {
        homeModules.add(mapOf("type" to "appDiyData", "appDiyData" to mapOf("dataShowSetUp" to listOf(mapOf("name" to "员工数", "title" to "staffNum")))))
    }
    /**
     * The order matters to the assertions below: index 0 is 501, index 2 is the member built with
     * active = false, and index 3 is the only one built with 0 as its third argument.
     */
    private val team = mutableListOf(Member(501, "张三", 1), Member(502, "王五", 1), Member(503, "李四", 1, active = false), Member(504, "赵六", 0))

    @After
    fun tearDown() = d.close()

    /** The boss home's staff figure opens the address book (its staff tab). */
    private fun openAddressBook() {
        d.backend.orders.teams[me.orgId] = team
        d.startLoggedIn()
        d.tapText("员工数")
        d.runUntil("the staff") { d.texts().containsAll(listOf("张三", "王五", "李四", "未激活")) }
    }

    @Test
    fun aStaffMemberIsRemindedFromTheAddressBook() {
        // A live with status 2 for member 501 is what makes "直播中" show in the book.
        d.backend.liveRoom.lives.add(com.briralia.backend.LiveRoomRoutes.Live(900, 501).apply { status = 2 })
        openAddressBook()
        d.runUntil("张三's live") { d.texts().contains("直播中") }
        // 赵六 is in the backend team but must not appear on the staff tab.
        assert(!d.texts().contains("赵六"))
        d.tapText("提醒Ta")
        d.tapText("提醒")
        d.runUntil("the reminder") { team[0].warned && d.texts().contains("已提醒") }
        assertEquals(listOf(true, false, false, false), team.map { it.warned })
    }

    @Test
    fun remindingAllSkipsTheInactiveAndTheDistributors() {
        openAddressBook()
        d.tapText("全部提醒")
        d.tapText("提醒")
        d.runUntil("the reminders") { team[0].warned && team[1].warned }
        assertEquals(listOf(true, true, false, false), team.map { it.warned })
    }
}
