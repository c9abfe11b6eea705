/*
 * Shows a viewer a centered "live has ended" text built in code, without a layout resource. start
 * opens it through ActivityResultUtil.startAct, putting liveId in the extras, and returns the
 * Observable the util hands back.
 */
package com.briralia.handshop.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import io.reactivex.Observable

/** What a viewer sees of a room that has ended without a recording. */
class LiveAudienceCloseAct : BasicAct<IPresenter<Any>>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView(View) makes the TextView fill the content area, so Gravity.CENTER centers
        // the text on screen.
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            text = "直播已结束"
        })
    }

    companion object {
        @JvmStatic
        fun start(activity: FragmentActivity, liveId: Long): Observable<FragmentActivity> =
            ActivityResultUtil.startAct(activity, LiveAudienceCloseAct::class.java,
                Intent(activity, LiveAudienceCloseAct::class.java).putExtra("liveId", liveId))
    }
}
