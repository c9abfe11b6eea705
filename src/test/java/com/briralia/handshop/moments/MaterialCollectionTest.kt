package com.briralia.handshop.moments

import android.view.View
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.home.openMine
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class MaterialCollectionTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    /** 我的 → 我的收藏 → 素材: the title bar, then the tabs; each material type a readable tab over its collected moments. */
    @Test
    fun myCollectionsMaterialsTabListsTheCollectedMomentsOfAType() {
        val me = d.backend.accounts.account("13812345678").orgId
        val kept = d.backend.moments.addMoment(me, mapOf("content" to "收藏的素材", "materialTypeId" to 4))
        d.backend.moments.addMoment(me, mapOf("content" to "没收藏的", "materialTypeId" to 4))
        d.backend.school.collected[me] = mutableSetOf(kept["momentId"] as Long)
        d.startLoggedIn()
        d.openMine()
        d.click(R.id.layoutMyCollection)
        d.tapText("素材")
        d.runUntil("the material types") { "图片素材" in d.texts() }
        d.tapText("图片素材")
        d.runUntil("the collected moment") { d.heldMoments().contains("收藏的素材") && !d.heldMoments().contains("没收藏的") }
        val at = { id: Int -> IntArray(2).also { d.view<View>(id).getLocationOnScreen(it) }[1] }
        assertTrue("the tabs below the title bar", at(R.id.titleBar) < at(R.id.slidingTabLayout))
    }
}
