/*
 * Drive the app under Robolectric against the driver's in-memory backend to check taking over a
 * followed brand's home. Both tests follow a brand account, go through openMine to the home-style
 * switch and pick the brand. The first expects the brand's first home module to be copied into the
 * user's account and shown after the success dialog. The second drops the follow once the list
 * shows and expects a refusal that leaves the user's home as it was.
 */
package com.briralia.handshop.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.SwitchHomeStyleActivity
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.vm.SwitchHomeStyleViewModel
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ShopTemplateTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun switchingTheHomeStyleTakesOverAFollowedBrandsHome() {
        // The brand's first module is made a title module, so its title is the mark looked for on
        // the user's account and on the new home.
        val brand = driver.backend.accounts.account("13900000001").apply { orgName = "品牌甲"; homeModules[0] = mapOf("type" to "title", "title" to mapOf("title" to "品牌甲首页")) }
        driver.backend.shops.follow(driver.backend.accounts.account("13812345678"), brand)
        driver.startLoggedIn()
        driver.openMine()
        driver.click(R.id.ibSwitchHomeStyle)
        driver.runUntil("the followed brand") { driver.topIs<SwitchHomeStyleActivity>() && "品牌甲" in driver.texts() }
        driver.tapText("品牌甲")
        driver.runUntil("the success dialog") { "立即查看" in driver.texts() }
        assertEquals("品牌甲首页", (driver.backend.accounts.account("13812345678").homeModules[0]["title"] as Map<*, *>)["title"])
        driver.click(R.id.btnCheckNow)
        driver.runUntil("the new home") { driver.topIs<YCMainActivity>() && "品牌甲首页" in driver.texts() }
    }

    @Test
    fun aBrandNoLongerFollowedCannotBeTakenOver() {
        val me = driver.backend.accounts.account("13812345678")
        driver.backend.shops.follow(me, driver.backend.accounts.account("13900000001").apply { orgName = "品牌甲" })
        driver.startLoggedIn()
        driver.openMine()
        driver.click(R.id.ibSwitchHomeStyle)
        driver.runUntil("the followed brand") { "品牌甲" in driver.texts() }
        // Clearing follows only after the brand is listed keeps it tappable on screen while the
        // backend no longer has the follow.
        driver.backend.moments.follows.clear()
        driver.tapText("品牌甲")
        val vm = ViewModelProvider(driver.top() as SwitchHomeStyleActivity).get(SwitchHomeStyleViewModel::class.java)
        driver.runUntil("the refusal") { vm.usePageResult.value == false }
        assertFalse("立即查看" in driver.texts())
        // The user's first module still has the title it had before the tap.
        assertEquals("店铺1001", (me.homeModules[0]["title"] as Map<*, *>)["title"])
    }
}

fun AppDriver.openMine() {
    runUntil("the tabs") { "我的" in texts() }
    tapText("我的")
    runUntil("the personal center") { root()?.findViewById<View>(R.id.ibSwitchHomeStyle) != null }
}

