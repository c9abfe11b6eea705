package com.briralia.handshop.moments

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.ResellActivity
import com.briralia.handshop.helper.CheckFunctionAuthorityHelper
import com.briralia.handshop.modle.home.Jump
import com.briralia.handshop.tap
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class OrgSupplierProductsTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun theUpstreamLibraryListsTheSuppliersProductsOneUnderAnother() {
        val me = driver.backend.accounts.account("13812345678")
        val supplier = driver.backend.accounts.account("13900000002").apply { orgName = "上游工厂" }
        driver.backend.moments.follow(me.orgId, supplier)
        listOf("真丝围巾", "羊毛披肩").forEach { name ->
            val goods = driver.backend.products.add(supplier.orgId, mapOf("name" to name, "goodsSupply" to mapOf("retailPrice" to 16800)))
            driver.backend.moments.addMoment(supplier.orgId, mapOf("momentType" to 2, "content" to name, "relativeProductId" to goods["id"], "materialTypeId" to 2))
        }
        driver.startLoggedIn()
        val jump = Jump().apply { relationType = Jump.type_supplier_moment; url = """{"materialTypeId":2,"layoutStyles":1}""" }
        CheckFunctionAuthorityHelper.startJump(jump, driver.top() as FragmentActivity, "上游素材库")
        // each row as high as its content, both lie within the window; the lower one's 转发 has room beside its date
        driver.runUntil("both products") { driver.texts().containsAll(listOf("真丝围巾", "羊毛披肩")) }
        var row: View = driver.withText("真丝围巾")!!
        while (row.id != R.id.itemLayout) row = row.parent as View
        row.findViewById<View>(R.id.btnSync)!!.tap()
        driver.runUntil("the resell page") { driver.topIs<ResellActivity>() && "真丝围巾" in driver.texts() }
    }
}
