/*
 * Shows a share dialog with WeChat as its only target, using the dialog_web_share layout. After
 * the parent's view setup it hides the top Flow group and the share hint. needCheckTime returns
 * false, which turns off the parent's time check.
 */
package com.briralia.handshop.dialog

import android.view.View
import androidx.constraintlayout.helper.widget.Flow
import com.briralia.handshop.R
import com.briralia.handshop.databinding.DialogWebShareBinding
import com.briralia.handshop.helper.ShareMoreHelper
import com.briralia.handshop.modle.ShareItem
import com.briralia.handshop.utils.visible

/**
 *只含微信分享项的分享对话框
 */
class ShareWechatDialog : ShareMoreDialog() {
    override var norShareTitle: String = ""

    override fun initView() {
        super.initView()
        // Binding with this dialog as lifecycle owner lets the layout's data bindings follow the
        // dialog's lifecycle.
        DialogWebShareBinding.bind(contentView).apply {
            setLifecycleOwner(this@ShareWechatDialog)
        }

        contentView.findViewById<Flow>(R.id.FlowTopData).visibility = View.GONE
        tvShareHint?.visibility = false.visible
    }

    override fun obtainItemData(): MutableList<ShareItem> {
        return arrayListOf(ShareItem(ShareMoreHelper.Type.APPLETS, "微信", R.drawable.share_wechat))
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_web_share
    }

    override fun needCheckTime(): Boolean {
        return false
    }
}
