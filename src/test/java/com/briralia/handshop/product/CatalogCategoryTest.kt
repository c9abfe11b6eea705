/*
 * Tests category management and the category picker of the product release screen, reached from
 * product management through CatalogSteps. Each test seeds categories for the seller's orgId in
 * the fake backend, walks the screens, and checks both the texts shown and what the backend
 * stored. Because Robolectric hands no result back, each finished screen is followed by
 * CatalogSteps.returnTo so the screen below gets its result and resumes.
 */
package com.briralia.handshop.product

import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.CategoryManagerAct
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.adapter.CategoryManagerAdapter
import com.briralia.handshop.activity.ChooseClassificationChildActivity
import com.briralia.handshop.activity.EditFirstCategoryActivity
import com.briralia.handshop.activity.FirstCategoryAct
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.activity.EditSecondLevelClassActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class CatalogCategoryTest {
    private val d = AppDriver()
    /**
     * The org the backend keeps categories under; every seed and every check uses it.
     */
    private val orgId = d.backend.accounts.account("13812345678").orgId

    @After
    fun tearDown() = d.close()

    @Test
    fun aFirstLevelCategoryAddedInCategoryManagementIsStoredAndListed() {
        d.startLoggedIn()
        CatalogSteps.openCategoryPicker(d)
        d.click(R.id.btn_right_txt)
        d.runUntil("category management") { d.topIs<CategoryManagerAct>() }
        val manager = d.top()!!
        // layoutItemMain opens the screen for adding a new first-level category.
        d.click(R.id.layoutItemMain)
        d.runUntil("the add screen") { d.topIs<EditFirstCategoryActivity>() }
        d.type(R.id.etClassificationName, "茶具")
        val edit = d.top()!!
        d.tapText("保存")
        // returnTo resumes the manager so its list can show the new category.
        CatalogSteps.returnTo(d, edit, manager)
        d.runUntil("the list with it") { d.topIs<CategoryManagerAct>() && "茶具" in d.texts() }
        assertEquals(listOf("茶具"), d.backend.catalog.categories(orgId).map { it.name })
    }

    private fun openManager(): android.app.Activity {
        d.startLoggedIn()
        CatalogSteps.openCategoryPicker(d)
        d.click(R.id.btn_right_txt)
        d.runUntil("category management") { d.topIs<CategoryManagerAct>() }
        return d.top()!!
    }

    @Test
    fun aSecondLevelCategoryIsEditedInsideItsFirstLevelOneAndNeedsAName() {
        // One first-level category 茶具 with the children 茶杯 and 茶壶, in that order.
        d.backend.catalog.addCategory(orgId, "茶具", "茶杯", "茶壶")
        val manager = openManager()
        // The manager shows a first-level row's children joined by 、 in one text.
        d.runUntil("the categories") { "茶杯、茶壶" in d.texts() }
        CatalogSteps.tapRow(d, "茶具", R.id.btnEdit)
        d.runUntil("the edit screen") { d.topIs<EditFirstCategoryActivity>() && "茶壶" in d.texts() }
        val first = d.top()!!
        CatalogSteps.tapRow(d, "茶杯", R.id.btnEdit)
        d.runUntil("the second-level screen") { d.topIs<EditSecondLevelClassActivity>() }
        d.type(R.id.etClassificationName, "")
        d.tapText("保存")
        // An empty second-level name is refused by toast and the screen stays open for another
        // try.
        assertEquals("请设置二级分类的名称", ShadowToast.getTextOfLatestToast())
        d.type(R.id.etClassificationName, "玻璃杯")
        val second = d.top()!!
        d.tapText("保存")
        // With forResult the renamed child is handed back to the first-level edit screen, which
        // then shows 玻璃杯.
        CatalogSteps.returnTo(d, second, first, forResult = true)
        d.runUntil("the renamed child") { "玻璃杯" in d.texts() }
        val stored = d.backend.catalog.categories(orgId).single()
        // The rename keeps the child's place, 玻璃杯 before 茶壶, and both children keep 茶具's id as
        // parent.
        assertEquals(listOf("玻璃杯", "茶壶"), stored.children.map { it.name })
        assertEquals(listOf(stored.id, stored.id), stored.children.map { it.parentId })
        d.type(R.id.etClassificationName, "")
        d.tapText("保存")
        // Back on the first-level screen an empty name is refused the same way, and the stored
        // name stays 茶具.
        assertEquals("请设置一级分类的名称", ShadowToast.getTextOfLatestToast())
        assertEquals("茶具", stored.name)
    }

    @Test
    fun aFirstLevelCategoryDraggedUpIsStoredInItsNewPlace() {
        listOf("茶具", "茶叶", "茶点").forEach { d.backend.catalog.addCategory(orgId, it) }
        openManager()
        d.runUntil("the categories") { "茶点" in d.texts() }
        val list = d.view<RecyclerView>(R.id.recycleView)
        val drag = (list.adapter as CategoryManagerAdapter).getmDraggableController()
        // The seeded rows sit one place after their index in the list: adapter position 2 is 茶叶
        // and 3 is 茶点.
        val (teaRow, snackRow) = listOf(2, 3).map { list.findViewHolderForAdapterPosition(it)!! }
        // What the drag gesture reports when the user drags 茶点 up over 茶叶 and lets go.
        drag.onItemDragStart(snackRow)
        drag.onItemDragMoving(snackRow, teaRow)
        drag.onItemDragEnd(snackRow)
        // Moving 茶点 onto 茶叶 swaps them, so 茶具, 茶叶, 茶点 is stored as 茶具, 茶点, 茶叶 once the drag ends.
        d.runUntil("the new order stored") { d.backend.catalog.categories(orgId).map { it.name } == listOf("茶具", "茶点", "茶叶") }
    }

    @Test
    fun aFirstLevelCategoryIsDeletedOnlyOnceItHasNoSecondLevelOnes() {
        // 茶具 has one child and 茶叶 none, so only 茶叶 may be deleted.
        d.backend.catalog.addCategory(orgId, "茶具", "茶杯")
        d.backend.catalog.addCategory(orgId, "茶叶")
        openManager()
        d.runUntil("the categories") { "茶叶" in d.texts() }
        CatalogSteps.tapRow(d, "茶具", R.id.btnDel)
        d.tapText("确定")
        // The refusal shows as a dialog text dismissed by 我知道了, and 茶具 stays stored.
        d.runUntil("the refusal") { "请先删除该分类下的所有二级分类再删除一级分类" in d.texts() }
        d.tapText("我知道了")
        CatalogSteps.tapRow(d, "茶叶", R.id.btnDel)
        d.tapText("确定")
        // The swiped row's name already lies off the window: wait for the deletion itself.
        d.runUntil("the list without it") { "茶叶" !in d.texts() && d.backend.catalog.categories(orgId).size == 1 }
        assertEquals(listOf("茶具"), d.backend.catalog.categories(orgId).map { it.name })
    }

    @Test
    fun aProductBeingReleasedTakesTheFirstLevelCategoryPickedWithTheChosenSecondLevelOne() {
        val tea = d.backend.catalog.addCategory(orgId, "茶具", "茶杯", "茶壶")
        d.backend.catalog.addCategory(orgId, "茶叶")
        d.startLoggedIn()
        val release = CatalogSteps.openCategoryPicker(d)
        val picker = d.top()!!
        d.runUntil("the categories") { "茶叶" in d.texts() }
        // Tapping a first-level row with children opens the second-level choice.
        d.tapRow("茶具")
        d.runUntil("the second level") { d.topIs<ChooseClassificationChildActivity>() && "茶壶" in d.texts() }
        val child = d.top()!!
        d.tapRow("茶壶")
        d.click(R.id.btnComplete)
        CatalogSteps.returnTo(d, child, picker, forResult = true)
        CatalogSteps.returnTo(d, picker, release, forResult = true)
        assertEquals("茶具", d.view<TextView>(R.id.tvCategory).text.toString())
        // The picker's result carries 茶具's id with only the chosen child 茶壶 in childCategoryList,
        // while the release screen shows just the first-level name.
        val chosen = shadowOf(picker).resultIntent.getSerializableExtra(FirstCategoryAct.EXTRA_CHOOSE_DATA) as CategoryItem
        assertEquals(tea.id, chosen.id)
        assertEquals(listOf("茶壶"), chosen.childCategoryList!!.map { it.name })
    }
}
