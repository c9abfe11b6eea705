package com.briralia.handshop.home

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.briralia.backend.AccountRoutes
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.CommonAct
import com.briralia.handshop.fragment.OrgHomeFragment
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
        assertTrue("新品上架" !in shownTab())
        driver.tapText("图片素材")
        driver.runUntil("the brand's image moment") { "新品上架" in shownTab() }
    }

    @Test
    fun theOfficialShopCanBeFollowedAndUnfollowed() {
        val brand = openBrandHome()
        driver.click(R.id.btnFollowShop)
        driver.runUntil("the follow") { driver.backend.moments.follows[me.orgId]?.containsKey(brand.orgId) == true && driver.view<TextView>(R.id.btnFollowShop).let { it.text == "已关注" && it.isEnabled } }
        assertEquals(listOf(me.orgId), driver.backend.home.shop(brand.orgId).followers)
        // QMUI's onClick drops a second tap within 200 ms of the first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        driver.click(R.id.btnFollowShop)
        driver.runUntil("the unfollow") { driver.view<TextView>(R.id.btnFollowShop).text == "关注" }
        assertTrue(driver.backend.moments.follows[me.orgId].isNullOrEmpty() && driver.backend.home.shop(brand.orgId).followers.isEmpty())
    }

    @Test
    fun theShopsOwnOrganisationIsNotOpened() {
        openOfficialShop(me.orgId)
        driver.runUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "不能查看自己的店铺" }
        assertTrue(driver.topIs<com.briralia.handshop.activity.YCMainActivity>())
    }
}
