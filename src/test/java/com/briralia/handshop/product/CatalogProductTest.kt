/*
 * Tests the product picker of the seckill release: products seeded for the seller are searched by
 * name and picked, with results handed back through CatalogSteps.returnTo. openPicker jumps
 * through the app's router to the seckill page and opens the picker from its release button,
 * returning both activities for the later hand-back.
 */
package com.briralia.handshop.product

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.ChooseProductActivity
import com.briralia.handshop.activity.SearchProductActivity
import com.briralia.handshop.activity.SecKillTabActivity
import com.briralia.handshop.helper.CheckFunctionAuthorityHelper
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.modle.home.Jump
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class CatalogProductTest {
    private val d = AppDriver()
    private val orgId = d.backend.accounts.account("13812345678").orgId

    @After
    fun tearDown() = d.close()

    /**
     * Every product gets the name and a 12800 fen retail price; pairs in more are added on top and
     * override keys of the same name.
     */
    private fun product(name: String, vararg more: Pair<String, Any?>) =
        d.backend.products.add(orgId, mapOf("name" to name, "goodsSupply" to mapOf("retailPrice" to 12800)) + more)

    /** From the main screen: the router's seckill page (115), release: the product picker. */
    private fun openPicker(): Pair<android.app.Activity, android.app.Activity> {
        d.startLoggedIn()
        CheckFunctionAuthorityHelper.startJump(Jump.createNativeJump("115"), d.top() as FragmentActivity, "秒杀")
        d.runUntil("the seckill page") { d.topIs<SecKillTabActivity>() }
        val seckill = d.top()!!
        d.click(R.id.imgRelease)
        d.runUntil("the product picker") { d.topIs<ChooseProductActivity>() }
        return seckill to d.top()!!
    }

    @Test
    fun aProductFoundByNameInTheSearchIsPickedForTheSeckill() {
        product("紫砂壶"); product("紫砂杯"); product("玻璃杯")
        val (seckill, picker) = openPicker()
        d.runUntil("the shop's products") { d.texts().containsAll(listOf("紫砂壶", "紫砂杯", "玻璃杯")) }
        d.click(R.id.searchView)
        // Before any query the search screen lists all products.
        d.runUntil("the search's first list") { d.topIs<SearchProductActivity>() && "玻璃杯" in d.texts() }
        val search = d.top()!!
        d.type(R.id.etSearchContent, "紫砂")
        // The query is sent by the keyboard's search action, which the test fires directly.
        d.view<EditText>(R.id.etSearchContent).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // 紫砂 matches 紫砂壶 and 紫砂杯 by name but not 玻璃杯.
        d.runUntil("the matches") { "紫砂杯" in d.texts() && "玻璃杯" !in d.texts() }
        d.tapRow("紫砂壶")
        // The pick is handed back twice: from the search screen to the picker, then from the
        // picker to the seckill page.
        CatalogSteps.returnTo(d, search, picker, forResult = true)
        CatalogSteps.returnTo(d, picker, seckill, forResult = true)
        val picked = shadowOf(picker).resultIntent.getSerializableExtra(ChooseProductActivity.EXTRA_RESULT_PRODUCT) as OnlineProductInfo
        assertEquals("紫砂壶", picked.name)
    }

    @Test
    fun theSeckillPickerMarksAHelpActivityProductUnpickableAndASearchWithoutMatchShowsSo() {
        // With isHelpProduct 2 only 紫砂壶 shows the unpickable label, exactly once, and 玻璃杯 has
        // none.
        product("紫砂壶", "isHelpProduct" to 2); product("玻璃杯")
        openPicker()
        d.runUntil("the shop's products") { "玻璃杯" in d.texts() }
        assertEquals(listOf("已设置助力活动，已无法选择"), d.texts().filter { it.contains("无法选择") })
        d.click(R.id.searchView)
        d.runUntil("the search's first list") { d.topIs<SearchProductActivity>() && "玻璃杯" in d.texts() }
        d.type(R.id.etSearchContent, "铁壶")
        d.view<EditText>(R.id.etSearchContent).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A query with no match shows this empty-list text.
        d.runUntil("no match") { "未找到符合条件的商品" in d.texts() }
    }
}
