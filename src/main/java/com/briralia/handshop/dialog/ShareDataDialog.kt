/*
 * Supplies a fixed four-entry share list through the obtainItemData override, in place of the
 * items its parent class would build.
 */
package com.briralia.handshop.dialog

import com.briralia.handshop.R
import com.briralia.handshop.helper.ShareMoreHelper
import com.briralia.handshop.modle.ShareItem

class ShareDataDialog : ShareSetItemsDialog() {
    /**
     * Builds a new list on every call, with types MULTI_PIC, CIRCLE_FRIENDS, WEIBO and DOUYIN in
     * that display order.
     */
    override fun obtainItemData(): MutableList<ShareItem> {
        val itemList = arrayListOf<ShareItem>().apply {
            add(ShareItem(ShareMoreHelper.Type.MULTI_PIC, "微信", R.drawable.share_wechat))
            add(ShareItem(ShareMoreHelper.Type.CIRCLE_FRIENDS, "朋友圈", R.drawable.share_moment))
            add(ShareItem(ShareMoreHelper.Type.WEIBO, "微博", R.drawable.share_weibo))
            add(ShareItem(ShareMoreHelper.Type.DOUYIN, "抖音", R.drawable.share_tiktok))
        }
        return itemList
    }
}
