package com.briralia.handshop.home

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.fragment.StaffHomeFragment
import androidx.fragment.app.FragmentActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/** Driver helpers of the home tests: find a bottom tab, pull the staff home, read a figure. */
object HomeScreens {
    fun tab(driver: AppDriver, label: String): Int {
        val bar = driver.view<LinearLayout>(R.id.bottomNavigationView)
        val tabs = { (0 until bar.childCount).map { bar.getChildAt(it) as TextView } }
        driver.runUntil("the tab $label") { tabs().any { it.text == label } }
        val tab = tabs().first { it.text == label }
        if (tab.id == View.NO_ID) tab.id = View.generateViewId()
        return tab.id
    }

    /** A staff account (staff app role) whose bottom tabs are the staff home, the workbench and personal center. */
    fun staff(driver: AppDriver, phone: String) = driver.backend.accounts.account(phone).apply {
        isStaff = true
        tabs.clear()
        tabs.add(tab(10001, "发现", 1))
        tabs.add(tab(10010, "工作台", 2))
        tabs.add(tab(10005, "我的", 3))
    }

    fun tab(functionId: Int, name: String, sort: Int) = mapOf("id" to functionId.toLong(), "functionId" to functionId,
        "name" to name, "relationType" to 1, "sort" to sort, "isDelete" to 0, "selectTextColor" to "#FF5A5F", "unSelectTextColor" to "#666666")

    /** Pulls the staff home tab down to refresh it. */
    fun pullStaffHome(driver: AppDriver) {
        val home = (driver.top() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<StaffHomeFragment>().first()
        home.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.autoRefresh()
    }

    /** Scrolls the view [id] of the top screen into the window, once it is there, as a user swipes to it. */
    fun scrollTo(driver: AppDriver, id: Int) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        driver.root()?.findViewById<View>(id)?.run { requestRectangleOnScreen(android.graphics.Rect(0, 0, width, height), true) }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The visible text right after [text] (a figure after its label, a badge after its tile name). */
    fun after(driver: AppDriver, text: String) = driver.texts().let { it.getOrNull(it.indexOf(text) + 1) }
}
