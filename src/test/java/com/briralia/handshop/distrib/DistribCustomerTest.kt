package com.briralia.handshop.distrib

import androidx.fragment.app.FragmentActivity
import com.briralia.backend.HomeRoutes
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppDriver
import com.briralia.handshop.activity.CommonAct
import com.briralia.handshop.helper.CheckFunctionAuthorityHelper
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Customer management: the distributors' figures. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class DistribCustomerTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { AccountHelper.setPageSetupDetail(null); driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun customerManagementShowsTheDistributorsAndTheirFigures() {
        val boss = driver.backend.accounts.account(DistribSteps.BOSS)
        val zhang = DistribSteps.applies(driver, boss, "13900000011", "张三").apply { status = 1 }
        driver.backend.home.shop(boss.orgId).forwards.add(HomeRoutes.Forward(zhang.staff.orgId))
        driver.startLoggedIn(DistribSteps.BOSS)
        // as a tile whose jump is the app page 104 (customer management) does
        CheckFunctionAuthorityHelper.jump("104", "客户管理", driver.top() as FragmentActivity)
        driver.runUntil("the distributors tab") { driver.topIs<CommonAct>() && driver.texts().contains("我的分销员") }
        // each figure shows its number above its name
        driver.runUntil("the promotions") { driver.texts().let { it.getOrNull(it.indexOf("推广次数") - 1) == "1" } }
    }
}
