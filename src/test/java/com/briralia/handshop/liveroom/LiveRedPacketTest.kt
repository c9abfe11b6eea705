/*
 * Releases a red packet from the room's 派红包 tab. The shop's wallet is first funded and given a pay
 * password; then the release dialog is filled, and payment goes through the pay page and the
 * password code before the packet is listed. The main test checks the stored amount, count and
 * balance. It then sets a start time, records a take in the backend, and checks the 领取记录 row: each
 * text lies inside its visible area, stays readable and keeps at least 4 dp from its neighbours,
 * and the avatar is not blank. The other test checks that a missing name stops the release before
 * any payment.
 */
package com.briralia.handshop.liveroom

import com.briralia.handshop.tap
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.ordermsg.typeCode
import com.briralia.handshop.readable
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
        // The balance of 10,000 is in cents. The password is stored as the lowercase MD5 hex of
        // 123456, the code later typed on the pay page.
        driver.backend.orders.wallet(driver.liveShop().orgId).apply { balance = 10_000; pwd = MD5Util.GetMD5Code("123456").lowercase() }
        driver.goLive()
        driver.click(R.id.tvWelfare)
        driver.tapText("派红包")
        driver.runUntil("the red packet tab") { redPacketTab().isShown }
        (driver.withText("发红包", redPacketTab())!!.parent as View).tap()
        driver.runUntil("the release dialog") { driver.root()?.findViewById<View>(R.id.etName) != null }
        // 1.00 yuan split over 2 packets; the name is left for each test to fill or omit.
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
        // 1.00 yuan is 100 cents over 2 packets, so the wallet drops from 10,000 to 9,900.
        assertEquals(100L, packet["totalAmount"])
        assertEquals(2, packet["totalCount"])
        assertEquals(9_900L, driver.backend.orders.wallet(driver.liveShop().orgId).balance)
        // Its start time is set (30秒后); a viewer takes 0.35 (on its own phone), and the packet's 领取记录 lists it.
        driver.tapText("设置开抢时间")
        driver.runUntil("the time picker") { driver.root()?.findViewById<View>(R.id.pickerView) != null }
        // Value 1 is set on the NumberPicker directly, and the wait below only requires that
        // startTime is stored.
        driver.view<android.widget.NumberPicker>(R.id.pickerView).value = 1
        driver.click(R.id.btnOk)
        driver.runUntil("the start time") { packet["startTime"] != null }
        // The take is recorded in the backend as 35 cents, so the record must read 0.35元.
        driver.backend.liveRoom.take(packet, "小蓝", 35, "13955556666")
        driver.tapText("领取记录")
        driver.runUntil("who took it") { "小蓝" in driver.texts() }
        // The taker's name, phone, time and amount each read on their own: wholly shown, readable, apart from one another.
        val row = generateSequence(driver.withText("小蓝")!!) { it.parent as? View }.first { it.parent is RecyclerView }
        val words = listOf(R.id.tvName, R.id.tvPhone, R.id.tvTime, R.id.tvMoney).map { row.findViewById<TextView>(it)!! }
        assertEquals(listOf("小蓝", "13955556666", "0.35元"), listOf(words[0], words[1], words[3]).map { it.text.toString() })
        // Only the time's shape is checked, yyyy-MM-dd HH:mm:ss, because its value depends on the
        // clock.
        assertTrue(words[2].text.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
        val boxes = words.map { it.wordsInWindow() }
        words.zip(boxes).forEach { (v, box) ->
            val shown = Rect().also { v.getGlobalVisibleRect(it) }
            assertTrue("${v.text} at $box in $shown", readable(row.rootView, v) && shown.contains(box))
        }
        // 4 dp in pixels. Two boxes pass if at least this gap separates them side by side, or if
        // they don't overlap vertically.
        val gap = 4 * row.resources.displayMetrics.density
        boxes.forEachIndexed { i, a -> boxes.drop(i + 1).forEach { b ->
            assertTrue("${driver.texts(row)} at $boxes", a.right + gap <= b.left || b.right + gap <= a.left || a.bottom <= b.top || b.bottom <= a.top) } }
        // The taker has no picture: its round avatar shows the plain placeholder, not nothing.
        val head = row.findViewById<View>(R.id.imgHead)!!.drawToBitmap()
        // The centre pixel of the drawn avatar must not be fully transparent.
        assertTrue(Color.alpha(head.getPixel(head.width / 2, head.height / 2)) > 0)
    }

    /** Where [this] view's words lie in its window (its laid-out lines, not its whole box). */
    private fun TextView.wordsInWindow(): Rect {
        // Adds the text padding to the view's window position. The box then spans from the
        // leftmost line start to the rightmost line end, and from the first line's top to the last
        // line's bottom, so a short text in a wide view gets a narrow box.
        val at = IntArray(2).also { getLocationInWindow(it) }
        val x = at[0] + totalPaddingLeft
        val y = at[1] + totalPaddingTop
        val lines = 0 until layout.lineCount
        return Rect(x + lines.minOf { layout.getLineLeft(it) }.toInt(), y + layout.getLineTop(0),
            x + lines.maxOf { layout.getLineRight(it) }.toInt(), y + layout.getLineBottom(layout.lineCount - 1))
    }

    @Test
    fun aRedPacketWithoutANameIsRefusedBeforePaying() {
        openReleaseDialog()
        // With money and count filled but no name, submit only toasts and stores no packet.
        driver.click(R.id.btnSubmit)
        assertEquals("红包名称不能为空", ShadowToast.getTextOfLatestToast())
        assertTrue(driver.backend.liveRoom.lives.single().redPackets.isEmpty())
    }
}
