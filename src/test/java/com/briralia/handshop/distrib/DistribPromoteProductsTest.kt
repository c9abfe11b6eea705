/*
 * Robolectric tests of commission goods, seen by a staff member and by a boss: which goods are
 * listed, what each row's buttons open, how a WeChat share report reaches both people's counts,
 * and the goods' linked-materials screen with its edit, add-from-followed-shop and release flows.
 * Each test seeds accounts, products and moments in driver.backend before startLoggedIn, then taps
 * texts or view ids and polls with runUntil until the expected activity or text appears. The
 * boss-side tests start ProductDistriJoinMaterialActivity directly, passing the seeded goods
 * converted to OnlineProductInfo by JacksonUtil's mapper. Screens the test must return from are
 * captured from driver.top() before moving on.
 */
package com.briralia.handshop.distrib

import com.briralia.handshop.tap
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.FollowShopDetailActivity
import com.briralia.handshop.activity.FollowShopListActivity
import com.briralia.handshop.activity.MomentCenterActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.activity.YCSettingActivity
import com.briralia.handshop.account.logOut
import com.briralia.handshop.account.openFromPersonalCenter
import com.briralia.handshop.sharing.installWeChat
import com.briralia.handshop.sharing.weChatRequest
import com.briralia.handshop.activity.distribution.ProductDistriJoinMaterialActivity
import com.briralia.handshop.dialog.ReleaseMaterialDialog
import com.briralia.handshop.home.HomeScreens
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.moments.dismissFreeNotice
import com.briralia.handshop.moments.grantMediaPermissions
import com.briralia.handshop.moments.heldMoments
import com.briralia.handshop.moments.openMaterialCenter
import com.briralia.handshop.moments.pick
import com.briralia.handshop.moments.picture
import com.briralia.handshop.sharing.grantSharePermissions
import com.briralia.handshop.sharing.sharePanel
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.TimeUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A staff member promotes its shop's commission goods from the staff home's 佣金商品 entry. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class DistribPromoteProductsTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun theCommissionGoodsEntryListsTheShopsGoodsWithACommission() {
        // Only the boss is needed here: the staff member that staffOfShop creates is the one
        // logged in through DistribSteps.STAFF.
        val (_, boss) = DistribSteps.staffOfShop(driver)
        // The gloves are seeded with commission scale 0 and are expected to be left out of the
        // list.
        val goods = { name: String, scale: Int -> driver.backend.products.add(boss.orgId, mapOf("name" to name,
            "goodsSupply" to mapOf("retailPrice" to 10000), "groupCommissionSetting" to listOf(mapOf("id" to 1L, "commissionScale" to scale)))) }
        goods("真丝围巾", 1000)
        goods("羊毛手套", 0)
        driver.startLoggedIn(DistribSteps.STAFF)
        driver.click(HomeScreens.tab(driver, "发现"))
        driver.runUntil("the commission goods entry") { driver.withText("佣金商品")?.isShown == true }
        var row: View = driver.withText("佣金商品")!!
        // Climbs from the label to the view that is a direct child of the RecyclerView, so the tap
        // lands on the entry's whole row rather than only its label.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.tap()
        driver.runUntil("the commission goods") { driver.withText("真丝围巾") != null }
        // single() throws unless exactly one text on the list contains 佣金, so the gloves must add
        // none; the scarf's scale 1000 on price 10000 is expected to read with a 10.
        val commission = driver.texts().single { it.contains("佣金") }
        assertEquals(listOf(null, true), listOf(driver.withText("羊毛手套"), commission.contains("10")))
    }

    /** A row's 选素材推广 lists the goods' promotion materials, 访问数 (the goods' visits) opens its visitors, 分享 the share panel. */
    @Test
    fun aCommissionGoodsRowsButtonsDoWhatTheySay() {
        val (_, boss) = DistribSteps.staffOfShop(driver)
        // customers visited it 7 times (outside the app)
        val scarf = driver.backend.products.add(boss.orgId, mapOf("name" to "真丝围巾", "goodsSupply" to mapOf("retailPrice" to 10000),
            "groupCommissionSetting" to listOf(mapOf("id" to 1L, "commissionScale" to 1000)), "viewCount" to 7))
        // Linked to the scarf through relateProductIds; the next moment has no link, so the row's
        // count reads (1) and the materials screen must not list the other one.
        val material = driver.backend.moments.addMoment(boss.orgId, mapOf("content" to "围巾的推广图", "relateProductIds" to listOf(scarf["id"])))
        driver.backend.moments.addMoment(boss.orgId, mapOf("content" to "别的素材"))
        driver.grantSharePermissions()
        driver.startLoggedIn(DistribSteps.STAFF)
        DistribSteps.openStaffEntry(driver, "佣金商品")
        driver.runUntil("the commission goods") { driver.withText("真丝围巾") != null }
        assertTrue(driver.texts().toString(), "选素材推广(1)" in driver.texts())
        val list = driver.top()!!
        DistribSteps.tapInRow(driver, "真丝围巾", R.id.btnSelectMomentSpread)
        driver.runUntil("the goods' materials") { driver.topIs<ProductDistriJoinMaterialActivity>() && driver.withText("围巾的推广图") != null }
        assertEquals(null, driver.withText("别的素材"))
        // its source as the material center words it (MomentCenterActivity.getSourceInfo): its day, 发布
        val source = TimeUtil.getMMddCreateTime(material["updateTime"] as Long) + "发布"
        assertTrue("$source in ${driver.texts()}", source in driver.texts())
        driver.top()!!.onBackPressed()
        driver.runUntil("the list again") { driver.top() === list }
        assertTrue(driver.texts().toString(), "访问数 7 >" in driver.texts())
        DistribSteps.tapInRow(driver, "真丝围巾", R.id.tvVisitorCount)
        driver.runUntil("the goods' visitors") { driver.topIs<WebActivity>() }
        // The visitors page is a web page; its URL carries the page name and, as the source, this
        // product and its id.
        val url = driver.top()!!.intent.getStringExtra(WebActivity.EXTRA_URL)!!
        assertEquals(true, url.contains("fissionCustomer") && url.contains("sourceSetion=product") && url.contains("sourceId=${scarf["id"]}"))
        driver.top()!!.onBackPressed()
        driver.runUntil("the list again") { driver.top() === list }
        DistribSteps.tapInRow(driver, "真丝围巾", R.id.btnShare)
        driver.runUntil("the share panel") { driver.sharePanel() != null }
    }

    /** A staff member's share of a commission goods to WeChat counts in its home's 推广数 and in its boss's 我的分销员 (推广次数). */
    @Test
    fun aStaffMembersShareCountsOnItsHomeAndInItsBosssDistributors() {
        val (_, boss) = DistribSteps.staffOfShop(driver)
        driver.backend.products.add(boss.orgId, mapOf("name" to "真丝围巾", "goodsSupply" to mapOf("retailPrice" to 10000),
            "groupCommissionSetting" to listOf(mapOf("id" to 1L, "commissionScale" to 1000))))
        driver.backend.home.shop(boss.orgId).xcxApp = "gh_boss" to "pages/city/index"
        // Installed before the share so that 微信 in the panel can go on to send a request to
        // WeChat.
        driver.installWeChat()
        driver.grantSharePermissions()
        driver.startLoggedIn(DistribSteps.STAFF)
        DistribSteps.openStaffEntry(driver, "佣金商品")
        DistribSteps.tapInRow(driver, "真丝围巾", R.id.btnShare)
        driver.runUntil("the share panel") { driver.sharePanel() != null }
        driver.tapText("微信")
        driver.weChatRequest()
        // Waits until the backend has recorded the promotion, because both counts checked below
        // are read from it.
        driver.runUntil("the report") { driver.backend.liveCenter.promotions.isNotEmpty() }
        // back on its home, pulled: the ranking's 推广数 counts it
        while (!driver.topIs<YCMainActivity>()) driver.top()!!.finish()
        HomeScreens.pullStaffHome(driver)
        // The scroll is repeated on every poll because the pulled home can lay its content out
        // again; after() reads the text that follows the 推广数 label.
        driver.runUntil("the staff's promotions") { HomeScreens.scrollTo(driver, R.id.staffRankingOverView); HomeScreens.after(driver, "推广数") == "1" }
        // it logs out; its boss's customer management counts it
        driver.openFromPersonalCenter(R.id.layoutSetting)
        // The settings screen shows a prompt with 稍后 that is dismissed before logging out.
        driver.runUntil("the settings") { driver.topIs<YCSettingActivity>() && "稍后" in driver.texts() }
        driver.tapText("稍后")
        driver.logOut()
        // The last argument logs in again by the boss's phone before its customer management
        // opens.
        DistribSteps.openCustomerManagement(driver, boss) { driver.logInByPhone(DistribSteps.BOSS) { it } }
        // Reads the text just before the 推广次数 label; while the label is missing, indexOf gives -1,
        // getOrNull(-2) gives null, and the poll keeps waiting instead of throwing.
        driver.runUntil("the distributors' promotions") { driver.texts().let { it.getOrNull(it.indexOf("推广次数") - 1) } == "1" }
    }

    /** A boss's goods' linked materials (关联素材): its 编辑 opens the material on the edit form. */
    @Test
    fun aLinkedMaterialsEditOpensItOnTheEditForm() {
        // This account owns the goods here, so it acts as the boss on the materials screen.
        val me = driver.backend.accounts.account("13812345678")
        val goods = driver.backend.products.add(me.orgId, mapOf("name" to "真丝围巾", "goodsSupply" to mapOf("retailPrice" to 16800, "enableDistrShow" to 2)))
        // Seeded with source 2 and linked to the goods; the screen is expected to read it as
        // synced and as already synced to the distribution center.
        val synced = driver.backend.moments.addMoment(me.orgId, mapOf("content" to "围巾同步款", "materialTypeId" to 4, "relateProductIds" to listOf(goods["id"]), "source" to 2))
        driver.backend.moments.addMoment(me.orgId, mapOf("content" to "围巾上新", "materialTypeId" to 4, "relateProductIds" to listOf(goods["id"])))
        // Not linked to the goods, so it must not be listed.
        driver.backend.moments.addMoment(me.orgId, mapOf("content" to "别的素材", "materialTypeId" to 4))
        driver.startLoggedIn()
        // A boss's way in: the rows that start it (选素材推广) are the staff's, and ProductDistributionSettingDialog, whose 关联素材 would, is shown by nothing.
        ProductDistriJoinMaterialActivity.start(driver.top() as FragmentActivity, JacksonUtil.getMapper().convertValue(goods, OnlineProductInfo::class.java)).subscribe()
        driver.runUntil("the goods' materials") { driver.topIs<ProductDistriJoinMaterialActivity>() && "围巾上新" in driver.texts() }
        assertFalse("别的素材" in driver.texts())
        // a material the shop synced reads 同步 (MomentCenterActivity.getSourceInfo), then the goods' distribution
        val source = TimeUtil.getMMddCreateTime(synced["updateTime"] as Long) + "同步 | 已同步至分销中心"
        assertTrue("$source in ${driver.texts()}", source in driver.texts())
        // its 编辑: the material on the edit form
        driver.tapText("编辑")
        driver.dismissFreeNotice("the edit form")
        driver.runUntil("the material to edit") { driver.texts().containsAll(listOf("编辑图片", "围巾上新")) }
    }

    /** The linked materials' 从关注店铺添加: a followed shop's material its 关联 links to the goods is the shop's copy, which reads 同步. */
    @Test
    fun aMaterialLinkedFromAFollowedShopReadsSynced() {
        val me = driver.backend.accounts.account("13812345678")
        val supplier = driver.backend.accounts.account("13900000002").apply { orgName = "上游工厂" }
        // Following the supplier makes its shop appear under the followed shops.
        driver.backend.moments.follow(me.orgId, supplier)
        driver.backend.moments.addMoment(supplier.orgId, mapOf("content" to "上游新品", "materialTypeId" to 4))
        val goods = driver.backend.products.add(me.orgId, mapOf("name" to "真丝围巾", "goodsSupply" to mapOf("retailPrice" to 16800)))
        driver.startLoggedIn()
        ProductDistriJoinMaterialActivity.start(driver.top() as FragmentActivity, JacksonUtil.getMapper().convertValue(goods, OnlineProductInfo::class.java)).subscribe()
        driver.runUntil("the goods' materials") { driver.topIs<ProductDistriJoinMaterialActivity>() && "从关注店铺添加" in driver.texts() }
        val materials = driver.top()!!
        driver.tapText("从关注店铺添加")
        driver.runUntil("the followed shops") { driver.topIs<FollowShopListActivity>() && "上游工厂" in driver.texts() }
        val shops = driver.top()!!
        driver.tapText("上游工厂")
        driver.runUntil("the shop's materials") { driver.topIs<FollowShopDetailActivity>() && driver.texts().containsAll(listOf("上游新品", "关联")) }
        val detail = driver.top()!!
        driver.tapText("关联")
        // The detail screen hands its result to the shop list, and the shop list hands its own
        // result to the materials screen, in the order they were opened.
        driver.returnResult(detail, shops)
        driver.returnResult(shops, materials)
        driver.runUntil("the linked copy") { driver.top() === materials && "上游新品" in driver.texts() }
        // single() requires that linking created exactly one moment in this org, the copy; its
        // updateTime gives the expected 同步 line.
        val source = TimeUtil.getMMddCreateTime(driver.backend.moments.moments(me.orgId).single()["updateTime"] as Long) + "同步"
        assertTrue("$source in ${driver.texts()}", source in driver.texts())
    }

    /** The linked materials' 添加素材: closed with no choice the list stays; a picture released from it shows at once, and under 图片素材 in 素材中心. */
    @Test
    fun aPictureReleasedFromAddMaterialShowsAtOnceAndAsAPictureMaterial() {
        val me = driver.backend.accounts.account("13812345678")
        val goods = driver.backend.products.add(me.orgId, mapOf("name" to "真丝围巾", "goodsSupply" to mapOf("retailPrice" to 16800)))
        driver.backend.moments.addMoment(me.orgId, mapOf("content" to "围巾上新", "materialTypeId" to 4, "relateProductIds" to listOf(goods["id"])))
        driver.grantMediaPermissions()
        driver.startLoggedIn()
        ProductDistriJoinMaterialActivity.start(driver.top() as FragmentActivity, JacksonUtil.getMapper().convertValue(goods, OnlineProductInfo::class.java)).subscribe()
        driver.runUntil("the goods' materials") { driver.topIs<ProductDistriJoinMaterialActivity>() && "围巾上新" in driver.texts() }
        val materials = driver.top() as FragmentActivity
        // A snapshot of the screen, so the test can show that closing the kinds dialog without a
        // choice changes nothing.
        val before = driver.texts()
        driver.tapText("添加素材")
        driver.runUntil("the release kinds") { driver.texts().containsAll(listOf("图片", "视频")) }
        // The dialog is found among the activity's fragments and closed with its back press, as
        // the back key would close it.
        materials.supportFragmentManager.fragments.filterIsInstance<ReleaseMaterialDialog>().single().dialog!!.onBackPressed()
        driver.runUntil("the kinds closed") { "视频" !in driver.texts() }
        assertEquals(before, driver.texts())
        driver.tapText("添加素材")
        driver.tapText("图片")
        driver.dismissFreeNotice("the release page")
        // Kept so the release page's result can be handed back to the materials screen.
        val release = driver.top()!!
        // The release form is expected to come already filled with the goods.
        driver.runUntil("the goods on the form") { "真丝围巾" in driver.texts() }
        driver.type(R.id.et_content, "围巾细节图")
        driver.click(R.id.ivImage)
        driver.pick(driver.picture("detail"))
        driver.click(R.id.btnSubmit)
        // Declines the prompt that follows the submit.
        driver.tapText("暂不")
        driver.returnResult(release, materials)
        // The new material has to appear without a pull to refresh.
        driver.runUntil("the new material without a pull") { driver.top() === materials && "围巾细节图" in driver.texts() }
        driver.openMaterialCenter()
        driver.tapText("图片素材")
        // Picks the material center's fragment for type id 4, the same materialTypeId the seeded
        // materials use; heldMoments reads the moments that this fragment's view holds.
        val pictures = (driver.top() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MomentCenterActivity.ContentFragment>().single { it.momentTypeInfo?.id == 4L }
        driver.runUntil("the picture materials") { "围巾细节图" in driver.heldMoments(pictures.view) }
    }
}
