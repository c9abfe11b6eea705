/*
 * Robolectric tests of the shop's mini program manager, opened from the personal center's register
 * entry, and of the three-level goods category picker. Tests seed the backend's miniApp record or
 * category tree, drive the dialog or picker with taps and touch events, and then check what the
 * backend received or what result the picker returned.
 */
package com.briralia.handshop.home

import com.briralia.handshop.tap
import android.view.MotionEvent
import android.view.View
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.CommonAct
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import androidx.fragment.app.FragmentActivity
import com.briralia.backend.ShopRoutes
import com.briralia.handshop.fragment.XcxCategoryLevel3Fragment
import com.briralia.handshop.utils.startWithSampleActResult

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ShopMiniProgramTest {
    private lateinit var driver: AppDriver
    /**
     * A getter rather than a stored value: an initializer would run at construction, before setUp
     * assigns the lateinit driver, and would throw. The getter also reads the current test's
     * backend each time.
     */
    private val me get() = driver.backend.accounts.account("13812345678")

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    /** A shop on the mini program plan opens its manager from the personal center's register entry. */
    private fun openManager() {
        // Set before login so the register entry is shown.
        driver.backend.home.shop(me.orgId).vipType = 11
        driver.startLoggedIn()
        driver.openMine()
        driver.runUntil("the register entry") { driver.view<View>(R.id.layoutRegisterWeChatApp).isShown }
        driver.click(R.id.layoutRegisterWeChatApp)
        driver.runUntil("the mini program manager") { driver.topIs<CommonAct>() && "${me.orgName}小程序" in driver.texts() }
    }

    /**
     * Null when no dialog exists or the latest one has been dismissed.
     */
    private fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    @Test
    fun submittingTheMiniProgramUnderItsCategoryPutsItUnderReview() {
        // Two categories of typeId 3: 31 "服饰" first and 32 "美妆" second.
        driver.backend.shops.miniApp(me).categories += listOf(mapOf("_id" to 31, "typeId" to 3, "name" to "服饰"), mapOf("_id" to 32, "typeId" to 3, "name" to "美妆"))
        openManager()
        // Opening the manager alone must make the backend record firstClicked.
        assertTrue(driver.backend.shops.miniApp(me).firstClicked)
        driver.click(R.id.btnSubmitToWechatApprove)
        driver.runUntil("the category dialog") { dialog()?.findViewById<View>(R.id.select_category)?.isShown == true }
        // The wheel is dragged up one row, to the second category.
        val wheel = dialog()!!.findViewById<View>(R.id.select_category)!!
        // One wheel row is taken as 40 dp, converted to pixels. At density 2.0, for example, that
        // is 80 px.
        val row = 40 * wheel.resources.displayMetrics.density
        // Down at the wheel's centre, a move up by one row, then up at the same spot, which
        // scrolls from the first category to the second.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to -row, MotionEvent.ACTION_UP to -row).forEach { (action, dy) ->
            MotionEvent.obtain(0, 0, action, wheel.width / 2f, wheel.height / 2f + dy, 0).also { wheel.dispatchTouchEvent(it) }.recycle()
        }
        dialog()!!.findViewById<View>(R.id.btn_reset_submit)!!.tap()
        driver.runUntil("the review state") { "审核中" in driver.texts() }
        // The drag selected the second entry, so 32 is submitted rather than 31.
        assertEquals(32, driver.backend.shops.miniApp(me).submittedCategory)
        assertTrue("A1" in driver.texts())
    }

    @Test
    fun theGoodsCategoryPickerWalksThreeLevelsAndReturnsTheLastOne() {
        val tree = driver.backend.shops.xcxCategories
        // A tree of 服饰(1) over 女装(11) over 连衣裙(111), with 数码(2) as a second top-level category
        // that has no children.
        val clothes = ShopRoutes.XcxCategory(1, "服饰").also { tree += it }
        tree += ShopRoutes.XcxCategory(2, "数码")
        val women = ShopRoutes.XcxCategory(11, "女装", clothes).also { tree += it }
        tree += ShopRoutes.XcxCategory(111, "连衣裙", women)
        driver.startLoggedIn()
        startWithSampleActResult(XcxCategoryLevel3Fragment::class.java, driver.top() as FragmentActivity, "选择商品类目", bundleOf("xcxCategory" to null)).subscribe()
        var picker: android.app.Activity? = null
        // At each level the test waits for that level's label and category name, then taps the
        // name to go down a level.
        for ((level, name) in listOf("一级类目" to "服饰", "二级类目" to "女装", "三级类目" to "连衣裙")) {
            driver.runUntil(name) { level in driver.texts() && name in driver.texts() }
            // On the second level it waits until the pager rests exactly on its page (scrollX
            // equal to currentItem times width, such as 1 × 1080 = 1080), so the tap lands on a
            // settled page.
            if (level == "二级类目") driver.runUntil("the pager to settle") { driver.view<ViewPager>(R.id.viewPager).run { scrollX == currentItem * width } }
            // Updated on every pass, so after the loop it holds the screen of the last tap, which
            // is expected to finish.
            picker = driver.top()!!
            driver.tapText(name)
        }
        driver.runUntil("the picker to close") { picker!!.isFinishing }
        // The result must carry the deepest category, 111. A missing extra would read as 0 and
        // fail.
        assertEquals(111L, shadowOf(picker!!).resultIntent.getLongExtra("CATEGORY_ID", 0))
    }

    @Test
    fun withoutCategoriesTheDialogWarnsAndCannotSubmit() {
        // No categories are seeded, so the dialog shows its empty state.
        openManager()
        driver.click(R.id.btnSubmitToWechatApprove)
        driver.runUntil("the category dialog") { dialog()?.findViewById<View>(R.id.txt_empty)?.isShown == true }
        assertFalse(dialog()!!.findViewById<View>(R.id.btn_reset_submit)!!.isEnabled)
        // audit stays null, so nothing was sent for review.
        assertEquals(null, driver.backend.shops.miniApp(me).audit)
    }
}
