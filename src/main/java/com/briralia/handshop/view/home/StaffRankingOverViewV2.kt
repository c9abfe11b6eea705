/*
 * Uses its own layout and its own tab styling for the staff ranking overview. The parent class
 * decides when getLayoutId and setTabSelected are called.
 */
package com.briralia.handshop.view.home

import android.content.Context
import android.util.AttributeSet
import com.briralia.handshop.R
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.view.CustomBgButton

class StaffRankingOverViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : StaffRankingOverView(context, attrs) {

    override fun getLayoutId() = R.layout.view_staff_ranking_overview_v2

    /**
     * A selected tab gets a white fill and dark text. An unselected tab gets a normal color of 0,
     * which is fully transparent as an ARGB int, and gray text; redraw then applies both.
     */
    override fun setTabSelected(selected: Boolean, btnTab: CustomBgButton) {
        if (selected) {
            btnTab.setNormalColor(ColorUtil.getColor(R.color.white))
            btnTab.setTextColor(ColorUtil.getColor(R.color.black_222222))
        } else {
            btnTab.setNormalColor(0)
            btnTab.setTextColor(ColorUtil.getColor(R.color.gray_aaaaaa))
        }
        btnTab.redraw()
    }


}
