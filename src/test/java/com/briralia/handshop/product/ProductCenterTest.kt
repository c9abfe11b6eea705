/*
 * Tests the product center's row actions end to end: put on top, take off shelf, delete and edit,
 * each checked on the screen and in the backend's product maps. The maps returned by store.add are
 * the ones the backend changes, so the test reads status fields from them directly.
 */
package com.briralia.handshop.product

import com.briralia.handshop.tap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.NewGoodsReleaseAct
import com.briralia.handshop.activity.ProductCenterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ProductCenterTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    /**
     * row is a child index of the RecyclerView, counting the rows now laid out, not an adapter
     * position.
     */
    private fun tapInRow(row: Int, id: Int) {
        driver.view<RecyclerView>(R.id.recycleView).getChildAt(row).findViewById<View>(id)!!.tap()
    }

    @Test
    fun productCenterPutsOnTopTakesOffShelfDeletesAndEdits() {
        val account = driver.backend.accounts.account(SELLER_PHONE)
        // A productData home module shows the goods counts, here 3 on sale, and leads to the
        // product center.
        account.homeModules.add(mapOf("type" to "productData", "productData" to mapOf("title" to "商品管理")))
        val store = driver.backend.products
        val scarf = store.add(account.orgId, mapOf("name" to "围巾", "inventory" to 5, "goodsSupply" to mapOf("retailPrice" to 3000)))
        val hat = store.add(account.orgId, mapOf("name" to "帽子", "inventory" to 2, "goodsSupply" to mapOf("retailPrice" to 1500)))
        val gloves = store.add(account.orgId, mapOf("name" to "手套", "inventory" to 9, "goodsSupply" to mapOf("retailPrice" to 900)))
        driver.startLoggedIn(SELLER_PHONE)
        driver.runUntil("the goods counts") { driver.texts().containsAll(listOf("3", "在售中")) }
        driver.tapRow("在售中")
        driver.runUntil("the products on sale") { driver.topIs<ProductCenterActivity>() && driver.texts().containsAll(listOf("围巾", "帽子", "手套")) }

        // The list shows the scarf, added first, in row 2; put on top it moves above the gloves.
        tapInRow(2, R.id.btnTop)
        driver.runUntil("the scarf on top") { scarf["topStatus"] == 1 && driver.texts().indexOf("围巾") < driver.texts().indexOf("手套") }
        // With the scarf on top it is row 0, so this takes it off shelf and out of the on-sale
        // list.
        tapInRow(0, R.id.btnStatus)
        driver.runUntil("the scarf off shelf") { scarf["status"] == 2 && !driver.texts().contains("围巾") }
        // The rows are now gloves then hat; row 1 deletes the hat.
        tapInRow(1, R.id.btnDelete)
        driver.runUntil("the hat deleted") { store.of(account.orgId).none { it["id"] == hat["id"] } && !driver.texts().contains("帽子") }

        tapInRow(0, R.id.itemLayout)
        driver.runUntil("the edit screen") { driver.topIs<NewGoodsReleaseAct>() && driver.texts().contains("编辑商品") }
        driver.type(R.id.etName, "羊毛手套")
        driver.click(R.id.btnSave)
        driver.runUntil("the edit saved") { gloves["name"] == "羊毛手套" }
        // The scarf taken off shelf stays stored, only the hat is gone, and the gloves carry the
        // new name.
        assertEquals(listOf("围巾", "羊毛手套"), store.of(account.orgId).map { it["name"] })
    }
}
