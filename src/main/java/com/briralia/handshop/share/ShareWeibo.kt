/*
 * Shares images or a video with text to Weibo through the Weibo SDK. Each public share method
 * fills a WeiboMultiMessage inside a lambda passed to share2Weibo, which registers the SDK client
 * on first use and then sends the message. The client sits in the companion object, so every
 * ShareWeibo instance reuses the one registered with the first activity that shared.
 */
package com.briralia.handshop.share

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.sina.weibo.sdk.api.MultiImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.VideoSourceObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.ext.fileUri

class ShareWeibo : SharePlatformImpl() {

    companion object {
        /**
         * Shared by all instances and set only once, so later shares skip registration even when
         * they come from a different activity.
         */
        private var api: IWBAPI? = null
        private const val SCOPE =  ""
    }

    /**
     * Hands a fresh message to block before sending it, so callers only attach their content
     * objects; if api is still null after the setup step, nothing is sent.
     */
    private fun share2Weibo(activity: FragmentActivity, block: (message: WeiboMultiMessage) -> Unit) {
        if(api == null) {
            val iwbapi = WBAPIFactory.createWBAPI(activity)
            iwbapi.registerApp(activity, AuthInfo(
                activity,
                AppChannelConfig.weiboAppKey(),
                AppChannelConfig.weiboSecret(),
                SCOPE
            ))
            api = iwbapi
        }

        if (api != null) {
            val mm = WeiboMultiMessage()

            block(mm)

            api!!.shareMessage(activity, mm, true)
        }

    }

    override fun shareImage(activity: FragmentActivity, desc: String, imgList: java.util.ArrayList<String>): Boolean {
        share2Weibo(
            activity
        ) {
            val multiImageObject = MultiImageObject()
            // Only the first path is turned into a Uri and shared; imgList needs at least one
            // entry, otherwise subList throws.
            multiImageObject.imageList = ArrayList<Uri>(imgList.subList(0, 1).map { it.fileUri(activity) })
            it.multiImageObject = multiImageObject
            val textObject = TextObject()
            textObject.text = desc
            it.textObject = textObject
        }
        // Returns true whatever share2Weibo did, since that method reports no outcome.
        return true
    }

    override fun shareVideo(activity: FragmentActivity, desc: String, videoList: ArrayList<String>): Boolean {
        share2Weibo(activity) {
            val videoSourceObject = VideoSourceObject()
            // Only the first video path is shared, so videoList must not be empty.
            videoSourceObject.videoPath = videoList[0].fileUri(activity)
            it.videoSourceObject = videoSourceObject
            val textObject = TextObject()
            textObject.text = desc
            it.textObject = textObject
        }
        return true
    }
}
