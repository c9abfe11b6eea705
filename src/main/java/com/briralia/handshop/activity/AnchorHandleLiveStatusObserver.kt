/*
 * A Boolean BaseObserver with no overrides, built from a Context with the flags false and true.
 */
package com.briralia.handshop.activity

import android.content.Context

import com.briralia.handshop.http.BaseObserver

class AnchorHandleLiveStatusObserver(context: Context) :
    BaseObserver<Boolean>(context, false, true)
