package com.briralia.handshop.marketing

import com.briralia.handshop.tap
import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.NumberPicker
import com.briralia.handshop.AppDriver
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** Driver steps of the marketing tests. */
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

    /** The material center's short-video tab shows the shop's banner (scCenterBannerShow), which opens the fission activities. */
    fun openFission(d: AppDriver) {
        d.backend.shops.pageSetup(d.backend.accounts.account("13812345678").orgId)["scCenterBannerShow"] = 2
        openFunction(d, "素材中心", "129")
        d.runUntil("the short-video banner") { d.root()!!.findViewById<View>(com.briralia.handshop.R.id.layoutShortVideoBanner)?.isShown == true }
        d.click(com.briralia.handshop.R.id.layoutShortVideoBanner)
        d.runUntil("the fission activities") { d.topIs<com.briralia.handshop.fragment.MarketingFissionActivity>() }
    }

    /** The fission activities' release dialog, and its [entry] (layoutVideoRedPacket, layoutGetPopularity). */
    fun openRelease(d: AppDriver, entry: Int) {
        openFission(d)
        d.click(com.briralia.handshop.R.id.tv_fabu)
        d.runUntil("the release dialog") { d.root()!!.findViewById<View>(entry) != null }
        d.click(entry)
    }

    /**
     * The date picker opened by [button]: ticks its "start at once" box when [atOnce], else confirms the earliest time, or
     * with [nextYear] the same time a year later (where the earliest end is a minute after the start, rounded down to the
     * minute, the activity may have ended a few seconds on).
     */
    fun pickTime(d: AppDriver, button: Int, atOnce: Boolean = false, nextYear: Boolean = false) {
        d.click(button)
        d.runUntil("the date picker") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        if (atOnce) (find(picker) { it is CheckBox } as CheckBox).run { if (!isChecked) tap() }
        if (nextYear) stepOn(d, find(picker) { it is NumberPicker && it.isShown } as NumberPicker)
        d.withText("确定", picker)!!.tap()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * WeChat opens for the pay request, and the user comes back to [page] without paying: the page pauses, then resumes
     * (the driver creates no WeChat, so the request is only taken).
     */
    fun backFromWeChatUnpaid(d: AppDriver, page: Activity) {
        val app = shadowOf(d.app)
        val end = System.currentTimeMillis() + 20_000
        while (app.peekNextStartedActivity()?.component?.packageName != "com.tencent.mm") {
            if (System.currentTimeMillis() > end) throw AssertionError("no pay request to WeChat; screen: ${d.describe()}")
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        app.nextStartedActivity
        ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, page, "performPause")
        ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, page, "performResume",
            ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "back"))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Turns [wheel] on by one, as a finger's tap on the row below its middle one does. */
    private fun stepOn(d: AppDriver, wheel: NumberPicker) {
        val before = wheel.value
        val (x, y) = wheel.width / 2f to wheel.height * 5f / 6
        val t = android.os.SystemClock.uptimeMillis()
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0))
        d.runUntil("the wheel's turn") { wheel.computeScroll(); wheel.value == before + 1 }
    }

    private fun find(v: View, test: (View) -> Boolean): View? = if (test(v)) v
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), test) } }
}
