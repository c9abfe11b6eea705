/*
 * Builds a vertical card with one SettingTileView per JumpMenuItem in the module's data and passes
 * loadData on to each child that implements IDiyView. Each tile gets its index and whether its
 * bottom divider shows, and refreshBottomLineState recomputes the dividers after the children
 * change.
 */
package com.briralia.handshop.view.home

import android.widget.LinearLayout
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.R
import com.briralia.handshop.modle.home.DiyModule
import com.briralia.handshop.modle.home.JumpMenuItem

class SettingTileContainerView(val activity: FragmentActivity, val diyModule: DiyModule) : LinearLayout(activity), IDiyView {

    init {
        layoutParams = DiyViewControl.createDefMarginLayoutParams()
        setBackgroundResource(R.drawable.shape_rectangle_10_ffffff)
        orientation = VERTICAL
        inflateSettingTile()
    }

    private fun inflateSettingTile() {
        // The module's data must be an ArrayList, or this cast throws.
        val list = diyModule.data as ArrayList<JumpMenuItem>
        list.forEachIndexed { index, it ->
            val view = SettingTileView(activity, index != list.size - 1, index, it)
            addView(view)
        }
    }

    /**
     * 刷新底部分割线
     */
    fun refreshBottomLineState() {
        val childCount = getChildCount()
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child is SettingTileView) {
                    // Compares against the current child count, so only the last child hides its
                    // divider, and only if it is a SettingTileView.
                    child.setBottomLineVisibility(i != getChildCount() - 1)
                }
            }
        }
    }

    override fun loadData() {
        children.forEach {
            if (it is IDiyView) {
                it.loadData()
            }
        }
    }


}
