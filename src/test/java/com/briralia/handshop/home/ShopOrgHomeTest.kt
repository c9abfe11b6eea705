package com.briralia.handshop.home

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.briralia.backend.AccountRoutes
import com.briralia.backend.DistribRoutes
import com.briralia.backend.MomentRoutes
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.readable
import com.briralia.handshop.tap
import com.briralia.handshop.activity.CommonAct
import com.briralia.handshop.activity.DynamicMessageDetailsActivity
import com.briralia.handshop.activity.NewReleaseDynamicActivity
import com.briralia.handshop.activity.ResellActivity
import com.briralia.handshop.activity.distribution.DistributorRecordDataActivity
import com.briralia.handshop.fragment.OrgImageMomentFragment
import com.briralia.handshop.modle.DiyDisplayInfo
import com.briralia.handshop.modle.GlobleDisplayInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.sharing.grantSharePermissions
import com.briralia.handshop.utils.startWithSampleAct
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
    fun tearDown() { driver.close(); AccountHelper.setGlobleDisplayInfo(null) }

    /** The personal center's official-shop entry, set up to point at [orgId]. */
    private fun openOfficialShop(orgId: Long) {
        driver.backend.shops.pageSetup(me.orgId).putAll(mapOf("myPageOrgIndex" to 2, "myPageOrgIndexOrgId" to orgId, "myPageOrgIndexTitle" to "官方店铺"))
        driver.startLoggedIn()
        driver.openMine()
        driver.runUntil("the official shop entry") { "官方店铺" in driver.texts() }
        driver.click(R.id.layoutChampionOfficial)
    }

    /** 品牌甲's home, with its picture moment 新品上架 (with [news], [arrange]d once it is made) and a video. */
    private fun openBrandHome(news: Map<String, Any?> = emptyMap(), arrange: (moment: Long) -> Unit = {}): AccountRoutes.Account {
        val brand = driver.backend.accounts.account("13900000001").apply { orgName = "品牌甲" }
        arrange(driver.backend.moments.addMoment(brand.orgId, mapOf("content" to "新品上架", "materialTypeId" to 4) + news)["momentId"] as Long)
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

    @Test
    fun aPictureMomentsRecordsAndCopyDoWhatTheySay() {
        // The back office's display settings, which nothing in the code loads (loadGlobleDisplayConfigInfo), as it would set them.
        AccountHelper.setGlobleDisplayInfo(GlobleDisplayInfo(enableCopyFriendCircle = 2, friendCircleCopyButtonText = "一键复制"))
        driver.grantSharePermissions()
        openBrandHome { moment ->
            // two of the shop's distributors promoted it, one twice
            listOf("13900000011" to "张三", "13900000012" to "李四", "13900000011" to "张三").forEach { (phone, name) ->
                driver.backend.distrib.behaviours.add(DistribRoutes.Behaviour(me.orgId, driver.backend.accounts.account(phone).apply { nickName = name }, "moment", moment))
            }
        }
        driver.tapText("图片素材")
        driver.runUntil("the brand's image moment") { "新品上架" in shownTab() }
        // 推广详情 · 2人参与: the records of what they promoted of it
        driver.tapText("推广详情 · 2人参与")
        driver.runUntil("the moment's records") { driver.topIs<DistributorRecordDataActivity>() && driver.texts().count { it == "张三" } == 2 }
        assertEquals(1, driver.texts().count { it == "李四" })
        driver.top()!!.finish()
        // 一键复制: its text and link on the clipboard
        driver.runUntil("the brand's home") { driver.topIs<CommonAct>() }
        driver.tapText("一键复制")
        val clipboard = driver.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        driver.runUntil("the copied moment") { clipboard.primaryClip?.getItemAt(0)?.text?.startsWith("新品上架${driver.backend.baseUrl}h5/") == true }
        assertEquals(listOf(true, "链接已复制到粘贴板，请粘贴后发送", true), listOf(clipboard.primaryClip!!.getItemAt(0).text.contains("dynamicDetailYc"),
            ShadowToast.getTextOfLatestToast(), driver.topIs<CommonAct>()))
    }

    @Test
    fun aMomentsDetailCallsItsShopAndOpensItsGoods() {
        val brand = driver.backend.accounts.account("13900000001")
        val goods = driver.backend.products.add(brand.orgId, mapOf("name" to "真丝围巾", "goodsSupply" to mapOf("retailPrice" to 16800)))
        openBrandHome(mapOf("relateProductIds" to listOf(goods["id"])))
        driver.tapText("图片素材")
        driver.runUntil("the brand's image moment") { "新品上架" in shownTab() }
        driver.tapText("新品上架")
        driver.runUntil("the moment's detail") { driver.topIs<DynamicMessageDetailsActivity>() && driver.texts().containsAll(listOf("详情", "新品上架", "真丝围巾")) }
        val detail = driver.top()!!
        // 联系商家 dials the brand (the dialer is another app: its intent is read, not started)
        driver.tapText("联系商家")
        val app = shadowOf(driver.app)
        val end = System.currentTimeMillis() + 20_000
        while (app.peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val dial = app.nextStartedActivity
        assertEquals("the dialer; screen: ${driver.describe()}", listOf(Intent.ACTION_DIAL, "tel:13900000001"), listOf(dial?.action, dial?.dataString))
        // its goods, and 同步到动态 beside them, open the goods' page
        driver.tapText("真丝围巾")
        driver.runUntil("the goods' page") { driver.topIs<ResellActivity>() && "真丝围巾" in driver.texts() }
        driver.top()!!.finish()
        driver.runUntil("the detail") { driver.top() === detail }
        driver.tapText("同步到动态")
        driver.runUntil("the goods' page") { driver.topIs<ResellActivity>() && "真丝围巾" in driver.texts() }
    }

    @Test
    fun aShopsPictureMomentIsForwardedByItsForwardButton() {
        val brand = driver.backend.accounts.account("13900000001")
        driver.backend.moments.addMoment(brand.orgId, mapOf("content" to "新品上架", "materialTypeId" to 4))
        driver.startLoggedIn()
        // Nothing in the code makes OrgImageMomentFragment: it is opened as the org home opens its material tabs.
        val reqData = AllMomentReqData().apply { informationSource = 2; orgIds = arrayOf(brand.orgId); materialTypeId = 4 }
        val display = DiyDisplayInfo().apply { layoutStyles = OrgImageMomentFragment.ITEM_TYPE_DEFAULT; materialTypeId = 4 }
        OrgImageMomentFragment::class.java.startWithSampleAct(driver.top() as FragmentActivity, "品牌甲",
            bundleOf("reqData" to reqData, "ITEM_STYLE" to OrgImageMomentFragment.ITEM_TYPE_DEFAULT, "DISPLAY_INFO" to display))
        driver.runUntil("the brand's picture moments") { driver.withText("新品上架") != null }
        // its row's 转发 (as the moments' sync button words it): the moment into the shop's own, on the release form
        driver.tapText("转发")
        driver.runUntil("the forward form") { driver.topIs<NewReleaseDynamicActivity>() }
    }
}
