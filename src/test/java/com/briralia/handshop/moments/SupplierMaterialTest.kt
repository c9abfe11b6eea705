package com.briralia.handshop.moments

import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.helper.CheckFunctionAuthorityHelper
import com.briralia.handshop.modle.home.Jump
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class SupplierMaterialTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun theUpstreamLibraryListsTheFollowedShopsMaterialsAndMySavedOnes() {
        val me = driver.backend.accounts.account("13812345678")
        val supplier = driver.backend.accounts.account("13900000002").apply { orgName = "上游工厂" }
        driver.backend.moments.follow(me.orgId, supplier)
        val upstream = driver.backend.moments.addMoment(supplier.orgId, mapOf("content" to "上游素材一", "materialTypeId" to 4))
        driver.backend.moments.addMoment(me.orgId, mapOf("content" to "已存的素材", "materialTypeId" to 4,
            "originalOrgId" to supplier.orgId, "originalId" to upstream["momentId"], "source" to 2))
        driver.startLoggedIn()
        val jump = Jump().apply { relationType = Jump.type_supplier_moment; url = """{"materialTypeId":4,"layoutStyles":1}""" }
        CheckFunctionAuthorityHelper.startJump(jump, driver.top() as FragmentActivity, "上游素材库")
        driver.runUntil("the upstream library") { driver.texts().containsAll(listOf("上游工厂", "上游素材一", "我的素材库(1)")) }
        driver.click(R.id.btnGo)
        driver.runUntil("my material library") { driver.texts().containsAll(listOf("1 个", "已同步上游", "图片素材")) }
        driver.tapText("图片素材")
        driver.runUntil("my saved materials") { driver.heldMoments() == listOf("已存的素材") }
    }
}
