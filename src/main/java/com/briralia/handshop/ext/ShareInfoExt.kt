package com.briralia.handshop.ext

import com.briralia.handshop.helper.ShareMoreHelper
import com.briralia.handshop.modle.ShareInfo

/** Fills the share target (id, owner org, content and share type), then lets [block] add the content. */
fun ShareInfo.buildShareInfo(
    shareId: String?, contentType: ShareMoreHelper.ContentType, id: Long, orgId: Long, shareType: String,
    block: (ShareInfo) -> Unit,
): ShareInfo = setShareId(shareId).setContentType(contentType).setId(id).setOrgId(orgId)
    .setShareContentType(shareType).also(block)
