/*
 * Robolectric tests of the material center: its category tabs, text and picture search, a row's
 * action buttons, the video management list and its search, the date filter and the short-video
 * banner. Each test seeds the driver's fake backend (moments, categories, files, distribution
 * records, video bindings) before startLoggedIn, then opens the center and polls the screen.
 * listedMoments reads the tab now shown, going through the content fragment's pager to the first
 * list on the current page. heldMoments walks the whole view tree and gathers every list's
 * moments, including tabs not shown. Both give moment texts in adapter order.
 */
package com.briralia.handshop.moments

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.activity.MomentCenterActivity
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import android.widget.EditText
import com.briralia.backend.DistribRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.activity.CreatePromotionTaskActivity
import com.briralia.handshop.activity.DynamicMessageDetailsActivity
import com.briralia.handshop.activity.distribution.DistributorRecordDataActivity
import com.briralia.handshop.sharing.sharePanel
import com.briralia.handshop.R
import com.briralia.handshop.activity.NewMomentCenterFragment
import com.briralia.handshop.activity.NewSearchMomentCenterAct
import com.briralia.handshop.activity.SearchMomentCenterActivity
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.video.VideoSteps
import com.briralia.handshop.home.HomeScreens
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The moments the shown page of the material center lists. */
fun AppDriver.listedMoments(): List<String?> {
    // single() throws unless exactly one ContentFragment is attached, and the cast fails when the
    // top activity is not a FragmentActivity.
    val content = (top() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MomentCenterActivity.ContentFragment>().single()
    // Gives an empty list while the tab pager or its current page is not ready, so runUntil keeps
    // polling instead of failing on a null.
    val page = content.diyTabHelper?.adapter?.getmCurrentPrimaryItem() as? Fragment ?: return emptyList()
    // Searches depth-first in child order and stops at the first RecyclerView, so a page holding
    // several lists reports only its first.
    fun find(v: View?): RecyclerView? = when (v) {
        is RecyclerView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    // Every item is cast to AllMomentInfo, so a list of another type throws; moments without
    // dynamicInfo or content give null entries, which keeps one entry per adapter item.
    return (find(page.view)?.adapter as? BaseQuickAdapter<*, *>)?.data.orEmpty().map { (it as AllMomentInfo).dynamicInfo?.content }
}

/** The moments every list on the screen holds, shown or scrolled away. */
fun AppDriver.heldMoments(v: View? = root()): List<String?> = when (v) {
    is RecyclerView -> (v.adapter as? BaseQuickAdapter<*, *>)?.data.orEmpty().mapNotNull { (it as? AllMomentInfo)?.dynamicInfo?.content }
    is ViewGroup -> (0 until v.childCount).flatMap { heldMoments(v.getChildAt(it)) }
    else -> emptyList()
}

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class MaterialCenterTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    /** A PNG picture [size] px square, white with its left half (else its top half) dark grey. */
    private fun halfDark(name: String, size: Int, left: Boolean): File = File(driver.app.cacheDir, "$name.png").also { f ->
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        // For size 40 with left set, the dark rectangle runs from 0,0 to 20,40, the left half;
        // without it, from 0,0 to 40,20, the top half. The two pictures differ only in where the
        // dark part lies.
        Canvas(bitmap).drawRect(0f, 0f, if (left) size / 2f else size.toFloat(), if (left) size.toFloat() else size / 2f, Paint().apply { color = Color.DKGRAY })
        f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun theCenterShowsTheUsedCategoriesAndItsSearchFindsByTextAndByPicture() {
        val moments = driver.backend.moments
        // Only material type 4 is kept for 1001, and this is done before the app starts, so the
        // center loads that type alone.
        moments.types(1001).removeIf { it.id != 4L }
        // spring's id becomes the first moment's firstCategoryId; 冬季 gets no moment, and the check
        // on its missing tab below relies on that.
        val spring = moments.addCategory(1001, "春季", 4)
        moments.addCategory(1001, "冬季", 4)
        // The file store key carries a files/ prefix ahead of the app/ path held in the moment's
        // imgUrls; the bytes are the 40 px halfDark PNGs.
        driver.backend.files["files/app/spring.png"] = halfDark("spring", 40, left = true).readBytes()
        driver.backend.files["files/app/summer.png"] = halfDark("summer", 40, left = false).readBytes()
        moments.addMoment(1001, mapOf("content" to "春季新款", "materialTypeId" to 4, "firstCategoryId" to spring, "imgUrls" to listOf("app/spring.png")))
        moments.addMoment(1001, mapOf("content" to "夏日清仓", "materialTypeId" to 4, "imgUrls" to listOf("app/summer.png")))
        driver.startLoggedIn()
        driver.openMaterialCenter()
        // The expected order puts the moment added later first, and both are listed before any tab
        // is picked.
        driver.runUntil("the moments") { driver.listedMoments() == listOf("夏日清仓", "春季新款") }
        assertFalse("a category without moments has no tab", driver.texts().contains("冬季"))
        driver.tapText("春季")
        driver.runUntil("the category's moments") { driver.listedMoments() == listOf("春季新款") }

        driver.click(R.id.btnSearch)
        driver.runUntil("the search screen") { driver.topIs<SearchMomentCenterActivity>() }
        driver.type(R.id.etSearch1, "清仓")
        // Calling onEditorAction with IME_ACTION_SEARCH acts as pressing the keyboard's search key
        // on the typed text.
        driver.view<EditText>(R.id.etSearch1).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        driver.runUntil("the found moment") { driver.texts().contains("夏日清仓") }
        assertFalse(driver.texts().contains("春季新款"))
        // a picture like the spring moment's (smaller) finds it by its fingerprint
        driver.click(R.id.btnPickPicture)
        // The picked picture is 16 px against the stored 40 px, with the same left half dark; the
        // search must find the spring moment and not the summer one, whose top half is dark.
        driver.pick(halfDark("picked", 16, left = true))
        driver.runUntil("the moment with a like picture") { driver.texts().contains("春季新款") }
        assertFalse(driver.texts().contains("夏日清仓"))
        // the found row opens the moment, its 分享 the moment's share panel, as in the center's list
        val search = driver.top()!!
        driver.tapText("春季新款")
        driver.runUntil("the moment's page") { driver.topIs<DynamicMessageDetailsActivity>() }
        driver.top()!!.finish()
        driver.runUntil("back on the search") { driver.top() === search }
        driver.tapText("分享")
        driver.runUntil("the moment's share panel") { driver.sharePanel() != null }
    }

    /** A row's 分享 shows the moment's share panel, its 创建任务 the moment's promotion task form, its N人参与分销 the staff who promoted it (their records). */
    @Test
    fun aRowsButtonsShareTheMomentCreateItsTaskAndOpenItsDistributors() {
        val boss = driver.backend.accounts.account("13812345678").orgId
        val moments = driver.backend.moments
        moments.types(boss).removeIf { it.id != 4L }
        // The momentId is cast to Long so it can key the distribution records made below.
        val coat = moments.addMoment(boss, mapOf("content" to "秋装上新", "materialTypeId" to 4, "enableDistrShow" to 2))["momentId"] as Long
        // Two accounts get nicknames and one behaviour record each for this moment under the
        // boss's org, so the distributors page must list both names.
        listOf("13900000021" to "王五", "13900000022" to "赵六").forEach { (phone, name) ->
            driver.backend.distrib.behaviours.add(DistribRoutes.Behaviour(boss, driver.backend.accounts.account(phone).apply { nickName = name }, "moment", coat)) }
        driver.startLoggedIn()
        driver.openMaterialCenter()
        driver.runUntil("the moment") { driver.listedMoments() == listOf("秋装上新") }
        val center = driver.top()!!
        driver.tapText("分享")
        driver.runUntil("the moment's share panel") { driver.sharePanel() != null }
        // The share panel opens over the center, which stays the top activity.
        assertTrue(driver.topIs<MomentCenterActivity>())
        driver.tapText("取消")
        driver.runUntil("the panel closed") { driver.sharePanel() == null }
        driver.tapText("创建任务")
        driver.runUntil("the moment's promotion task form") { driver.topIs<CreatePromotionTaskActivity>() && driver.texts().contains("秋装上新") }
        driver.top()!!.finish()
        driver.runUntil("back on the center") { driver.top() === center }
        driver.click(R.id.tvPromoteCount)
        driver.runUntil("the moment's distributors") { driver.topIs<DistributorRecordDataActivity>() && driver.texts().containsAll(listOf("王五", "赵六")) }
    }

    /**
     * The video management (NewMomentCenterFragment: nothing opens it, so it starts as the code would, with its video bundle): a row's
     * 全网推 opens the video's all-net promotion, and so does a found row's in its search (MSearchListFragment: its 搜索 is bound by
     * nothing, so the search starts as its onViewClicked would), whose row opens the video.
     */
    @Test
    fun theVideoManagementsRowsAndItsFoundRowsOpenTheAllNetPromotion() {
        VideoSteps.video(driver, "新款连衣裙")
        VideoSteps.vip(driver)
        driver.startLoggedIn()
        NewMomentCenterFragment::class.java.startCommon(driver.top() as FragmentActivity, NewMomentCenterFragment.obtainVideoBundle())
        driver.runUntil("the video") { driver.texts().contains("新款连衣裙") }
        driver.click(R.id.btnAllNet)
        driver.runUntil("the all-net dialog") { driver.texts().containsAll(listOf("新款连衣裙", "全网播放量")) }

        NewSearchMomentCenterAct.start(driver.top() as FragmentActivity, AllMomentReqData.createReqData(3, 6), NewMomentCenterFragment.MSearchListFragment::class.java)
        // NewSearchMomentCenterAct is generic, so topIs takes it with star projections for its
        // three type parameters.
        driver.runUntil("the search screen") { driver.topIs<NewSearchMomentCenterAct<*, *, *>>() }
        val search = driver.top()!!
        driver.type(R.id.etSearch1, "连衣裙")
        driver.view<EditText>(R.id.etSearch1).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        driver.runUntil("the found video") { driver.texts().contains("新款连衣裙") }
        driver.tapText("新款连衣裙")
        driver.runUntil("the video's page") { driver.topIs<DynamicMessageDetailsActivity>() }
        driver.top()!!.finish()
        driver.runUntil("back on the search") { driver.top() === search }
        driver.click(R.id.btnAllNet)
        driver.runUntil("the all-net dialog") { driver.texts().contains("全网播放量") }
    }

    @Test
    fun theFiltersTodayListsOnlyTheMomentsReleasedToday() {
        val moments = driver.backend.moments
        moments.types(1001).removeIf { it.id != 4L }
        // Ten days back: 10 × 86,400,000 ms = 864,000,000 ms before now, well outside today.
        moments.addMoment(1001, mapOf("content" to "旧款清仓", "materialTypeId" to 4, "createTime" to System.currentTimeMillis() - 10 * 86_400_000L))
        // No createTime is given, so its time comes from the backend; the filter check expects it
        // to fall within today.
        moments.addMoment(1001, mapOf("content" to "今日新款", "materialTypeId" to 4))
        driver.startLoggedIn()
        driver.openMaterialCenter()
        driver.runUntil("the moments") { driver.listedMoments() == listOf("今日新款", "旧款清仓") }
        driver.click(R.id.btnFilter)
        // The safe call keeps the poll false rather than throwing while the 今天 option is not there
        // yet.
        driver.runUntil("the filter") { driver.withText("今天")?.isShown == true }
        driver.tapText("今天")
        driver.click(R.id.btnOk)
        driver.runUntil("today's moments") { driver.listedMoments() == listOf("今日新款") }
    }

    @Test
    fun theShortVideoBannerCountsTheStaffsAuthorisedChannelsAndListsThem() {
        val boss = driver.backend.accounts.account("13812345678")
        val first = HomeScreens.staff(driver, "13900000001")
        val second = HomeScreens.staff(driver, "13900000002")
        // Both staff accounts are hired into the boss's shop before their channels are bound.
        listOf(first, second).forEach { driver.backend.home.hire(it, boss) }
        // Three bindings in all, two on kuaishou from different staff and one on weibo, give the
        // banner's 3 and the dialog's 快手 2人 and 微博 1人.
        driver.backend.video.bind(first.orgId, "kuaishou", "员工快手")
        driver.backend.video.bind(second.orgId, "kuaishou", "店员快手")
        driver.backend.video.bind(second.orgId, "weibo", "店员微博")
        // The page setup value is set before the app starts, so the center finds it already there
        // when it opens.
        driver.backend.shops.pageSetup(boss.orgId)["scCenterBannerShow"] = 2
        driver.startLoggedIn()
        driver.openMaterialCenter()
        driver.runUntil("the staff's channels") { driver.texts().contains("全网推员工已授权3个渠道") }
        driver.click(R.id.btnLook)
        // The dialog lists each channel with its authorised staff, on its own ground.
        driver.runUntil("the channels") { driver.texts().containsAll(listOf("全网推员工授权渠道", "快手", "2人", "微博", "1人")) }
        // The !! throws if 知道了 is missing; the view holding it must have a background set.
        assertNotNull("the dialog's ground", (driver.withText("知道了")!!.parent as View).background)
        driver.tapText("知道了")
        driver.runUntil("the dialog closed") { "全网推员工授权渠道" !in driver.texts() }
    }
}
