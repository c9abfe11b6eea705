/*
 * Given a ShareInfo, shares the live page link to WeChat from the app's top activity.
 */
package com.briralia.handshop.helper

import com.briralia.handshop.MApplication
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ShareUtils

import kotlin.jvm.internal.Ref

import com.briralia.handshop.ext.rebuild

class ShareToWechatAction constructor(
    private val content: Ref.ObjectRef<String>,
    private val title: String?,
    private val thumbUrl: String?
) :
    ((ShareInfo) -> Unit) {
    /**
     * content is read at invocation, so later updates to the ref are used. The URL is rebuilt from
     * the ShareInfo, and the thumbnail URL is passed through ImageProxy with 80.
     */
    override fun invoke(it: ShareInfo) {
        ShareUtils.doShareToWXUrl(
            MApplication.getInstance().topAct,
            WebUrlHelper.getLivingShareUrl().rebuild(it),
            content.element,
            title,
            ImageProxy.getOssTumbnailUrl(thumbUrl, 80)
        )
    }

}
