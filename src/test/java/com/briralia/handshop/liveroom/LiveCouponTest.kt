/*
 * Seeds the backend with two coupons of the live shop, then goes live and hands out a coupon from
 * the room's 派券 tab. One coupon has pay amount 0 and one has 100, and both are valid from a second
 * ago for a day. The coupon chooser must list exactly one entry. The backend's live must end with
 * exactly one coupon, whose couponId is 9001.
 */
package com.briralia.handshop.liveroom

import com.briralia.handshop.tap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The room's coupons: the anchor hands out the shop's free coupon from the room's activities. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class LiveCouponTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun theAnchorHandsOutTheShopsFreeCouponInTheRoom() {
        val orgId = driver.liveShop().orgId
        val now = System.currentTimeMillis()
        // forEachIndexed gives id 9001 to the free coupon and 9002 to the paid one. Each coupon
        // runs from now minus 1000 ms to now plus 86,400,000 ms, which is one day.
        listOf("直播专享券" to "0", "付费券" to "100").forEachIndexed { i, (name, pay) ->
            driver.backend.marketing.coupons.add(mutableMapOf("id" to 9001L + i, "orgId" to orgId, "name" to name, "amount" to "500",
                "payAmount" to pay, "beginTime" to now - 1000, "endTime" to now + 86_400_000L))
        }
        driver.goLive()
        driver.click(R.id.tvWelfare)
        driver.runUntil("the room's activities") { driver.withText("派券") != null }
        driver.tapText("派券")
        driver.runUntil("the coupon tab") { driver.root()?.findViewById<View>(R.id.btnAdd) != null }
        driver.click(R.id.btnAdd)
        // Only the free coupon may be handed out.
        driver.runUntil("the coupons to choose") { (driver.root()?.findViewById<RecyclerView>(R.id.recycleView)?.adapter as? BaseQuickAdapter<*, *>)?.data?.size == 1 }
        // Position 0 is the only row, so tapping it picks coupon 9001, the id checked under
        // couponId below.
        driver.view<RecyclerView>(R.id.recycleView).findViewHolderForAdapterPosition(0)!!.itemView.tap()
        driver.click(R.id.btnOK)
        driver.runUntil("the room's coupon") { driver.backend.liveRoom.lives.single().coupons.isNotEmpty() }
        assertEquals(9001L, driver.backend.liveRoom.lives.single().coupons.single()["couponId"])
    }
}
