/*
 * Shows a moment's view count, with the number colored, next to stacked visitor avatars.
 */
package com.briralia.handshop.view.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.briralia.handshop.R
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.dynamic.DynamicInfo
import com.briralia.handshop.view.PileLayout

class VisitorView@JvmOverloads constructor(context: Context?, attrs: AttributeSet?) :
    FrameLayout(context!!, attrs) {

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_visitor_info, this, true)
    }

    /**
     * Null input leaves the previous text and avatars in place. A viewCount of 25 renders as 25 in
     * the colored span followed by "人访问", and avatarUrlList is handed to PileLayout as it is.
     */
    fun updateView(momentInfo: DynamicInfo?) {
        if (momentInfo != null) {
            findViewById<TextView>(R.id.tvVisitorCount).text =
                TextSpanHelper.newInstance()
                    .append(
                        momentInfo.viewCount.toString(),
                        TextSpanHelper.createForegroundColorSpan(
                            0xFFF0142D.toInt()
                        )
                    )
                    .append("人访问")
                    .build()

            findViewById<PileLayout>(R.id.layoutVisitorIcons).setNewData(
                momentInfo.avatarUrlList
            )
        }
    }
}
