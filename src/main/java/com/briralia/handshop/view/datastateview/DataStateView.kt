/*
 * Covers a page with a white, clickable FrameLayout that holds one child per state, so while it is
 * shown it also takes the touches meant for the content below. setCurrentState makes only the
 * matching child visible. It hides the whole overlay for STATE_CONTENT and for any state that has
 * no view. The constructor registers default views for the empty, error, no-network and loading
 * states, and addState swaps in a page's own views. The retry listener is read at tap time.
 */
package com.briralia.handshop.view.datastateview

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Overlay that shows the state of a page's data: content (overlay hidden), empty, error (tap to
 * retry), no network or loading. Pages may add their own views for any state.
 */
class DataStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** A state and the view shown for it (null: nothing shown). */
    class StateInfo(val state: Int, val view: View?)

    private val states = linkedMapOf<Int, StateInfo>()
    /**
     * Starts at the content state, so the overlay stays hidden until a page picks another state.
     */
    private var currentState = StateInfo(STATE_CONTENT, null)
    private var onClickRetryListener: OnClickListener? = null

    init {
        setBackgroundColor(Color.WHITE)
        isClickable = true
        addState(
            StateInfo(STATE_EMPTY, textView("暂无数据")),
            StateInfo(STATE_ERROR, textView("加载失败，点击重试").apply { setOnClickListener { onClickRetryListener?.onClick(it) } }),
            StateInfo(STATE_NO_NETWORK, textView("网络不可用，点击重试").apply { setOnClickListener { onClickRetryListener?.onClick(it) } }),
            StateInfo(STATE_LOADING, ProgressBar(context))
        )
        visibility = GONE
    }

    private fun textView(text: String) = TextView(context).apply {
        this.text = text
        textSize = 14f
        setTextColor(Color.parseColor("#999999"))
        gravity = Gravity.CENTER
    }

    /** Adds or replaces the views of the given states. */
    fun addState(vararg infos: StateInfo) {
        // When a state is already registered, its old view is taken out of the layout before the
        // new one is added.
        infos.forEach { info ->
            states[info.state]?.view?.let { removeView(it) }
            states[info.state] = info
            info.view?.let {
                it.visibility = GONE
                addView(it, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            }
        }
        // Re-applies the current state so that a newly added view for it shows at once.
        setCurrentState(currentState.state)
    }

    fun setOnClickRetryListener(listener: OnClickListener?) {
        onClickRetryListener = listener
    }

    fun setCurrentState(state: Int) {
        // An unregistered state, e.g. 7, gets an entry with no view, so every child and the
        // overlay itself are hidden.
        currentState = states[state] ?: StateInfo(state, null)
        states.values.forEach { it.view?.visibility = if (it.state == state) VISIBLE else GONE }
        visibility = if (state == STATE_CONTENT || currentState.view == null) GONE else VISIBLE
    }

    fun getCurrentState(): StateInfo = currentState

    companion object {
        const val STATE_CONTENT = 0
        const val STATE_EMPTY = 1
        const val STATE_ERROR = 2
        const val STATE_NO_NETWORK = 3
        const val STATE_LOADING = 4

        /** Adds a state view over the activity's content. */
        @JvmStatic
        fun attachToActivity(activity: Activity): DataStateView {
            val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
            val view = DataStateView(activity)
            // Because it is added last to the activity's content frame, the overlay draws above
            // the page and fills it.
            content.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return view
        }
    }
}
