/*
 * Shows a visitor summary with stacked visitor avatars and opens the clue web page on tap. The
 * layout and the number color come from XML attributes, and the chosen layout decides whether the
 * recent count is shown.
 */
package com.briralia.handshop.view.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.utils.getGetActivity
import com.briralia.handshop.view.PileLayout

class VisitorCountInfoView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet) : LinearLayout(context, attrs) {

    var style = 0
    var numberColor = 0

    init {
        // Indexes 0 and 1 are positions in the VisitorCountInfoView styleable array, so they
        // follow the order in which its attributes are declared. recycle must come after both
        // reads.
        val typedArray = context.obtainStyledAttributes(attrs,R.styleable.VisitorCountInfoView)
        style = typedArray.getResourceId(0,R.layout.view_alien_visitor_count_info)
        numberColor = typedArray.getColor(1,0xFFF0142D.toInt())
        typedArray.recycle()
        LayoutInflater.from(context).inflate(style, this, true)
        setOnClickListener {
            val clueUrl = WebUrlHelper.getClueUrl(null, null)
            getGetActivity(this@VisitorCountInfoView)?.let {
                WebActivity.start(it, clueUrl, true)
            }
        }
    }


    fun updateVisitorInfo(allVisitCont: Int,
                          recentVisitCount: Int,
                          icons: List<String>) {
        findViewById<PileLayout>(R.id.layoutVisitorIcons).setNewData(icons)
        val builder = TextSpanHelper.newInstance()
            .append("累计访客")
            .append(
                allVisitCont.toString(),
                TextSpanHelper.createForegroundColorSpan(
                    numberColor
                )
            )
            .append("人")
        // The default layout is not view_visitor_count_info, so it shows both counts: totals of 12
        // and 3 give "累计访客12人 | 近三天3人". The view_visitor_count_info layout shows only the first
        // part.
        if (style != R.layout.view_visitor_count_info) {
            builder.append(" | 近三天")
            builder.append(
                    recentVisitCount.toString(),
                    TextSpanHelper.createForegroundColorSpan(
                        numberColor
                    )
                )
                .append("人")
        }
        findViewById<TextView>(R.id.tvVisitorCount).text = builder.build()
    }

}
