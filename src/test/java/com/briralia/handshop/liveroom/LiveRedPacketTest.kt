package com.briralia.handshop.liveroom

import com.briralia.handshop.tap
import android.view.View
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.ordermsg.typeCode
import com.briralia.handshop.fragment.LiveGrabRedFragment
import com.briralia.handshop.utils.MD5Util
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The room's red packets: the anchor releases one from the room's activities (派红包 tab), paid from the balance. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class LiveRedPacketTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    private fun redPacketTab(): View = driver.activityTab<LiveGrabRedFragment>()

    private fun openReleaseDialog() {
        driver.backend.orders.wallet(driver.liveShop().orgId).apply { balance = 10_000; pwd = MD5Util.GetMD5Code("123456").lowercase() }
        driver.goLive()
        driver.click(R.id.tvWelfare)
        driver.tapText("派红包")
        driver.runUntil("the red packet tab") { redPacketTab().isShown }
        (driver.withText("发红包", redPacketTab())!!.parent as View).tap()
        driver.runUntil("the release dialog") { driver.root()?.findViewById<View>(R.id.etName) != null }
        driver.type(R.id.etMoney, "1.00")
        driver.type(R.id.etNum, "2")
    }

    @Test
    fun theAnchorReleasesARedPacketPaidFromTheBalanceAndSeesWhoTookIt() {
        openReleaseDialog()
        driver.type(R.id.etName, "新年红包")
        driver.click(R.id.btnSubmit)
        driver.runUntil("the pay page") { driver.withText("确认支付") != null }
        driver.click(R.id.btnSubmit)
        driver.runUntil("the pay password") { driver.root()?.findViewById<View>(R.id.vcView) != null }
        driver.typeCode("123456")
        driver.runUntil("the success page") { driver.root()?.findViewById<View>(R.id.btnComplete) != null }
        driver.click(R.id.btnComplete)
        driver.runUntil("the red packet listed") { driver.withText("新年红包", redPacketTab()) != null }
        val packet = driver.backend.liveRoom.lives.single().redPackets.single()
        assertEquals(100L, packet["totalAmount"])
        assertEquals(2, packet["totalCount"])
        assertEquals(9_900L, driver.backend.orders.wallet(driver.liveShop().orgId).balance)
        // Its start time is set (30秒后); a viewer takes 0.35 (on its own phone), and the packet's 领取记录 lists it.
        driver.tapText("设置开抢时间")
        driver.runUntil("the time picker") { driver.root()?.findViewById<View>(R.id.pickerView) != null }
        driver.view<android.widget.NumberPicker>(R.id.pickerView).value = 1
        driver.click(R.id.btnOk)
        driver.runUntil("the start time") { packet["startTime"] != null }
        driver.backend.liveRoom.take(packet, "小蓝", 35)
        driver.tapText("领取记录")
        driver.runUntil("who took it") { "小蓝" in driver.texts() }
        assertTrue("0.35元" in driver.texts())
    }

    @Test
    fun aRedPacketWithoutANameIsRefusedBeforePaying() {
        openReleaseDialog()
        driver.click(R.id.btnSubmit)
        assertEquals("红包名称不能为空", ShadowToast.getTextOfLatestToast())
        assertTrue(driver.backend.liveRoom.lives.single().redPackets.isEmpty())
    }
}
