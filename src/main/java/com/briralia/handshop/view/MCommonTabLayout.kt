package com.briralia.handshop.view

import android.content.Context
import android.util.AttributeSet
import com.flyco.tablayout.CommonTabLayout

/** The app's CommonTabLayout. */
class MCommonTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CommonTabLayout(context, attrs, defStyleAttr)
