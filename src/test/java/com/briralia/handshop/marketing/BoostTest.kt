/*
 * Drives the help-bargain flow on Robolectric. openForm seeds a product, logs in, opens the
 * activities list and goes through the product picker to the add form. Each test then fills that
 * form through the AppDriver and checks both the screen and the driver's backend. The list page
 * that openForm returns is the page the form, and later the detail, hand back to, so tests wait
 * for it on top again.
 */
package com.briralia.handshop.marketing

import com.briralia.fdtx.boost.BoostActivitiesActivity
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.ChooseProductActivity
import com.briralia.handshop.product.CatalogSteps
import com.briralia.handshop.product.tapRow
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Help-bargain: nothing in the code starts BoostActivitiesActivity, so the test opens it after the login. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class BoostTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own driver and backend, and
     * tearDown closes them.
     */
    private val d = AppDriver()
    private val me = d.backend.accounts.account("13812345678")

    @After
    fun tearDown() = d.close()

    /** The help activities page, add: the picked product's form. */
    private fun openForm(): android.app.Activity {
        // Seeded before the login so the picker can list it; later steps find it by its name.
        d.backend.products.add(me.orgId, mapOf("name" to "紫砂壶", "goodsSupply" to mapOf("retailPrice" to 12800)))
        d.startLoggedIn()
        val list = d.launch(BoostActivitiesActivity::class.java)
        d.click(R.id.fbaBtnAdd)
        d.runUntil("the product picker") { d.topIs<ChooseProductActivity>() }
        // Kept before its row is tapped, so that returnTo can hand the picker's choice back to the
        // list page.
        val picker = d.top()!!
        d.runUntil("the shop's products") { "紫砂壶" in d.texts() }
        d.tapRow("紫砂壶")
        CatalogSteps.returnTo(d, picker, list, forResult = true)
        d.runUntil("the help activity form") { d.root()?.findViewById<android.view.View>(R.id.fabEtBoostPrice) != null }
        return list
    }

    @Test
    fun aHelpActivityAddedForAPickedProductIsListed() {
        val list = openForm()
        val form = d.top()!!
        d.type(R.id.fabEtBoostPrice, "99.9")
        d.type(R.id.fabEtBoostPerson, "5")
        d.type(R.id.fabEtTime, "2")
        d.type(R.id.fabEtStock, "30")
        d.click(R.id.fabBtnSubmit)
        CatalogSteps.returnTo(d, form, list, forResult = true)
        d.runUntil("the listed help activity") { "紫砂壶" in d.texts() && "需助力人数 5" in d.texts() }
        val a = d.backend.marketing.helpActivities.single()
        // Comparing the printed list avoids depending on whether the backend holds Int or Long.
        // 99.9 is kept as 9990, in hundredths; the stock is kept as 30, and a new activity's
        // status is 2.
        assertEquals("[9990, 30, 2]", listOf(a["helpPrice"], a["helpRemainderStock"], a["status"]).toString())
        // Six customers took part (outside the app): two started, one succeeded, one bought, two helped; the list and the
        // detail count them as the detail reads them: a success started too, a purchase succeeded too.
        d.backend.marketing.helpJoins[a["id"] as Long] = listOf(1 to "小赵", 1 to "小钱", 6 to "小孙", 3 to "小李", 5 to "小周", 5 to "小吴")
            .map { (status, name) -> mapOf<String, Any?>("nickname" to name, "status" to status) }.toMutableList()
        // The joins were set behind the app's back, so the list is refreshed to fetch its figures
        // again.
        d.view<SmartRefreshLayout>(R.id.fbaRefreshLayout).autoRefresh()
        // Traced from the statuses: 1, 1, 6 and 3 all count as started (4); 6 and 3 count as
        // succeeded (2); 3 alone counts as bought (1); the two 5s count as helped (2).
        d.runUntil("the list's figures") { "发起助力: 4 | 助力成功: 2 | 成功购买: 1 | 参与助力: 2" in d.texts() }
        d.tapRow("紫砂壶")
        // The detail splits the 4 started into 2 not succeeded (the two 1s), and the 2 succeeded
        // into 1 bought and 1 not bought.
        d.runUntil("its detail") { listOf("助力成功条件：助力人数=5", "发起助力(人)", "发起助力4", "助力未成功2", "已购买1", "未购买1").all { it in d.texts() } }
        d.tapText("未购买1")
        // The not-bought filter keeps only the status-6 customer and drops the status-3 buyer.
        d.runUntil("who succeeded without buying") { "小孙" in d.texts() && "小李" !in d.texts() }
        d.top()!!.finish()
        d.runUntil("the list again") { d.top() === list }
        CatalogSteps.tapRow(d, "紫砂壶", R.id.iba_btn_close)
        d.runUntil("the question") { "已有用户参与助力活动，确定继续关闭吗？" in d.texts() }
        d.tapText("确定")
        // Confirming the question moves the backend's status from 2 to 1.
        d.runUntil("the activity closed") { a["status"] == 1 }
    }

    @Test
    fun aHelpActivityWithoutHelpersIsNotSent() {
        openForm()
        d.type(R.id.fabEtBoostPrice, "99.9")
        d.click(R.id.fabBtnSubmit)
        // The toast is read straight after the click, and the backend holds no activity, so a
        // missing helper count stops the form before anything is sent.
        assertEquals("请填写需助力人数", ShadowToast.getTextOfLatestToast())
        assertEquals(0, d.backend.marketing.helpActivities.size)
    }
}
