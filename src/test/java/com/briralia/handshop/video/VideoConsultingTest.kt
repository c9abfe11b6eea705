package com.briralia.handshop.video

import com.briralia.handshop.tap
import android.view.ViewGroup
import com.briralia.backend.OrderRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.youshi.fragment.CustomerAfterBuyFragment
import com.briralia.youshi.fragment.CustomerAfterSaleFragment
import com.briralia.youshi.fragment.CustomerPreSaleFragment
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The video packages' consulting customers: before buying, after ordering a package and from the orders. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class VideoConsultingTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    private fun seesTheService(page: String, shown: () -> Boolean) =
        driver.runUntil(page) { shown() && driver.texts().containsAll(listOf("客服小美", "13500000000")) }

    @Test
    fun theServiceIsShownBeforeBuyingAfterOrderingAndFromTheOrders() {
        driver.backend.orders.customerServices[VideoSteps.shop(driver).orgId] = OrderRoutes.Service("客服小美", "13500000000")
        driver.backend.video.packages.add(mapOf("id" to 1, "menuName" to "基础套餐", "mainTitle" to "10条视频", "viceTitle" to "线下支付",
            "sellPrice" to 99900, "originalPrice" to 129900, "isRecommend" to 2, "isWxPay" to 1, "isTryPackage" to 1, "videoNum" to 10))
        VideoSteps.openVideoShop(driver)
        driver.click(R.id.btnDiscountBuy)
        driver.runUntil("the packages") { driver.texts().contains("10条视频") }
        driver.click(R.id.imgCustomer)
        seesTheService("the pre-sale service") { VideoSteps.fragment<CustomerPreSaleFragment>(driver) != null }
        driver.top()!!.finish()
        driver.runUntil("the packages") { driver.texts().contains("10条视频") }
        driver.click(R.id.btnBuy)
        driver.runUntil("the order page") { driver.texts().contains("VO000001") }
        val order = driver.top()!!
        driver.view<ViewGroup>(R.id.titleBar).let { it.getChildAt(it.childCount - 1) }.tap()
        seesTheService("the after-buy service") { VideoSteps.fragment<CustomerAfterBuyFragment>(driver) != null &&
            driver.texts().any { it.startsWith("购买的产品：基础套餐\n申请单号：VO000001\n产品价格：￥") } }
        driver.top()!!.finish()
        driver.runUntil("the order page") { driver.top() == order }
        driver.click(R.id.btnOk)
        driver.runUntil("the orders") { driver.texts().contains("申请单号：VO000001") }
        driver.tapText("联系客服")
        seesTheService("the after-sale service") { VideoSteps.fragment<CustomerAfterSaleFragment>(driver) != null }
    }
}
