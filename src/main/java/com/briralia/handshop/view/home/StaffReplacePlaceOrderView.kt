/*
 * A tappable banner that opens the place-order flow in SpreadShopActivity; its owner shows or
 * hides it through setSalesHelpOrderSwitch.
 */
package com.briralia.handshop.view.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.R
import com.briralia.handshop.activity.SpreadShopActivity
import com.briralia.handshop.utils.getVisible

class StaffReplacePlaceOrderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_replace_place_an_order, this, true)
        setOnClickListener {
            // The cast needs the view to be inflated with a FragmentActivity context, or the click
            // throws ClassCastException.
            SpreadShopActivity.startPlaceOrder(context as FragmentActivity)
        }
    }

    fun setSalesHelpOrderSwitch(isShow: Boolean){
        visibility = isShow.getVisible()
    }

}
