/*
 * View helpers: data-binding adapters that give a view rounded clipping or a widened, translucent
 * shadow outline, accessors from a view to its host activity and lifecycle, and small listener
 * wrappers. lifecycleOwner builds on attach, driving a private lifecycle from the view's window
 * attachment and, optionally, from another owner's events. touchClick feeds every touch event into
 * one gesture detector so that a press or tap fires the click once.
 */
package com.briralia.handshop.utils

import android.graphics.Outline
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.View.OnAttachStateChangeListener
import android.view.ViewOutlineProvider
import androidx.core.view.GestureDetectorCompat
import androidx.databinding.BindingAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.briralia.handshop.ext.getActivity
import com.briralia.handshop.ext.getRequireActivity
import com.briralia.handshop.ext.handleEventOnMain
import com.briralia.handshop.vm.base.BaseLiveData

@BindingAdapter(value = ["yam_radiusDp"])
fun View.radius(radiusDp: Float = 5f
) {
    // radiusDp is turned into pixels once, when the adapter runs, and the provider reuses that
    // value on every outline request.
    val radius = radiusDp.getDp()
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Any outline from the background is overwritten right after by a rounded rectangle
            // over the view's full size, so the view clips to that shape whatever its background.
            view.background?.getOutline(outline)

            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
}

@BindingAdapter(
    value = ["yam_shadowSize", "yam_shadowAlpha", "yam_shadowRadius", "yam_elevation"],
    requireAll = false
)
fun View.shadowProvider(
    shadowSizeDp: Int = 1,
    alpha: Float = 0.3f,
    radiusDp: Float = 5f,
    elevation: Float = getElevation()
) {

    clipToOutline = true

    val shadowSize = shadowSizeDp.getDp().toInt()
    val radius = radiusDp.getDp()
    // A zero or negative elevation would cast no shadow, so it is replaced with 3 dp.
    if (elevation <= 0) {
        setElevation(3.getDp())
    } else {
        setElevation(elevation)
    }

    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            view.background?.getOutline(outline)

            // The rectangle reaches shadowSize past the left and right edges and twice that above
            // the top, but not below; with shadowSize 3 px on a 100 by 50 view it spans (-3, -6)
            // to (103, 50), with corners at twice the radius.
            outline.setRoundRect(
                -shadowSize,
                -2 * shadowSize,
                view.width + shadowSize,
                view.height,
                radius * 2
            )

            // Outline alpha sets how opaque the cast shadow is, 0.3 by default.
            outline.alpha = alpha
        }
    }
}

@BindingAdapter(value = ["yam_shadowOfType"])
fun View.shadowOfType(type: ShadowType) {
    // The shadow style is whatever function the ShadowType value holds, applied to this view.
    type.funcution.invoke(this)
}

inline val View.getActivity get() = this.context.getActivity()

inline val View.requireActivity get() = this.context.getRequireActivity()

/**
 * This is the lifecycle of the activity found from the view's context, not of a fragment that
 * hosts the view.
 */
inline val View.lifecycle get() = this.requireActivity.lifecycle


fun View.attach(
    onAttach: ((view: View, l: OnAttachStateChangeListener) -> Unit)? = null,
    onDetach: ((view: View, l: OnAttachStateChangeListener) -> Unit)? = null
) {
    addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View?) {
            // Both callbacks get the view the listener was added to and the listener itself, so a
            // caller can remove it.
            onAttach?.invoke(this@attach, this)
        }

        override fun onViewDetachedFromWindow(v: View?) {
            onDetach?.invoke(this@attach, this)
        }
    })

}


fun View.lifecycleOwner(from: LifecycleOwner? = null): BaseLiveData.MLifecycleOwner {
    val owner = BaseLiveData.MLifecycleOwner()
    // Every event of the source lifecycle is replayed onto the owner's registry, so the owner
    // follows from.
    val observer = LifecycleEventObserver { source, event ->
        handleEventOnMain(owner.lifecycleRegistry, event)
    }
    // Adding the observer also delivers catch-up events up to the source's current state.
    val lifecycle = from?.lifecycle?.also {
        it.addObserver(observer)
    }

    if (lifecycle == null) {
        // With no source lifecycle, the owner is started at once instead of waiting for attach.
        handleEventOnMain(owner.lifecycleRegistry, Lifecycle.Event.ON_START)
    }

    // Attaching starts the owner, and detaching destroys it and unhooks it from the source, so
    // observers bound to the owner stop with the view.
    attach(onAttach = { _, _ ->
        handleEventOnMain(owner.lifecycleRegistry, Lifecycle.Event.ON_START)
    }, onDetach = { _, _ ->
        handleEventOnMain(owner.lifecycleRegistry, Lifecycle.Event.ON_DESTROY)
        from?.lifecycle?.removeObserver(observer)
    })
    return owner
}

fun View.touchClick(clickFun: () -> Unit) {
    // One detector is shared by all touch events, so a scroll or lift cancels the pending show
    // press; a tap lifted before it clicks on the lift. Returning false lets the view's own touch
    // handling still run.
    var pressed = false
    val detector = GestureDetectorCompat(context, object : GestureDetector.OnGestureListener {
            override fun onDown(e: MotionEvent?): Boolean {
                // Each new gesture clears the flag, so one gesture clicks only once.
                pressed = false
                return true
            }

            override fun onShowPress(e: MotionEvent?) {
                // Marks that the click already fired on the show press, so the tap-up below skips
                // it.
                pressed = true
                clickFun()
            }

            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                if (!pressed) clickFun()
                return false
            }

            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent?,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                return false
            }

            override fun onLongPress(e: MotionEvent?) {

            }

            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent?,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                return false
            }

        })
    setOnTouchListener { _, event ->
        detector.onTouchEvent(event)

        return@setOnTouchListener false
    }
}


fun Float?.dip2px(): Int {
    // A null value maps to 0 pixels.
    return if (this == null)0 else DesityUtil.dip2px(this)
}

fun dip2px(dp: Float): Int = DesityUtil.dip2px(dp)
