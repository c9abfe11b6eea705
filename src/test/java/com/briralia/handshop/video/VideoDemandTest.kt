package com.briralia.handshop.video

import com.briralia.handshop.fill
import com.briralia.handshop.tap
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AppDriver
import com.briralia.backend.VideoRoutes
import com.briralia.handshop.R
import com.briralia.handshop.fragment.UserDemandCollectFragment
import com.briralia.handshop.utils.startCommon
import com.briralia.youshi.fragment.CustomerAfterSaleFragment
import com.briralia.youshi.fragment.YoushiVideoSubmitRecordFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Video demands: the form from the video shop's internet-celebrity tab, its required answers, the submit records. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class VideoDemandTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
        driver.backend.video.demandForm.add(mapOf("title" to "产品名称", "controlType" to 4, "isRequired" to 2))
        driver.backend.video.demandForm.add(mapOf("title" to "视频风格", "controlType" to 1, "isRequired" to 2, "options" to listOf("种草", "开箱")))
        driver.backend.video.demandForm.add(mapOf("title" to "备注", "controlType" to 6, "isRequired" to 1))
        // The server's internet-celebrity category (id 1000000000), empty until a video is made for the shop.
        driver.backend.moments.categories(VideoSteps.shop(driver).orgId).add(mutableMapOf("id" to 1000000000L, "name" to "网红视频", "materialTypeId" to 3L))
    }

    @After
    fun tearDown() { driver.close() }

    private fun openForm() {
        VideoSteps.openVideoShop(driver)
        driver.tapText("网红视频")
        driver.runUntil("the empty celebrity tab") { driver.root()!!.findViewById<View>(R.id.btnCommitVideo)?.isShown == true }
        driver.click(R.id.btnCommitVideo)
        driver.runUntil("the demand form") { driver.texts().contains("产品名称：") }
    }

    private fun answer(title: String, text: String) {
        val row = driver.withText("$title：")!!.parent as View
        row.findViewById<EditText>(R.id.etInput)!!.fill(text)
    }

    @Test
    fun aDemandIsSubmittedFromTheVideoShopAndListedInTheRecords() {
        openForm()
        answer("产品名称", "夏季连衣裙")
        // An option question keeps the option tapped last.
        driver.tapText("种草")
        driver.tapText("开箱")
        driver.click(R.id.btnSubmit)
        driver.tapText("马上提交")
        driver.runUntil("the saved demand") { driver.backend.video.demands.isNotEmpty() }
        val demand = driver.backend.video.demands.single()
        assertEquals(listOf("夏季连衣裙"), (demand.data[0] as Map<*, *>)["values"])
        assertEquals(listOf("开箱"), (demand.data[1] as Map<*, *>)["values"])
        // An earlier demand the platform answered.
        driver.backend.video.demands.add(VideoRoutes.Demand(99, demand.orgId, listOf(mapOf("title" to "产品名称", "values" to listOf("春装")))).apply {
            reply = "已安排拍摄"; replyTime = System.currentTimeMillis() })
        // Earlier demands still waiting, enough to fill the page: the last one lies under the add button.
        listOf("秋装", "冬装", "羽绒服").forEachIndexed { i, name -> driver.backend.video.demands.add(VideoRoutes.Demand(100L + i, demand.orgId, listOf(mapOf("title" to "产品名称", "values" to listOf(name))))) }
        // The records page, which the video app's personal center opens.
        YoushiVideoSubmitRecordFragment::class.java.startCommon(driver.top() as FragmentActivity)
        driver.runUntil("the record") { driver.texts().containsAll(listOf("夏季连衣裙", "已提交，待沟通制作", "YS000001", "春装", "官方回复：已安排拍摄")) }
        // Only the answered demand shows a reply.
        assertEquals(1, driver.texts().count { it.startsWith("官方回复") })
        assertFalse(driver.texts().any { it.startsWith("1970") })
        // The reply starts under the answers.
        fun left(text: String) = IntArray(2).also { driver.withText(text)!!.getLocationOnScreen(it) }[0]
        assertEquals(left("春装"), left("官方回复：已安排拍摄"))
        // 咨询客服 opens the after-sale service, the add button a new demand's form.
        val records = driver.top()!!
        driver.click(R.id.btn_image_right)
        driver.runUntil("the after-sale service") { VideoSteps.fragment<CustomerAfterSaleFragment>(driver) != null }
        driver.top()!!.finish()
        driver.runUntil("the records") { driver.top() == records }
        // The add button's picture carries its word, white on its red.
        driver.view<android.widget.ImageView>(R.id.imgAdd).drawable.let { pic ->
            val b = android.graphics.Bitmap.createBitmap(pic.intrinsicWidth, pic.intrinsicHeight, android.graphics.Bitmap.Config.ARGB_8888)
            pic.setBounds(0, 0, b.width, b.height)
            pic.draw(android.graphics.Canvas(b))
            assertTrue((0 until b.width).any { x -> b.getPixel(x, b.height / 2).let { android.graphics.Color.green(it) > 200 && android.graphics.Color.alpha(it) == 255 } })
        }
        driver.click(R.id.imgAdd)
        driver.runUntil("a new demand's form") { driver.top() != records && driver.texts().contains("产品名称：") }
        driver.top()!!.finish()
        driver.runUntil("the records") { driver.top() == records }
        driver.click(R.id.btnCancel)
        driver.tapText("确定")
        driver.runUntil("the cancelled record") { driver.texts().contains("已取消") }
        assertEquals(3, demand.status)
        // The last record's 取消申请 clears the add button once the list is scrolled to its end.
        driver.tapUntil("the last record", { VideoSteps.swipeUp(driver) }) { driver.withText("羽绒服") != null }
        driver.shownAfterScroll("the last record's 取消申请") {
            var row = driver.withText("羽绒服") ?: return@shownAfterScroll null
            while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
            row.findViewById<View>(R.id.btnCancel)
        }.tap()
        driver.tapText("确定")
        driver.runUntil("the last record cancelled") { driver.backend.video.demands.last().status == 3 }
        // Its back shows, with its size.
        driver.click(R.id.btn_back)
    }

    @Test
    fun aRequiredAnswerLeftEmptyIsRefused() {
        openForm()
        answer("备注", "尽快")
        driver.click(R.id.btnSubmit)
        driver.runUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "提交失败，表单还没有填完哦" }
        assertEquals(0, driver.backend.video.demands.size)
    }
}
