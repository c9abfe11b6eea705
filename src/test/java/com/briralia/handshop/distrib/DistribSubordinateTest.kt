package com.briralia.handshop.distrib

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.briralia.backend.DistribRoutes
import com.briralia.fdtx.ranking.RankingActivity
import com.briralia.fdtx.subordinate.SubordinateFragment
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.utils.startCommon
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Downstream management: the shops following the boss's shop, with what they bought; the ranking entry. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class DistribSubordinateTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun theDownstreamShopsAreListedWithTheirPurchasesAndFoundByName() {
        val backend = driver.backend
        val boss = backend.accounts.account(DistribSteps.BOSS)
        val (jia, _) = listOf("13900000021" to "甲店", "13900000022" to "乙店").map { (phone, name) ->
            backend.accounts.account(phone).apply { orgName = name }.also { backend.shops.follow(it, boss) } }
        // a shop that followed ten days ago is not among those of the last 7 days the list starts with
        backend.shops.follow(backend.accounts.account("13900000024").apply { orgName = "丙店" }, boss)
        backend.moments.follows.getValue(backend.accounts.account("13900000024").orgId)[boss.orgId]!!["followTime"] = System.currentTimeMillis() - 10 * 86_400_000L
        backend.distrib.purchases.add(DistribRoutes.Purchase(boss.orgId, jia.orgId, 12300))
        // 甲店 resells a goods of the boss
        val scarf = backend.products.add(boss.orgId, mapOf("name" to "真丝围巾", "goodsSupply" to mapOf("retailPrice" to 10000)))
        backend.products.add(jia.orgId, mapOf("name" to "真丝围巾", "goodsSupply" to mapOf("retailPrice" to 12000, "originalProductId" to scarf["id"])))
        backend.distrib.fanRequests[boss.orgId] = mutableListOf(backend.accounts.account("13900000023").orgId)
        driver.startLoggedIn(DistribSteps.BOSS)
        // nothing in the code opens it: as a router page would
        SubordinateFragment::class.java.startCommon(driver.top()!!)
        driver.runUntil("the downstream shops") { driver.withText("甲店") != null && driver.withText("乙店") != null }
        // the waiting requests come by a call of their own
        driver.runUntil("the figures") { driver.view<TextView>(R.id.fsTvPurchasePrice).text.toString() == "123" && driver.view<TextView>(R.id.fsBtnWaitApply).text.isNotEmpty() }
        assertEquals(listOf(null, "1", "1个待审核"), listOf(driver.withText("丙店"), driver.view<TextView>(R.id.fsTvPlusPrice).text.toString(),
            driver.view<TextView>(R.id.fsBtnWaitApply).text.toString()))
        // the figures, each above its name, on white
        assertEquals(listOf("1", "转售数", "1", "采购数", "123", "采购金额"), driver.texts().take(6))
        assertEquals(android.graphics.Color.WHITE, DistribSteps.colourAt(driver.view(R.id.fsRlFilter)))
        // 甲店's row: its staff, visitors and resales
        assertEquals(listOf("0", "0", "1"), driver.texts().let { it.subList(it.indexOf("甲店") + 1, it.indexOf("甲店") + 4) })
        driver.type(R.id.fsEtSearch, "乙")
        driver.view<EditText>(R.id.fsEtSearch).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        driver.runUntil("the search") { driver.withText("甲店") == null && driver.withText("乙店") != null }
        driver.click(R.id.fsTvRanking)
        driver.runUntil("the ranking") { driver.topIs<RankingActivity>() }
    }
}
