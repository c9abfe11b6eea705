package com.briralia.handshop.product

import com.briralia.handshop.tap
import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.FirstCategoryAct
import com.briralia.handshop.activity.NewGoodsReleaseAct
import com.briralia.handshop.activity.ProductCenterActivity
import com.briralia.handshop.helper.CheckFunctionAuthorityHelper
import com.briralia.handshop.modle.home.Jump
import com.briralia.handshop.view.slidelayout.SlideLayout
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** Driver helpers of the product catalog tests. */
object CatalogSteps {
    /** Taps the view [id] (edit, delete) of the list row that shows [name]. */
    fun tapRow(d: AppDriver, name: String, id: Int) {
        var row = d.withText(name) ?: throw AssertionError("no row \"$name\" on ${d.describe()}")
        while (row.findViewById<View>(id) == null) row = row.parent as View
        if (row is SlideLayout) swipeOpen(row)
        row.findViewById<View>(id)!!.tap()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Swipes [row] to the left as a finger does, uncovering the menu (edit, delete) under its content. */
    private fun swipeOpen(row: View) {
        val t = SystemClock.uptimeMillis()
        val y = row.height / 2f
        listOf(MotionEvent.ACTION_DOWN to row.width - 10f, MotionEvent.ACTION_MOVE to row.width - 40f,
            MotionEvent.ACTION_MOVE to 10f, MotionEvent.ACTION_UP to 10f).forEach { (action, x) ->
            MotionEvent.obtain(t, t, action, x, y, 0).also { row.dispatchTouchEvent(it) }.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Presses the shown row [text] long, as a finger does (the cart deletes a row so). */
    fun longPress(d: AppDriver, text: String) {
        val row = d.withText(text) ?: throw AssertionError("no row \"$text\" on ${d.describe()}")
        if (!row.isShown || row.width <= 0 || row.height <= 0) throw AssertionError("row \"$text\" does not show on ${d.describe()}")
        row.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Robolectric neither hands a result back nor resumes the activity below when the top one finishes: once [finished]
     * closes, [caller] (which started it) gets its result if [forResult], and is paused and resumed as it would be.
     */
    fun returnTo(d: AppDriver, finished: Activity, caller: Activity, forResult: Boolean = false) {
        d.runUntil("${finished.javaClass.simpleName} to close") { finished.isFinishing }
        if (forResult) d.handBack(finished, caller)
        ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, caller, "performPause")
        ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, caller, "performResume",
            ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "back"))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** From the main screen: the app-page router's product management (128), release a product, its category row; answers the release screen. */
    fun openCategoryPicker(d: AppDriver): Activity {
        CheckFunctionAuthorityHelper.startJump(Jump.createNativeJump("128"), d.top() as FragmentActivity, "商品管理")
        d.runUntil("product management") { d.topIs<ProductCenterActivity>() }
        d.click(R.id.btn_right_txt)
        d.runUntil("the release screen") { d.topIs<NewGoodsReleaseAct>() }
        val release = d.top()!!
        d.click(R.id.tvCategory)
        d.runUntil("the category picker") { d.topIs<FirstCategoryAct>() }
        return release
    }
}
