/*
 * Binds two platform accounts to the test shop on the backend, logs in, goes from the 我的 tab to
 * the account list, and unbinds one account there. It then checks the backend's bindings rather
 * than the screen. Each test gets a new AppDriver in setUp, and tearDown closes it, so no bindings
 * carry over between tests.
 */
package com.briralia.handshop.video

import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.home.HomeScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Platform accounts from the personal center: the bound ones are listed, one is unbound. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class VideoAccountTest {
    /**
     * A new driver is made before each test and closed after it.
     */
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun aBoundPlatformAccountIsUnboundFromThePersonalCenter() {
        val orgId = VideoSteps.shop(driver).orgId
        driver.backend.video.bind(orgId, "douyin", "抖音小店")
        // This binding is made with days = -1. The list below still expects to show it, and it is
        // the binding that remains at the end.
        driver.backend.video.bind(orgId, "kuaishou", "快手小店", days = -1)
        driver.startLoggedIn(VideoSteps.PHONE)
        driver.click(HomeScreens.tab(driver, "我的"))
        driver.runUntil("the accounts entry") { driver.view<android.view.View>(R.id.layoutAuthAccountManage).isShown }
        driver.click(R.id.layoutAuthAccountManage)
        // No 西瓜视频 account is bound, so the list must not show it.
        driver.runUntil("the bound accounts") { driver.texts().containsAll(listOf("抖音小店", "快手小店")) && "西瓜视频" !in driver.texts() }
        driver.tapText("抖音小店")
        driver.runUntil("the account page") { driver.texts().contains("抖音小店") && driver.view<android.view.View>(R.id.btnUnBind).isShown }
        driver.click(R.id.btnUnBind)
        driver.tapText("解除")
        driver.runUntil("the unbound page") { driver.texts().contains("前往抖音授权") }
        // Bindings are keyed by org and then by platform, so only kuaishou is left. The `!!` fails
        // the test if the shop has no bindings at all.
        assertEquals(setOf("kuaishou"), driver.backend.video.bindings[orgId]!!.keys)
    }
}
