package com.briralia.handshop.ext

import android.widget.ImageView

/** loadImage with a whole-number corner radius, as most callers give it. */
fun ImageView.loadImage(uri: String?, radius: Int) = loadImage(uri, radius = radius.toFloat())
