/*
 * A Boolean observer built from a Context; fire does nothing beyond the base class call.
 */
package com.briralia.handshop.activity

import android.content.Context

import com.briralia.handshop.http.BaseObserver

class OnViewClickedFireObserver(context: Context) : BaseObserver<Boolean>(
    context,
    true,
    true
) {
    override fun fire(t: Boolean) {
        super.fire(t)
    }
}
