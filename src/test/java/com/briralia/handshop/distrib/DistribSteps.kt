package com.briralia.handshop.distrib

import com.briralia.handshop.tap
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briralia.backend.AccountRoutes
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.CommonAct
import com.briralia.handshop.home.HomeScreens

/** Driver steps of the distribution tests: a staff member of a shop. */
object DistribSteps {
    const val STAFF = "13900000001"
    const val BOSS = "13800000009"

    /** A staff member (staff app role) hired by the shop of [BOSS]. */
    fun staffOfShop(driver: AppDriver): Pair<AccountRoutes.Account, AccountRoutes.Account> {
        val staff = HomeScreens.staff(driver, STAFF)
        val boss = driver.backend.accounts.account(BOSS)
        driver.backend.home.hire(staff, boss)
        return staff to boss
    }

    /** Taps the view [id] in the list row showing [text]. */
    fun tapInRow(driver: AppDriver, text: String, id: Int) {
        driver.runUntil("the row $text") { driver.withText(text) != null }
        var v: View = driver.withText(text)!!
        while (v.parent !is RecyclerView) v = v.parent as View
        v.findViewById<View>(id)!!.tap()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** A request of the staff member [phone] named [name] to join the shop of [boss]. */
    fun applies(driver: AppDriver, boss: AccountRoutes.Account, phone: String, name: String) =
        com.briralia.backend.DistribRoutes.Application(driver.backend.distrib.applications.size + 100L,
            driver.backend.accounts.account(phone).apply { nickName = name }, boss).also { driver.backend.distrib.applications.add(it) }

    /** As the boss does ([logIn]: from the start): the home's shop card, then the shop management's 客户管理 ([vip]: the shop is a paid member). */
    fun openCustomerManagement(driver: AppDriver, boss: AccountRoutes.Account, vip: Boolean = true, logIn: () -> Unit = { driver.startLoggedIn(BOSS) }) {
        if (vip) driver.backend.home.shop(boss.orgId).apply { vipType = 8; vipExpire = System.currentTimeMillis() + 365L * 86_400_000 }
        boss.homeModules.add(mapOf("type" to "shopInfo", "shopInfo" to mapOf("vipHide" to 1)))
        logIn()
        driver.runUntil("the shop's membership") { AccountHelper.getOwnInfo().let { it.isOpenVip == vip && it.vipType == if (vip) 8 else 5 } }
        driver.runUntil("the shop card") { driver.root()?.findViewById<View>(R.id.containerView) != null }
        driver.click(R.id.containerView)
        driver.runUntil("the shop management") { driver.topIs<CommonAct>() }
        driver.tapText("客户管理")
    }

    /** Opens the staff home's entry [name] on its 发现 tab. */
    fun openStaffEntry(driver: AppDriver, name: String) {
        driver.click(HomeScreens.tab(driver, "发现"))
        driver.runUntil("the entry $name") { driver.withText(name)?.isShown == true }
        tapRow(driver, name)
    }

    /** Taps the row [text] of the popup window showing now (a PopupMenu, a dropdown), once it shows it. */
    fun tapInPopup(driver: AppDriver, text: String) {
        fun popup() = org.robolectric.Shadows.shadowOf(driver.app).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        driver.runUntil("the popup's $text") { popup()?.let { driver.withText(text, it) } != null }
        var row: View = driver.withText(text, popup())!!
        while (!row.isClickable) row = row.parent as View
        row.tap()
    }

    /** The colour the screen shows at the middle of [v]'s left edge (its frame, its background, or what lies under it). */
    fun colourAt(v: View): Int {
        val screen = android.graphics.Bitmap.createBitmap(v.rootView.width, v.rootView.height, android.graphics.Bitmap.Config.ARGB_8888)
        v.rootView.draw(android.graphics.Canvas(screen))
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        return screen.getPixel(at[0], at[1] + v.height / 2).also { screen.recycle() }
    }

    /** Whether the words of [v] show on the screen: the area of its line's letters holds more than one colour. */
    fun wordsShow(v: android.widget.TextView): Boolean {
        val screen = android.graphics.Bitmap.createBitmap(v.rootView.width, v.rootView.height, android.graphics.Bitmap.Config.ARGB_8888)
        v.rootView.draw(android.graphics.Canvas(screen))
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val xs = (at[0] + v.totalPaddingLeft).let { it + v.layout.getLineLeft(0).toInt() until it + v.layout.getLineRight(0).toInt() }
        val ys = (at[1] + v.totalPaddingTop).let { maxOf(it, 0) until minOf(it + v.layout.height, screen.height) }
        return (ys.flatMap { y -> xs.map { x -> screen.getPixel(x, y) } }.toSet().size > 1).also { screen.recycle() }
    }

    /** Taps the list row showing [text], as a finger does (pressed). */
    fun tapRow(driver: AppDriver, text: String) {
        var row: View = driver.withText(text)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.isPressed = true
        row.tap()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}
