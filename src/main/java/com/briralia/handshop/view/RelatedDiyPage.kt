/*
 * A LinearLayout that inflates view_related_diy_page and, given a DiyPageInfo, shows its name, a
 * fixed icon and its creation time, or hides itself when given null. The id field tracks the page
 * being shown, so callers can read which page is linked.
 */
package com.briralia.handshop.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.briralia.handshop.R
import com.briralia.handshop.modle.DiyPageInfo
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.utils.ImageProxy

class RelatedDiyPage: LinearLayout {
    var id: String? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_related_diy_page, this, true)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_related_diy_page, this, true)
    }


    /**
     * Null hides the view and clears id; a non-null page sets id and makes the view visible again
     * before its child views are filled in.
     */
    fun relatedDiyPage(diyPage: DiyPageInfo?) {
        if (diyPage == null){
            visibility = View.GONE
            id = null
        }else{
            id = diyPage.id
            visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvTitle).text = diyPage.name
            // The icon always comes from the same fixed address, whichever page is passed in.
            ImageProxy.loadOssTumbnail("https://oss.example/app/images/zdyhd.png",findViewById<RadiusImageView>(R.id.ivIcon),75)
            // The creation time is formatted with the pattern yyyy.MM.dd HH:mm and placed after
            // the 创建时间： label.
            findViewById<TextView>(R.id.tvCreateTime).text = "创建时间："+ formatDateTime(diyPage.createTime,"yyyy.MM.dd HH:mm")
        }
    }


}
