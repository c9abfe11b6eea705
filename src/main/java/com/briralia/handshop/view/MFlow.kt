/*
 * A Flow whose referenced views can be added and removed at runtime. Each change is made both in
 * the parent ViewGroup and in this helper's references. applyLayoutFeatures passes the helper's
 * visibility and elevation on to every referenced view that can be found in the container, and
 * onAttachedToWindow calls it again.
 */
package com.briralia.handshop.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.VirtualLayout

import kotlin.math.max

//可动态增删子view的Flow
open class MFlow @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet?
) : Flow(context, attrs) {

    /**
     * Does nothing unless the parent is a ViewGroup. An id of 0 or below is replaced with a
     * generated one, because Flow refers to its views by id. The child is added to the parent
     * before it is referenced.
     */
    fun addChild(child: View) {
        (parent as? ViewGroup)?.let { parent ->
            if (child.id <= 0) {
                child.id = generateViewId()
            }
            parent.addView(child)
            addView(child)
        }
    }

    fun removeAllChild() {
        // For each referenced id, removes the view from the parent and from this helper. Ids with
        // no matching view are skipped.
        referencedIds.forEach {
            (parent as? ViewGroup)?.run {
                findViewById<View>(it)?.let {
                    removeView(it)
                    this@MFlow.removeView(it)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyLayoutFeatures()
    }

    override fun applyLayoutFeatures(container: ConstraintLayout) {
        val visibility = visibility
        val elevation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) getElevation() else 0f

        // Views are changed only when the helper is not VISIBLE. Taking the max of VISIBLE 0,
        // INVISIBLE 4 and GONE 8 keeps the stronger hiding: an INVISIBLE helper leaves a GONE
        // child GONE. Elevation is set on VirtualLayout children. For other children it is added
        // to translationZ on each call.
        for (i in 0 until mCount) {
            val child: View? = container.getViewById(mIds[i])
            if (child != null) {
                if (visibility != child.visibility && (visibility != View.VISIBLE)) {
                    child.visibility = max(visibility, child.visibility)
                }
                if (elevation > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (child is VirtualLayout) {
                        child.setElevation(elevation)
                    } else {
                        child.translationZ = child.translationZ + elevation
                    }
                }
            }
        }
    }
}
