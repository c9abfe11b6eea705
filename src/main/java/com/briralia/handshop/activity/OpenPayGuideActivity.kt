package com.briralia.handshop.activity

import com.briralia.handshop.helper.WebUrlHelper

/**
 * Guide for opening online payment: the guide page in a web screen.
 */
class OpenPayGuideActivity : WebActivity() {
    override fun initView() {
        if (!intent.hasExtra(EXTRA_URL)) {
            intent.putExtra(EXTRA_URL, WebUrlHelper.getGuidePayIntroduce())
            intent.putExtra(EXTRA_TITLE, "开通在线支付")
        }
        super.initView()
    }
}
