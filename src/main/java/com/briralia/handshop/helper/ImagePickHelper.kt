/*
 * Wraps the Matisse media picker and the UCrop cropper in RxJava Observables that emit the
 * activity result as an ActivityResultInfo or, in some overloads, a file path. Every pickImage
 * overload ends in the full pickImage, which may first request camera and storage permissions and
 * then opens Matisse through the fragment that ActivityResultUtil provides for the activity. For
 * each launch, a new PublishSubject is handed to that fragment, and the caller gets the fragment's
 * later emissions through it. pickSingleImage and pickImageWithSize read the picker's result, and
 * pickImageWithSize passes the first chosen Uri into cropImage.
 */
package com.briralia.handshop.helper

import android.Manifest
import android.content.Context
import android.content.pm.ActivityInfo
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import com.yalantis.ucrop.UCrop
import com.briralia.handshop.Constants
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.ext.ob
import com.briralia.handshop.others.GlideEngine
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ViewUtils
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.io.File

/**
 * 图片选取器的帮助类
 */
object ImagePickHelper {


    /**
     * 选择图片,视频
     */
    @JvmStatic
    fun pickImage(
        activity: FragmentActivity?,
        maxSelect: Int,
        allowGif: Boolean
    ): Observable<ActivityResultInfo> {
        // Image-only selection: video count is fixed at 0 and permissions are always checked.
        return pickImage(
            activity,
            maxImageSelectable = maxSelect,
            maxVideoSelectable = 0,
            isCheckPre = true,
            allowGif = allowGif
        )
    }

    /**
     * 选择图片,视频
     */
    @JvmStatic
    fun pickImage(
        activity: FragmentActivity?,
        maxImageSelectable: Int
    ): Observable<ActivityResultInfo> {
        // Image-only with GIFs allowed, through the four-argument overload.
        return pickImage(activity, true, maxImageSelectable, 0)
    }

    /**
     * 选择图片,视频
     */
    @JvmStatic
    fun pickImage(
        activity: FragmentActivity?,
        maxImageSelectable: Int,
        maxVideoSelectable: Int
    ): Observable<ActivityResultInfo> {
        return pickImage(
            activity,
            maxImageSelectable = maxImageSelectable,
            maxVideoSelectable = maxVideoSelectable,
            isCheckPre = true,
            allowGif = true
        )
    }

    /**
     * 选择图片,视频
     */
    @JvmStatic
    fun pickImage(
        activity: FragmentActivity?,
        allowGif: Boolean,
        maxImageSelectable: Int,
        maxVideoSelectable: Int
    ): Observable<ActivityResultInfo> {
        // Forwards with isCheckPre true, so the permission check always runs here.
        return pickImage(activity, allowGif, maxImageSelectable, maxVideoSelectable, true)
    }


    /**
     * 选择图片,视频
     * @param allowGif 是否能选择gif图片
     * @param maxVideoSelectable 可选视频个数
     * @param isCheckPre 是否判断权限，如果需另外判断的时候，这里设置false
     * @param filterCause 对所选视频的过滤
     */
    @JvmStatic
    fun pickImage(
        activity: FragmentActivity?,
        allowGif: Boolean,
        maxImageSelectable: Int,
        maxVideoSelectable: Int = 0,
        isCheckPre: Boolean = true,
        filterCause: ((Item) -> IncapableCause?)? = null
    ): Observable<ActivityResultInfo> {
        val aroUtil = ActivityResultUtil(activity)
        val avoidOnResultFragment = aroUtil.getAvoidOnResultFragment(activity)

        // Builds the picker and starts it as soon as this is called, so the picker opens before
        // the returned Observable is subscribed.
        fun openMediaFun(): Observable<ActivityResultInfo> {
            // Example: image 3 with video 1 gives all types, image 2 gives images only, and image
            // 0 gives videos only.
            val mimeTypeSet = when {
                maxImageSelectable > 0 && maxVideoSelectable > 0 -> MimeType.ofAll()
                maxImageSelectable > 0 -> {
                    MimeType.ofImage().apply {
                        // GIF is dropped first, then the whole image set is restored when allowGif
                        // is true.
                        remove(MimeType.GIF)
                    }.apply {
                        if (allowGif) {
                            clear()
                            addAll(MimeType.ofImage())
                        }
                    }
                }
                else -> MimeType.ofVideo()
            }

            // Capture is offered only when images may be chosen, and both kinds are shown together
            // only when both counts are positive.
            Matisse.from(avoidOnResultFragment)
                .choose(mimeTypeSet, true)
                .countable(true)
                .capture(maxImageSelectable > 0)
                .showSingleMediaType(!(maxImageSelectable > 0 && maxVideoSelectable > 0))
                .captureStrategy(CaptureStrategy(true, Constants.FILEPROVIDER))
                .maxSelectablePerMediaType(
                    if (maxImageSelectable < 1) 1 else maxImageSelectable,
                    if (maxVideoSelectable < 1) 1 else maxVideoSelectable
                )
                .addFilter(object : Filter() {
                    // The filter applies only to video items, so filterCause never sees images.
                    override fun constraintTypes(): MutableSet<MimeType> = MimeType.ofVideo()

                    override fun filter(context: Context, item: Item): IncapableCause? {
                        return filterCause?.invoke(item)
                    }
                })
                .gridExpectedSize(
                    MApplication.getInstance().resources
                        .getDimensionPixelSize(R.dimen.grid_expected_size)
                )
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(
                    0.85f
                )
                .imageEngine(GlideEngine())
                .theme(R.style.YK_Matisse_Zhihu)
                .forResult(100)

            val subject = PublishSubject.create<ActivityResultInfo>()
            // The subject is attached to the fragment only on subscription; being a
            // PublishSubject, it does not replay anything emitted before the caller subscribes.
            return subject.doOnSubscribe {
                avoidOnResultFragment.subject = subject
            }
        }

        return if (isCheckPre) {
            // All three permissions are requested together, and the picker opens only after they
            // are granted.
            AppPermissionHelper.getInstance().checkPermission(
                activity,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).flatMap {
                // A denial becomes an AppException, so the chain errors and openMediaFun is never
                // reached.
                if (it) it.ob
                else Observable.error(AppException("获取权限失败"))
            }.flatMap {
                openMediaFun()
            }
        } else {
            openMediaFun()
        }
    }


    /**
     * 选择单张图片，返回图片路径
     */
    @JvmStatic
    fun pickSingleImage(): Observable<String> {
        // Uses the application's top activity and skips the permission check, GIFs and videos.
        return pickImage(MApplication.getInstance().topAct, false, 1, 0, false)
            .flatMap {
                // A missing intent or an empty path list completes without emitting a path.
                if (it.data != null) {
                    val pathList = Matisse.obtainPathResult(it.data)
                    return@flatMap if (!DataUtil.listIsNull(pathList)) {
                        Observable.just(pathList[0])
                    } else
                        Observable.empty()
                } else {
                    Observable.empty<String>()
                }
            }
    }

    /**
     * 选择图片指定长宽,强制裁剪
     */
    @JvmStatic
    fun pickImageWithSize(
        activity: FragmentActivity,
        cropWidth: Int,
        cropHeight: Int
    ): Observable<String> {
        // Single image, no GIF, no permission check; the chosen Uri is then cropped to the given
        // size.
        return pickImage(activity, false, 1, 0, false)
            .flatMap {
                if (it.data != null) {
                    val pathList = Matisse.obtainResult(it.data)
                    cropImage(activity, pathList[0], cropWidth, cropHeight)
                } else {
                    Observable.empty<String>()
                }
            }
            .doOnError {
                // Any error in picking or cropping shows a toast before the error reaches the
                // subscriber.
                ViewUtils.showToast("加载图片失败")
            }

    }


    /**
     * 剪切图片
     *
     * @param selectedUri 选择的照片
     */
    @JvmStatic
    fun cropImage(
        selectedUri: Uri?,
        activity: FragmentActivity,
        cropWidth: Int,
        cropHeight: Int
    ): Observable<ActivityResultInfo> {
        // Unlike openMediaFun, the subject is attached right away, before the caller subscribes.
        val aroUtil = ActivityResultUtil(activity)
        val avoidOnResultFragment = aroUtil.getAvoidOnResultFragment(
            activity
        )
        val subject: PublishSubject<ActivityResultInfo> = PublishSubject.create()
        avoidOnResultFragment.subject = subject
        val cropOptions = UCrop.Options()
        // Quality 90 on a 0–100 scale. With the bottom controls hidden and free-style cropping
        // off, the crop box stays at the requested aspect ratio.
        cropOptions.setCompressionQuality(90)
        cropOptions.setHideBottomControls(true)
        cropOptions.setFreeStyleCropEnabled(false)
        // The output goes to the cache directory as "<millis>cropImage.png", so each crop gets its
        // own file.
        UCrop.of(
            selectedUri!!,
            Uri.fromFile(
                File(
                    activity.cacheDir,
                    System.currentTimeMillis().toString() + "cropImage.png"
                )
            )
        ).withAspectRatio(cropWidth, cropHeight)
            .withMaxResultSize(cropWidth, cropHeight)
            .withOptions(cropOptions)
            .start(activity, avoidOnResultFragment)

        return subject
    }

    @JvmStatic
    fun cropImage(
        activity: FragmentActivity?,
        selectedUri: Uri?,
        cropWidth: Int,
        cropHeight: Int
    ): Observable<String> {
        // Turns the crop result into a file path string.
        return cropImage(selectedUri, activity!!, cropWidth, cropHeight)
            .map {
                val resultUri = UCrop.getOutput(it.data)
                if (resultUri == null) {
                    // A result without a UCrop output Uri, such as a cancelled crop, is turned
                    // into an error inside map.
                    throw AppException("加载图片失败")
                } else {
                    resultUri.path
                }
            }
    }

}
