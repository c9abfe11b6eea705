/*
 * Covers switching from the personal center: an owner who is also staff switches to the staff
 * identity, picking an enterprise in the workbench dialog adopts its home modules, and restoring
 * the main screen with that dialog open restarts the app. Brands are linked to the user through
 * driver.backend.shops, and results are read from AccountHelper and the backend records.
 */
package com.briralia.handshop.account

import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.YCMainActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class SwitchTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    /**
     * RxJavaPlugins is reset too, because the workbench test installs a computation scheduler
     * handler that would otherwise stay in place for later tests.
     */
    @After
    fun tearDown() { driver.close(); RxJavaPlugins.reset() }

    @Test
    fun anOwnerWhoIsAlsoStaffSwitchesToTheStaffIdentity() {
        driver.backend.accounts.account("13812345678").staffToo = true
        driver.startLoggedIn()
        assertEquals(2, AccountHelper.getUser().roleType)
        // Kept so the wait below can demand a YCMainActivity that is not this same instance.
        val main = driver.top()!!
        driver.runUntil("the tabs") { "我的" in driver.texts() }
        driver.tapText("我的")
        driver.runUntil("the switch") { "切换员工端" in driver.texts() }
        driver.tapText("切换员工端")
        driver.runUntil("the staff main screen") { driver.topIs<YCMainActivity>() && driver.top() !== main }
        assertEquals(4, AccountHelper.getUser().roleType)
    }

    @Test
    fun theWorkbenchDialogSwitchesToTheEnterprisePicked() {
        val me = driver.backend.accounts.account("13812345678")
        val brand = driver.backend.accounts.account("13900000001").apply { orgName = "品牌甲"; homeModules.add(mapOf("type" to "notice")) }
        driver.backend.shops.follow(me, brand)
        driver.backend.shops.follow(me, driver.backend.accounts.account("13900000002").apply { orgName = "品牌乙" })
        driver.startLoggedIn()
        driver.openFromPersonalCenter(R.id.layoutChangeWorkbench)
        driver.runUntil("the enterprises") { driver.texts().containsAll(listOf("品牌甲", "品牌乙")) }
        // The app restarts its process 800 ms after the switch: that timer is held.
        RxJavaPlugins.setComputationSchedulerHandler { TestScheduler() }
        driver.tapText("品牌甲")
        driver.runUntil("the switch") { ShadowToast.getTextOfLatestToast() == "正在切换..." }
        // The picked brand's home modules, its notice module included, are now on the user's own
        // account.
        assertEquals(brand.homeModules, me.homeModules)
    }

    /** Restored while the workbench dialog shows, the main screen re-creates the dialog and restarts the app, as every restored screen does. */
    @Test
    fun theMainScreenRestoredWithTheWorkbenchDialogRestartsTheApp() {
        val me = driver.backend.accounts.account("13812345678")
        driver.backend.shops.follow(me, driver.backend.accounts.account("13900000001").apply { orgName = "品牌甲" })
        driver.backend.shops.follow(me, driver.backend.accounts.account("13900000002").apply { orgName = "品牌乙" })
        driver.startLoggedIn()
        driver.openFromPersonalCenter(R.id.layoutChangeWorkbench)
        driver.runUntil("the enterprises") { "品牌甲" in driver.texts() }
        // The screen restoreTop gives back is already finishing, which is how the restart shows
        // here.
        assertTrue(driver.restoreTop().isFinishing)
    }
}
