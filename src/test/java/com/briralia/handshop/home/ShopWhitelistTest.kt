/*
 * Check the pages tied to a whitelist group through the driver's backend. group registers group 71
 * with one quality shop and, when asked, adds the user's org as a member. openGroupPage starts
 * logged in and hands a relation-type jump for that group to the authority helper, as a home
 * module's click would. Members see the group's shops with a follow button named by the group's
 * settings, and a navigation tab pointed at the group shows its goods alone. Non-members get a
 * retry page.
 */
package com.briralia.handshop.home

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.briralia.backend.ShopRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.CommonAct
import com.briralia.handshop.helper.CheckFunctionAuthorityHelper
import com.briralia.handshop.modle.home.Jump
import com.briralia.handshop.whitelist.product.ProductModuleFra
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ShopWhitelistTest {
    private lateinit var driver: AppDriver
    /**
     * This is a getter, not a stored value, because driver is only set in setUp; it looks the
     * account up in that test's backend each time.
     */
    private val me get() = driver.backend.accounts.account("13812345678")

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    /**
     * The id 71 must match the checkPointId in openGroupPage's url and the pointWhiteGroupId of
     * the navigation module.
     */
    private fun group(member: Boolean) = ShopRoutes.WhiteGroup(71, "华东渠道").also {
        driver.backend.shops.whiteGroups += it
        if (member) it.members += me.orgId
        it.goodShops += driver.backend.accounts.account("13900000001").apply { orgName = "品牌甲" }
    }

    /** A DIY jump to the group's page (relation type 6), as a home module's click hands it to the router. */
    private fun openGroupPage() {
        driver.startLoggedIn()
        val jump = Jump().apply { relationType = Jump.type_while_group_list; url = """{"checkPointId":71}""" }
        CheckFunctionAuthorityHelper.jump(jump, driver.top() as FragmentActivity, "华东渠道")
    }

    @Test
    fun theGroupPageListsItsQualityShops() {
        group(member = true).followButtonName = "申请合作"
        openGroupPage()
        driver.runUntil("the quality shops tab") { driver.topIs<CommonAct>() && "厂商" in driver.texts() }
        driver.tapText("厂商")
        driver.runUntil("the group's quality shop") { "品牌甲" in driver.texts() }
        // the follow button shows the name the group's page settings give it, and follows the shop
        driver.tapText("申请合作")
        driver.runUntil("the shop followed") { "已关注" in driver.texts() }
    }

    @Test
    fun theHomeNavigationTabOfAGroupShowsItsGoodsWithoutTheShopsTab() {
        group(member = true)
        me.homeModules.add(mapOf("type" to "comprehensiveNavigation", "comprehensiveNavigation" to mapOf("navigationCount" to 1,
            "navigations" to listOf(mapOf("name" to "渠道好货", "sourceType" to 3, "pointWhiteGroupId" to 71)))))
        driver.startLoggedIn()
        // The goods page sits three child-fragment levels below the main screen's fragments, and
        // it counts only once resumed.
        driver.runUntil("the group's goods") {
            (driver.top() as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .flatMap { it.childFragmentManager.fragments }.flatMap { it.childFragmentManager.fragments }.any { it is ProductModuleFra && it.isResumed }
        }
        assertTrue("厂商" !in driver.texts())
    }

    @Test
    fun aShopOutsideTheGroupGetsTheRetryPage() {
        group(member = false)
        openGroupPage()
        driver.runUntil("the retry page") { driver.topIs<CommonAct>() && driver.root()?.findViewById<View>(R.id.btnReset)?.isShown == true }
        assertTrue("品牌甲" !in driver.texts())
    }
}
