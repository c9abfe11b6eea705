/*
 * Checks that the account page's customer service entry shows the shop's own contact. The test
 * backend maps the account's org id to a Service before login. The test then goes from the "我的"
 * tab through the account bill button to the service page and back.
 */
package com.briralia.handshop.ordermsg

import com.briralia.backend.OrderRoutes.Service
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.PersonalCustomerServiceActivity
import com.briralia.handshop.home.HomeScreens
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class CustomerServiceTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    @Test
    fun theAccountsServiceButtonShowsTheShopsCustomerService() {
        d.backend.orders.customerServices[d.backend.accounts.account("13812345678").orgId] = Service("客服小美", "13500000000")
        d.startLoggedIn()
        d.click(HomeScreens.tab(d, "我的"))
        // The tab's content is built after the click, so the wait requires the bill button to be
        // both present and shown.
        d.runUntil("the account entry") { d.root()!!.findViewById<android.view.View>(R.id.btnSeeAccountBill)?.isShown == true }
        d.click(R.id.btnSeeAccountBill)
        d.tapText("客服")
        d.runUntil("the customer service") { d.topIs<PersonalCustomerServiceActivity>() && d.texts().containsAll(listOf("客服小美", "13500000000")) }
        d.click(R.id.btn_back)
        // Back only has to leave the service page; the screen underneath is not checked.
        d.runUntil("the account") { d.top() !is PersonalCustomerServiceActivity }
    }
}
