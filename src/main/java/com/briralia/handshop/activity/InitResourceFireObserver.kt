/*
 * Whenever fire runs, it hides the fragment's tvGoodNotice text view whatever Boolean arrives. It
 * uses the no-argument BaseObserver constructor.
 */
package com.briralia.handshop.activity

import android.view.View
import android.widget.TextView

import com.briralia.handshop.R
import com.briralia.handshop.http.BaseObserver

class InitResourceFireObserver(private val fragment: LiveSettingFragment) :
    BaseObserver<Boolean>() {

    override fun fire(t: Boolean) {
        super.fire(t)
        // Nothing happens if the fragment has no view or that id is not found.
        fragment.view?.findViewById<TextView>(R.id.tvGoodNotice)?.visibility = View.GONE
    }
}
