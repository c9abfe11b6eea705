/*
 * Robolectric tests of the material store section on the picture release form. With the org listed
 * as open for the store and the switch turned on, a moment is refused until a supply module and a
 * category are picked. openReleaseWithStore brings each test to that state, and storeModule seeds
 * the module catalog before it. pickInModule drives the module picker and returns its result to
 * the release screen, and the assertions read the fake backend.
 */
package com.briralia.handshop.moments

import android.widget.TextView
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.NewReleaseDynamicActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class JoinMaterialStoreTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
        driver.grantMediaPermissions()
    }

    @After
    fun tearDown() { driver.close() }

    private fun openReleaseWithStore() {
        // Added before openRelease starts the app, so the org is already in the set when the
        // release form first asks the backend.
        driver.backend.moments.materialStoreOpen.add(driver.backend.accounts.account("13812345678").orgId)
        driver.openRelease("图片")
        driver.dismissFreeNotice("the free-version notice")
        // Text and picture fill the rest of the form, so any refusal the tests see comes from the
        // store section.
        driver.type(R.id.et_content, "春装上新")
        driver.click(R.id.ivImage)
        driver.pick(driver.picture("a"))
        // The rows show from the start; the shop's own rights come later (the VIP row then hides) and set the switch.
        // They lie below the form: the user scrolls down to them.
        driver.runUntil("the material store switch") {
            driver.view<android.view.View>(R.id.viewJoinCommPrductStore).run { requestRectangleOnScreen(android.graphics.Rect(0, 0, width, height), true) }
            driver.texts().contains("加入素材库") && !driver.texts().contains("VIP可见")
        }
        // Checked before the click below, so that click is what must reveal the category row.
        assertFalse("the category row waits for its switch", driver.view<android.view.View>(R.id.viewCommMaterialClass).isShown)
        driver.click(R.id.switchJoinCommMaterial)
    }

    @Test
    fun joiningTheMaterialStoreWithoutAModuleAndCategoryIsRefused() {
        openReleaseWithStore()
        driver.click(R.id.btnSubmit)
        driver.runUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "请选择供应模块及分类" }
        assertEquals(0, driver.backend.moments.moments(1001).size)
    }

    /**
     * Replaces the list under key 4 with one group, id 11 named 女装, holding the given categories
     * at level 1; storeModule(21L to "连衣裙") yields one category with id 21.
     */
    private fun storeModule(vararg categories: Pair<Long, String>) {
        driver.backend.moments.storeModules[4L] = mutableListOf(mapOf("id" to 11L, "groupName" to "女装",
            "categories" to categories.map { mapOf("id" to it.first, "categoryName" to it.second, "level" to 1L) }))
    }

    /** Opens the module picker from the release screen, expands 女装, taps [names] in turn and saves. */
    private fun pickInModule(vararg names: String, beforeExpanding: () -> Unit = {}) {
        // Taken before the picker opens, because returnResult needs it to deliver the picker's
        // result.
        val release = driver.top()!!
        driver.click(R.id.viewCommMaterialClass)
        driver.runUntil("the module picker") { driver.texts().contains("女装") }
        // Runs while the modules are listed but none is expanded, so a save here has no category
        // picked.
        beforeExpanding()
        driver.tapText("女装")
        driver.runUntil("the module's categories") { driver.texts().contains(names[0]) }
        names.forEach { driver.tapText(it) }
        val picker = driver.top()!!
        driver.tapText("保存")
        driver.returnResult(picker, release)
    }

    @Test
    fun aPickedModuleAndCategoryAreSavedWithTheMoment() {
        storeModule(21L to "连衣裙")
        openReleaseWithStore()
        pickInModule("连衣裙")
        driver.runUntil("the picked category") { driver.view<TextView>(R.id.tvCommMaterialClass).text == "连衣裙" }
        driver.click(R.id.btnSubmit)
        driver.runUntil("the saved moment") { driver.backend.moments.moments(1001).isNotEmpty() }
        val picked = (driver.backend.moments.moments(1001)[0]["supplyModuleCategories"] as List<*>)[0] as Map<*, *>
        // Ids are compared as Int through Number, whatever integer type the backend stored; 11 and
        // 21 are the group and the category that storeModule seeded.
        assertEquals(listOf(11, 21), listOf(picked["whiteGroupId"], picked["firstCategoryId"]).map { (it as Number).toInt() })
    }

    @Test
    fun thePickerRefusesNoChoiceAndKeepsOneCategoryPerModule() {
        storeModule(21L to "连衣裙", 22L to "半身裙")
        openReleaseWithStore()
        pickInModule("连衣裙", "半身裙") {
            driver.tapText("保存")
            driver.runUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "请选择模块的分类" }
        }
        // The label ends on 半身裙, the last tapped, so the second tap replaced the first within the
        // module instead of adding to it.
        driver.runUntil("the last picked category") { driver.view<TextView>(R.id.tvCommMaterialClass).text == "半身裙" }
    }
}
