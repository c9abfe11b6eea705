package com.briralia.handshop.product

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.databinding.LayoutGoodPriceBinding
import org.robolectric.Shadows.shadowOf

const val SELLER_PHONE = "13812345678"

/** Taps the list item (or view) showing [text] on the current screen. */
fun AppDriver.tapRow(text: String) {
    fun find(v: View): View? = when {
        v.visibility != View.VISIBLE -> null
        v is TextView && v.text?.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
        else -> null
    }
    var v: View = find(root()!!) ?: throw AssertionError("no \"$text\" on ${describe()}")
    val hit = v
    while (v.parent is View && v.parent !is RecyclerView) v = v.parent as View
    (if (v.parent is RecyclerView) v else hit).performClick()
    runUntil("the tap on $text") { true }
}

fun AppDriver.priceForm(): LayoutGoodPriceBinding =
    DataBindingUtil.getBinding(view<FrameLayout>(R.id.layoutPriceContainer).getChildAt(0))!!

/** Hands the result of [callee], once it has finished, back to [caller] as the system would. */
fun AppDriver.handBackResult(caller: Activity, callee: Activity) {
    runUntil("${callee.javaClass.simpleName} to finish") { callee.isFinishing }
    shadowOf(caller).receiveResult(callee.intent, shadowOf(callee).resultCode, shadowOf(callee).resultIntent)
    runUntil("the result") { true }
}

/** The shop on [SELLER_PHONE] as a paid professional member for a year (the stand-in's own-info answer). */
fun AppDriver.arrangePaidSeller() {
    backend.route("app/org/queryOwnInfo") { call ->
        val a = backend.accounts.session(call)
        mapOf("orgName" to a.orgName, "phone" to a.phone, "vipType" to 8, "expire" to System.currentTimeMillis() + 365L * 86400000)
    }
}
