package com.briralia.handshop.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.Constants
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File

/** Sharing to WeChat. */
object ShareUtils {

    /** Sends local images to a WeChat chat through WeChat's share screen. */
    @JvmStatic
    fun shareToSession(context: Context, images: ArrayList<String>) {
        val uris = ArrayList<Uri>(images.map { FileProvider.getUriForFile(context, Constants.FILEPROVIDER, File(it)) })
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            component = ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
            type = "image/*"
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            ViewUtils.showToast("请先安装微信")
        }
    }

    /**
     * Sends one local image through the WeChat SDK; [scene] 0 = chat, 1 = moments (timeline),
     * 2 = favourites.
     */
    @JvmStatic
    fun shareWXImage(context: Context, imagePath: String, scene: Int) {
        val api = WXAPIFactory.createWXAPI(context, AppChannelConfig.getWehcatAppId(), false)
        if (!api.isWXAppInstalled) {
            ViewUtils.showToast("请先安装微信")
            return
        }
        val req = SendMessageToWX.Req().apply {
            transaction = "img" + System.currentTimeMillis()
            message = WXMediaMessage(WXImageObject().apply { this.imagePath = imagePath })
            this.scene = when (scene) {
                1 -> SendMessageToWX.Req.WXSceneTimeline
                2 -> SendMessageToWX.Req.WXSceneFavorite
                else -> SendMessageToWX.Req.WXSceneSession
            }
        }
        api.sendReq(req)
    }
}
