/*
 * Robolectric tests of the 3D scene release page. setUp grants media permissions, opens the 3D
 * release from the material center and types a title. Each test then fills the link (and a cover),
 * submits, and checks what the fake backend stored.
 */
package com.briralia.handshop.moments

import android.os.Looper
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.MomentCenterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class Release3dTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
        driver.grantMediaPermissions()
        driver.openRelease("3D")
        driver.runUntil("the 3D release page") { driver.texts().contains("发布3D实景") }
        driver.type(R.id.etTitle, "样板间")
    }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun a3dSceneWithTitleLinkAndCoverIsStored() {
        driver.type(R.id.etUrl, "https://vr.example.com/room/1")
        driver.click(R.id.btnCover)
        driver.pick(driver.picture("cover"))
        // The main looper runs one more second after the pick and before the submit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        driver.click(R.id.btnSubmit)
        driver.runUntil("the release") { driver.topIs<MomentCenterActivity>() && driver.backend.moments.moments(1001).isNotEmpty() }
        val moment = driver.backend.moments.moments(1001).single()
        assertEquals(9, moment["momentType"])
        // The link itself is stored as the moment's content.
        assertEquals("https://vr.example.com/room/1", moment["content"])
        assertEquals(true, moment["coverImage"].toString().isNotEmpty())
    }

    @Test
    fun aLinkThatIsNoUrlIsRefused() {
        driver.type(R.id.etUrl, "不是链接")
        driver.click(R.id.btnSubmit)
        // The toast is read at once, with no runUntil, so the link check must run synchronously on
        // the click.
        assertEquals("请输入有效的URL链接", ShadowToast.getTextOfLatestToast())
        assertEquals(0, driver.backend.moments.moments(1001).size)
    }
}
