/*
 * Inflates view_dynamic_related into itself, and both constructors do the same inflation. It holds
 * private state for a related product, a moment type, a link display style and a button text, plus
 * a public dynamic property. These start as no product, type 6, style 1, empty text and null.
 */
package com.briralia.handshop.view.release

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.briralia.handshop.R
import com.briralia.handshop.activity.NewReleaseDynamicActivity
import com.briralia.handshop.modle.dynamic.Dynamic
import com.briralia.handshop.modle.dynamic.OnlineProductInfo

class DynamicRelatedView : LinearLayout {

    private var relativeProductId: Long? = null
    private var relativeProductInfo: OnlineProductInfo? = null

    @NewReleaseDynamicActivity.MomentType
    private var momentType = 6
    private var linkDisplayStyle = 1
    private var buttonText = ""
    var dynamic: Dynamic? = null

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs){
        LayoutInflater.from(context).inflate(R.layout.view_dynamic_related, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_dynamic_related, this, true)
    }
}
