package com.briralia.handshop.helper

import androidx.recyclerview.widget.RecyclerView

/** Whether this holder shows the first row of its adapter. */
val RecyclerView.ViewHolder.isFirstItem: Boolean
    get() = layoutPosition == 0
