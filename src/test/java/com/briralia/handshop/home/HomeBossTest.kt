/*
 * Robolectric tests of the boss's home tab. Each test adds DIY modules to the account's
 * homeModules, every one a map with a type key and a config map under that same key. It then seeds
 * the shop's visits, orders, business card, files or lives in driver.backend and starts the app.
 * Only after that does it wait with runUntil for the rendered texts or the opened activity.
 * Figures count only today's records: some tests add a record dated days back that must not be
 * counted. Form tests check both the toast shown and what reached shop.forms.
 */
package com.briralia.handshop.home

import com.briralia.handshop.fill
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.briralia.backend.HomeRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.databinding.ItemDiyLiveRecordBinding
import com.briralia.handshop.readable
import com.briralia.handshop.tap
import com.briralia.handshop.viewsIn
import com.briralia.handshop.view.home.HomeDiyFrom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The boss home tab: DIY modules of the shop's page, its figures counted by the backend, its form. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class HomeBossTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    /** A page with a figures module and a form with one required field, name (its button's colours as the DIY editor saves them). */
    private fun arrangeHome(title: String = "报名"): HomeRoutes.Shop {
        val account = driver.backend.accounts.account("13812345678")
        // A figures module with two figures; each is chosen by its title key ("toadyVisitor",
        // "todayOrderNum") and labelled by its name.
        account.homeModules.add(mapOf("type" to "appDiyData", "appDiyData" to mapOf("dataShowSetUp" to listOf(
            mapOf("name" to "今日访客", "title" to "toadyVisitor"), mapOf("name" to "今日订单", "title" to "todayOrderNum")))))
        // The form's single field 姓名 carries required = 2;
        // aRequiredFieldLeftEmptyIsToastedAndNothingIsSent shows this field is enforced. The title
        // parameter lets aFormTheServerRefusesIsToastedWithItsWords save an empty title.
        account.homeModules.add(mapOf("type" to "diyForm", "diyForm" to mapOf("title" to title, "text" to "提交",
            "buttonColor" to "#FF5A5F", "textColor" to "#FFFFFF", "attr" to listOf(mapOf("attr" to "姓名", "valueStyle" to "text", "required" to 2)))))
        // Returns the backend's shop record so tests can seed visits and orders and read the forms
        // that arrive.
        return driver.backend.home.shop(account.orgId)
    }

    @Test
    fun bossHomeShowsTodaysFiguresAndSendsTheForm() {
        val shop = arrangeHome()
        // Today's visits come from ids 7, 8 and 7, which gives two distinct visitors. Together
        // with the visit dated three days back, the test expects 今日访客 to read "2". The single
        // order gives 今日订单 "1".
        listOf(7L, 8L, 7L).forEach { shop.visits.add(HomeRoutes.Visit(it, "")) }
        shop.visits.add(HomeRoutes.Visit(9L, "", time = System.currentTimeMillis() - 3 * 86_400_000L))
        shop.orders.add(HomeRoutes.Order(1500))
        driver.startLoggedIn()
        driver.click(tabOf("首页"))
        driver.runUntil("the figures") { driver.texts().containsAll(listOf("2", "今日访客", "1", "今日订单", "报名")) }
        // the form shows once: no empty copy of it, with a blank button, beside it
        assertEquals(listOf("提交"), viewsIn(driver.root()!!).filterIsInstance<HomeDiyFrom>().flatMap { viewsIn(it) }.filter { it.id == R.id.btnSubmit && it.isShown }.map { (it as TextView).text.toString() })
        driver.view<EditText>(R.id.etContent).fill("张三")
        driver.tapText("提交")
        driver.runUntil("the form to arrive") { shop.forms.isNotEmpty() }
        // The backend must receive the field as an attr/value pair in attrList.
        assertEquals(listOf(mapOf("attr" to "姓名", "value" to "张三")), shop.forms[0]["attrList"])
        assertEquals("报名", shop.forms[0]["formTitle"])
    }

    @Test
    fun aRequiredFieldLeftEmptyIsToastedAndNothingIsSent() {
        val shop = arrangeHome()
        driver.startLoggedIn()
        driver.runUntil("the form") { driver.texts().contains("报名") }
        // A value of only spaces must count as empty, so the required-field toast 请填写姓名 appears.
        driver.view<EditText>(R.id.etContent).fill("  ")
        driver.tapText("提交")
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast())
        // A condition that holds at once gives any request already started a short run to reach
        // the backend before the test asserts that no form arrived.
        driver.runUntil("the backend to settle", 1) { true }
        assertTrue(shop.forms.isEmpty())
    }

    /** A form the server refuses (one saved without its title) is toasted with the server's words. */
    @Test
    fun aFormTheServerRefusesIsToastedWithItsWords() {
        // An empty title makes the backend refuse the form with 表单内容为空, which the app must toast
        // as it stands.
        val shop = arrangeHome(title = "")
        driver.startLoggedIn()
        // Waits for 提交 rather than a title, since this form has none to show.
        driver.runUntil("the form") { driver.texts().contains("提交") }
        driver.view<EditText>(R.id.etContent).fill("张三")
        driver.tapText("提交")
        driver.runUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "表单内容为空" }
        assertTrue(shop.forms.isEmpty())
    }

    /** A header whose data card is set to a gradient of one colour only keeps its layout's background and shows its figures. */
    @Test
    fun aHeaderWithAOneColourGradientStillShowsItsFigures() {
        val account = driver.backend.accounts.account("13812345678")
        // Inserted at index 0 so the header comes before any other module; its data card has
        // colour type 2 and the one colour #FF0000.
        account.homeModules.add(0, mapOf("type" to "baseInfo", "baseInfo" to mapOf("style" to 1, "dataBanColorType" to 2, "dataBanColor" to "#FF0000",
            "dataShowSetUp" to listOf(mapOf("name" to "今日访客", "title" to "toadyVisitor")))))
        val shop = driver.backend.home.shop(account.orgId)
        listOf(7L, 8L).forEach { shop.visits.add(HomeRoutes.Visit(it, "")) }
        driver.startLoggedIn()
        driver.runUntil("the header's figures") { driver.texts().containsAll(listOf("2", "今日访客")) }
        val card = driver.root()!!.findViewById<View>(R.id.viewCustomCarBackground)!!
        // The card's ColorDrawable must remain 0xFFEEEEEE, not take the #FF0000 configured above.
        assertEquals(0xFFEEEEEE.toInt(), (card.background as android.graphics.drawable.ColorDrawable).color)
    }

    private fun tabOf(label: String) = HomeScreens.tab(driver, label)

    @Test
    fun anActivityPlanOnTheHomeOpensItsData() {
        val account = driver.backend.accounts.account("13812345678")
        // The plan's id is needed below to build the URL the page must load.
        val id = driver.backend.sharing.addActivityPlan(account.orgId, "春季新品发布会", "act/poster.png")
        account.homeModules.add(mapOf("type" to "activityPlan", "activityPlan" to mapOf("title" to "活动计划")))
        driver.startLoggedIn()
        driver.runUntil("the plan") { driver.withText("活动数据") != null }
        // 前往推广 opens the plan's page, as a tap on the plan does
        driver.tapText("前往推广")
        driver.runUntil("the plan's page") { driver.topIs<com.briralia.handshop.activity.WebActivity>() }
        // The extra "loadUrl" must be the backend's base URL plus the activity page, with this
        // plan's id and isFromStaff=false.
        assertEquals("${driver.backend.baseUrl}h5/activity/index.html?activityId=$id&isFromStaff=false", driver.top()!!.intent.getStringExtra("loadUrl"))
        // Finishing the web page brings the home back, so the 活动数据 button can be measured and
        // tapped.
        driver.top()!!.finish()
        val data = driver.withText("活动数据") as android.widget.TextView
        // The text's laid-out height must fit inside the view minus its top and bottom padding, so
        // the words are not cut off.
        assertTrue("活动数据 fits its button", data.layout.height <= data.height - data.totalPaddingTop - data.totalPaddingBottom)
        driver.tapText("活动数据")
        driver.runUntil("the plan's data") { driver.topIs<com.briralia.handshop.activity.ActivityDataReviewActivity>() }
    }


    @Test
    fun theShopDataModuleCountsTodaysSalesAndVisitorsOnly() {
        val account = driver.backend.accounts.account("13812345678")
        account.homeModules.add(mapOf("type" to "bossDataInfo", "bossDataInfo" to mapOf("dataShowSetUp" to listOf(
            mapOf("name" to "今日销售额", "title" to "todaySales"), mapOf("name" to "访客数", "title" to "toadyVisitor")))))
        val shop = driver.backend.home.shop(account.orgId)
        // 2550 today must show as "25.5", and the 1000 from two days ago must be left out.
        shop.orders.add(HomeRoutes.Order(2550))
        shop.orders.add(HomeRoutes.Order(1000, time = System.currentTimeMillis() - 2 * 86_400_000L))
        // Only visitor 7 is today's, so 访客数 reads "1"; visitor 8 from two days ago is left out.
        shop.visits.add(HomeRoutes.Visit(7, ""))
        shop.visits.add(HomeRoutes.Visit(8, "", time = System.currentTimeMillis() - 2 * 86_400_000L))
        driver.startLoggedIn()
        driver.runUntil("the shop data") { driver.texts().containsAll(listOf("25.5", "今日销售额", "1", "访客数")) }
        // The four texts must come in this order, each value just before its label.
        assertEquals(listOf("25.5", "今日销售额", "1", "访客数"), driver.texts().let { it.subList(it.indexOf("25.5"), it.indexOf("25.5") + 4) })
    }

    /** The business card module shows the card the shop made on its card page (the store keeps it); a tap follows its jump. */
    @Test
    fun theBusinessCardModuleShowsTheShopsCard() {
        val account = driver.backend.accounts.account("13812345678")
        driver.backend.home.businessCards[account.orgId] = mapOf("templateType" to 1, "nickName" to "王芳", "position" to "店长",
            "phone" to "13812345678", "email" to "wf@shop.cn", "detailAddress" to "杭州市西湖区文三路1号")
        // The card's jump uses relationType 1 and url "312"; the test expects a tap to open
        // TaskCenterActivity.
        account.homeModules.add(mapOf("type" to "orgCard", "orgCard" to mapOf("jump" to mapOf("relationType" to 1, "url" to "312"))))
        driver.startLoggedIn()
        driver.runUntil("the card") { driver.texts().containsAll(listOf("王芳", "店长", "13812345678", "wf@shop.cn", "杭州市西湖区文三路1号")) }
        driver.tapText("王芳")
        driver.runUntil("the card's jump") { driver.topIs<com.briralia.handshop.activity.TaskCenterActivity>() }
    }

    /** A picture card (any template but 1) shows the picture the shop made, at its aspect; a tap on it follows its jump. */
    @Test
    fun aPictureCardShowsItsPictureAtItsAspect() {
        val account = driver.backend.accounts.account("13812345678")
        // A 320×180 picture, white with a blue left half, so its aspect can be checked once it is
        // shown.
        val png = android.graphics.Bitmap.createBitmap(320, 180, android.graphics.Bitmap.Config.ARGB_8888).apply {
            eraseColor(0xFFFFFFFF.toInt())
            android.graphics.Canvas(this).drawRect(0f, 0f, 160f, 180f, android.graphics.Paint().apply { color = 0xFF3366CC.toInt() })
        }
        // The backend serves files under a "files/" prefix, while the card names only the path
        // after it.
        driver.backend.files["files/app/card.png"] = java.io.ByteArrayOutputStream().also { png.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        driver.backend.home.businessCards[account.orgId] = mapOf("templateType" to 2, "diyCardImg" to "app/card.png")
        account.homeModules.add(mapOf("type" to "orgCard", "orgCard" to mapOf("jump" to mapOf("relationType" to 1, "url" to "312"))))
        driver.startLoggedIn()
        val picture = driver.shownAfterScroll("the card's picture") {
            driver.root()?.findViewById<ImageView>(R.id.ivCardBg)?.takeIf { it.drawable is android.graphics.drawable.BitmapDrawable }
        }
        // The height must be width × 180 / 320 within 2 px; for example, a width of 640 needs a
        // height near 360.
        assertEquals(picture.width * 180 / 320.0, picture.height.toDouble(), 2.0)
        // Climbs the parents of the picture up to the HomeDiyBSCard that holds it and taps that
        // card.
        generateSequence(picture as View) { it.parent as? View }.first { it is com.briralia.handshop.view.home.HomeDiyBSCard }.tap()
        driver.runUntil("the card's jump") { driver.topIs<com.briralia.handshop.activity.TaskCenterActivity>() }
    }

    /** The live module's button takes the colour the DIY editor gave it (commentColor) as its word and frame. */
    @Test
    fun theLiveModulesButtonShowsInItsColour() {
        val account = driver.backend.accounts.account("13812345678")
        // The live belongs to another account's org, and the module lists it through liveInfoList.
        val live = driver.backend.liveRoom.open(driver.backend.accounts.account("13800000002").orgId, "春装上新")
        account.homeModules.add(mapOf("type" to "appDiyLive", "appDiyLive" to mapOf("title" to "直播", "commentColor" to "#FF5A5F",
            "liveInfoList" to listOf(driver.backend.liveRoom.info(live)))))
        driver.startLoggedIn()
        val button = driver.shownAfterScroll("the live's button") { driver.withText("立即观看") } as TextView
        // The button's text colour must equal commentColor, #FF5A5F with full alpha.
        assertEquals(0xFFFF5A5F.toInt(), button.currentTextColor)
        assertTrue("立即观看 can be read", readable(button.rootView, button))
    }

    /**
     * A live module of three lists the later two in rows under its large card: each row's tinted label holds the on-air
     * mark, small, beside 直播中 (else 查看回放), then the title, all readable on one screen; a tap on a row opens its live.
     */
    @Test
    fun theLiveModulesLaterLivesShowInRowsOnOneScreen() {
        val account = driver.backend.accounts.account("13812345678")
        val rooms = driver.backend.liveRoom
        // Of three lives, the first and third are then closed, so only the second stays on air.
        val lives = listOf("春装上新", "夏装预售", "秋装清仓").map { rooms.open(driver.backend.accounts.account("13800000002").orgId, it) }
        rooms.close(lives[0])
        rooms.close(lives[2])
        account.homeModules.add(mapOf("type" to "appDiyLive", "appDiyLive" to mapOf("title" to "直播", "liveInfoList" to lives.map { rooms.info(it) })))
        driver.startLoggedIn()
        // The first live takes the large card, so rvLive must hold exactly two rows: the second
        // and third lives.
        val list = driver.shownAfterScroll("the rows") { driver.root()?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvLive)?.takeIf { it.childCount == 2 } }
        val rows = (0 until 2).map { androidx.databinding.DataBindingUtil.getBinding<ItemDiyLiveRecordBinding>((list as android.view.ViewGroup).getChildAt(it))!! }
        // The on-air mark's drawable loads later, so the test waits for it before measuring.
        driver.runUntil("the on-air mark") { rows[0].ivLiveImage.drawable != null }
        // The first row is the open second live (直播中), the second row the closed third live
        // (查看回放).
        for ((row, words) in rows.zip(listOf("直播中" to "夏装预售", "查看回放" to "秋装清仓"))) {
            val (status, title) = row.tvLiveStatus to row.tvTitle
            assertEquals(words, status.text.toString() to title.text.toString())
            for (t in listOf(status, title)) {
                val seen = android.graphics.Rect()
                // The visible rect on screen must be as tall as the view itself, so neither label
                // nor title is clipped.
                assertTrue("${t.text} shows whole", t.isShown && t.getGlobalVisibleRect(seen) && seen.height() == t.height)
                assertTrue("${t.text} can be read", readable(t.rootView, t))
            }
        }
        val (mark, status) = rows[0].ivLiveImage to rows[0].tvLiveStatus
        // The mark must be no wider and no taller than the status label's height.
        assertTrue("the on-air mark (${mark.width}x${mark.height}) is small", mark.isShown && mark.width <= status.height && mark.height <= status.height)
        driver.tapText("秋装清仓")
        driver.runUntil("the live of the row") { driver.topIs<com.briralia.handshop.activity.LiveRecordActivity>() }
        // The tapped row must open the third live, by its id in the "liveId" extra.
        assertEquals(lives[2].id, driver.top()!!.intent.getLongExtra("liveId", 0))
    }

    /** A new shop's first login opens the AI live the platform made for it; back on the home it floats there, and a tap opens it again. */
    @Test
    fun theAiLiveOfAFirstLoginFloatsOnTheHome() {
        val account = driver.backend.accounts.account("13812345678")
        val live = driver.backend.liveRoom.open(driver.backend.accounts.account("13800000002").orgId, "一键直播")
        // Registers this live as the shop's AI live, which the first login must open.
        driver.backend.home.aiLives[account.orgId] = live.id
        // Starts from the launch screen, not already logged in, so the test goes through consent
        // and the login by phone.
        driver.launch(com.briralia.handshop.activity.LaunchAct::class.java)
        driver.consent(true)
        driver.logInByPhone(account.phone) { it }
        driver.runUntil("the AI live") { driver.topIs<com.briralia.handshop.activity.LiveRecordActivity>() }
        val ai = driver.top()!!
        driver.click(R.id.imgLiveClose)
        // Closing the live only finishes it; the test waits until it is finishing before passing
        // its result on.
        driver.runUntil("the AI live closed") { ai.isFinishing }
        // its result goes back to the login screen, which then opens the main screen
        driver.returnResult(ai, driver.top()!!)
        // The main screen must be on top and show the floating live view.
        driver.runUntil("the home with the live floating") { driver.topIs<com.briralia.handshop.activity.YCMainActivity>() &&
            driver.root()!!.findViewById<android.view.View>(R.id.layoutLiveFloatView)?.isShown == true }
        driver.click(R.id.layoutLiveFloatView)
        driver.runUntil("the live again") { driver.topIs<com.briralia.handshop.activity.LiveRecordActivity>() }
        // A tap on the floating view must open the same AI live, by its id in the "liveId" extra.
        assertEquals(live.id, driver.top()!!.intent.getLongExtra("liveId", 0))
    }
}
