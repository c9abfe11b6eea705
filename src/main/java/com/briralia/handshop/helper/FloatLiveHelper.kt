package com.briralia.handshop.helper

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.lzf.easyfloat.EasyFloat

/**
 * Keeps a live that is on air visible while its page is left: the live view moves into a floating
 * window when the page stops and comes back with resumeFloatLive.
 */
class FloatLiveHelper(
    private val activity: Activity?,
    private var contentView: View?,
    lifecycle: Lifecycle?,
    private val fragment: Fragment
) {
    @set:JvmName("putLiving") var isLiving = false
    private var originalParent: ViewGroup? = null
    private var originalIndex = 0

    init {
        lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_STOP -> if (isLiving && activity?.isFinishing == false) toFloat()
                Lifecycle.Event.ON_START -> resumeFloatLive()
                Lifecycle.Event.ON_DESTROY -> EasyFloat.dismissAppFloat(TAG)
                else -> {}
            }
        })
    }

    fun setLiving(living: Boolean) {
        isLiving = living
        if (!living) resumeFloatLive()
    }

    fun setContentView(view: View?) {
        contentView = view
    }

    /** Whether the live [liveId] is the one on air in the floating window. */
    fun isLiving(liveId: Long): Boolean = isLiving && floatLiveId == liveId && floatLiveId != 0L

    private fun toFloat() {
        val view = contentView ?: return
        val floatView = EasyFloat.getAppFloatView(TAG) as? ViewGroup
        if (floatView == null) {
            EasyFloat.with(activity ?: return).setTag(TAG).setGravity(Gravity.END or Gravity.BOTTOM, 0, 0)
                .setLayout(com.briralia.handshop.R.layout.float_live).show()
        }
        val container = EasyFloat.getAppFloatView(TAG) as? ViewGroup ?: return
        originalParent = view.parent as? ViewGroup
        originalIndex = originalParent?.indexOfChild(view) ?: 0
        originalParent?.removeView(view)
        container.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        floatLiveId = (fragment.activity?.intent?.getLongExtra(LiveHelper.Constants.LIVE_ID, 0L)) ?: 0L
    }

    /** Puts the live view back into its page and closes the floating window. */
    fun resumeFloatLive() {
        val view = contentView ?: return
        val parent = originalParent
        if (parent != null && view.parent !== parent) {
            (view.parent as? ViewGroup)?.removeView(view)
            parent.addView(view, originalIndex.coerceAtMost(parent.childCount))
        }
        originalParent = null
        EasyFloat.dismissAppFloat(TAG)
        floatLiveId = 0L
    }

    companion object {
        private const val TAG = "FloatLive"
        private var floatLiveId = 0L
    }
}
