/*
 * obtainItemData returns the caller-assigned shareItems list itself, which stays empty unless it
 * is set.
 */
package com.briralia.handshop.dialog

import com.briralia.handshop.modle.ShareItem

/**
 *  自定义分享对话框，分享的icon列表为传入对象。
 */
open class ShareSetItemsDialog : ShareMoreDialog() {
    override var norShareTitle: String = ""
    var shareItems: MutableList<ShareItem> = ArrayList()
    override fun obtainItemData(): MutableList<ShareItem> {
        return shareItems
    }

}
