/*
 * Robolectric tests of a staff account's home tab and its notices, figures, ranking and live card.
 * setUp gives staff 13900000001 three bottom tabs, hires it to boss 13800000009 and keeps the
 * boss's shop in `shop`. Each test seeds that shop, or the backend's tasks, live room and sharing
 * plans, before logging in as the staff. Data added after the home has loaded shows only after a
 * pull refresh through HomeScreens.pullStaffHome.
 */
package com.briralia.handshop.home

import com.briralia.backend.AccountRoutes
import com.briralia.backend.HomeRoutes
import android.view.View
import android.widget.TextView
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.scrollIntoView
import com.briralia.handshop.tap
import com.briralia.handshop.tasks.TaskSteps
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The staff home tab: the staff functions with their new-item counts, notices, the staff's own figures. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class HomeStaffTest {
    private lateinit var driver: AppDriver
    /**
     * The staff account with its three tabs and staff role, created anew for each test.
     */
    private lateinit var staff: AccountRoutes.Account
    /**
     * The boss's shop, whose visits, releases and orders feed the staff's figures.
     */
    private lateinit var shop: HomeRoutes.Shop

    @Before
    fun setUp() {
        driver = AppDriver()
        staff = HomeScreens.staff(driver, "13900000001")
        val boss = driver.backend.accounts.account("13800000009")
        // Hiring ties the staff to the boss, so the staff home draws on the boss's shop.
        driver.backend.home.hire(staff, boss)
        shop = driver.backend.home.shop(boss.orgId)
    }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun staffHomeShowsTheBossNoticesTheStaffFiguresAndNewReleasesOnPull() {
        driver.backend.tasks.notices.add(mutableMapOf("orgId" to shop.orgId, "title" to "春季上新公告"))
        // One visit credited to the staff's org should yield "累计访客1人 | 近三天1人", with both counts at
        // 1.
        shop.visits.add(HomeRoutes.Visit(5, "", staff.orgId))
        driver.startLoggedIn("13900000001")
        driver.click(HomeScreens.tab(driver, "发现"))
        driver.runUntil("the staff home") { driver.texts().containsAll(listOf("素材", "案例库", "春季上新公告", "累计访客1人 | 近三天1人")) }
        // The scroll runs inside the condition so each check scrolls again while the list is still
        // laying out its ending ranking section.
        driver.runUntil("the ranking at the page's end") { HomeScreens.scrollTo(driver, R.id.staffRankingOverView); driver.texts().containsAll(listOf("排名1", "访客数")) }
        HomeScreens.scrollTo(driver, R.id.staffHomeStatisticsView)
        // These are added after the first load. Two releases of type 1 and one of type 2 must show
        // as "2" after "素材" and "1" after "案例库".
        repeat(2) { shop.releases.add(HomeRoutes.Release(1, System.currentTimeMillis() + 1)) }
        shop.releases.add(HomeRoutes.Release(2, System.currentTimeMillis() + 1))
        // Without this pull, the releases added after login would never reach the screen.
        HomeScreens.pullStaffHome(driver)
        driver.runUntil("the new-item counts") { HomeScreens.after(driver, "素材") == "2" && HomeScreens.after(driver, "案例库") == "1" }
    }

    @Test
    fun staffHomeShowsTheStaffsSalesWithTheShopsTwoLevelDistribution() {
        shop.twoDistrSwitch = 2
        // Only the two orders credited to the staff count, so tvMyStaff shows "2". Their
        // commissions add up to 990 + 510 = 1500, which appears as "15". The order without a staff
        // org is left out.
        shop.orders.add(HomeRoutes.Order(9900, staff.orgId, commission = 990))
        shop.orders.add(HomeRoutes.Order(5000, staff.orgId, commission = 510))
        shop.orders.add(HomeRoutes.Order(7000))
        driver.startLoggedIn("13900000001")
        // The commission view is looked up again on each call because it may not exist until the
        // home has loaded.
        val figures = { driver.root()?.findViewById<View>(R.id.staffCommissionView) }
        driver.runUntil("the sales statistics") { figures()?.findViewById<TextView>(R.id.tvMyStaff)?.text == "2" }
        assertEquals("15", figures()!!.findViewById<TextView>(R.id.tvMyMoney)!!.text.toString())
        assertEquals("躺赚佣金", figures()!!.findViewById<TextView>(R.id.tvDesc)!!.text.toString())
        // The logged-in user's twoDistrSwitch has to carry the shop's value of 2.
        assertEquals(2, AccountHelper.getUser().twoDistrSwitch)
    }

    @Test
    fun aStaffRankingCountsOnlyTheStaffsOwnVisitsAgainstItsPeers() {
        val peer = driver.backend.accounts.account("13900000002")
        driver.backend.home.hire(peer, driver.backend.accounts.account("13800000009"))
        // The peer has two visits, the staff one, and one visit has no staff at all. The staff
        // should therefore rank second with 1 visitor, and the unattributed visit counts for
        // nobody.
        listOf(1L, 2L).forEach { shop.visits.add(HomeRoutes.Visit(it, "", peer.orgId)) }
        shop.visits.add(HomeRoutes.Visit(3, "", staff.orgId))
        shop.visits.add(HomeRoutes.Visit(4, ""))
        driver.startLoggedIn("13900000001")
        driver.runUntil("the ranking") { HomeScreens.scrollTo(driver, R.id.staffRankingOverView); driver.texts().contains("访客数") }
        // Takes the text before "访客数", "访客数" itself and the text after it: the rank, the label and
        // the staff's count.
        assertEquals(listOf("排名2", "访客数", "1"), driver.texts().let { t -> t.subList(t.indexOf("访客数") - 1, t.indexOf("访客数") + 2) })
    }

    /** The shop's live on air shows on the staff home's live card, which enters the room; a live without a task offers none to see. */
    @Test
    fun theShopsLiveOnAirShowsOnTheLiveCardWhichEntersTheRoom() {
        // A live room open under the boss's org, with no task attached, so btnSeeTask must stay
        // hidden.
        driver.backend.liveRoom.open(driver.backend.accounts.account("13800000009").orgId, "老板在播")
        driver.startLoggedIn("13900000001")
        driver.click(HomeScreens.tab(driver, "发现"))
        val card = driver.view<View>(R.id.staffLivingPromoteView)
        driver.runUntil("the live card") { "老板在播" in driver.texts(card) }
        assertFalse(card.findViewById<View>(R.id.btnSeeTask)!!.isShown)
        // The current screen is kept so the room can be detected when it appears, by a change of
        // top activity.
        val home = driver.top()
        card.findViewById<View>(R.id.layoutLivingContainer)!!.tap()
        driver.runUntil("the room") { driver.top() !== home }
    }

    /** What the shop put out for its staff (a running task, an announcement, a live on air) and the plan it was given are its notices, each opening its page. */
    @Test
    fun staffHomeListsTheShopsTaskAnnouncementLiveAndPlanEachOpeningItsPage() {
        val boss = driver.backend.accounts.account("13800000009")
        // Four sources, one for each notice row: a running task, an announcement of level 1, the
        // boss's live room and a plan given to the staff.
        TaskSteps.task(driver, boss.orgId, "每日打卡", style = 2, status = 2)
        TaskSteps.seen(driver, staff.orgId)
        driver.backend.tasks.notices.add(mutableMapOf("id" to 600L, "orgId" to boss.orgId, "title" to "春季上新公告", "content" to "上新", "level" to 1))
        driver.backend.liveRoom.open(boss.orgId, "老板在播")
        driver.backend.sharing.addActivityPlan(staff.orgId, "春季团购节", "")
        driver.startLoggedIn("13900000001")
        // the announcement pops up first: closed
        driver.runUntil("the announcement's pop-up") { driver.root()?.findViewById<View>(R.id.fragment_content)?.findViewById<View>(R.id.imgClose)?.isShown == true }
        // The pop-up has to be closed before the tab bar can be tapped.
        driver.view<View>(R.id.fragment_content).findViewById<View>(R.id.imgClose)!!.tap()
        driver.click(HomeScreens.tab(driver, "发现"))
        fun notices() = driver.root()?.findViewById<RecyclerView>(R.id.recyclerNoticeList)
        // All four rows must be laid out before the loop reads them by index.
        driver.runUntil("the notices") { notices()?.childCount == 4 }
        val home = driver.top()!!
        // Each pair holds the row's expected texts (type, title, action) and a check that the page
        // it opens is the right one.
        for ((i, notice) in listOf<Pair<List<String>, () -> Boolean>>(listOf("任务", "每日打卡", "去完成") to { "每日打卡" in driver.texts() },
            listOf("公告", "春季上新公告", "去查看") to { driver.topIs<WebActivity>() && driver.top()!!.intent.getStringExtra(WebActivity.EXTRA_URL)!!.contains("publicNotice") },
            listOf("直播", "老板在播", "去转发") to { "老板的直播间" in driver.texts() }, listOf("活动", "春季团购节", "去转发") to { "春季团购节" in driver.texts() }).withIndex()) {
            val row = notices()!!.getChildAt(i)
            // Rows lower in the list may be off screen, so each is scrolled into view before it is
            // tapped.
            scrollIntoView(row)
            assertEquals(notice.first, driver.texts(row))
            row.tap()
            driver.runUntil("the page of ${notice.first[1]}") { driver.top() !== home && notice.second() }
            // Closes the opened page and waits for the home before the next row, which is found
            // again through notices().
            driver.top()!!.finish()
            driver.runUntil("the staff home again") { driver.top() === home }
        }
    }
}
