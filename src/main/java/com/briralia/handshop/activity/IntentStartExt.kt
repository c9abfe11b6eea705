package com.briralia.handshop.activity

import android.content.Context
import android.content.Intent

/** Starts this intent from [context]. */
fun Intent.startActivity(context: Context) = context.startActivity(this)
