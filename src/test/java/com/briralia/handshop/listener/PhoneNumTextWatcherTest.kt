/*
 * Check that PhoneNumTextWatcher formats a phone number typed digit by digit into an EditText and
 * keeps the caret at the end.
 */
package com.briralia.handshop.listener

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

// MApplication waits on the left-out start path; these rules need no application of their own.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class PhoneNumTextWatcherTest {
    @Test
    fun digitsTypedOneByOneAreGroupedThreeFourFour() {
        val et = EditText(RuntimeEnvironment.getApplication())
        et.addTextChangedListener(PhoneNumTextWatcher(et))
        "13812345678".forEach { et.text.insert(et.selectionEnd, it.toString()) }
        assertEquals("138 1234 5678", et.text.toString())
        // Eleven digits plus two spaces make 13 characters, so 13 puts the caret after the last
        // digit.
        assertEquals(13, et.selectionEnd)
    }
}
