/*
 * A Robolectric test that seeds two invitation rewards for a staff member, opens the commission
 * page and then its records, and switches to the 邀请奖励 tab. It checks each reward's amount and
 * state, the separately loaded total, and the date filter's menu. The test installs a global
 * RxJava error handler to collect stream errors, which is why tearDown resets RxJavaPlugins as
 * well as closing the driver.
 */
package com.briralia.handshop.distrib

import android.widget.TextView
import com.briralia.backend.DistribRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.CommissionActivity
import com.briralia.handshop.activity.commission_record.CommissionRecordAct
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The invitation rewards beside the commission records: their list, states and sums. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class DistribInvitationRewardTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close(); RxJavaPlugins.reset() }

    @Test
    fun theInvitationTabListsTheRewardsWithTheirStates() {
        val (staff, boss) = DistribSteps.staffOfShop(driver)
        // The amounts 800 and 300 are expected to show as 佣金￥8 and 佣金￥3.
        driver.backend.distrib.inviteRewards.add(DistribRoutes.Commission(staff.orgId, boss, 0, 800, 2, 1, "邀请奖励"))
        driver.backend.distrib.inviteRewards.add(DistribRoutes.Commission(staff.orgId, boss, 0, 300, 3, 1, "邀请奖励"))
        driver.startLoggedIn(DistribSteps.STAFF)
        // Started directly from the activity on top, cast to FragmentActivity because start takes
        // one.
        CommissionActivity.start(driver.top() as androidx.fragment.app.FragmentActivity)
        driver.runUntil("the commission page") { driver.topIs<CommissionActivity>() }
        driver.click(R.id.layoutFrozen)
        driver.runUntil("the records") { driver.topIs<CommissionRecordAct>() }
        driver.tapText("邀请奖励")
        driver.runUntil("the rewards") { driver.texts().containsAll(listOf("佣金￥8", "冻结中", "佣金￥3", "已失效")) }
        // The total comes by a call of its own.
        driver.runUntil("the total") { driver.view<TextView>(R.id.firTvAll).text.toString() == "8" }
        // the date filter names the time it shows
        assert(driver.texts().contains("所有时间")) { driver.texts().toString() }
        // picked while its menu is open, not after (its code throws nothing)
        val errors = mutableListOf<Throwable>().also { e -> RxJavaPlugins.setErrorHandler { e.add(it) } }
        // Held before the tap so its selected state can be polled while the popup is open.
        val filter = driver.view<TextView>(R.id.firTvFilter)
        driver.tapText("所有时间")
        driver.runUntil("the filter picked") { filter.isSelected }
        DistribSteps.tapInPopup(driver, "本周")
        // After the pick, the filter reads 本周 and is no longer selected, and the 800 reward is
        // expected to still be listed under this week.
        driver.runUntil("this week's rewards") { filter.text.toString() == "本周" && !filter.isSelected && driver.texts().contains("佣金￥8") }
        assertEquals(emptyList<Throwable>(), errors)
        driver.click(R.id.acr_tv_back)
        driver.runUntil("back on the commission page") { driver.topIs<CommissionActivity>() }
    }
}
