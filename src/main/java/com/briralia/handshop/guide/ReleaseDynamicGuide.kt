/*
 * Shows a one-time highlight guide over a target view one second after the call, and keeps it in a
 * shared static field so it can be dismissed later. show reads and then clears a stored flag
 * before scheduling, so later calls do nothing, even if the activity dies before the guide
 * appears. The field is cleared when the guide is dismissed or when the activity is destroyed.
 */
package com.briralia.handshop.guide

import android.app.Activity
import android.os.Handler
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import com.briralia.handshop.utils.PreferUtil

class ReleaseDynamicGuide {
    companion object {
        private var guide: Guide? = null
        private const val SP_NEED_SHOW_DYNAMIC_STYLE_GUIDE = "sp_need_show_dynamic_style_guide"

        fun show(activity: Activity, targetView: View) {
            if (!isAllowShow()) return
            // The guide is shown only once
            PreferUtil.getInstance().setAppBooleanSetting(
                SP_NEED_SHOW_DYNAMIC_STYLE_GUIDE,
                false
            )
            // Handler() binds to the calling thread's looper, so show must be called on a thread
            // that has one, normally the main thread.
            Handler().postDelayed({
                // The delayed task can run after the activity has gone away, so it returns without
                // building or showing the guide.
                if (activity.isFinishing || activity.isDestroyed) return@postDelayed
                val builder = GuideBuilder()
                builder
                    .setTargetView(targetView)
                    .setAlpha(0)
                    .setHighTargetCorner(20)
                    .setOutsideTouchable(true)
                    .setHighTargetPadding(10)
                builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                    override fun onShown() {
                    }

                    override fun onDismiss() {
                        guide = null
                    }
                })
                builder.addComponent(GuideComponent())
                guide = builder.createGuide()
                guide?.show(activity)
                // The guide holds the activity, so it is let go when the activity is destroyed.
                (activity as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) guide = null
                })
            }, 1000)
        }

        fun isAllowShow(): Boolean {
            return PreferUtil.getInstance().getAppBooleanSetting(SP_NEED_SHOW_DYNAMIC_STYLE_GUIDE, true)
        }

        /**
         * Does nothing when no guide is held; onDismiss then sets the field back to null.
         */
        fun dismiss() {
            guide?.dismiss()
        }
    }

}
