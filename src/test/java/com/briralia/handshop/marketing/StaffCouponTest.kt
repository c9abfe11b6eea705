/*
 * One scenario checks what a staff member sees of the coupons in the shop it was hired into. The
 * boss's shop gets a running coupon and an expired one, and a second shop gets a coupon of its
 * own. The running coupon is given three visits and two receipts, one of them written off. After
 * logging in as staff, the test checks the running list, the counts on the row, the absent add and
 * delete controls, the data tabs and the expired tab.
 */
package com.briralia.handshop.marketing

import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.home.HomeScreens
import com.briralia.handshop.product.CatalogSteps
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class StaffCouponTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    /**
     * Each coupon is free (payAmount "0") and lasts one day from begin.
     */
    private fun coupon(id: Long, orgId: Long, name: String, begin: Long) = d.backend.marketing.coupons.add(mutableMapOf("id" to id,
        "orgId" to orgId, "orgName" to "店", "name" to name, "amount" to "500", "payAmount" to "0", "viewNum" to 0,
        "beginTime" to begin, "endTime" to begin + 86_400_000))

    @Test
    fun aStaffSeesTheCouponsOfItsShopByStatusWithoutAddingAny() {
        val staff = HomeScreens.staff(d, "13900000001")
        val boss = d.backend.accounts.account("13800000009")
        d.backend.home.hire(staff, boss)
        val now = System.currentTimeMillis()
        coupon(9001, boss.orgId, "到店立减", now - 60_000)
        // This coupon began three days ago and ended two days ago, so it belongs under 已过期 only.
        coupon(9002, boss.orgId, "去年的券", now - 3 * 86_400_000L)
        // Org 77 is neither the boss's shop nor the staff's, so its coupon must never be listed.
        coupon(9003, 77, "别家的券", now - 60_000)
        // The three visits give 浏览 3.
        listOf("小张", "小赵", "小钱").forEach { d.backend.marketing.couponVisits.add(Triple(9001L, it, now)) }
        d.backend.marketing.receiveCoupon(9001, 71, "小李")
        // Two receipts give 已领取 2, and writing off 小王's receipt gives 已核销 1.
        d.backend.marketing.receiveCoupon(9001, 72, "小王").writtenOff = true
        d.startLoggedIn(staff.phone)
        d.tapText("优惠券")
        d.runUntil("the shop's running coupons") { "到店立减" in d.texts() }
        assertFalse(d.texts().any { it == "别家的券" || it == "去年的券" || it == "未开始" })
        assertFalse(d.root()!!.findViewById<android.view.View>(R.id.tvAdd)!!.isShown)
        // its row counts its views, receipts and write-off; 删除 is the shop's, not the staff's
        d.read("浏览 3 | 已领取 2 | 已核销 1")
        assertFalse("删除" in d.texts())
        // The coupon's data: who viewed, received and wrote it off.
        val list = d.top()!!
        // The tap goes to the row's tvData view, not the row itself.
        CatalogSteps.tapRow(d, "到店立减", R.id.tvData)
        d.runUntil("the coupon's views") { d.top() !== list && "小张" in d.texts() }
        d.tapText("已领取")
        d.runUntil("its receipts") { "小李" in d.texts() && "小王" in d.texts() }
        d.tapText("已核销")
        d.runUntil("its write-off") { "小王" in d.texts() && "小李" !in d.texts() }
        // Finishing the data screen returns to the coupon list, where the status tabs are.
        d.top()!!.finish()
        d.tapText("已过期")
        d.runUntil("the shop's expired coupons") { "去年的券" in d.texts() }
    }
}
