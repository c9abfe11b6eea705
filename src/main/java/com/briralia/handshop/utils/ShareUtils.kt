package com.briralia.handshop.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.Constants
import com.briralia.handshop.MApplication
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.ByteArrayOutputStream
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File

/** Sharing to WeChat. */
object ShareUtils {

    /** Sends local images to a WeChat chat through WeChat's share screen. */
    @JvmStatic
    fun shareToSession(context: Context?, images: List<String>) {
        context ?: return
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

    /** Shares web page [url] to a WeChat chat with [title], [description] and a thumbnail. */
    @JvmStatic
    fun doShareToWXUrl(context: Context?, url: String?, description: String?, title: String?, thumb: Bitmap?) {
        send(context, "webpage", WXMediaMessage(WXWebpageObject(url)).apply {
            this.title = title
            this.description = description
            thumb?.let { thumbData = thumbBytes(it) }
        })
    }

    /** As above; the thumbnail is loaded from [thumbUrl] first (shared without one if that fails). */
    @JvmStatic
    fun doShareToWXUrl(context: Context?, url: String?, description: String?, title: String?, thumbUrl: String?) {
        withThumb(context, thumbUrl) { doShareToWXUrl(context, url, description, title, it) }
    }

    /** Shares mini program [userName] at [path]; [type] 0 release, 1 test, 2 preview; [webpageUrl] serves old WeChat versions. */
    @JvmStatic
    fun shareSmallProgram(
        context: Context?, webpageUrl: String?, type: Int, userName: String?, path: String?,
        title: String?, description: String?, thumb: Bitmap?
    ) {
        send(context, "miniProgram", WXMediaMessage(WXMiniProgramObject().apply {
            // WeChat refuses a card without the page older versions open instead; callers without one get ShareXcxHelper's.
            this.webpageUrl = webpageUrl ?: "http://www.qq.com"
            miniprogramType = type
            this.userName = userName
            this.path = path
        }).apply {
            this.title = title
            this.description = description
            thumb?.let { thumbData = thumbBytes(it, 300, 128 * 1024) }
        })
    }

    private const val THUMB_SIZE = 150

    private class Optional(val value: Bitmap?)

    /** Loads the thumbnail at [thumbUrl] (local or web) and hands it to [then] on the main thread, null where it cannot be had. */
    private fun withThumb(context: Context?, thumbUrl: String?, then: (Bitmap?) -> Unit) {
        ImageProxy.loadImageOB(context, thumbUrl, THUMB_SIZE, THUMB_SIZE, true)
            .map { Optional(it) }
            .onErrorReturn { Optional(null) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { then(it.value) }
    }

    /** Shares web page [url] to the WeChat timeline; the thumbnail is loaded from [thumbUrl] (shared without one if that fails). */
    @JvmStatic
    fun doShareWeb2Timeline(context: Context?, url: String?, description: String?, title: String?, thumbUrl: String?) {
        withThumb(context, thumbUrl) {
            send(context, "webpage", WXMediaMessage(WXWebpageObject(url)).apply {
                this.title = title
                this.description = description
                it?.let { bmp -> thumbData = thumbBytes(bmp) }
            }, SendMessageToWX.Req.WXSceneTimeline)
        }
    }

    /** Shares [bitmap] through the WeChat SDK; [scene] 2 = timeline, otherwise a chat. */
    @JvmStatic
    fun doShareToWXImg(context: Context?, bitmap: Bitmap?, scene: Int) {
        bitmap ?: return
        send(context, "img", WXMediaMessage(WXImageObject(bitmap)).apply { thumbData = thumbBytes(bitmap) }, wxScene(scene))
    }

    /**
     * Shares the video at [videoUrl] with [description]; the thumbnail is loaded from [thumbPath], local or web (shared without
     * one if that fails); [scene] 1 = timeline, otherwise a chat (as its callers pass it).
     */
    @JvmStatic
    fun shareWXVideo(context: Context?, thumbPath: String?, description: String?, videoUrl: String?, scene: Int) {
        withThumb(context, thumbPath) {
            send(context, "video", WXMediaMessage(WXVideoObject().apply { this.videoUrl = videoUrl }).apply {
                this.description = description
                this.title = description
                it?.let { bmp -> thumbData = thumbBytes(bmp) }
            }, if (scene == 1) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession)
        }
    }

    /** Sends a local video file to a WeChat chat through WeChat's share screen. */
    @JvmStatic
    fun shareVideoToSession(context: Context?, video: File) {
        context ?: return
        val intent = Intent(Intent.ACTION_SEND).apply {
            component = ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
            type = "video/*"
            putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, Constants.FILEPROVIDER, video))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            ViewUtils.showToast("请先安装微信")
        }
    }

    private fun wxScene(scene: Int) = if (scene == 2) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession

    private fun send(context: Context?, type: String, message: WXMediaMessage, wxScene: Int = SendMessageToWX.Req.WXSceneSession) {
        val api = WXAPIFactory.createWXAPI(context ?: MApplication.getInstance(), AppChannelConfig.getWehcatAppId(), false)
        if (!api.isWXAppInstalled) {
            ViewUtils.showToast("请先安装微信")
            return
        }
        api.sendReq(SendMessageToWX.Req().apply {
            transaction = type + System.currentTimeMillis()
            this.message = message
            scene = wxScene
        })
    }

    /** JPEG of [bitmap] scaled to [size] px, lowering quality until it fits [maxBytes] (WeChat's limit). */
    private fun thumbBytes(bitmap: Bitmap, size: Int = THUMB_SIZE, maxBytes: Int = 32 * 1024): ByteArray {
        val scaled = Bitmap.createScaledBitmap(bitmap, size, size * bitmap.height / bitmap.width.coerceAtLeast(1), true)
        var quality = 90
        while (true) {
            val out = ByteArrayOutputStream()
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out)
            if (out.size() <= maxBytes || quality <= 10) return out.toByteArray()
            quality -= 10
        }
    }
}
