package com.briralia.handshop.view.filterview

import android.content.Context
import android.util.AttributeSet

/**
 * Material center filter: the moment filter without the activity type section.
 */
class MomentCenterFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MomentFilterView(context, attrs) {
    init {
        setShowActivityType(false)
    }
}
