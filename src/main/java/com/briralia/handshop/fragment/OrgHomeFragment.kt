package com.briralia.handshop.fragment

import android.graphics.Color

import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.CustomBgButton

/**
 * 根据关注状态更新按钮样式
 */
fun CustomBgButton.updateRelationInfo(isFollow: Boolean) {
    this.run {


        // When followed, the button has grey text, a 1dp border, a transparent gradient, no icon
        // and the text "已关注". Otherwise it has white text, the gradient colours, the add icon and
        // no border.
        val textColor = MApplication.getAppColor(when (isFollow) {
            true -> R.color.grey_555555
            else -> R.color.white
        })
        val borderWidth = DesityUtil.dip2px(
            when (isFollow) {
                true -> 1f
                else -> 0f
            }
        )
        // The border colour is the same in both states; a zero width hides the border when not
        // followed.
        val borderColor = MApplication.getAppColor(R.color.gray_dddddd)


        setTextColor(textColor)
        setBorderWidth(borderWidth)
        setBorderColor(borderColor)

        setStartColor(
            when {
                isFollow -> Color.TRANSPARENT
                else -> MApplication.getAppColor(R.color.moment_btn_start_color)
            }
        )
        setEndColor(
            when {
                isFollow -> Color.TRANSPARENT
                else -> MApplication.getAppColor(R.color.moment_btn_end_color)
            }
        )

        ViewUtils.setCompoundDrawables(
            this, 5f, when {
                isFollow -> 0
                else -> R.drawable.ic_add2
            }, 0, 0, 0
        )
        text = when (isFollow) {
            true -> "已关注"
            else -> "关注"
        }
        // redraw is called after every setter, so it uses the new values.
        redraw()
    }

}
