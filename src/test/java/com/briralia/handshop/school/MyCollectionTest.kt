package com.briralia.handshop.school

import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.home.openMine
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class MyCollectionTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    @Test
    fun myCollectionsGoodsTabShowsTheCollectedProductByName() {
        val me = d.backend.accounts.account("13812345678").orgId
        val goods = d.backend.products.add(me, mapOf("name" to "真丝围巾", "goodsSupply" to mapOf("retailPrice" to 16800)))
        val moment = d.backend.moments.addMoment(me, mapOf("momentType" to 2, "content" to "围巾上新", "relativeProductId" to goods["id"]))
        d.backend.moments.addMoment(me, mapOf("momentType" to 2, "content" to "没收藏的"))
        d.backend.school.collected[me] = mutableSetOf(moment["momentId"] as Long)
        d.startLoggedIn()
        d.openMine()
        d.click(R.id.layoutMyCollection)
        d.runUntil("the collected goods") { d.texts().contains("真丝围巾") }
    }
}
