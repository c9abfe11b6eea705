/*
 * Subclass of MomentFilterView that adds no behaviour of its own.
 */
package com.briralia.handshop.view.filterview

import android.content.Context
import android.util.AttributeSet

class ProductMomentFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MomentFilterView(context, attrs)
