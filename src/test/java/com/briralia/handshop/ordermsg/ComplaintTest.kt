/*
 * Checks that the complaint form refuses to submit without picture evidence. After login it starts
 * the complaint reasons fragment, picks one reason, waits for the content page's submit button and
 * reads the resulting toast.
 */
package com.briralia.handshop.ordermsg

import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.fragment.ComlaintFragment
import com.briralia.handshop.utils.startWithSampleAct
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ComplaintTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    @Test
    fun aComplaintWithoutPicturesIsRefused() {
        d.startLoggedIn()
        // Nothing in the code opens the complaint reasons: opened as the reasons open their content page.
        ComlaintFragment::class.java.startWithSampleAct(d.top() as FragmentActivity, "举报", null)
        d.tapText("存在欺诈骗钱行为")
        // The content page appears only after the tap is handled, so the button is polled for
        // before it is clicked.
        d.runUntil("the complaint's content") { d.root()!!.findViewById<android.view.View>(R.id.btnSubmit) != null }
        d.click(R.id.btnSubmit)
        // The click raises a toast instead of sending, and the latest toast's text is compared.
        assertEquals("请上传图片证据", ShadowToast.getTextOfLatestToast())
    }
}
