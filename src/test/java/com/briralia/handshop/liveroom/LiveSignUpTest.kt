/*
 * Robolectric tests of the live room's sign-up setup, run through AppDriver against its in-memory
 * backend. openSignUpDialog is the shared path: go live, open the activities dialog's sign-up tab,
 * keep turning its switch on until the add button shows, then open the dialog with its cover and
 * change-image views. One test fills in text and picture, then checks what the backend stored and
 * that the tab lists the viewer who signed up. The other submits empty text and expects a toast
 * with nothing stored.
 */
package com.briralia.handshop.liveroom

import com.briralia.handshop.tap
import android.view.View
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.fragment.SignUpFragment
import com.briralia.handshop.moments.pick
import com.briralia.handshop.moments.picture
import com.kyleduo.switchbutton.SwitchButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The room's sign-up: the anchor turns it on in the room's activities (报名 tab) and sets its text and picture. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class LiveSignUpTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    private fun signUpTab(): View = driver.activityTab<SignUpFragment>()

    private fun openSignUpDialog() {
        driver.goLive()
        driver.click(R.id.tvWelfare)
        driver.tapText("报名")
        // Waiting for the empty-list text shows that the tab's first load has finished before the
        // switch is touched.
        driver.runUntil("the sign-up tab loaded") { driver.withText("暂无内容", signUpTab()) != null }
        // a late answer of the tab's own load may set the switch back
        driver.tapUntil("the add button", { signUpTab().findViewById<SwitchButton>(R.id.swOpenLiveSignUp)!!.run { if (!isChecked) tap() } }) {
            signUpTab().findViewById<View>(R.id.btnAdd)!!.isShown
        }
        signUpTab().findViewById<View>(R.id.btnAdd)!!.tap()
        driver.runUntil("the sign-up dialog") { driver.root()?.findViewById<View>(R.id.ivCoverImage)?.isShown == true && driver.root()?.findViewById<View>(R.id.btnChangeImage) != null }
    }

    @Test
    fun theAnchorSetsUpTheRoomsSignUpWithAPictureAndSeesWhoSignedUp() {
        openSignUpDialog()
        // A viewer signs up (from its own phone).
        driver.backend.liveRoom.signUpUser(driver.backend.liveRoom.lives.single(), "小红", "13700000001")
        driver.click(R.id.ivCoverImage)
        driver.pick(driver.picture("signup"))
        // The change-image button becoming visible is taken as the sign that the picked picture
        // reached the dialog.
        driver.runUntil("the picture") { driver.root()!!.findViewById<View>(R.id.btnChangeImage)!!.isShown }
        driver.type(R.id.etTitle, "报名领取新品试用")
        driver.click(R.id.btnOk)
        driver.runUntil("the sign-up stored") { driver.backend.liveRoom.lives.single().signUp != null }
        val signUp = driver.backend.liveRoom.lives.single().signUp!!
        // Content and enableSwitch are compared as one list, so a failure shows both values at
        // once.
        assertEquals(listOf("报名领取新品试用", 2), listOf(signUp["content"], signUp["enableSwitch"]))
        // The stored image is only a suffix of an uploaded file's key, so it is matched with
        // endsWith, and the failure message lists every key.
        assertTrue("${signUp["image"]} in ${driver.backend.files.keys}", driver.backend.files.keys.any { it.endsWith(signUp["image"].toString()) })
        driver.runUntil("the sign-up shown") { driver.withText("报名领取新品试用", signUpTab()) != null }
        driver.runUntil("who signed up") { driver.withText("小红", signUpTab()) != null }
        assertTrue(driver.withText("13700000001", signUpTab()) != null)
    }

    @Test
    fun aSignUpWithoutTextIsRefused() {
        openSignUpDialog()
        driver.click(R.id.btnOk)
        // The empty title is refused in the app: a toast shows, and the single live keeps no
        // sign-up.
        assertEquals("请输入报名内容", ShadowToast.getTextOfLatestToast())
        assertNull(driver.backend.liveRoom.lives.single().signUp)
    }
}
