/*
 * Robolectric tests of importing from followed suppliers on the release page. setUp makes the
 * logged-in shop follow two named shops and gives the first an old and a new moment. openSupplier
 * walks from the release page through the import menu and the followed shops' list to that
 * supplier's materials, with a hook run on the list. The tests then forward a moment as the shop's
 * own, or try the auto-sync switch as a free shop and as a paid shop, checking the fake backend's
 * follows and moments.
 */
package com.briralia.handshop.moments

import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.FollowShopDetailActivity
import com.briralia.handshop.activity.FollowShopListActivity
import com.briralia.handshop.activity.NewReleaseDynamicActivity
import com.briralia.handshop.distrib.DistribSteps
import com.kyleduo.switchbutton.SwitchButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.briralia.handshop.product.arrangePaidSeller
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class QuickImportTest {
    private lateinit var driver: AppDriver

    /**
     * Each use looks the account up again; supplier also sets orgName every time, so every read
     * sees the name.
     */
    private val me get() = driver.backend.accounts.account("13812345678")
    private val supplier get() = driver.backend.accounts.account("13900000002").apply { orgName = "上游工厂" }

    @Before
    fun setUp() {
        driver = AppDriver()
        driver.backend.moments.follow(me.orgId, supplier)
        driver.backend.moments.follow(me.orgId, driver.backend.accounts.account("13900000005").apply { orgName = "二号工厂" })
        // Ten days old, 10 × 86,400,000 ms before now, which is outside the three days the import
        // menu counts.
        driver.backend.moments.addMoment(supplier.orgId, mapOf("content" to "上游旧款", "materialTypeId" to 4, "createTime" to System.currentTimeMillis() - 10 * 86_400_000L))
        driver.backend.moments.addMoment(supplier.orgId, mapOf("content" to "上游新品", "materialTypeId" to 4))
    }

    /**
     * The release page's 快捷导入 → 从上游导入 → the followed supplier's materials (a free shop first says "not now" to its
     * notice); [onList] runs on the followed shops' list.
     */
    private fun openSupplier(free: Boolean = true, onList: () -> Unit = {}) {
        driver.openRelease("图片")
        if (free) driver.dismissFreeNotice("the free-version notice")
        else driver.runUntil("the release page") { driver.topIs<NewReleaseDynamicActivity>() }
        driver.click(R.id.btnShare)
        // Only 上游新品 lies within three days, since the other moment is ten days old, which gives
        // the menu's count of 1.
        driver.runUntil("the import menu's entries side by side and its 取消") { driver.texts().containsAll(listOf("近3天有1个更新", "抓取朋友圈", "取消")) }
        driver.tapText("从上游导入")
        // each followed shop a row, the second below the first
        driver.runUntil("the followed shops") { driver.topIs<FollowShopListActivity>() && driver.texts().containsAll(listOf("上游工厂", "二号工厂")) }
        onList()
        driver.tapText("上游工厂")
        driver.runUntil("the shop's materials and what its switch does") {
            driver.topIs<FollowShopDetailActivity>() && driver.texts().containsAll(listOf("上游新品", "上游旧款", "自动同步"))
        }
    }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun aSupplierMomentImportedFromTheFollowedShopBecomesOwn() {
        // the shop's groups of followed shops, set in its back office: a picked group lists only its shops
        driver.backend.moments.group(me.orgId, "服装厂", supplier.orgId)
        openSupplier {
            driver.tapText("全部分组")
            DistribSteps.tapInPopup(driver, "服装厂")
            // The group holds only the supplier, so 二号工厂 must leave the list while 上游工厂 stays.
            driver.runUntil("the group's shops") { "二号工厂" !in driver.texts() && "上游工厂" in driver.texts() }
        }
        driver.click(R.id.btnSync)
        driver.dismissFreeNotice("the forward screen")
        driver.runUntil("the forward button and the moment's text") {
            // The form's text must be filled from the moment, and root() may be null between
            // screens, hence the safe calls.
            driver.texts().contains("转发到我的推广素材") && driver.root()?.findViewById<android.widget.TextView>(R.id.et_content)?.text?.isNotEmpty() == true
        }
        // one forward screen over the release page
        assertEquals(1, com.briralia.handshop.MApplication.actList.count { it is NewReleaseDynamicActivity && !it.isFinishing && it.intent.getIntExtra("type", 0) == NewReleaseDynamicActivity.TYPE_SYNC })
        driver.click(R.id.btnSubmit)
        driver.runUntil("the import") { driver.backend.moments.moments(1001).isNotEmpty() }
        val own = driver.backend.moments.moments(1001).single()
        assertEquals("上游新品", own["content"])
        assertEquals(1002L, (own["originalOrgId"] as Number).toLong())
        assertEquals(2, own["source"])
    }

    @Test
    fun aFreeShopCannotSwitchOnAutoSync() {
        openSupplier()
        assertFalse("a new follow's auto-sync is off", driver.view<SwitchButton>(R.id.switchAutoSync).isChecked)
        driver.click(R.id.switchAutoSync)
        driver.runUntil("the membership offer") { driver.root() != null && driver.texts().contains("开通会员后即可使用该功能") }
        // The switch is found again from the top activity after the offer, and it must still be
        // off.
        assertFalse(driver.top()!!.findViewById<SwitchButton>(R.id.switchAutoSync)!!.isChecked)
        // The stored switch value stays 1, so the refusal changed nothing in the backend.
        assertEquals(1, driver.backend.moments.follows[me.orgId]!![supplier.orgId]!!["autoSyncSwitch"])
    }

    @Test
    fun withAutoSyncOnTheSuppliersNewMomentIsCopiedToTheMembersMoments() {
        // A paid seller gets no free notice, so openSupplier(free = false) only waits for the
        // release page.
        driver.arrangePaidSeller()
        openSupplier(free = false)
        driver.click(R.id.switchAutoSync)
        driver.runUntil("the confirmation") { driver.texts().contains("确定开启素材自动同步？") }
        driver.tapText("确定")
        // Confirming stores 2 for this follow.
        driver.runUntil("auto-sync on") { driver.backend.moments.follows[me.orgId]!![supplier.orgId]!!["autoSyncSwitch"] == 2 }
        assertTrue("nothing copied before the switch", driver.backend.moments.moments(me.orgId).isEmpty())
        // The copy is read right after addMoment with no waiting, so the test expects the backend
        // to make it within that call.
        val spring = driver.backend.moments.addMoment(supplier.orgId, mapOf("content" to "春季上新", "materialTypeId" to 4))
        val copy = driver.backend.moments.moments(me.orgId).single()
        // The copy keeps the text and records the supplier's org and the id of the source moment.
        assertEquals(listOf("春季上新", supplier.orgId, spring["momentId"]), listOf(copy["content"], copy["originalOrgId"], copy["originalId"]))
    }
}
