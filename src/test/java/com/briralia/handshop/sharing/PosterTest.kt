package com.briralia.handshop.sharing

import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class PosterTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
        driver.grantSharePermissions()
    }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun aMomentsPosterIsDrawnFromItsPictureWithItsMiniProgramCode() {
        driver.releaseAndShareMoment("新品上架")
        driver.tapText("分享海报")
        driver.runUntil("the poster page") { driver.texts().contains("编辑分享内容") }
        val picture = (driver.backend.moments.moments(1001).single()["imgUrls"] as List<*>).single().toString()
        driver.runUntil("the posters") { driver.backend.sharing.posters.isNotEmpty() }
        val poster = driver.backend.sharing.posters.first()
        assertTrue(poster.pictures.single().endsWith(picture))
        assertTrue(poster.code, poster.code.startsWith("xcx:"))
    }
}
