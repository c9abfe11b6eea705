/*
 * Builds the share targets for a video-shop post, plus an all-net promotion entry. obtainItemData
 * returns WeChat, Moments and promotion items in that order, choosing the Moments type from the
 * global ShareInfo setting. init installs a custom click listener that opens AllNetPromoteFragment
 * for the held DynamicInfo's momentId and orgId.
 */
package com.briralia.handshop.dialog

import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.fragment.AllNetPromoteFragment
import com.briralia.handshop.helper.ShareMoreHelper
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.modle.ShareItem
import com.briralia.handshop.modle.dynamic.DynamicInfo
import com.briralia.handshop.utils.lifecycleNor

import java.util.ArrayList

class VideoShopShareDialog(var dynamicInfo: DynamicInfo) : ShareMoreDialog() {
    override fun obtainItemData(): MutableList<ShareItem> {
        return ArrayList<ShareItem>().apply {
            add(ShareItem(ShareMoreHelper.Type.APPLETS, "微信", R.drawable.share_wechat))

            // When isShareImageMoment is false, the Moments item uses the web() form of
            // CIRCLE_FRIENDS instead of the plain type.
            if (ShareInfo.getInstance().isShareImageMoment) {
                add(
                    ShareItem(
                        ShareMoreHelper.Type.CIRCLE_FRIENDS,
                        "朋友圈",
                        R.drawable.share_moment
                    )
                )
            } else {
                add(
                    ShareItem(
                        ShareMoreHelper.Type.CIRCLE_FRIENDS.web(),
                        "朋友圈",
                        R.drawable.share_moment
                    )
                )
            }



            // Unlike the two items above, this entry carries a null type instead of a
            // ShareMoreHelper type.
            add(
                ShareItem(
                    null,
                    "全网推广",
                    R.drawable.share_allnet
                )
            )
        }
    }

    init {
        // lifecycleNor ties the subscription to the lifecycle of the application's top activity,
        // not to this dialog.
        customItemClickListener = {
            AllNetPromoteFragment.showDialog(
                requireActivity(),
                dynamicInfo.momentId,
                dynamicInfo.orgId
            ).lifecycleNor(MApplication.getInstance().topAct.lifecycle).subscribe()
        }
    }

    override var norShareTitle = "分享至"


}
