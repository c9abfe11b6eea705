/*
 * A goods dialog that reuses its parent's setup and then changes how it looks. It makes the
 * container transparent, insets the hint by 15dp on both sides and rounds its corners by 5dp. It
 * also supplies its own list fragment.
 */
package com.briralia.handshop.dialog

import android.graphics.Color
import android.widget.LinearLayout
import com.briralia.handshop.fragment.LiveAddGoodsFragment
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.utils.DesityUtil

class LiveAssistantGoodsDialog : LiveGoodsDialog {
    constructor(liveHelper: LiveHelper) : super(liveHelper)

    /** The system re-creates the dialog with no argument, as it does for a restored screen. */
    constructor() : super()

    override fun initView() {
        super.initView()
        layoutContainer.setBackgroundColor(Color.TRANSPARENT)
        tvAnchorHint.apply {
            (layoutParams as LinearLayout.LayoutParams).apply {
                val margin = DesityUtil.dip2px(15f)
                marginStart = margin
                marginEnd = margin
            }
            setRadius(DesityUtil.dip2px(5f))
            redraw()
        }
    }


    override fun newGoodsFragment(): LiveAddGoodsFragment {
        // The fragment receives the dialog's helper, live id and type.
        return LiveAssistantGoodsFragment.newInstance(liveHelper, liveId, type)
    }


}
