/*
 * Dispatches a chosen material format code: 8 and 10 open web guide pages for articles and files,
 * and every other code opens the release screen for that content type under this material type.
 */
package com.briralia.handshop.helper

import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.activity.NewReleaseDynamicActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.modle.MomentTypeInfo
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.lifecycleNor

class MaterialJumpFunction(private val activity: FragmentActivity, private val materialTypeInfo: MomentTypeInfo): (Int) -> Unit {
    override fun invoke(mediaType: Int) {
        when {
            DataUtil.equals(mediaType, 8)-> {//发布文章
                WebActivity.start(activity, WebUrlHelper.getWebGuideUrl(6), "发布文章")
            }
            DataUtil.equals(mediaType, 10)-> {//发布文件
                WebActivity.start(activity, WebUrlHelper.getWebGuideUrl(7), "发布文件")
            }
            else -> {//图片、视频、3D
                ClickEventTrackerHelper.onEvent("material_release")
                // The release stream is tied to the activity lifecycle and subscribed without
                // handlers, so its result is ignored.
                NewReleaseDynamicActivity.start(activity = activity, contentType = mediaType, materialTypeId = materialTypeInfo.id)
                    .lifecycleNor(activity.lifecycle).subscribe()
            }
        }
    }
}
