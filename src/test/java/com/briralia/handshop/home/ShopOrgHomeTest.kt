package com.briralia.handshop.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.briralia.backend.AccountRoutes
import com.briralia.backend.MomentRoutes
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.readable
import com.briralia.handshop.tap
import com.briralia.handshop.activity.CommonAct
import com.briralia.handshop.fragment.MSearchFragment
import com.briralia.handshop.fragment.OrgHomeFragment
import com.google.android.material.appbar.AppBarLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ShopOrgHomeTest {
    private lateinit var driver: AppDriver
    private val me get() = driver.backend.accounts.account("13812345678")

    /** The page setup the app caches in a static field would otherwise leak in from an earlier test. */
    @Before
    fun setUp() { AccountHelper.setPageSetupDetail(null); driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    /** The personal center's official-shop entry, set up to point at [orgId]. */
    private fun openOfficialShop(orgId: Long) {
        driver.backend.shops.pageSetup(me.orgId).putAll(mapOf("myPageOrgIndex" to 2, "myPageOrgIndexOrgId" to orgId, "myPageOrgIndexTitle" to "官方店铺"))
        driver.startLoggedIn()
        driver.openMine()
        driver.runUntil("the official shop entry") { "官方店铺" in driver.texts() }
        driver.click(R.id.layoutChampionOfficial)
    }

    private fun openBrandHome(): AccountRoutes.Account {
        val brand = driver.backend.accounts.account("13900000001").apply { orgName = "品牌甲" }
        driver.backend.moments.addMoment(brand.orgId, mapOf("content" to "新品上架", "materialTypeId" to 4))
        driver.backend.moments.addMoment(brand.orgId, mapOf("momentType" to 6, "content" to "新品视频", "materialTypeId" to 3, "imgUrls" to listOf("app/v.png", "app/v.mp4")))
        openOfficialShop(brand.orgId)
        driver.runUntil("the brand's home") { driver.topIs<CommonAct>() && "品牌甲" in driver.texts() }
        return brand
    }

    /** The texts of the material tab the org home shows. */
    private fun shownTab() = driver.texts((driver.top() as FragmentActivity).supportFragmentManager.fragments
        .filterIsInstance<OrgHomeFragment>().single().helper?.adapter?.getmCurrentPrimaryItem()?.view)

    @Test
    fun theOfficialShopListsItsMaterialsByType() {
        openBrandHome()
        assertTrue(driver.view<TextView>(R.id.tvDesc).text.toString().contains("图片素材 1"))
        driver.runUntil("the material tabs") { "短视频" in driver.texts() && "图片素材" in driver.texts() }
        // the 短视频 tab lists its video, readable
        driver.runUntil("the brand's video") { "新品视频" in shownTab() }
        assertTrue("新品上架" !in shownTab() && readable(driver.root()!!, driver.withText("新品视频") as TextView))
        // under 全部 one row, no empty band: its search (which opens the search of the tab's materials) and 同步
        val tab = (driver.top() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<OrgHomeFragment>().single().helper!!.adapter!!.getmCurrentPrimaryItem()!!.view!!
        val under = tab.findViewById<View>(R.id.classificationView)!!.height - tab.findViewById<View>(R.id.tabLayout)!!.height
        assertTrue("$under px under 全部", under <= tab.findViewById<View>(R.id.mSearchLayout)!!.height && tab.findViewById<TextView>(R.id.btnSync)!!.text.isNotEmpty())
        tab.findViewById<View>(R.id.btnSearch)!!.tap()
        driver.runUntil("the materials' search") { driver.topIs<com.briralia.handshop.activity.SearchMomentActivity>() }
        driver.top()!!.finish()
        driver.tapText("图片素材")
        driver.runUntil("the brand's image moment") { "新品上架" in shownTab() }
    }

    @Test
    fun theOfficialShopCanBeFollowedAndUnfollowed() {
        driver.backend.moments.types(driver.backend.accounts.account("13900000001").orgId).add(0, MomentRoutes.MaterialType(1, "最新", listOf(5, 6)))
        val brand = openBrandHome()
        driver.click(R.id.btnFollowShop)
        driver.runUntil("the follow") { driver.backend.moments.follows[me.orgId]?.containsKey(brand.orgId) == true && driver.view<TextView>(R.id.btnFollowShop).let { it.text == "已关注" && it.isEnabled } }
        assertEquals(listOf(me.orgId), driver.backend.home.shop(brand.orgId).followers)
        // QMUI's onClick drops a second tap within 200 ms of the first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        driver.click(R.id.btnFollowShop)
        driver.runUntil("the unfollow") { driver.view<TextView>(R.id.btnFollowShop).text == "关注" }
        assertTrue(driver.backend.moments.follows[me.orgId].isNullOrEmpty() && driver.backend.home.shop(brand.orgId).followers.isEmpty())
        // collapsed, as a swipe up the list leaves it, the tab row lies below the title bar: 最新 lists the picture moment, whose row shows no 分享
        driver.view<AppBarLayout>(R.id.appbarLayout).setExpanded(false, false)
        driver.runUntil("the collapsed title") { driver.view<View>(R.id.tvTitle).isShown }
        driver.tapText("最新")
        driver.runUntil("the newest moments") { "新品上架" in shownTab() }
        assertTrue("分享" !in shownTab())
        driver.click(R.id.btnSearch)
        driver.runUntil("the search") { (driver.top() as FragmentActivity).supportFragmentManager.fragments.any { it is MSearchFragment } }
    }

    @Test
    fun theShopsOwnOrganisationIsNotOpened() {
        openOfficialShop(me.orgId)
        driver.runUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "不能查看自己的店铺" }
        assertTrue(driver.topIs<com.briralia.handshop.activity.YCMainActivity>())
    }
}
