package com.briralia.handshop.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.briralia.handshop.http.HttpApiService

/** The subscribe-to-anchor prompt of the setting page; a tap subscribes to the anchor and hides it. */
class LiveAttentionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun show(show: Boolean, lessonId: Long, anchorOrgId: Long) {
        visibility = if (show) VISIBLE else GONE
        setOnClickListener {
            HttpApiService.api.fansFollow(anchorOrgId.toString())
                .compose(HttpApiService.schedulersDataTransformer())
                .subscribe({ visibility = GONE }, {})
        }
    }
}
