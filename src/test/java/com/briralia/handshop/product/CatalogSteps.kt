package com.briralia.handshop.product

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.FirstCategoryAct
import com.briralia.handshop.activity.NewGoodsReleaseAct
import com.briralia.handshop.activity.ProductCenterActivity
import com.briralia.handshop.helper.CheckFunctionAuthorityHelper
import com.briralia.handshop.modle.home.Jump
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** Driver helpers of the PRODUCT catalog tests. */
object CatalogSteps {
    fun withText(v: View?, text: String): View? = when {
        v == null || v.visibility != View.VISIBLE -> null
        v is TextView && v.text?.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { withText(v.getChildAt(it), text) }
        else -> null
    }

    fun tapText(d: AppDriver, text: String) {
        (withText(d.root(), text) ?: throw AssertionError("no \"$text\" on ${d.describe()}")).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the view [id] (edit, delete) of the list row that shows [name]. */
    fun tapRow(d: AppDriver, name: String, id: Int) {
        var row = withText(d.root(), name) ?: throw AssertionError("no row \"$name\" on ${d.describe()}")
        while (row.findViewById<View>(id) == null) row = row.parent as View
        row.findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the list item (the row of a RecyclerView) that shows [name]. */
    fun tapItem(d: AppDriver, name: String) {
        var row = withText(d.root(), name) ?: throw AssertionError("no item \"$name\" on ${d.describe()}")
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Robolectric neither hands a result back nor resumes the activity below when the top one finishes: once [finished]
     * closes, [caller] (which started it) gets its result if [forResult], and is paused and resumed as it would be.
     */
    fun returnTo(d: AppDriver, finished: Activity, caller: Activity, forResult: Boolean = false) {
        d.runUntil("${finished.javaClass.simpleName} to close") { finished.isFinishing }
        if (forResult) shadowOf(caller).receiveResult(finished.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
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
