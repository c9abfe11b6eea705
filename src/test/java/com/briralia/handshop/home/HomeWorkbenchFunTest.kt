/*
 * Robolectric tests of the workbench function manager, where a staff picks its often-used
 * functions and the backend's oftenWorkbench map keeps them per org. Each test makes the staff
 * account, logs in, opens the manager through the common fragment host and taps texts. The backend
 * list is then checked for what was saved or refused.
 */
package com.briralia.handshop.home

import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.fragment.WorkbenchFunManagerFragment
import com.briralia.handshop.utils.startCommon
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Customising the workbench: the staff picks its often-used functions and the backend keeps them. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class HomeWorkbenchFunTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    /** Nothing in the app opens the manager but the common fragment host, so it is opened that way. */
    private fun openManager() {
        WorkbenchFunManagerFragment::class.java.startCommon(driver.top()!!)
        // The manager is usable once "添加", "常用服务" and "我的积分" are all on screen.
        driver.runUntil("the workbench functions") { driver.texts().containsAll(listOf("添加", "常用服务", "我的积分")) }
    }

    @Test
    fun aStaffAddsAnOftenUsedFunctionAndSavesIt() {
        val staff = HomeScreens.staff(driver, "13900000001")
        driver.startLoggedIn("13900000001")
        openManager()
        // "添加" enters edit mode, "视频裂变" picks that function and "完成" saves the choice.
        driver.tapText("添加")
        driver.tapText("视频裂变")
        driver.tapText("完成")
        driver.runUntil("the saved functions") { driver.backend.home.oftenWorkbench[staff.orgId] != null }
        // The saved list holds only the picked function's id, 10.
        assertEquals(listOf(10), driver.backend.home.oftenWorkbench[staff.orgId])
        // Edit mode has ended when "完成" is gone while the picked function and "添加" remain.
        driver.runUntil("the end of edit mode") { driver.texts().containsAll(listOf("视频裂变", "添加")) && !driver.texts().contains("完成") }
    }

    @Test
    fun aTwelfthOftenUsedFunctionIsRefusedWithAToast() {
        val staff = HomeScreens.staff(driver, "13900000001")
        // Eleven ids are seeded before login, so the manager starts already full.
        driver.backend.home.oftenWorkbench[staff.orgId] = mutableListOf(1, 2, 3, 10, 4, 7, 8, 9, 5, 6, 18)
        driver.startLoggedIn("13900000001")
        openManager()
        driver.runUntil("the eleven often-used functions") {
            // Waits until the list holds at least the eleven seeded functions before tapping.
            driver.view<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerViewAddFun).adapter!!.itemCount >= 11
        }
        driver.tapText("添加")
        driver.tapText("我的积分")
        assertEquals("最多能选择11个功能", ShadowToast.getTextOfLatestToast())
        // The backend list keeps its 11 entries, which shows that the refused pick was never
        // saved.
        assertEquals(11, driver.backend.home.oftenWorkbench[staff.orgId]!!.size)
    }
}
