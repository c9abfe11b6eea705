package com.briralia.handshop.liveroom

import com.briralia.handshop.tap
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.dialog.LiveCoverSettingDialog
import com.briralia.handshop.fragment.LiveBackgroundSettingDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The room's background: the room menu's settings, the cover dialog's background page; the picture goes to the file store. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class LiveBackgroundTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    /** The background page, a dialog of the cover dialog's own fragments. */
    private fun page(): View? = (driver.top() as? FragmentActivity)?.supportFragmentManager?.fragments
        ?.filterIsInstance<LiveCoverSettingDialog>()?.firstOrNull()?.childFragmentManager?.fragments
        ?.filterIsInstance<LiveBackgroundSettingDialogFragment>()?.firstOrNull()?.dialog?.window?.decorView
        ?.takeIf { it.findViewById<View>(R.id.btnSave) != null }

    private fun tap(id: Int) = page()!!.findViewById<View>(id)!!.tap()

    @Test
    fun aPictureBackgroundIsUploadedAndSavedToTheRoom() {
        driver.goLive()
        driver.tapMenu("设置")
        driver.runUntil("the room's settings") { driver.root()?.findViewById<View>(R.id.layoutBackSetting) != null }
        driver.click(R.id.layoutBackSetting)
        // A shop without a video background opens the page on pictures.
        driver.runUntil("the background page on pictures") { page()?.findViewById<RadioButton>(R.id.btnImg)?.isChecked == true }
        // Saving without a picture is refused.
        tap(R.id.btnSave)
        assertEquals("未选择任何图片，请上传图片后再保存", ShadowToast.getTextOfLatestToast())
        tap(R.id.imgContent)
        driver.pickCover("background")
        // Saved once the upload has answered (the page takes the picture's address only then).
        driver.tapUntil("the settings again", { tap(R.id.btnSave) }) { page() == null }
        driver.click(R.id.tvSave)
        val live = driver.backend.liveRoom.lives.single()
        driver.runUntil("the room's background") { live.bgImage != null }
        assertEquals(1, live.bgType)
        assertTrue(driver.backend.files.keys.any { live.bgImage!!.endsWith(it) && !live.img!!.endsWith(it) })
    }
}
