package com.briralia.handshop.marketing

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import com.briralia.handshop.AppDriver
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Driver steps of the MARKETING tests. */
object MarketingSteps {
    /** Logs in with a home page button to the app page [function] (the router's function id) and taps it. */
    fun openFunction(d: AppDriver, title: String, function: String, phone: String = "13812345678"): Activity {
        d.backend.accounts.account(phone).homeModules.add(mapOf("type" to "button",
            "button" to mapOf("title" to title, "jump" to mapOf("relationType" to 1, "url" to function))))
        d.startLoggedIn(phone)
        val main = d.top()
        d.tapText(title)
        d.runUntil("the page of $title") { d.top() !== main }
        return d.top()!!
    }

    /** The date picker opened by [button]: ticks its "start at once" box when [atOnce], else confirms the earliest time. */
    fun pickTime(d: AppDriver, button: Int, atOnce: Boolean = false) {
        d.click(button)
        d.runUntil("the date picker") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        if (atOnce) (find(picker) { it is CheckBox } as CheckBox).isChecked = true
        d.withText("确定", picker)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun find(v: View, test: (View) -> Boolean): View? = if (test(v)) v
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), test) } }
}
