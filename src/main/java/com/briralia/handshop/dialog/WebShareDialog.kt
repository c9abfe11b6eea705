/*
 * Builds the share dialog for a web page on top of the ShareMoreDialog base. It fills the header
 * text and image from the dynamic info held by the ShareInfo singleton and hides the share hint.
 * It offers three targets: WeChat H5, Moments in its web form, and copy link.
 */
package com.briralia.handshop.dialog

import android.widget.ImageView
import android.widget.TextView

import com.briralia.handshop.R
import com.briralia.handshop.databinding.DialogWebShareBinding
import com.briralia.handshop.helper.ShareMoreHelper
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.modle.ShareItem
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.glideLoadOss

class WebShareDialog(
) : ShareMoreDialog() {


    override fun initView() {
        super.initView()
        // Binding the inflated content view with this dialog as lifecycle owner lets the layout's
        // data bindings follow the dialog's lifecycle.
        DialogWebShareBinding.bind(contentView).apply {
            lifecycleOwner = this@WebShareDialog
        }
        val shareInfo = ShareInfo.getInstance().dynamicInfo
        contentView.findViewById<TextView>(R.id.tvTop).text = shareInfo.contentOfType
        contentView.findViewById<ImageView>(R.id.imgTop).glideLoadOss(shareInfo.mainImageUrl)
        tvShareHint?.visibility = getVisible(false)
    }


    override fun obtainItemData(): MutableList<ShareItem> {
        return arrayListOf(
                ShareItem(ShareMoreHelper.Type.WECHAT_H5, "微信", R.drawable.share_wechat),
                ShareItem(ShareMoreHelper.Type.CIRCLE_FRIENDS.web(), "朋友圈", R.drawable.share_moment),
                ShareItem(ShareMoreHelper.Type.COPY, "复制链接", R.drawable.share_copy_link)
        )
    }
    override var norShareTitle: String = ""

    override fun getLayoutId() = R.layout.dialog_web_share

    /**
     * Returns false so the base class skips its time check for this dialog.
     */
    override fun needCheckTime(): Boolean {
        return false
    }
}
