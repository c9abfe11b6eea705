package com.briralia.handshop.marketing

import com.briralia.handshop.tap
import com.briralia.handshop.fill
import com.briralia.handshop.press
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.fragment.MarketingFissionActivity
import com.briralia.handshop.ordermsg.installWeChat
import com.briralia.handshop.ordermsg.typeCode
import com.briralia.handshop.ordermsg.weChatPays
import com.briralia.handshop.utils.MD5Util
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class PopularityTest {
    private val d = AppDriver()
    private val me = d.backend.accounts.account("13812345678")
    private val wallet = d.backend.orders.wallet(me.orgId)

    @After
    fun tearDown() = d.close()

    /** Taps the shown view [id] (the pay step's layout holds a hidden button of that id too). */
    private fun clickShown(id: Int) {
        fun find(v: android.view.View): android.view.View? = if (v.id == id && v.isShown) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(d.root()!!)!!.tap()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * Types [text] into [id] a moment after the last edit, as a user does (Robolectric's clock stands still between taps,
     * and BaseLiveData's observers drop a second value set within the same millisecond).
     */
    private fun typeLater(id: Int, text: String) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        d.type(id, text)
    }

    /** From the start to the popularity activity's award form, its reward shown. */
    private fun openAwardForm() {
        MarketingSteps.openRelease(d, R.id.layoutGetPopularity)
        d.runUntil("the award form") { d.root()!!.findViewById<android.view.View>(R.id.etBonus)?.isShown == true }
    }

    /** Waits till the award form's total reads [yuan] (总奖励金额, read as a user sees it). */
    private fun total(yuan: String) = d.runUntil("the total $yuan") { (d.withText("$yuan\n总奖励金额 (投放预算)") as? android.widget.TextView)
        ?.let { com.briralia.handshop.readable(it.rootView, it) } == true }

    /**
     * From the start to the pay step of an award typed as [inputs] (input, text), then [award] done on its page, starting at
     * once and ending a year on, with [settings] done on the activity settings step.
     */
    private fun toPayStep(vararg inputs: Pair<Int, String>, award: () -> Unit = {}, settings: () -> Unit = {}) {
        openAwardForm()
        for ((id, text) in inputs) typeLater(id, text)
        award()
        clickShown(R.id.btnSubmit)
        d.runUntil("the activity settings") { d.root()!!.findViewById<android.view.View>(R.id.flowActEndTime)?.isShown == true }
        MarketingSteps.pickTime(d, R.id.flowActStartTime, atOnce = true)
        MarketingSteps.pickTime(d, R.id.flowActEndTime, nextYear = true)
        settings()
        clickShown(R.id.btnSubmit)
    }

    /**
     * 活动背景设置 (活动文案设置) shows the shop's logo and name; titles typed in 修改标题, the logo hidden in 修改Logo (its switch
     * shows it off when opened again; saved as 1, the server's no) and a share button word of one's own show on the page, and
     * 完成 keeps them.
     */
    private fun setCopy() {
        d.tapText("活动背景设置")
        d.runUntil("the copy page with the shop") { me.orgName in d.texts() && d.view<android.view.View>(R.id.flowHead).height > 0 }
        d.tapText("修改标题")
        d.runUntil("the title dialog") { d.root()!!.findViewById<android.view.View>(R.id.etFirstTitle) != null }
        typeLater(R.id.etFirstTitle, "春日集人气")
        typeLater(R.id.etSecondTitle, "好礼等你拿")
        d.tapText("确定")
        d.tapText("修改Logo")
        d.runUntil("the logo dialog with the shop") { d.root()!!.findViewById<android.view.View>(R.id.swShowLogo) != null && me.orgName in d.texts() }
        d.click(R.id.swShowLogo)
        d.tapText("确定")
        d.tapText("修改分享按钮")
        d.runUntil("the share button dialog") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        val input = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        input.findViewById<android.widget.EditText>(R.id.etInput)!!.fill("邀好友助力")
        input.findViewById<android.view.View>(R.id.tvOk)!!.tap()
        d.runUntil("the copy on the page") { listOf("春日集人气", "好礼等你拿", "邀好友助力").all { it in d.texts() } }
        d.tapText("修改Logo")
        d.runUntil("the logo dialog") { d.root()!!.findViewById<android.view.View>(R.id.swShowLogo) != null }
        assertEquals(false, d.view<android.widget.CompoundButton>(R.id.swShowLogo).isChecked)
        d.tapText("取消")
        d.tapText("完成")
        d.runUntil("the activity settings") { "活动文案设置" !in d.texts() && "活动背景设置" in d.texts() }
    }

    @Test
    fun aPopularityActivityPaidFromTheBalanceIsListedWithItsRanking() {
        wallet.balance = 20000
        wallet.pwd = MD5Util.GetMD5Code("123456").lowercase()
        me.orgName = "花间小铺"
        // The winners typed last (8, after 40), then the reward (2.5, after 4), count in the total the pay step asks: 2.5元 × 8.
        toPayStep(R.id.etPopularityDetail to "30", R.id.etBonus to "4", R.id.etBonusPeople to "40", R.id.etBonusPeople to "8", R.id.etBonus to "2.5",
            settings = ::setCopy)
        val release = d.top()!!
        // The pay step shows how it pays: from the balance, which holds enough.
        d.runUntil("the pay step's way to pay") { "账户余额" in d.texts() && d.texts().any { it.contains("需支付： 20.00 元") } }
        clickShown(R.id.btnSubmit)
        d.runUntil("the pay password") { d.root()!!.findViewById<android.view.View>(R.id.vcView) != null }
        d.typeCode("123456")
        d.runUntil("the published activity") { "活动发布成功" in d.texts() }
        val a = d.backend.marketing.popularActs.single()
        assertEquals(listOf(2000L, 18000L, 30L), listOf(a["totalAmount"], wallet.balance, a["popularNum"]))
        assertEquals(listOf("春日集人气", "好礼等你拿", "1", "邀好友助力"), listOf(a["firstTitle"], a["secondTitle"], a["enableLogo"].toString(), a["shareButton"]))
        d.backend.marketing.popularJoins[a["id"] as Long] = mutableListOf(
            mapOf("niceName" to "小王", "phone" to "13900000001", "img" to "", "popularNum" to 80L),
            mapOf("niceName" to "小李", "phone" to "13900000002", "img" to "", "popularNum" to 20L))
        d.tapText("完成")
        d.runUntil("the fission activities") { d.topIs<MarketingFissionActivity>() }
        d.returnResult(release, d.top()!!)
        d.tapText("集人气领福利")
        d.runUntil("the listed activity") { "正在进行中" in d.texts() }
        d.click(R.id.btnJoinDetail)
        d.runUntil("its ranking") { "小王" in d.texts() && "小李" in d.texts() }
    }

    /**
     * The form starts from the last activity's award (reward 2元, 5 winners, target 60), and shows it under its labels; the
     * winners typed then count in the total that 去充值 asks for. The 活动设置 step's 活动背景设置 page takes a system
     * background (修改背景, 系统背景, 确定); it and the step go back by their back buttons; 奖励方式 then changes the type,
     * and 去充值 opens.
     */
    @Test
    fun theLastAwardShowsOnTheFormWhoseTypeChanges() {
        val now = System.currentTimeMillis()
        wallet.balance = 150
        d.backend.marketing.popularActs.add(mutableMapOf("id" to 1L, "orgId" to me.orgId, "activityType" to 1, "popularNum" to 60L,
            "rewardAmount" to 200L, "peopleNum" to 5L, "startTime" to now - 7_200_000, "endTime" to now - 3_600_000, "cancelled" to false))
        MarketingSteps.openRelease(d, R.id.layoutGetPopularity)
        d.runUntil("the last award on the form") { listOf(R.id.etBonus, R.id.etBonusPeople, R.id.etPopularityDetail)
            .map { d.root()!!.findViewById<android.widget.TextView>(it)?.text.toString() } == listOf("2", "5", "60") }
        assert(listOf("每人奖励金额（元）", "奖励人数上限", "人气值目标").all { it in d.texts() }) { d.texts().toString() }
        val release = d.top()!!
        // 去充值 asks for the total with the winners typed last (2元 × 3); it, the balance and the least to recharge show by their
        // labels, and the keypad runs across the page, typing into the amount.
        typeLater(R.id.etBonusPeople, "3")
        d.tapText("去充值")
        d.runUntil("the recharge page") { d.top() !== release && "活动预算" in d.texts() }
        assert(listOf("活动预算", "¥6", "账户余额", "¥1.5", "最低充值金额", "¥4.5") in d.texts().windowed(6)) { d.texts().toString() }
        assertEquals(d.view<android.view.View>(R.id.motionLayout).width, d.view<android.view.View>(R.id.keyBoard).width)
        val amount = d.view<android.widget.TextView>(R.id.etRechargeAmount).text.toString()
        d.tapText("删除")
        assertEquals(amount.dropLast(1), d.view<android.widget.TextView>(R.id.etRechargeAmount).text.toString())
        d.top()!!.onBackPressed()
        d.runUntil("the award form again") { d.top() === release }
        clickShown(R.id.btnSubmit)
        d.tapText("活动背景设置")
        d.runUntil("the background page") { "活动文案设置" in d.texts() }
        d.tapText("修改背景")
        d.tapText("系统背景")
        d.runUntil("the system backgrounds") { "样式1(默认)" in d.texts() }
        val system = d.top()!!
        d.tapText("确定")
        d.returnResult(system, release)
        d.runUntil("the background page again") { d.top() === release && "修改背景" in d.texts() }
        d.root()!!.findViewById<android.view.View>(R.id.comm_act_ghost)!!.findViewById<android.view.View>(R.id.btn_back)!!.tap()
        d.runUntil("the activity settings") { "活动文案设置" !in d.texts() && "活动背景设置" in d.texts() }
        d.click(R.id.btn_back)
        d.runUntil("the award form") { d.root()!!.findViewById<android.view.View>(R.id.etBonus)?.isShown == true }
        d.click(R.id.flowType)
        d.runUntil("the type picker") { d.root()?.findViewById<android.view.View>(R.id.pickerView) != null }
        d.view<android.widget.NumberPicker>(R.id.pickerView).value = 1
        d.click(R.id.btnOk)
        d.runUntil("the ranking award") { "排名奖励" in d.texts() }
        d.tapText("去充值")
        d.runUntil("the recharge page") { d.top() !== release }
    }

    /**
     * Paid by WeChat (the balance is short): back from WeChat unpaid, the pay step asks the order's state and offers to pay
     * again; paid then, the activity is published.
     */
    @Test
    fun anActivityLeftUnpaidInWeChatIsPaidAgain() {
        d.installWeChat()
        toPayStep(R.id.etPopularityDetail to "70", R.id.etBonus to "4", R.id.etBonusPeople to "6")
        d.runUntil("the pay step") { d.texts().any { it.startsWith("24.00元") } }
        val release = d.top()!!
        d.tapText("我已阅读并同意")
        clickShown(R.id.btnSubmit)
        MarketingSteps.backFromWeChatUnpaid(d, release)
        d.tapText("重新支付")
        d.weChatPays()
        d.runUntil("the published activity") { "活动发布成功" in d.texts() }
        assertEquals(listOf(2400L, true), d.backend.orders.payments.single().let { listOf(it.amount, it.paid) })
    }

    /**
     * The material center's strip: each running activity in its own titled section, the popularity activity's time left
     * and the red packet's packets left.
     */
    @Test
    fun theMaterialCenterShowsTheRunningActivities() {
        /** The strip's [section] is shown with its readable [title] and its [figure] within it. */
        fun assertSection(section: Int, title: String, figure: Int) {
            val v = d.view<android.view.ViewGroup>(section)
            val words = d.withText(title, v) as? android.widget.TextView
            org.junit.Assert.assertTrue("$title ${d.texts(v)}", v.isShown && words != null && com.briralia.handshop.readable(v.rootView, words) &&
                v.findViewById<android.view.View>(figure)?.isShown == true)
        }
        val now = System.currentTimeMillis()
        d.backend.marketing.popularActs.add(mutableMapOf("id" to 1L, "orgId" to me.orgId, "activityType" to 1, "popularNum" to 60L, "rewardAmount" to 200L,
            "peopleNum" to 5L, "startTime" to now - 60_000, "endTime" to now + 36 * 3_600_000L, "isDeduction" to 2, "cancelled" to false))
        MarketingSteps.openFunction(d, "素材中心", "129")
        // Only the popularity activity runs: its time left under 人气活动, and no red packet's figure.
        d.runUntil("the marketing strip") { d.texts().any { it.startsWith("剩余时间：1 天") } }
        assertSection(R.id.layoutPopularityActivity, "人气活动", R.id.tvRemainingTime)
        org.junit.Assert.assertTrue(d.texts().toString(), d.texts().none { it.startsWith("剩余:") || it == "短视频红包" })
        // A red packet released since: the material center, opened again, shows its packets left under 短视频红包 too.
        d.backend.marketing.redPackets.add(mutableMapOf("id" to 2L, "orgId" to me.orgId, "totalAmount" to 5000L, "startTime" to now - 60_000,
            "configs" to listOf(mapOf("no" to 1, "prizeType" to 1, "redEnvelopeNum" to 12), mapOf("no" to 2, "prizeType" to 1, "redEnvelopeNum" to 8)),
            "isDeduction" to 2, "cancelled" to false))
        d.top()!!.finish()
        d.tapText("素材中心")
        d.runUntil("the marketing strip") { "剩余: 20个" in d.texts() && d.texts().any { it.startsWith("剩余时间：1 天") } }
        assertSection(R.id.layoutPopularityActivity, "人气活动", R.id.tvRemainingTime)
        assertSection(R.id.layoutShortVideoRedPacket, "短视频红包", R.id.tvRemainingHongBao)
    }

    /**
     * A reward under 1元 typed key by key reads as typed and counts for 8 winners (0.5元 is 4.00元, 0.35元 2.80元); a 0 takes
     * no digit after it, and 0.2元 is below the least 下一步 takes.
     */
    @Test
    fun aRewardUnderOneYuanIsTypedKeyByKey() {
        openAwardForm()
        typeLater(R.id.etPopularityDetail, "30")
        typeLater(R.id.etBonusPeople, "8")
        val bonus = d.view<android.widget.TextView>(R.id.etBonus)
        for ((keys, yuan) in listOf("0.5" to "4.00元", "0.35" to "2.80元")) {
            typeLater(R.id.etBonus, "")
            bonus.press(keys)
            assertEquals(keys, bonus.text.toString())
            total(yuan)
        }
        typeLater(R.id.etBonus, "")
        bonus.press("05")
        assertEquals("0", bonus.text.toString())
        typeLater(R.id.etBonus, "")
        bonus.press("0.2")
        clickShown(R.id.btnSubmit)
        assertEquals("奖励金金额(每人)不能少于0.3元", ShadowToast.getTextOfLatestToast())
    }

    /**
     * The reward cleared (3.5元 for 6 winners was 21.00元) rests: its field shows its hint at once, with no binding pass
     * after, the total 0.00元, and 下一步 asks for the reward; typed again, last, the pay step asks 3.5元 × 6.
     */
    @Test
    fun aClearedRewardRestsTillTypedAgain() {
        wallet.balance = 20000
        toPayStep(R.id.etPopularityDetail to "30", R.id.etBonus to "3.5", R.id.etBonusPeople to "6", award = {
            total("21.00元")
            // The balance the page fetched as it opened (two requests, each back on the main thread) lands before the count
            // (ten seconds at most: a timer of the app's own that posts on may keep the main looper from ever resting).
            val settled = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < settled) {
                d.awaitIdleWorkers()
                if (org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).isIdle) break
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            }
            var passes = 0
            androidx.databinding.DataBindingUtil.findBinding<androidx.databinding.ViewDataBinding>(d.view(R.id.layoutHead))!!.addOnRebindCallback(
                object : androidx.databinding.OnRebindCallback<androidx.databinding.ViewDataBinding>() {
                    override fun onBound(binding: androidx.databinding.ViewDataBinding) { passes++ } })
            typeLater(R.id.etBonus, "")
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            // Two passes show the field cleared (its text, then the total); none more while nothing is typed.
            assert(passes <= 2) { "$passes binding passes in a second after the reward was cleared" }
            val bonus = d.view<android.widget.TextView>(R.id.etBonus)
            assert(bonus.text.isEmpty() && bonus.hint == "请输入金额" && com.briralia.handshop.readable(bonus.rootView, bonus)) { "etBonus shows '${bonus.text}'" }
            total("0.00元")
            clickShown(R.id.btnSubmit)
            assertEquals("请设置奖励金金额", ShadowToast.getTextOfLatestToast())
            typeLater(R.id.etBonus, "3.5")
            total("21.00元")
        })
        d.runUntil("the pay step") { d.texts().any { it.contains("需支付： 21.00 元") } }
    }

    @Test
    fun anAwardWithoutItsNumberOfWinnersGoesNoFurther() {
        openAwardForm()
        d.type(R.id.etPopularityDetail, "50")
        d.type(R.id.etBonus, "1")
        clickShown(R.id.btnSubmit)
        assertEquals("请设置奖励人数上限", ShadowToast.getTextOfLatestToast())
        assertEquals(false, d.root()!!.findViewById<android.view.View>(R.id.flowActEndTime)?.isShown == true)
    }

    /** The number of winners typed key by key on a fresh page reads as typed, the cursor at its end: 12 (3元 each, 36.00元), then 8. */
    @Test
    fun theNumberOfWinnersReadsAsTypedKeyByKey() {
        openAwardForm()
        typeLater(R.id.etPopularityDetail, "30")
        typeLater(R.id.etBonus, "3")
        val people = d.view<android.widget.EditText>(R.id.etBonusPeople)
        fun typed(keys: String, yuan: String) {
            people.press(keys)
            assertEquals("the number of winners typed as $keys, then the cursor", "$keys ${keys.length}", "${people.text} ${people.selectionStart}")
            total(yuan)
        }
        typed("12", "36.00元")
        typeLater(R.id.etBonusPeople, "")
        typed("8", "24.00元")
    }
}
