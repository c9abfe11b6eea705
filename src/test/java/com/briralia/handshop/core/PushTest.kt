/*
 * Checks what tapping a received push does: while logged in, a web push opens its link in a
 * WebActivity; while signed out, an order push is followed through consent and phone login and
 * then shows the order page. Each push is JSON whose content is a further JSON object escaped into
 * a string.
 */
package com.briralia.handshop.core

import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppDriver
import com.briralia.handshop.activity.LaunchAct
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.activity.YCMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A push message the app receives, posted as a notification; tapping it opens its page through LaunchAct. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    /**
     * Casts the top screen, so any other top screen fails the test with a ClassCastException.
     */
    private fun webPage() = (d.top() as WebActivity).webFragment

    @Test
    fun aTappedWebPushOpensItsPageOverTheRunningApp() {
        d.startLoggedIn()
        d.tapPush("""{"title":"活动","busId":7,"what":11800,"content":"{\"msg\":\"新活动\",\"pageType\":2,\"link\":\"cloudHouse/cloudStore.html#/activity\"}"}""")
        d.runUntil("the pushed page") { d.topIs<WebActivity>() }
        // The link is placed under the base URL's h5/ path with a query appended after it,
        // fragment included; the URL doubles as the failure message.
        assertTrue(webPage().loadUrl, webPage().loadUrl.startsWith("${d.backend.baseUrl}h5/cloudHouse/cloudStore.html#/activity?"))
        assertTrue(webPage().loadUrl, webPage().loadUrl.contains("authorization=${AccountHelper.getToken()}"))
    }

    @Test
    fun anOrderPushTappedWhileSignedOutOpensTheOrderOnceTheUserHasLoggedIn() {
        d.tapPush("""{"busId":4242,"what":10200,"content":"{\"msg\":\"新订单\"}"}""")
        d.followStarts()
        d.consent(true)
        d.logInByPhone("13812345678") { it }
        d.runUntil("the order page over the main screen") { d.topIs<WebActivity>() }
        assertEquals("订单详情", webPage().tvTitle.text.toString())
        assertTrue(webPage().loadUrl, webPage().loadUrl.contains("4242"))
        assertTrue(webPage().loadUrl, webPage().loadUrl.contains("authorization=${AccountHelper.getToken()}"))
    }
}
