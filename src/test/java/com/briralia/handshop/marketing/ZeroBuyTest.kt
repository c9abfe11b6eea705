package com.briralia.handshop.marketing

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.fragment.ZeroDollarActivityDetailFragment
import com.briralia.handshop.utils.startCommon
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Zero-price buy: ZeroDollarActivityDetailFragment opens from a staff video row (StaffMaterialTest); the test starts it for a shop's own video after the login. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ZeroBuyTest {
    private val d = AppDriver()
    private val me = d.backend.accounts.account("13812345678")

    @After
    fun tearDown() = d.close()

    @Test
    fun aVideosZeroPriceBuyShowsItsProductTermsAndStock() {
        val now = System.currentTimeMillis()
        // The moment as the app saves it: its product by id (relateProductIds); its isOpen a number of any type (a Long here).
        val (red, blue) = 0xFFCC3333.toInt() to 0xFF3366CC.toInt()
        listOf("pot" to red, "pot-side" to blue).forEach { (name, colour) -> d.backend.files["files/app/$name.png"] = java.io.ByteArrayOutputStream().also {
            Bitmap.createBitmap(IntArray(16 * 16) { colour }, 16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray() }
        val product = d.backend.products.add(me.orgId, mapOf("name" to "紫砂壶", "mainImagesUrl" to listOf("app/pot.png", "app/pot-side.png"), "goodsSupply" to mapOf("retailPrice" to 12800)))
        val moment = d.backend.moments.addMoment(me.orgId, mapOf("momentType" to 6, "imgUrls" to listOf("app/v.mp4", "app/c.png"), "content" to "新品试用",
            "relateProductIds" to listOf((product["id"] as Number).toInt()),
            "zeroYuanBuy" to mapOf("isOpen" to 2L, "needInviteNumber" to 3, "startTime" to now - 60_000, "endTime" to now + 3_600_000, "stock" to 10, "buyLimit" to 1)))
        val id = moment["momentId"].toString().toLong()
        d.backend.marketing.zeroAttends[id] = mutableListOf(
            mapOf("nickName" to "小王", "phoneNumber" to "13900000001", "status" to 4, "isOrder" to true, "orderId" to 5, "invitePeopleNumber" to 3),
            mapOf("nickName" to "小李", "phoneNumber" to "13900000002", "status" to 1, "isOrder" to false, "invitePeopleNumber" to 1),
            mapOf("nickName" to "小赵", "phoneNumber" to "13900000003", "status" to 2, "helpTime" to now))
        d.startLoggedIn()
        ZeroDollarActivityDetailFragment::class.java.startCommon(d.top() as FragmentActivity) { it.putLong("ID", id) }
        d.runUntil("the running zero-price buy") { "紫砂壶" in d.texts() && "活动价0元（进行中）" in d.texts() && d.texts().any { it.contains("剩余库存") && it.contains("9") } }
        // The goods' picture: the first of its pictures.
        d.runUntil("the goods' first picture") { (d.view<ImageView>(R.id.ivCoverImage).drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) } == red }
        // Who started (2), helped (1), reached the invitations (1) and bought (1).
        d.runUntil("its figures") { d.texts().any { it.replace(" ", "") == "发起2|参与1|达成1|购买1" } }
        // Its data refreshes once its tabs exist (the refresh layout refreshes after initView has returned).
        d.click(R.id.tvStatistics)
        d.runUntil("the activity's data") { "活动数据" in d.texts() && "发起人数\n2" in d.texts() && "购买人数\n1" in d.texts() }
        // The first tab lists who started (小王, 小李), 购买人数 who bought (小王).
        d.runUntil("those who started") { "小王" in d.texts() && "小李" in d.texts() }
        d.tapText("购买人数\n1")
        d.runUntil("those who bought") { "小王" in d.texts() && "小李" !in d.texts() }
    }
}
