/*
 * Checks 我的收藏 for the seller's org: a collected product moment under the goods tab, and a
 * collected material under its type's tab. openCollection makes one moment the org's only
 * collected one, signs in and opens the collection from 我的. Each test can then show that the
 * collected item appears and the others do not. The goods test also follows the row's buttons to
 * the product's materials and to the share panel.
 */
package com.briralia.handshop.school

import android.view.View
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.distribution.ProductDistriJoinMaterialActivity
import com.briralia.handshop.distrib.DistribSteps
import com.briralia.handshop.sharing.grantSharePermissions
import com.briralia.handshop.sharing.sharePanel
import com.briralia.handshop.home.openMine
import com.briralia.handshop.moments.heldMoments
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class MyCollectionTest {
    private val d = AppDriver()
    private val me = d.backend.accounts.account("13812345678").orgId

    @After
    fun tearDown() = d.close()

    /** Logs in with [kept] collected and opens 我的 → 我的收藏. */
    private fun openCollection(kept: Map<String, Any?>) {
        // Replaces the org's collected set, so only kept counts as collected.
        d.backend.school.collected[me] = mutableSetOf(kept["momentId"] as Long)
        d.startLoggedIn()
        d.openMine()
        d.click(R.id.layoutMyCollection)
    }

    @Test
    fun myCollectionsGoodsTabShowsTheCollectedProductByName() {
        // customers visited the goods 7 times (outside the app)
        val goods = d.backend.products.add(me, mapOf("name" to "真丝围巾", "goodsSupply" to mapOf("retailPrice" to 16800), "viewCount" to 7))
        // A type-2 moment tied to the goods by relativeProductId is what the goods tab lists under
        // the product's name.
        val moment = d.backend.moments.addMoment(me, mapOf("momentType" to 2, "content" to "围巾上新", "relativeProductId" to goods["id"]))
        d.backend.moments.addMoment(me, mapOf("momentType" to 2, "content" to "没收藏的"))
        // A moment that lists the goods in relateProductIds, expected among the goods' promotion
        // materials.
        d.backend.moments.addMoment(me, mapOf("content" to "围巾的推广图", "relateProductIds" to listOf(goods["id"])))
        d.grantSharePermissions()
        openCollection(moment)
        d.runUntil("the collected goods") { d.texts().contains("真丝围巾") }
        // its 访问数 is the goods' visits; its 选素材推广 lists the goods' promotion materials, its 分享 opens the share panel
        assertTrue(d.texts().toString(), "访问数 7 >" in d.texts())
        val list = d.top()!!
        DistribSteps.tapInRow(d, "真丝围巾", R.id.btnSelectMomentSpread)
        d.runUntil("the goods' materials") { d.topIs<ProductDistriJoinMaterialActivity>() && d.withText("围巾的推广图") != null }
        d.top()!!.onBackPressed()
        // Going back returns to the same list activity.
        d.runUntil("the collection again") { d.top() === list }
        DistribSteps.tapInRow(d, "真丝围巾", R.id.btnShare)
        d.runUntil("the share panel") { d.sharePanel() != null }
    }

    /** 素材: the title bar, then the tabs; each material type a readable tab over its collected moments. */
    @Test
    fun myCollectionsMaterialsTabListsTheCollectedMomentsOfAType() {
        val kept = d.backend.moments.addMoment(me, mapOf("content" to "收藏的素材", "materialTypeId" to 4))
        // Same material type but not collected, so it must not show.
        d.backend.moments.addMoment(me, mapOf("content" to "没收藏的", "materialTypeId" to 4))
        openCollection(kept)
        d.tapText("素材")
        d.runUntil("the material types") { "图片素材" in d.texts() }
        d.tapText("图片素材")
        d.runUntil("the collected moment") { d.heldMoments().contains("收藏的素材") && !d.heldMoments().contains("没收藏的") }
        // Gives the top edge of the view with that id on screen.
        val at = { id: Int -> IntArray(2).also { d.view<View>(id).getLocationOnScreen(it) }[1] }
        assertTrue("the tabs below the title bar", at(R.id.titleBar) < at(R.id.slidingTabLayout))
    }
}
