package com.briralia.handshop.distrib

import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AppDriver
import com.briralia.handshop.activity.distribution.ProductDistriJoinMaterialActivity
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.moments.dismissFreeNotice
import com.briralia.handshop.utils.JacksonUtil
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A distribution goods' linked materials (关联素材). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class DistribGoodsMaterialTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun aLinkedMaterialsEditOpensItOnTheEditForm() {
        val me = driver.backend.accounts.account("13812345678")
        val goods = driver.backend.products.add(me.orgId, mapOf("name" to "真丝围巾", "goodsSupply" to mapOf("retailPrice" to 16800, "enableDistrShow" to 2)))
        driver.backend.moments.addMoment(me.orgId, mapOf("content" to "围巾上新", "materialTypeId" to 4, "relateProductIds" to listOf(goods["id"])))
        driver.backend.moments.addMoment(me.orgId, mapOf("content" to "别的素材", "materialTypeId" to 4))
        driver.startLoggedIn()
        // A boss's way in: the rows that start it (选素材推广) are the staff's, and ProductDistributionSettingDialog, whose 关联素材 would, is shown by nothing.
        ProductDistriJoinMaterialActivity.start(driver.top() as FragmentActivity, JacksonUtil.getMapper().convertValue(goods, OnlineProductInfo::class.java)).subscribe()
        driver.runUntil("the goods' materials") { driver.topIs<ProductDistriJoinMaterialActivity>() && "围巾上新" in driver.texts() }
        assertFalse("别的素材" in driver.texts())
        // its 编辑: the material on the edit form
        driver.tapText("编辑")
        driver.dismissFreeNotice("the edit form")
        driver.runUntil("the material to edit") { driver.texts().containsAll(listOf("编辑图片", "围巾上新")) }
    }
}
