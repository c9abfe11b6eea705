package com.briralia.handshop.ext

import com.briralia.handshop.view.MSlidingTabLayout

/** A lone tab reads as a plain bold title without indicator; several tabs bold the selected one over a 2dp indicator. */
fun MSlidingTabLayout.updateStyle(isSingleTab: Boolean) {
    textBold = if (isSingleTab) 2 else 1
    indicatorHeight = if (isSingleTab) 0f else 2f
}
