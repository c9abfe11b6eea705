/*
 * Robolectric tests of editing one's own moment from its detail page. setUp seeds one picture
 * moment whose firstCategoryId 9001 matches a catalog category, opens it from the material center
 * and taps btnSync through the free notice into the edit form. It then waits until the form shows
 * the moment's text and category name. Each test starts from that loaded form and reads the
 * outcome from the fake backend.
 */
package com.briralia.handshop.moments

import android.widget.TextView
import com.briralia.backend.CatalogRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.DynamicMessageDetailsActivity
import com.briralia.handshop.activity.NewReleaseDynamicActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class MomentDetailTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
        val moments = driver.backend.moments
        moments.types(1001).removeIf { it.id != 4L }
        // its category, picked on the release form (the picture moments' categories of material type 4)
        driver.backend.catalog.categories(1001, 3, 4).add(CatalogRoutes.Category(9001, "春装"))
        moments.addMoment(1001, mapOf("content" to "旧文案", "materialTypeId" to 4, "firstCategoryId" to 9001))
        driver.startLoggedIn()
        driver.openMaterialCenter()
        driver.runUntil("the moment") { driver.listedMoments() == listOf("旧文案") }
        driver.click(R.id.itemLayout)
        driver.runUntil("the detail") { driver.topIs<DynamicMessageDetailsActivity>() && driver.texts().contains("旧文案") }
        // Exactly one 详情 is on screen, so the detail shows a single title bar.
        assertEquals("one title bar", 1, driver.texts().count { it == "详情" })
        driver.click(R.id.btnSync)
        driver.dismissFreeNotice("the edit screen")
        driver.runUntil("the loaded moment and its category") {
            driver.texts().containsAll(listOf("编辑图片", "旧文案")) && driver.view<TextView>(R.id.tvClassification).text.toString() == "春装"
        }
    }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun anOwnMomentOpenedFromItsDetailIsEditedInPlace() {
        driver.type(R.id.et_content, "新文案")
        driver.click(R.id.btnSubmit)
        // single() also proves the edit changed the moment in place rather than adding a second
        // one.
        driver.runUntil("the edit") { driver.backend.moments.moments(1001).single()["content"] == "新文案" }
        // The seeded moment's picture list, as the backend holds it, is unchanged after a
        // text-only edit.
        assertEquals(listOf("app/a.png"), driver.backend.moments.moments(1001).single()["imgUrls"])
    }

    @Test
    fun anEditThatRemovesEveryPictureIsRefused() {
        driver.click(R.id.btnDel)
        driver.click(R.id.btnSubmit)
        driver.runUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "素材内容不能为空" }
        // The refused edit leaves the stored pictures untouched.
        assertEquals(listOf("app/a.png"), driver.backend.moments.moments(1001).single()["imgUrls"])
    }
}
