/*
 * Shares to WeChat an invitation link built from the current user's orgId, with fixed title and
 * description texts and the app logo decoded from resources as the thumbnail.
 */
package com.briralia.handshop.helper

import android.content.Context
import android.graphics.BitmapFactory
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.utils.ShareUtils

class ShareStaffHelper {
    companion object{
        /**
         * 邀请员工
         */
        @JvmStatic
        fun inviteStaff(context: Context) {
            ShareUtils.doShareToWXUrl(context, WebUrlHelper.getInviteStaffUrl(AccountHelper.getUser().orgId),
                "海量商品素材，一键分销轻松赚佣金", "邀请你成为我的分销员",
                BitmapFactory.decodeResource(context.resources, R.mipmap.app_logo))
        }
    }
}
