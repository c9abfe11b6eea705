/*
 * Checks that picking 抖音 on a moment's share panel, when no such app is installed on the
 * Robolectric device, shows an install hint and records no share on the fake backend. Each test
 * gets a fresh AppDriver with share permissions granted, and closes it afterwards.
 */
package com.briralia.handshop.sharing

import android.content.pm.PackageInfo
import android.graphics.Bitmap
import com.briralia.backend.SharingRoutes
import com.briralia.handshop.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class PublishPlatformTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
        driver.grantSharePermissions()
    }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun withoutTheDouyinAppNothingIsPublished() {
        driver.releaseAndShareMoment("新品上架")
        driver.tapText("抖音")
        // The wait ends only on this exact toast text. The backend check after it then shows that
        // nothing was sent.
        driver.runUntil("the install hint") { ShadowToast.getTextOfLatestToast() == "请先安装抖音" }
        assertTrue(driver.backend.sharing.shares.isEmpty())
    }
}
