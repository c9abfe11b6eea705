/*
 * Follows a moment's pictures from the material center into the full-screen preview: the second of
 * two pictures is tapped in the detail, the pager is moved back to the first, and a long press
 * there offers saving. The pictures are small PNGs served from driver.backend.files.
 */
package com.briralia.handshop.core

import com.briralia.handshop.tap
import android.graphics.Bitmap
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.DynamicMessageDetailsActivity
import com.briralia.handshop.activity.ImagePreviewActivity
import com.briralia.handshop.moments.grantMediaPermissions
import com.briralia.handshop.moments.listedMoments
import com.briralia.handshop.moments.openMaterialCenter
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ImagePreviewTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own driver.
     */
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    private fun png() = ByteArrayOutputStream().also { Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    @Test
    fun aMomentsPicturesArePreviewedFromItsDetailSwipedAndOneSavedFromTheMenu() {
        d.grantMediaPermissions()
        // Only material type 4 is kept, the type the moment below is filed under.
        d.backend.moments.types(1001).removeIf { it.id != 4L }
        d.backend.moments.addMoment(1001, mapOf("content" to "新品", "materialTypeId" to 4, "imgUrls" to listOf("app/a.png", "app/b.png")))
        // Files are served under files/ followed by the moment's image path.
        d.backend.files["files/app/a.png"] = png()
        d.backend.files["files/app/b.png"] = png()
        d.startLoggedIn()
        d.openMaterialCenter()
        d.runUntil("the moment") { d.listedMoments() == listOf("新品") }
        d.click(R.id.itemLayout)
        d.runUntil("the detail") { d.topIs<DynamicMessageDetailsActivity>() && d.texts().contains("新品") }
        // Elvis binds tighter than >, so a missing or unmeasured second picture counts as 0 and
        // the wait goes on.
        d.runUntil("the pictures") { d.view<LinearLayout>(R.id.layoutImages).getChildAt(1)?.height ?: 0 > 0 }
        d.view<LinearLayout>(R.id.layoutImages).getChildAt(1).tap()
        d.runUntil("the preview") { d.topIs<ImagePreviewActivity>() && "2/2" in d.texts() }
        val pager = d.view<ViewPager>(R.id.viewpager)
        pager.currentItem = 0
        d.runUntil("the first picture") { "1/2" in d.texts() }
        d.runUntil("the page") { pager.childCount > 0 }
        // A long press on the picture shown (its gesture detector, not the view's long click, opens the menu).
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == pager.scrollX }
        // Only a down event is sent, with no up, so the press is held until the gesture detector's
        // long-press timeout.
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(0, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        d.runUntil("the long press", 3) { d.withText("保存到手机") != null }
        d.tapText("保存到手机")
        d.runUntil("the saved picture") { ShadowToast.getTextOfLatestToast() == "保存成功" }
    }
}
