package com.briralia.handshop.moments

import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AppDriver
import com.briralia.handshop.helper.CheckFunctionAuthorityHelper
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class StaffMaterialTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun thePromotionMaterialsTileShowsTheShopsTypesWithMaterialsAndTheirMoments() {
        driver.backend.moments.addMoment(driver.backend.accounts.account("13812345678").orgId, mapOf("content" to "员工可转发", "materialTypeId" to 4))
        driver.startLoggedIn()
        CheckFunctionAuthorityHelper.startStaffJump(driver.top() as FragmentActivity, 1)
        driver.runUntil("the promotion materials") { driver.texts().contains("图片素材1") && driver.heldMoments() == listOf("员工可转发") }
        assertFalse("a type without materials has no tab", driver.texts().any { it.startsWith("短视频") })
    }
}
