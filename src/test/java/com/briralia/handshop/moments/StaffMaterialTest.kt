/*
 * These Robolectric tests drive the app as a staff member of a boss shop. Each test first seeds
 * the driver's in-process backend with accounts, categories, products and moments, then logs in
 * and taps a tile on the staff home. It then waits with runUntil for each screen's texts, held
 * moments or backend records before acting again. A fresh AppDriver is built before each test and
 * closed after it, so no seeded data carries over from one test to the next.
 */
package com.briralia.handshop.moments

import android.graphics.drawable.BitmapDrawable
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.NewReleaseDynamicActivity
import com.briralia.handshop.fragment.StaffVideoMomentFragment
import com.briralia.handshop.home.HomeScreens
import com.briralia.handshop.home.openMine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics give drawables real pixels, which collectShows needs because it compares icons
 * with Bitmap.sameAs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class StaffMaterialTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    /** A staff member of [boss] (13800000009), logged in on its staff home; the tile [tile] tapped there. */
    private fun openStaffTile(tile: String) {
        // The staff account is hired before login, so its staff home already belongs to the boss's
        // shop and shows that shop's tiles.
        driver.backend.home.hire(HomeScreens.staff(driver, "13900000001"), boss)
        driver.startLoggedIn("13900000001")
        // The home loads asynchronously, so the tap waits until the tile's text is on screen.
        driver.runUntil("the staff home") { tile in driver.texts() }
        driver.tapText(tile)
    }

    /**
     * As a getter, this reads the account from the current test's backend each time, after setUp
     * has built it.
     */
    private val boss get() = driver.backend.accounts.account("13800000009")

    @Test
    fun thePromotionMaterialsTileShowsTheShopsTypesWithMaterialsAndTheirMoments() {
        // The create time is 40 × 86,400,000 ms back, so this material lists after the newer one
        // and drops out under the 今天 filter.
        driver.backend.moments.addMoment(boss.orgId, mapOf("content" to "上月素材", "materialTypeId" to 4, "createTime" to System.currentTimeMillis() - 40 * 86_400_000L))
        driver.backend.moments.addMoment(boss.orgId, mapOf("content" to "员工可转发", "materialTypeId" to 4))
        openStaffTile("素材")
        // The tab label carries the count of the two type-4 materials.
        driver.runUntil("the promotion materials") { driver.texts().contains("图片素材2") && driver.heldMoments() == listOf("员工可转发", "上月素材") }
        // Only type-4 materials are seeded, so the 短视频 type gets no tab.
        assertFalse("a type without materials has no tab", driver.texts().any { it.startsWith("短视频") })
        driver.tapText("图片素材2")
        // Without categories the filter shows beside the search; it opens the screen's drawer.
        driver.tapText("筛选")
        driver.runUntil("the filter") { driver.withText("今天")?.isShown == true }
        driver.tapText("今天")
        driver.click(R.id.btnOk)
        // Only the material created just now is still within today.
        driver.runUntil("today's materials") { driver.heldMoments() == listOf("员工可转发") }
        // The list's rows (not a grid): a row's 去推广 lies on it.
        driver.tapText("去推广")
        driver.runUntil("the forward screen") { driver.topIs<NewReleaseDynamicActivity>() }
    }

    @Test
    fun theCaseLibraryTileListsTheShopsCasesUnderTheirCategories() {
        // addCategory returns the category's id, which the next moment uses as its firstCategoryId
        // under material type 6.
        val cases = driver.backend.moments.addCategory(boss.orgId, "门店案例", 6)
        driver.backend.moments.addMoment(boss.orgId, mapOf("content" to "开业案例", "materialTypeId" to 6, "firstCategoryId" to cases))
        driver.backend.moments.addMoment(boss.orgId, mapOf("content" to "员工可转发", "materialTypeId" to 4))
        openStaffTile("案例库")
        // The type-4 moment must not show here. The tab reads 门店案例1 for its single case.
        driver.runUntil("the case library") { driver.texts().containsAll(listOf("最新", "门店案例1")) && driver.heldMoments().toSet() == setOf("开业案例") }
    }

    @Test
    fun theVideoLibraryTileListsTheZeroPriceVideosAndACategoryTabOnlyItsOwn() {
        val brand = driver.backend.accounts.account("13900000003")
        val m = driver.backend.moments
        // The boss follows the brand, so the brand's videos can reach the staff's library.
        m.follow(boss.orgId, brand)
        val beauty = m.addCategory(brand.orgId, "美妆", 3)
        val video = mapOf("momentType" to 6, "imgUrls" to listOf("app/v.mp4", "app/c.png"))
        // The zero-price buy is open and ends 3,600,000 ms (one hour) from now.
        val zero = mapOf("zeroYuanBuy" to mapOf("isOpen" to 2, "needInviteNumber" to 3, "endTime" to System.currentTimeMillis() + 3600_000))
        m.addMoment(brand.orgId, video + zero + mapOf("content" to "口红试色", "firstCategoryId" to beauty))
        m.addMoment(brand.orgId, video + zero + mapOf("content" to "新品上架"))
        // This video has no zero-price buy and this picture is no video, so neither is expected in
        // the list.
        m.addMoment(brand.orgId, video + mapOf("content" to "没有活动", "firstCategoryId" to beauty))
        m.addMoment(brand.orgId, mapOf("content" to "图片", "firstCategoryId" to beauty))
        // The boss's own zero-price video, under its own category.
        val autumn = m.addCategory(boss.orgId, "秋装", 3)
        m.addMoment(boss.orgId, video + zero + mapOf("content" to "店铺秋装", "firstCategoryId" to autumn))
        openStaffTile("视频裂变")
        // Expected: the boss's own video first, then the brand's two zero-price videos in reverse
        // order of adding. 美妆 reads 1 though three moments use that category, because only one of
        // them is a zero-price video.
        driver.runUntil("the video library") { driver.texts().containsAll(listOf("最新", "秋装1", "美妆1")) && driver.shownVideos() == listOf("店铺秋装", "新品上架", "口红试色") }
        // Each row names its source, the releasing shop.
        driver.runUntil("the rows' sources") { listOf(boss, brand).all { shop -> driver.texts().any { it.endsWith("来源 ${shop.orgName}") } } }
        // Its search: from here the stand-in answers a load of all (no keyword) only after the keyword's, as a slow one would
        // (it answers under its own lock, which wait() lets go meanwhile).
        val b = driver.backend
        // The route's current handler is kept so the replacement can delegate to it.
        val list = b.routes.getValue("app/org/goodsSupply/index")
        var holding = true
        var loadsOfAll = 0
        // Loads without a keyword are counted and block on the backend's monitor until holding is
        // cleared. wait() releases the monitor, so the keyword search is answered meanwhile.
        b.route("app/org/goodsSupply/index") { call ->
            if (call.params["keyword"] == null) { loadsOfAll++; while (holding) (b as Object).wait() }
            list(call)
        }
        driver.click(R.id.btnSearch)
        driver.runUntil("the search") { driver.root()?.findViewById<EditText>(R.id.etSearch1) != null }
        driver.type(R.id.etSearch1, "口红")
        driver.view<EditText>(R.id.etSearch1).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        driver.runUntil("the video found") { driver.heldMoments() == listOf("口红试色") }
        // holding is cleared under the same lock, and notifyAll wakes the blocked load.
        synchronized(b) { holding = false; (b as Object).notifyAll() }
        // This ends at once if no keyword-less load was made. Otherwise it waits for the held list
        // to change, and the assertion below rejects that change.
        driver.runUntil("a load of all's late answer") { synchronized(b) { loadsOfAll } == 0 || driver.heldMoments() != listOf("口红试色") }
        assertEquals("the search's results", listOf("口红试色"), driver.heldMoments())
        driver.tapText("取消")
        driver.tapText("美妆1")
        driver.runUntil("the category's videos") { driver.shownVideos() == listOf("口红试色") }
        driver.tapText("筛选")
        driver.runUntil("the filter") { driver.withText("今天")?.isShown == true }
    }

    /**
     * A video row's buttons: 收藏 collects the video (its icon follows, 我的收藏's 素材 lists it) and a second tap takes it
     * back; N人发起活动> opens the video's zero-price buy; 全网推 the staff's all-net dialog of the video's shop.
     */
    @Test
    fun aVideoRowsButtonsCollectItOpenItsZeroPriceBuyAndPromoteIt() {
        val now = System.currentTimeMillis()
        val cup = driver.backend.products.add(boss.orgId, mapOf("name" to "青瓷茶杯", "goodsSupply" to mapOf("retailPrice" to 5900)))
        // The buy started a minute ago and ends in two hours, so it reads 进行中. Stock is 6, with a
        // limit of one per buyer.
        val video = driver.backend.moments.addMoment(boss.orgId, mapOf("momentType" to 6, "imgUrls" to listOf("app/v.mp4", "app/c.png"),
            "content" to "茶杯开箱", "materialTypeId" to 3, "relateProductIds" to listOf((cup["id"] as Number).toInt()),
            "zeroYuanBuy" to mapOf("isOpen" to 2, "needInviteNumber" to 2, "startTime" to now - 60_000, "endTime" to now + 7_200_000, "stock" to 6, "buyLimit" to 1)))
        com.briralia.handshop.video.VideoSteps.vip(driver, boss.orgId)
        openStaffTile("视频裂变")
        driver.runUntil("the video") { driver.shownVideos() == listOf("茶杯开箱") }
        // Collections are recorded in the backend under the staff's orgId.
        val staff = driver.backend.accounts.account("13900000001").orgId
        // This is false when the button's drawable is not a bitmap.
        fun collectShows(icon: Int) = (driver.view<ImageView>(R.id.btnCollect).drawable as? BitmapDrawable)?.bitmap
            ?.sameAs((driver.top()!!.getDrawable(icon) as BitmapDrawable).bitmap) == true
        driver.runUntil("the collect icon") { collectShows(R.mipmap.ic_collect_normal) }
        driver.click(R.id.btnCollect)
        // Both the backend record and the icon must change.
        driver.runUntil("the video collected") { video["momentId"] in driver.backend.school.collected[staff].orEmpty() && collectShows(R.mipmap.ic_collected) }
        // 我的 → 我的收藏 → 素材 → 短视频 lists it.
        driver.top()!!.onBackPressed()
        driver.openMine()
        driver.click(R.id.layoutMyCollection)
        driver.tapText("素材")
        driver.tapText("短视频")
        driver.runUntil("the collected video") { "茶杯开箱" in driver.heldMoments() }
        driver.top()!!.onBackPressed()
        driver.tapText("发现")
        driver.tapText("视频裂变")
        // The library is re-entered through 发现, so the icon must come from the stored collection.
        driver.runUntil("the collected video's icon") { driver.shownVideos() == listOf("茶杯开箱") && collectShows(R.mipmap.ic_collected) }
        driver.click(R.id.btnCollect)
        // isNullOrEmpty accepts either a removed entry or an empty one.
        driver.runUntil("the video taken back") { driver.backend.school.collected[staff].isNullOrEmpty() && collectShows(R.mipmap.ic_collect_normal) }
        // N人发起活动>: the zero-price buy of the video.
        driver.tapText(driver.texts().single { it.endsWith("人发起活动>") })
        driver.runUntil("the zero-price buy") { "活动详情" in driver.texts() && "青瓷茶杯" in driver.texts() && "活动价0元（进行中）" in driver.texts() }
        driver.top()!!.onBackPressed()
        // 全网推: the staff's all-net dialog, its shop a member.
        driver.tapText("全网推")
        // The all-net dialog lists the platforms with their authorisation state.
        driver.runUntil("the all-net dialog") { driver.texts().containsAll(listOf("抖音", "未授权", "微信视频号")) }
    }

    /**
     * single() requires exactly one StaffVideoMomentFragment on the top activity. Its current
     * child's view is passed to heldMoments.
     */
    private fun AppDriver.shownVideos() = heldMoments((top() as FragmentActivity).supportFragmentManager.fragments
        .filterIsInstance<StaffVideoMomentFragment>().single().currnetFragment?.view)
}
