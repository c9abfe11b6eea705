package com.briralia.handshop.fragment

import com.briralia.handshop.helper.MomentButtonHelper
import com.briralia.handshop.view.CustomBgButton

/** Shows on [button] whether the shop is followed (followed: plain style). */
fun updateRelationInfo(button: CustomBgButton, isFollow: Boolean) {
    button.text = if (isFollow) "已关注" else "关注"
    MomentButtonHelper.updateStyle(button, if (isFollow) 2 else 0)
}
