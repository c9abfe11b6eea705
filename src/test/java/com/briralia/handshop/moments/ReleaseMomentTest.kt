/*
 * Driver extensions shared by the moments tests, plus tests of the release form.
 * dismissFreeNotice, openMaterialCenter and openRelease carry a fresh driver from the start to a
 * release page. pick answers the system picker the app opened, idling the main looper until the
 * request and its listener exist; picture and grantMediaPermissions supply the files and
 * permissions that picking needs; pullToRefresh reloads the first shown refresh layout. The tests
 * release a picture moment with a link and a visibility setting, leave the distribution settings
 * without saving, link a custom page to a video, make a category on the form and find it in the
 * center, and are refused an empty moment.
 */
package com.briralia.handshop.moments

import com.briralia.handshop.tap
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AppDriver
import com.kyleduo.switchbutton.SwitchButton
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.briralia.handshop.R
import com.briralia.handshop.activity.CategoryManagerAct
import com.briralia.handshop.activity.ChooseClassificationChildActivity
import com.briralia.handshop.activity.EditFirstCategoryActivity
import com.briralia.handshop.activity.FirstCategoryAct
import com.briralia.handshop.activity.MomentCenterActivity
import com.briralia.handshop.product.CatalogSteps
import com.briralia.handshop.product.tapRow
import com.briralia.handshop.activity.NewReleaseDynamicActivity
import com.briralia.handshop.activity.PartSellSettingActivity
import com.briralia.handshop.activity.WhoCanSeeActivity
import com.briralia.handshop.helper.CheckFunctionAuthorityHelper
import com.briralia.handshop.modle.home.Jump
import com.briralia.handshop.others.activityutil.AvoidOnResultFragment
import org.junit.After
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File

/** The release screen tells a free shop of its limits first: "not now". */
fun AppDriver.dismissFreeNotice(what: String) {
    // Waits for the release screen on top with a dialog showing; the latest dialog is then cast to
    // AlertDialog, which throws if it is another kind.
    runUntil(what) { topIs<NewReleaseDynamicActivity>() && ShadowDialog.getLatestDialog()?.isShowing == true }
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).tap()
}

fun AppDriver.pullToRefresh() {
    // Depth-first over shown views only: a hidden view's whole subtree is skipped, so a layout
    // inside an off-screen tab is never returned.
    fun find(v: View?): SmartRefreshLayout? = when {
        v == null || !v.isShown -> null
        v is SmartRefreshLayout -> v
        v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    // Throws when no shown SmartRefreshLayout exists.
    find(root())!!.autoRefresh()
}

fun AppDriver.openMaterialCenter() {
    // Opens the center through the app's own jump helper with native jump "129" and the center's
    // title.
    CheckFunctionAuthorityHelper.startJump(Jump.createNativeJump("129"), top() as FragmentActivity, "素材中心")
    // Waits for 最新 as well as the activity, so the center's content is up before the caller goes
    // on.
    runUntil("the material center") { topIs<MomentCenterActivity>() && texts().contains("最新") }
}

/** From the start to the material center's "+" menu and its [kind] release page, only the picture material type kept. */
fun AppDriver.openRelease(kind: String) {
    // Pruned before startLoggedIn, so the app loads only type 4 from the start and the "+" menu
    // offers that type's kinds.
    backend.moments.types(1001).removeIf { it.id != 4L }
    startLoggedIn()
    openMaterialCenter()
    click(R.id.layoutToggle)
    runUntil("the release menu") { texts().contains(kind) }
    tapText(kind)
}

/**
 * Waits for the picker the app opened and answers it with [files], as the system picker's result arrives. The app may open
 * it on a worker thread (ImagePickHelper, after its permission check): a user answers it once it is open, its start recorded
 * with its request code, and the fragment that asked for it listening for the result.
 */
fun AppDriver.pick(vararg files: File) {
    val app = shadowOf(app)
    // A ten-second deadline in wall-clock time, separate from the looper's clock that idleFor
    // advances.
    val end = System.currentTimeMillis() + 10_000
    // The picker counts as open only when the next started activity is ACTION_GET_CONTENT and the
    // top activity's next for-result start is that same intent object. In a FragmentActivity, the
    // last launched fragment must also not be an AvoidOnResultFragment, or be one whose subject
    // already has observers, so the result has a listener. Peeking consumes nothing.
    fun open(): Boolean {
        val request = app.peekNextStartedActivity()?.takeIf { it.action == Intent.ACTION_GET_CONTENT } ?: return false
        if (shadowOf(top()!!).peekNextStartedActivityForResult()?.intent !== request) return false
        val fm = (top() as? FragmentActivity)?.supportFragmentManager ?: return true
        // Reads the fragment manager's private mLaunchedFragments by reflection and looks up the
        // last entry's fragment by its mWho key.
        val asker = ReflectionHelpers.getField<java.util.ArrayDeque<Any>>(fm, "mLaunchedFragments").peekLast()?.let {
            ReflectionHelpers.callInstanceMethod<Any?>(fm, "findFragmentByWho", ClassParameter.from(String::class.java, ReflectionHelpers.getField(it, "mWho"))) }
        return asker !is AvoidOnResultFragment || asker.subject?.hasObservers() == true
    }
    while (!open()) {
        if (System.currentTimeMillis() > end) throw AssertionError("no picker; screen: ${describe()}")
        // Each failed check advances the main looper by 100 ms, so a start from a worker thread
        // and its listener can arrive.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }
    // Takes the request off the queue only now that the checks pass; receiveResult answers that
    // same intent.
    val request = app.nextStartedActivity
    val data = Intent().setData(Uri.fromFile(files[0]))
    if (files.size > 1) {
        // With three files, clipData holds the first from newRawUri and the other two added in
        // order, three items in all, while data still carries the first.
        data.clipData = android.content.ClipData.newRawUri("", Uri.fromFile(files[0]))
        files.drop(1).forEach { data.clipData!!.addItem(android.content.ClipData.Item(Uri.fromFile(it))) }
    }
    shadowOf(top()!!).receiveResult(request, Activity.RESULT_OK, data)
    // Idles so the app handles the result before the caller goes on.
    shadowOf(Looper.getMainLooper()).idle()
}

/** The camera and storage permissions that picking media asks for. */
fun AppDriver.grantMediaPermissions() = shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA,
    android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

/**
 * An 8 × 8 PNG of one colour in the cache dir; calling again with the same name overwrites the
 * file.
 */
fun AppDriver.picture(name: String): File = File(app.cacheDir, "$name.png").also { f ->
    val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }
    f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ReleaseMomentTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
        driver.grantMediaPermissions()
    }

    @After
    fun tearDown() { driver.close() }

    /**
     * Returns the release activity for tests that hand picker results back to it.
     */
    private fun openImageRelease(): NewReleaseDynamicActivity {
        driver.openRelease("图片")
        // A free shop is told of its limits first.
        driver.dismissFreeNotice("the free-version notice")
        return driver.top() as NewReleaseDynamicActivity
    }

    @Test
    fun aPictureMomentReleasedFromTheMaterialCenterIsStoredAndListed() {
        // The product's picture is put in the fake file store so the product's row can load it.
        driver.backend.files["files/app/scarf.png"] = driver.picture("scarf").readBytes()
        driver.backend.products.add(1001, mapOf("name" to "真丝围巾", "mainImagesUrl" to listOf("app/scarf.png"), "goodsSupply" to mapOf("retailPrice" to 16800)))
        openImageRelease()
        driver.type(R.id.et_content, "新品上架")
        driver.click(R.id.ivImage)
        driver.pick(driver.picture("a"))
        // Kept for returnResult and for identity checks after returning.
        val release = driver.top()!!
        // the link's style dialog: 取消 beside 确定
        driver.click(R.id.btnSettingStyle)
        driver.runUntil("the style dialog") { driver.texts().containsAll(listOf("卡片", "确定")) }
        driver.tapText("取消")
        driver.runUntil("the dialog closed") { "卡片" !in driver.texts() }
        // the link page's kinds side by side, each word clear of its mark; a product's picture square; 返回 beside the title
        driver.click(R.id.btnRelatedUrl)
        driver.runUntil("the link kinds") { driver.texts().containsAll(listOf("商品", "活动", "真丝围巾")) }
        val tab = driver.withText("活动")!!
        val mark = (tab.parent as View).findViewById<View>(R.id.ivSelectIcon)!!
        // The mark's left edge must lie right of the word's right edge, so the two do not overlap.
        assertTrue("活动's mark lies clear of its word", mark.left > tab.right)
        driver.tapText("活动")
        driver.tapText("商品")
        // Climbs from the product name to the nearest ancestor that contains ivGoodsIcon, which is
        // the product's row.
        var row = driver.withText("真丝围巾")!!
        while (row.findViewById<View>(R.id.ivGoodsIcon) == null) row = row.parent as View
        val icon = row.findViewById<View>(R.id.ivGoodsIcon)!!
        // The picture must be square and more than 1 px tall, so it is laid out and not collapsed.
        assertTrue("the product's picture is ${icon.width}x${icon.height}", icon.height > 1 && icon.width == icon.height)
        driver.tapText("返回")
        driver.runUntil("the release screen") { driver.top() === release }
        driver.click(R.id.layoutCanLook)
        driver.runUntil("who can see") { driver.topIs<WhoCanSeeActivity>() }
        val whoCanSee = driver.top()!!
        driver.click(R.id.rbSelf)
        driver.click(R.id.btnSure)
        // Delivers who-can-see's result to the release screen that asked for it.
        driver.returnResult(whoCanSee, release)
        driver.runUntil("the release screen again") { driver.topIs<NewReleaseDynamicActivity>() && driver.texts().contains("仅自己可见") }
        driver.click(R.id.btnSubmit)
        driver.runUntil("the release") { driver.topIs<MomentCenterActivity>() && driver.backend.moments.moments(1001).isNotEmpty() }
        // The center's list is reloaded before the test looks for the new moment in it.
        driver.pullToRefresh()
        driver.runUntil("the listed moment") { driver.texts().contains("新品上架") }
        val moment = driver.backend.moments.moments(1001).single()
        assertEquals(4L, (moment["materialTypeId"] as Number).toLong())
        val picture = (moment["imgUrls"] as List<*>).single().toString()
        // Passes if any stored key ends with the moment's picture path, since keys carry a prefix
        // ahead of it.
        assertTrue("$picture in the file store ${driver.backend.files.keys}", driver.backend.files.keys.any { it.endsWith(picture) })
        assertEquals(2, moment["fansVisibleType"])
    }

    /** 同步 on for a linked product not in the distribution center: 去设置, then back without saving, keeps the release screen as it was. */
    @Test
    fun leavingTheDistributionSettingsAskedForOnReleaseWithoutSavingKeepsTheReleaseScreen() {
        driver.backend.products.add(1001, mapOf("name" to "真丝围巾", "goodsSupply" to mapOf("retailPrice" to 16800)))
        val release = openImageRelease()
        driver.type(R.id.et_content, "新品上架")
        driver.click(R.id.ivImage)
        driver.pick(driver.picture("a"))
        driver.click(R.id.btnRelatedUrl)
        driver.runUntil("the products") { "真丝围巾" in driver.texts() }
        val picker = driver.top()!!
        driver.tapRow("真丝围巾")
        driver.returnResult(picker, release)
        driver.runUntil("the linked product") { driver.top() === release && "真丝围巾" in driver.texts() }
        // Linking the product turned 同步 on; the test never touches the switch.
        assertTrue("同步 is on for the linked product", driver.view<SwitchButton>(R.id.switchSync).isChecked)
        driver.click(R.id.btnSubmit)
        driver.runUntil("the question") { "是否将所关联的商品同步加入分销中心？" in driver.texts() }
        driver.tapText("去设置")
        driver.runUntil("the distribution settings") { driver.topIs<PartSellSettingActivity>() }
        val settings = driver.top()!!
        // The toast count is taken before leaving, so any toast raised by the back press or the
        // return shows up as a difference.
        val toasts = ShadowToast.shownToastCount()
        settings.onBackPressed()
        // Hands whatever result the settings screen set back to the release screen, as the system
        // would after back.
        driver.returnResult(settings, release)
        driver.runUntil("the release screen again") { driver.top() === release }
        assertEquals("toasts after back, the last: ${ShadowToast.getTextOfLatestToast()}", toasts, ShadowToast.shownToastCount())
        // Leaving without saving stores nothing for 1001.
        assertEquals(0, driver.backend.moments.moments(1001).size)
    }

    @Test
    fun aVideoMomentLinksOneOfTheShopsCustomPages() {
        // the shop's pages, made in its back office: a custom page and an ad landing page
        driver.backend.shops.diyPages += listOf(
            mutableMapOf("id" to "71", "orgId" to 1001L, "name" to "春季活动页", "pageType" to 2, "createTime" to System.currentTimeMillis()),
            mutableMapOf("id" to "72", "orgId" to 1001L, "name" to "广告落地页", "pageType" to 4, "createTime" to System.currentTimeMillis()))
        // Pruned before startLoggedIn, as openRelease does for type 4, so the center starts with
        // only type 3.
        driver.backend.moments.types(1001).removeIf { it.id != 3L }
        driver.startLoggedIn()
        driver.openMaterialCenter()
        driver.click(R.id.layoutToggle) // the short videos' only kind: the video release opens at once
        driver.dismissFreeNotice("the free-version notice")
        val release = driver.top()!!
        driver.click(R.id.btnRelatedUrl)
        driver.tapText("自定义页面")
        driver.runUntil("the shop's custom pages") { "春季活动页" in driver.texts() }
        // Of the two seeded pages, only the pageType 2 entry may appear in this list.
        assertFalse("a landing page is no custom page", "广告落地页" in driver.texts())
        val picker = driver.top()!!
        driver.tapText("春季活动页")
        driver.returnResult(picker, release)
        driver.runUntil("the linked page") { driver.top() === release && "春季活动页" in driver.texts() }
    }

    /** 分类 → 分类管理 → 添加一级分类: the new category, once a moment released in it, is a tab of the material center, listing it. */
    @Test
    fun aCategoryMadeOnTheReleaseFormIsATabOfTheMaterialCenterOnceItHoldsAMoment() {
        val release = openImageRelease()
        driver.click(R.id.layoutClassification)
        driver.runUntil("the category picker") { driver.topIs<FirstCategoryAct>() }
        val picker = driver.top()!!
        driver.click(R.id.btn_right_txt)
        driver.runUntil("category management") { driver.topIs<CategoryManagerAct>() }
        val manager = driver.top()!!
        driver.click(R.id.layoutItemMain)
        driver.runUntil("the add screen") { driver.topIs<EditFirstCategoryActivity>() }
        driver.type(R.id.etClassificationName, "春装")
        val edit = driver.top()!!
        driver.tapText("保存")
        // Each returnTo goes back one screen; the two with forResult pass the picked category on,
        // from the child screen to the picker and from the picker to the release screen.
        CatalogSteps.returnTo(driver, edit, manager)
        driver.runUntil("the list with it") { driver.top() === manager && "春装" in driver.texts() }
        // Finished directly, as the back key would.
        manager.finish()
        CatalogSteps.returnTo(driver, manager, picker)
        driver.tapRow("春装")
        driver.runUntil("its second level") { driver.topIs<ChooseClassificationChildActivity>() }
        val child = driver.top()!!
        driver.click(R.id.btnComplete)
        CatalogSteps.returnTo(driver, child, picker, forResult = true)
        CatalogSteps.returnTo(driver, picker, release, forResult = true)
        driver.runUntil("the picked category") { driver.view<TextView>(R.id.tvClassification).text.toString() == "春装" }
        driver.type(R.id.et_content, "春装上新")
        driver.click(R.id.ivImage)
        driver.pick(driver.picture("a"))
        driver.click(R.id.btnSubmit)
        driver.runUntil("the release") { driver.topIs<MomentCenterActivity>() && driver.backend.moments.moments(1001).isNotEmpty() }
        // The center that the release returned to is finished, so openMaterialCenter opens a new
        // one.
        driver.top()!!.finish()
        driver.openMaterialCenter()
        driver.tapText("春装")
        // The new category's tab lists just the released moment.
        driver.runUntil("the category's moment") { driver.listedMoments() == listOf("春装上新") }
    }

    @Test
    fun aMomentWithoutTextIsRefused() {
        openImageRelease()
        driver.click(R.id.btnSubmit)
        driver.runUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "动态内容不能为空" }
        assertEquals(0, driver.backend.moments.moments(1001).size)
    }
}
