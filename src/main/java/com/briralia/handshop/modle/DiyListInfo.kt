package com.briralia.handshop.modle

import androidx.recyclerview.widget.RecyclerView

/** Item style of a DIY list: item type, item layout and the layout manager that lays it out. */
class DiyListInfo(val itemType: Int, val layoutId: Int, val layoutManager: RecyclerView.LayoutManager)
