package com.briralia.handshop.product

import com.briralia.handshop.tap
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.databinding.LayoutGoodPriceBinding

const val SELLER_PHONE = "13812345678"

/** Taps the list item (or view) showing [text] on the current screen. */
fun AppDriver.tapRow(text: String) {
    shownAfterScroll("\"$text\"") {
        var v: View = withText(text) ?: return@shownAfterScroll null
        val hit = v
        while (v.parent is View && v.parent !is RecyclerView) v = v.parent as View
        if (v.parent is RecyclerView) v else hit
    }.tap()
    runUntil("the tap on $text") { true }
}

fun AppDriver.priceForm(): LayoutGoodPriceBinding =
    DataBindingUtil.getBinding(view<FrameLayout>(R.id.layoutPriceContainer).getChildAt(0))!!

/** The shop on [SELLER_PHONE] as a paid professional member for a year (the stand-in's own-info answer). */
fun AppDriver.arrangePaidSeller() {
    backend.route("app/org/queryOwnInfo") { call ->
        val a = backend.accounts.session(call)
        mapOf("orgName" to a.orgName, "phone" to a.phone, "vipType" to 8, "expire" to System.currentTimeMillis() + 365L * 86400000)
    }
}
