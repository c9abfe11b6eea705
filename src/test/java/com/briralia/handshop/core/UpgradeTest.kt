/*
 * Checks the update flow against a version file in the fake backend's file store. publish writes
 * the package bytes and a JSON entry naming the version, its force flag, the MD5 of those bytes
 * and a download address. openSettings logs in and opens the settings screen, where the version
 * check runs. One test follows a newer optional version through the dialog to a downloaded file
 * and an install intent. The other sees an up-to-date message, then a forced upgrade demanded by a
 * function's minimum version that can't be dismissed.
 */
package com.briralia.handshop.core

import android.content.Intent
import android.view.View
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.account.has
import com.briralia.handshop.account.openFromPersonalCenter
import com.briralia.handshop.activity.MomentCenterActivity
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.activity.YCSettingActivity
import com.briralia.handshop.dialog.AppUpgradeDialog
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.security.MessageDigest

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class UpgradeTest {
    private val d = AppDriver()
    /**
     * These are the served package bytes: publish hashes them, and the first test compares the
     * downloaded file with them byte for byte.
     */
    private val apk = "a new app package".toByteArray()

    @After
    fun tearDown() = d.close()

    /** The channel's version file in the file store, naming version [code] (1.4.0 unless said) and its package there. */
    private fun publish(force: Boolean, code: Int = 10400, name: String = "1.4.0") {
        // Lowercase hex MD5 of the package, two digits per byte, placed in the version entry
        // beside the download address.
        val md5 = MessageDigest.getInstance("MD5").digest(apk).joinToString("") { "%02x".format(it) }
        d.backend.files["files/app/apk/handshop-99.apk"] = apk
        val version = """{"versionCode":$code,"versionName":"$name","desc":"修复问题","forceUpdate":$force,"md5Signature":"$md5","downLoadUrl":"${d.backend.baseUrl}files/app/apk/handshop-99.apk"}"""
        // The version entry is itself a JSON string held as the value of androidVer, so the stored
        // file carries it escaped inside an outer object.
        d.backend.files["files/app/configs/versions/sswb_ver.json"] = com.fasterxml.jackson.databind.ObjectMapper().writeValueAsBytes(mapOf("androidVer" to version))
    }

    private fun openSettings() {
        d.backend.accounts.account("13812345678").apply { password = "set"; unionId = "union9" }
        d.startLoggedIn()
        d.openFromPersonalCenter(R.id.layoutSetting)
        d.runUntil("the settings") { d.topIs<YCSettingActivity>() }
    }

    /**
     * The newest upgrade dialog fragment on the top activity, or null when none is attached; the
     * tests read its dialog's showing state through this.
     */
    private fun dialog() = (d.top() as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<AppUpgradeDialog>().lastOrNull()

    @Test
    fun aNewVersionIsOfferedInTheSettingsDownloadedAndHandedToTheInstaller() {
        publish(force = false)
        openSettings()
        d.runUntil("the new version mark") { d.has(R.id.imgRed) }
        d.click(R.id.btnCheckUpdate)
        d.runUntil("the upgrade dialog") { dialog()?.dialog?.isShowing == true }
        assertEquals(true, "修复问题" in d.texts() && "发现新版本 V1.4.0" in d.texts())
        d.followStarts()
        d.click(R.id.btn_ok)
        // The installer is another app: its intent is read here rather than started.
        var install: Intent? = null
        // Polls for up to 20 seconds, advancing the main looper 100 ms at a time, until an
        // ACTION_VIEW intent is among the started activities; peeking leaves it queued.
        val end = System.currentTimeMillis() + 20_000
        while (install == null && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            install = shadowOf(d.app).peekNextStartedActivity()?.takeIf { it.action == Intent.ACTION_VIEW }
            Thread.sleep(20)
        }
        // Takes the peeked intent off the queue of started activities.
        shadowOf(d.app).nextStartedActivity
        val file = java.io.File(com.briralia.handshop.Constants.storageRootPath() + "downloads", "handshop-99.apk")
        assertArrayEquals(apk, file.readBytes())
        // The package is handed to the installer by a content URI, not a file path.
        assertEquals("content", install!!.data!!.scheme)
        d.click(R.id.btn_close)
        d.runUntil("the dialog closed") { dialog()?.dialog?.isShowing != true }
    }

    @Test
    fun withoutANewVersionTheSettingsSaySoAndAFunctionNeedingOneForcesAnUpgradeThatCannotBeDismissed() {
        val account = d.backend.accounts.account("13812345678")
        account.homeModules.add(mapOf("type" to "iconList", "iconList" to mapOf("appIcon" to listOf(
            mapOf("title" to "素材中心", "jump" to mapOf("relationType" to 1, "url" to "129"))))))
        // Function 129 needs version code 10400, while 10302 is published next, the same version
        // the settings show as current, so the check finds nothing newer but opening the function
        // demands an upgrade.
        d.backend.core.functionMinVersion["129"] = 10400
        publish(force = false, code = 10302, name = "1.3.02")
        openSettings()
        d.runUntil("the version check") { d.view<View>(R.id.btnCheckUpdate).hasOnClickListeners() }
        assertEquals(true, "当前版本 1.3.02" in d.texts())
        d.click(R.id.btnCheckUpdate)
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast())
        d.top()!!.finish()
        // The forced 1.4.0 entry is published before the home is reached and the function is
        // opened, so the dialog that follows offers it as forced.
        publish(force = true)
        d.runUntil("the home page") { d.topIs<YCMainActivity>() }
        d.tapText("首页")
        d.tapText("素材中心")
        d.runUntil("the upgrade dialog") { dialog()?.dialog?.isShowing == true }
        assertEquals(true, d.texts().any { it.startsWith("当前版本不支持此功能") })
        // The forced dialog has no close button; clicking layout_bottom and pressing back both
        // leave it showing, and the function's screen never opens.
        assertEquals(false, d.has(R.id.btn_close))
        d.click(R.id.layout_bottom)
        dialog()!!.dialog!!.onBackPressed()
        assertEquals(true, dialog()?.dialog?.isShowing)
        assertEquals(false, d.topIs<MomentCenterActivity>())
    }
}
