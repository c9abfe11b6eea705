package com.briralia.handshop.sharing

import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.fragment.PosterShellFragment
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
    fun aMomentsPosterIsDrawnFromItsPictureWithItsMiniProgramCodeAndSavedToTheAlbum() {
        driver.releaseAndShareMoment("新品上架")
        driver.tapText("分享海报")
        driver.runUntil("the poster page") { driver.texts().contains("编辑分享内容") }
        val picture = (driver.backend.moments.moments(1001).single()["imgUrls"] as List<*>).single().toString()
        driver.runUntil("the posters") { driver.backend.sharing.posters.isNotEmpty() }
        val poster = driver.backend.sharing.posters.first()
        assertTrue(poster.pictures.single().endsWith(picture))
        assertTrue(poster.code, poster.code.startsWith("xcx:"))
        val page = (driver.top() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<PosterShellFragment>().single()
        driver.runUntil("the poster on the page") { page.fragments[0].getPosterNetPath().endsWith(poster.path) }
        driver.click(R.id.tvDownload)
        driver.runUntil("the saved poster") { ShadowToast.showedToast("已保存至相册") }
        assertEquals("DCIM", driver.savedToAlbum("POSTER").single().getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
    }
}
