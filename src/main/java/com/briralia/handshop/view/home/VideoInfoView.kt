/*
 * A video badge that is visible after construction until updateView hides it for non-video content
 * or shows a duration.
 */
package com.briralia.handshop.view.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.briralia.handshop.R
import com.briralia.handshop.modle.dynamic.DynamicInfo
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils

class VideoInfoView @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context!!, attrs) {

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_info, this, true)
        findViewById<View>(com.briralia.sswb.R.id.layoutVideoStatus).visibility = View.VISIBLE
        visibility = View.VISIBLE
    }

    /**
     * A null DynamicInfo leaves the view unchanged. For a video with duration 0, the background is
     * ic_video_tag and the duration text is hidden. Any nonzero duration switches to the rounded
     * shape background and shows the text from TimeUtil.getVideoTime.
     */
    fun updateView(momentInfo: DynamicInfo?) {
        momentInfo?.run {
            ViewUtils.setVisible(this@VideoInfoView, isVideo)
            setBackgroundResource(
                if (!DataUtil.isZero(duration)) {
                    R.drawable.shape_rectangle_9_33000000
                } else {
                    R.drawable.ic_video_tag
                }
            )
            ViewUtils.setVisible(findViewById<TextView>(R.id.tvDuration), !DataUtil.isZero(duration))
            findViewById<TextView>(R.id.tvDuration).text = TimeUtil.getVideoTime(duration)
        }
    }

}
