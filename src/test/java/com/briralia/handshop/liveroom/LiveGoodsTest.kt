package com.briralia.handshop.liveroom

import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The room's goods from the room's cart. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class LiveGoodsTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun aViewerSeesTheRoomsShownGoodsFromTheCart() {
        val anchor = driver.liveShop("13900000002")
        val live = driver.backend.liveRoom.open(anchor.orgId, "新品直播")
        val goods = listOf("直播连衣裙", "备用款").map { driver.backend.products.add(anchor.orgId, mapOf("name" to it, "goodsSupply" to mapOf("retailPrice" to 19900)))["id"] }
        driver.backend.liveRoom.addGoods(live, goods)
        live.goods.last()["hide"] = 2
        driver.startLoggedIn()
        driver.openLiveLink(anchor.orgId, live.id)
        driver.click(R.id.imgObtainShop)
        driver.runUntil("the room's goods") { driver.withText("直播连衣裙") != null }
        assertNull(driver.withText("备用款"))
    }
}
