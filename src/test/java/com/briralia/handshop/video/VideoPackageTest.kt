/*
 * setUp seeds two packages and opens the package list from the video shop's discount entry; each
 * test then orders one package. The offline package, with isWxPay 1, leads to an order page and is
 * listed as 已提交，待处理. The recommended online package, with isWxPay 2, is ordered even though pay is
 * refused without WeChat.
 */
package com.briralia.handshop.video

import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Video packages from the video shop's discount entry: an offline order is listed unpaid; online pay leaves it unpaid too. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class VideoPackageTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
        // Only the second package has isRecommend 2. The second test presses btnBuy without
        // tapping a package, and the order it gets is 尝鲜套餐.
        driver.backend.video.packages.add(mapOf("id" to 1, "menuName" to "基础套餐", "mainTitle" to "10条视频", "viceTitle" to "线下支付",
            "sellPrice" to 99900, "originalPrice" to 129900, "isRecommend" to 1, "isWxPay" to 1, "isTryPackage" to 1, "videoNum" to 10))
        driver.backend.video.packages.add(mapOf("id" to 2, "menuName" to "尝鲜套餐", "mainTitle" to "1条视频", "viceTitle" to "在线支付",
            "sellPrice" to 9900, "originalPrice" to 19900, "isRecommend" to 2, "isWxPay" to 2, "isTryPackage" to 2, "videoNum" to 1))
        VideoSteps.openVideoShop(driver)
        driver.click(R.id.btnDiscountBuy)
        driver.runUntil("the packages") { driver.texts().containsAll(listOf("10条视频", "1条视频")) }
    }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun anOfflinePackageIsOrderedAndListedAwaitingPayment() {
        driver.tapText("10条视频")
        driver.click(R.id.btnBuy)
        driver.runUntil("the order page") { driver.texts().containsAll(listOf("申请单号：", "VO000001")) }
        driver.click(R.id.btnOk)
        driver.runUntil("the orders") { driver.texts().containsAll(listOf("已提交，待处理", "申请单号：VO000001", "套餐名称：基础套餐", "支付方式：在线提交(线下支付)")) }
        // Exactly one order exists, with status 0, after an offline submission.
        assertEquals(listOf(0), driver.backend.video.orders.map { it.status })
    }

    @Test
    fun theRecommendedOnlinePackageStaysUnpaidWithoutWeChat() {
        driver.click(R.id.btnBuy)
        driver.runUntil("the pay refusal") { ShadowToast.getTextOfLatestToast() == "微信没有安装" }
        // The order is already saved with status 0 before pay fails, so the refusal leaves it
        // unpaid instead of removing it.
        assertEquals(listOf("尝鲜套餐" to 0), driver.backend.video.orders.map { it.pack["menuName"] to it.status })
    }
}
