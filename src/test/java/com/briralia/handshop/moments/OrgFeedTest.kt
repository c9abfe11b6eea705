/*
 * Robolectric test that a white group's 找货 page shows the moments of the group's good shops. The
 * backend gets a brand with one moment and a group, id 71, that has the logged-in account's org as
 * a member and the brand as a good shop. The app then jumps to the group by its checkPointId.
 */
package com.briralia.handshop.moments

import androidx.fragment.app.FragmentActivity
import com.briralia.backend.ShopRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.activity.CommonAct
import com.briralia.handshop.helper.CheckFunctionAuthorityHelper
import com.briralia.handshop.home.HomeScreens
import com.briralia.handshop.modle.home.Jump
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class OrgFeedTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun theGroupFeedShowsTheMomentsOfItsShops() {
        val brand = driver.backend.accounts.account("13900000001").apply { orgName = "品牌甲" }
        driver.backend.moments.addMoment(brand.orgId, mapOf("content" to "品牌甲新品", "materialTypeId" to 2))
        driver.backend.shops.whiteGroups += ShopRoutes.WhiteGroup(71, "华东渠道").also {
            it.members += driver.backend.accounts.account("13812345678").orgId
            it.goodShops += brand
        }
        driver.startLoggedIn()
        // The url's checkPointId 71 matches the id of the group seeded above.
        val jump = Jump().apply { relationType = Jump.type_while_group_list; url = """{"checkPointId":71}""" }
        CheckFunctionAuthorityHelper.jump(jump, driver.top() as FragmentActivity, "华东渠道")
        driver.runUntil("the group page") { driver.topIs<CommonAct>() && "找货" in driver.texts() }
        driver.tapText("找货")
        // heldMoments searches every list in the view tree, not only the tab shown.
        driver.runUntil("the brand's moment") { "品牌甲新品" in driver.heldMoments() }
    }
}
