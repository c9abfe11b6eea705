package com.briralia.handshop.distrib

import com.briralia.backend.DistribRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.activity.distribution.DistributorRecordDataActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The distributors' records: what the shop's staff promoted, all of them or those of one product. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class DistribGoodsRecordTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun thePromotionCountOfTheHomeOpensWhatTheStaffPromoted() {
        val boss = driver.backend.accounts.account(DistribSteps.BOSS)
        val zhang = driver.backend.accounts.account("13900000011").apply { nickName = "张三" }
        driver.backend.distrib.behaviours.add(DistribRoutes.Behaviour(boss.orgId, zhang, "product", 7, shareType = 2, shareWhere = 2))
        driver.backend.distrib.behaviours.add(DistribRoutes.Behaviour(driver.backend.accounts.account("13800000010").orgId, zhang, "moment", 8))
        driver.startLoggedIn(DistribSteps.BOSS)
        // as the shop statistics' promotion count (forwardNum) opens it
        DistributorRecordDataActivity.startLookAll(driver.top() as androidx.fragment.app.FragmentActivity)
        driver.runUntil("the records") { driver.topIs<DistributorRecordDataActivity>() && driver.withText("张三") != null }
        assertEquals(1, driver.texts().count { it == "张三" })
        assertEquals(true, driver.texts().contains(" | 推广至 朋友圈"))
    }
}
