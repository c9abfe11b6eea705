/*
 * A LinearLayout that closes its MaterialExpandMenu child when a new touch starts outside the
 * menu's on-screen bounds. The menu is found once after inflation. The menu's bounds are recorded
 * at each touch down while it is open. The touch is never consumed here, so the outside tap also
 * reaches whatever view it lands on.
 */
package com.briralia.handshop.view.expandmenu

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.children

class MaterialExpandMenuContainer : LinearLayout {
    /**
     * The menu bounds last recorded while it was open; while closed the old value stays but is not
     * acted on.
     */
    private var rectF: RectF? = null
    private var materialExpandMenu: MaterialExpandMenu? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Only direct children are searched; if several match, the last one is kept, and if none
        // match, touches pass straight through.
        children.filter { it is MaterialExpandMenu }.forEach {
            materialExpandMenu = it as MaterialExpandMenu
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            materialExpandMenu?.let { materialExpandMenu ->
                if (materialExpandMenu.isExpand()) {
                    // Recomputed at each down while open, since the menu's size and position
                    // depend on its state.
                    rectF = calcViewScreenLocation(materialExpandMenu)
                }
                rectF?.let {
                    // rawX and rawY are screen coordinates, matching the screen-based rectangle.
                    if (!it.contains(ev.rawX, ev.rawY) && materialExpandMenu.isExpand()) {
                        materialExpandMenu.collapse()
                    }
                }
            }

        }
        return super.dispatchTouchEvent(ev)
    }

    // 计算 View 在屏幕上的位置和大小
    private fun calcViewScreenLocation(view: View): RectF {
        // getLocationOnScreen fills x then y of the top-left corner, and width and height give the
        // other corner.
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return RectF(
            location[0].toFloat(), location[1].toFloat(),
            (location[0] + view.width).toFloat(), (location[1] + view.height).toFloat()
        )
    }
}
