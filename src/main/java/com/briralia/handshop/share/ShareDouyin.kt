/*
 * Shares images or videos to Douyin through its open SDK and runs its authorization, reporting the
 * result as an RxJava stream. init must run before any DouYinOpenApiFactory.create call, because
 * it registers the client key with the factory. Both share methods fill the media object inside
 * share2Douyin's callback and pass local paths through checkUriPath, which turns them into content
 * URIs when the SDK supports FileProvider. Authorization sends the request, waits for the
 * activity's next ON_RESUME, then reads DouYinEntryActivity.authResponse and turns it into one
 * emission or an error.
 */
package com.briralia.handshop.share

import android.content.Intent
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.aweme.base.ImageObject
import com.bytedance.sdk.open.aweme.base.MediaContent
import com.bytedance.sdk.open.aweme.base.VideoObject
import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.DouYinOpenConfig
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.cloudstore.tiktokapi.DouYinEntryActivity
import com.briralia.handshop.ext.fileUri
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.others.accshare.NoStickyLifecycleObserver
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

open class ShareDouyin : SharePlatformImpl() {

    companion object {
        @JvmStatic
        fun init() {
            // The client key comes from AppChannelConfig, so the key in use depends on the app
            // channel.
            val douYinOpenConfig = DouYinOpenConfig(AppChannelConfig.douyinClientKey)
            DouYinOpenApiFactory.init(douYinOpenConfig)
        }
    }

    /**
     * Names the calling activity as the local entry and lets the caller fill the MediaContent
     * before it is attached. It returns the SDK's boolean from sending the request, so false means
     * the share was not sent.
     */
    private fun share2Douyin(
        activity: FragmentActivity, douyinOpenApi: DouYinOpenApi,
        block: (MediaContent) -> Unit
    ): Boolean {
        val req = Share.Request()
        req.callerLocalEntry = activity.javaClass.name
        val mediaContent = MediaContent()
        block(mediaContent)
        req.mMediaContent = mediaContent
        return douyinOpenApi.share(req)
    }

    override fun shareImage(
        activity: FragmentActivity,
        desc: String,
        imgList: ArrayList<String>
    ): Boolean {
        val douyinOpenApi = DouYinOpenApiFactory.create(activity)
        return share2Douyin(activity, douyinOpenApi) {
            val imageObject = ImageObject()
            // Image paths are filled only when ShareInfo's imgMedia is non-null, but the paths
            // themselves come from imgList.
            if (ShareInfo.getInstance().imgMedia != null) {
                imageObject.mImagePaths =
                    checkUriPath(activity, douyinOpenApi, imgList)
            }
            it.mMediaObject = imageObject
        }
    }

    // 支持 FileProvider 时把本地路径转换为 content uri，并授予抖音读取权限
    private fun checkUriPath(
        activity: FragmentActivity,
        douyinOpenApi: DouYinOpenApi,
        imgList: ArrayList<String>
    ): ArrayList<String> =
        if (douyinOpenApi.isShareSupportFileProvider && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Each local path becomes a content URI string via fileUri, and Douyin's package is
            // granted read permission so the other app can open the file. When FileProvider is
            // unsupported or the system is older than Android N, the raw paths are returned
            // unchanged.
            imgList.map {
                it.fileUri(activity).apply {
                    // Same package as SharePlatform.Platform.DOUYIN.packName.
                    val packageName = "com.ss.android.ugc.aweme"
                    activity.grantUriPermission(
                        packageName,
                        this,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    activity.grantUriPermission(
                        packageName,
                        this,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }.toString()
            } as ArrayList<String>
        } else imgList

    override fun shareVideo(
        activity: FragmentActivity,
        desc: String,
        videoList: ArrayList<String>
    ): Boolean {
        val douyinOpenApi = DouYinOpenApiFactory.create(activity)
        return share2Douyin(activity, douyinOpenApi) {
            val videoObject = VideoObject().apply {
                // The video path is read from ShareInfo's videoMedia, not from the videoList
                // argument.
                mVideoPaths =
                    checkUriPath(
                        activity, douyinOpenApi,
                        arrayListOf(ShareInfo.getInstance().videoMedia.localPath)
                    )
            }
            it.mMediaObject = videoObject
        }
    }

    override fun authorize(currAct: FragmentActivity): Observable<AuthResult> {
        // Default scope list sent when no scope is given; it is a comma-separated string.
        val scope = "user_info,video.create,video.list,video.data,item.comment,video.data,video.delete"
        return authorize(currAct, scope)
    }

    /**
     * Unlike sharing, the callback entry is DouYinEntryActivity rather than the current activity,
     * so that activity is where the SDK's answer is received.
     */
    fun authorize(currAct: FragmentActivity, scope: String): Observable<AuthResult> {
        val douyinOpenApi = DouYinOpenApiFactory.create(currAct)
        val req = Authorization.Request()
        req.scope = scope
        req.callerLocalEntry = DouYinEntryActivity::class.java.name
        douyinOpenApi.authorize(req)
        // A PublishSubject passes on only events that happen after subscription, so callers must
        // subscribe before the activity resumes.
        val execute = PublishSubject.create<AuthResult>()
        val observer = NoStickyLifecycleObserver { source, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // The observer removes itself on the first resume, so each call produces at most
                // one result.
                currAct.lifecycle.removeObserver(source)
                // A null response at resume means no answer came back, which is reported as an
                // error.
                val authResponse = DouYinEntryActivity.authResponse
                if (authResponse != null) {
                    if (authResponse.isSuccess) {
                        //授权成功，可将进行分享操作
                        execute.onNext(
                            AuthResult(
                                isSuccess = true,
                                resultMsg = authResponse.grantedPermissions,
                                data = authResponse
                            )
                        )
                    } else {
                        // An error code of -2 becomes a stream error. Any other failure is emitted
                        // as an AuthResult with isSuccess false and a message such as "msg:-1".
                        if (authResponse.errorCode == -2) {
                            execute.onError(AppException("授权失败，请先授权对应平台的关联权限"))
                        } else {
                            execute.onNext(
                                AuthResult(
                                    isSuccess = false,
                                    resultMsg = authResponse.errorMsg + ":" + authResponse.errorCode,
                                    data = authResponse
                                )
                            )
                        }
                    }
                } else {
                    execute.onError(AppException("授权未完成，请重新授权"))
                }
            }
        }
        // The observer is added after the authorize request is sent, and it reacts only to a later
        // ON_RESUME.
        currAct.lifecycle.addObserver(observer)
        return execute
    }

}
