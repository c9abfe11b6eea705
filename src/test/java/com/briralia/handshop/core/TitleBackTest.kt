package com.briralia.handshop.core

import android.view.View
import android.view.ViewGroup
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.tasks.TaskSteps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class TitleBackTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    private fun shownBacks(v: View): Int = (if (v.id == R.id.btn_back && v.isShown) 1 else 0) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).sumOf { shownBacks(g.getChildAt(it)) } } ?: 0)

    /** The task center (its fragment added after the activity wired its back) closes by its title's back; the home tab under it has no title bar. */
    @Test
    fun theTaskCentersBackClosesItOntoAHomeWithoutATitleBar() {
        TaskSteps.openTaskCenter(d, d.backend.accounts.account("13812345678"))
        d.runUntil("the task center's back") { shownBacks(d.root()!!) == 1 }
        d.click(R.id.btn_back)
        d.runUntil("the home again") { d.topIs<YCMainActivity>() }
        assertEquals(0, shownBacks(d.root()!!))
    }
}
