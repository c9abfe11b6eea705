/*
 * Share panel for staff tasks that reuses ShareMoreDialog, shows its share hint and builds its
 * normal option list from the ShareInfo singleton. For non-activity content it offers a
 * mini-program card and a poster, plus multi-image unless the share is a video. For activity
 * content the list is empty.
 */
package com.briralia.handshop.dialog

import com.briralia.handshop.R
import com.briralia.handshop.helper.ShareMoreHelper
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.modle.ShareItem
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.judge

class StaffTaskShareDialog : ShareMoreDialog() {

    override var norShareTitle = "分享到"

    /**
     * Evaluated once per instance at construction, from the contentType ShareInfo holds then, so
     * ShareInfo must be filled before the dialog is created.
     */
    override var webShareTitle = (ShareInfo.getInstance().contentType == ShareMoreHelper.ContentType.ACTIVITY).judge("分享海报图", "")

    override fun initView() {
        super.initView()
        ViewUtils.setVisible(tvShareHint, true)
    }

    override fun obtainItemData(): MutableList<ShareItem> {
        val data = mutableListOf<ShareItem>()
            if (ShareInfo.getInstance().contentType != ShareMoreHelper.ContentType.ACTIVITY) {
            data.add(
                ShareItem(
                    ShareMoreHelper.Type.APPLETS,
                    "微信",
                    R.drawable.share_xcx,
                    "小程序卡片"
                )
            )

            data.add(
                ShareItem(
                    ShareMoreHelper.Type.PUZZLE,
                    "海报图",
                    R.drawable.share_poster,
                    "多种样式可选"
                )
            )

            // Video shares leave out the multi-image option, so they get two entries instead of
            // three.
            if (!ShareInfo.getInstance().isVideoShare) {
                data.add(
                    ShareItem(
                        ShareMoreHelper.Type.MULTI_PIC,
                        "多图",
                        R.drawable.share_layout,
                        ""
                    )
                )
            }
        }

        return data
    }
}
