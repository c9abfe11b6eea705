package com.briralia.handshop.marketing

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.fill
import com.briralia.handshop.moments.grantMediaPermissions
import com.briralia.handshop.moments.pick
import com.briralia.handshop.moments.picture
import com.briralia.handshop.ordermsg.typeCode
import com.briralia.handshop.readable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class PopularityAwardTest {
    private val d = AppDriver()
    private val me = d.backend.accounts.account("13812345678")

    @After
    fun tearDown() = d.close()

    /** The row of the award's step [n] (from 0), or null before it is laid out. */
    private fun row(n: Int) = d.root()!!.findViewById<RecyclerView>(R.id.recyContent)?.findViewHolderForAdapterPosition(n)?.itemView

    /** The input [id] of the award's step [n], or null before it is laid out. */
    private fun step(n: Int, id: Int): TextView? = row(n)?.findViewById(id)

    /** Types [text] into step [n]'s input [id] a moment after the last edit (BaseLiveData drops a second value set in the same millisecond). */
    private fun typeLater(n: Int, id: Int, text: String) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        step(n, id)!!.fill(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The readable words of the view [id], scrolled into sight. */
    private fun shown(id: Int): String = (d.shownAfterScroll("view $id") { d.root()!!.findViewById<TextView>(id) } as TextView)
        .also { assert(it.isShown && readable(it.rootView, it)) { "${it.text} is not shown readably" } }.text.toString()

    /**
     * The ranking award starts from the last activity's step (1 to 3, 1.5元 each); a step added starts after it and follows its
     * end when that changes; the totals and the short balance show beside 去充值, the 奖励设置 row sums the award up and the
     * picked 活动图标 shows.
     */
    @Test
    fun aRankingAwardsStepsFollowOneAnotherAndSumUp() {
        d.grantMediaPermissions()
        d.backend.orders.wallet(me.orgId).balance = 1000
        val now = System.currentTimeMillis()
        d.backend.marketing.popularActs.add(mutableMapOf("id" to 1L, "orgId" to me.orgId, "activityType" to 2, "popularNum" to 40L,
            "rewardAmount" to 0L, "peopleNum" to 3L, "orgPopularPrizeDtoList" to listOf(mapOf("activityId" to 1L, "fromRank" to 1, "toRank" to 3, "bonus" to 150L)),
            "startTime" to now - 7_200_000, "endTime" to now - 3_600_000, "cancelled" to false))
        MarketingSteps.openRelease(d, R.id.layoutGetPopularity)
        d.runUntil("the last activity's step") { listOf(R.id.etStart, R.id.etEnd, R.id.etMoney).map { step(0, it)?.text.toString() } == listOf("1", "3", "1.50") }
        // The page scrolls to the list's foot, which adds a step.
        d.shownAfterScroll("+ 添加梯度") { d.view<RecyclerView>(R.id.recyContent).let { it.findViewHolderForAdapterPosition(it.adapter!!.itemCount - 1)?.itemView } }
        d.tapText("+ 添加梯度")
        d.runUntil("the added step, after the first") { step(1, R.id.etStart)?.text.toString() == "4" }
        typeLater(0, R.id.etEnd, "5")
        d.runUntil("the added step's start after the first step's new end") { step(1, R.id.etStart)?.text.toString() == "6" }
        typeLater(1, R.id.etEnd, "10")
        typeLater(1, R.id.etMoney, "1")
        // 5 × 1.5元 and 5 × 1元, for the first 10, more than the balance of 10元.
        assertEquals("12.50元\n总奖励金额 (投放预算)", shown(R.id.tvAllMoney))
        assertEquals("前 10 名\n奖励总人数", shown(R.id.tvAllPeople))
        assertEquals("当前账户余额10元，不足以支付本次活动奖励预算，请先充值或使用微信支付直接支付12.5元", shown(R.id.tvBalanceHint))
        d.click(R.id.btnSubmit)
        d.runUntil("the activity settings") { d.root()!!.findViewById<android.view.View>(R.id.flowIcon)?.isShown == true }
        assertEquals("奖励人气值前 10 名，总金额 12.5 元", shown(R.id.tvAwardDes))
        d.tapText("活动图标")
        d.pick(d.picture("icon"))
        d.runUntil("the picked icon") { (d.view<android.widget.ImageView>(R.id.imgIcon).drawable as? android.graphics.drawable.BitmapDrawable)
            ?.bitmap?.getPixel(0, 0) == 0xFF3366CC.toInt() }
    }

    /**
     * A shop's first ranking activity (no earlier one seeds its steps): each step reads as one (第 1 至 4 名 每人 2.6 元); the
     * first step's end, changed last, moves the second's start, and the totals, the pay step and what is charged follow the
     * steps as shown; the steps typed on the page are published.
     */
    @Test
    fun aFirstRankingActivityIsPublishedWithTheStepsAsShown() {
        val wallet = d.backend.orders.wallet(me.orgId).apply { balance = 5000; pwd = com.briralia.handshop.utils.MD5Util.GetMD5Code("123456").lowercase() }
        MarketingSteps.openRelease(d, R.id.layoutGetPopularity)
        d.runUntil("the award form") { d.root()!!.findViewById<android.view.View>(R.id.etPopularityDetail)?.isShown == true }
        d.type(R.id.etPopularityDetail, "30")
        d.click(R.id.flowType)
        d.runUntil("the type picker") { d.root()?.findViewById<android.view.View>(R.id.pickerView) != null }
        d.view<android.widget.NumberPicker>(R.id.pickerView).value = 1
        d.click(R.id.btnOk)
        d.runUntil("the ranking award's first step") { "排名奖励" in d.texts() && step(0, R.id.etEnd) != null }
        typeLater(0, R.id.etEnd, "6")
        typeLater(0, R.id.etMoney, "2.6")
        d.shownAfterScroll("+ 添加梯度") { d.view<RecyclerView>(R.id.recyContent).let { it.findViewHolderForAdapterPosition(it.adapter!!.itemCount - 1)?.itemView } }
        d.tapText("+ 添加梯度")
        d.runUntil("the added step") { step(1, R.id.etStart)?.text.toString() == "7" }
        typeLater(1, R.id.etEnd, "12")
        typeLater(1, R.id.etMoney, "1.2")
        typeLater(0, R.id.etEnd, "4")
        d.runUntil("the second step after the first's new end") { step(1, R.id.etStart)?.text.toString() == "5" }
        // A filled row reads as a step, each of its words readable.
        fun words(v: android.view.View): List<TextView> = (v as? TextView)?.let { listOf(it) }
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { words(g.getChildAt(it)) } }.orEmpty()
        assertEquals(listOf("第", "1", "至", "4", "名", "每人", "2.6", "元", "删除"), d.texts(row(0)))
        assert(words(row(0)!!).all { !it.isShown || readable(it.rootView, it) }) { "a word of ${d.texts(row(0))} is not readable" }
        assertEquals("20.00元\n总奖励金额 (投放预算)", shown(R.id.tvAllMoney))
        assertEquals("前 12 名\n奖励总人数", shown(R.id.tvAllPeople))
        d.tapText("下一步")
        d.runUntil("the activity settings") { d.root()!!.findViewById<android.view.View>(R.id.flowActEndTime)?.isShown == true }
        assertEquals("奖励人气值前 12 名，总金额 20 元", shown(R.id.tvAwardDes))
        MarketingSteps.pickTime(d, R.id.flowActStartTime, atOnce = true)
        MarketingSteps.pickTime(d, R.id.flowActEndTime, nextYear = true)
        d.tapText("下一步")
        d.runUntil("the pay step") { d.texts().any { it.contains("需支付： 20.00 元") } }
        d.tapText("发布活动")
        d.runUntil("the pay password") { d.root()!!.findViewById<android.view.View>(R.id.vcView) != null }
        d.typeCode("123456")
        d.runUntil("the published activity") { "活动发布成功" in d.texts() }
        val a = d.backend.marketing.popularActs.single()
        assertEquals(listOf(2000L, 3000L), listOf(a["totalAmount"], wallet.balance))
        assertEquals("[[1, 4, 260], [5, 12, 120]]", (a["orgPopularPrizeDtoList"] as List<Map<String, Any?>>).map { listOf(it["fromRank"], it["toRank"], it["bonus"]) }.toString())
    }
}
