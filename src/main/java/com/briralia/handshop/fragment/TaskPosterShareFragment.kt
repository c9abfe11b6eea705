/*
 * Shows a share poster built from the first image path in the arguments, sized to that image's
 * ratio, plus a QR code or a supplied code bitmap. initView loads the image off the main thread,
 * then on the main thread sets the view's ratio, draws it and records its measured size for
 * getContentWidth and getContentHeight. The QR slot can be filled in turn by a QR of the share
 * description, the bitmap given to obtainSunCode, and, for H5 link shares, a QR of a shortened
 * share URL that overwrites the others.
 */
package com.briralia.handshop.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.briralia.handshop.R
import com.briralia.handshop.ext.toShortUrl
import com.briralia.handshop.helper.ShareArgsHelper
import com.briralia.handshop.helper.ShareLinkHelper
import com.briralia.handshop.helper.ShareMoreHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.utils.BitmapUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.ZXingUtils
import com.briralia.handshop.utils.FileUtils
import com.briralia.handshop.utils.getDp
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.modle.ShareInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class TaskPosterShareFragment : ShareFragment(){

    companion object {
        @JvmStatic
        fun newInstance(imgList: ArrayList<String>): TaskPosterShareFragment {
            // Creates the fragment reflectively and stores the list under the key imgList in its
            // arguments bundle.
            return TaskPosterShareFragment::class.java.newInstance().apply {
                arguments = Bundle().apply {
                    putStringArrayList("imgList", imgList)
                }
            }

        }
    }

    /**
     * Last bitmap passed to obtainSunCode; null until the first call, so the call inside initView
     * passes null unless obtainSunCode already ran.
     */
    private var suncodeBM: Bitmap? = null
    /**
     * Padding in dp for all four sides of scrollViewContent; it is read only at the end of
     * initView, so changes must be made before that.
     */
    var scrollPadding = 16

    override fun initView(bundle: Bundle) {
        super.initView(bundle)
        imgList.run {
            if (this.isNotEmpty()) Observable.just(true)
                .observeOn(Schedulers.io())
                .map {
                    // Uses the first path directly when it is an existing local file, otherwise
                    // fetches it through ImageProxy as a file; only index 0 is used.
                    if (FileUtils.fileExist(this[0]))
                        File(this[0])
                    else
                        ImageProxy.loadImageAsFile(context, this[0])
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    ViewUtils.showToast("加载主图失败！")
                    requireActivity().finish()
                }.lifecycleNor(lifecycle)
                .subscribe {
                    BitmapUtil.getBitmapSizes(it.absolutePath)?.run {
                        //计算图片高宽
                        val layoutParams = requireView().findViewById<ImageView>(R.id.imgContent).layoutParams
                        (layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "${this[0]}:${this[1]}"
                        ImageProxy.loadRawImage(
                            it.absolutePath,
                            requireView().findViewById(R.id.imgContent),
                            R.drawable.ic_default_color
                        )

                        // Size is read in a post callback because the new ratio takes effect only
                        // after the next layout pass; until then contentWidth and contentHeight
                        // keep their defaults of 690 and 930.
                        requireView().findViewById<ImageView>(R.id.imgContent).post {
                            contentWidth = requireView().findViewById<ImageView>(R.id.imgContent).width
                            contentHeight = requireView().findViewById<ImageView>(R.id.imgContent).height
                        }

                    }
                }
        }
        val data = ShareInfo.getInstance()
        // Type 3 tasks outside live rooms get a QR of the share description, 80dp on each side.
        if (data.contentType != ShareMoreHelper.ContentType.LIVE_ROOM && data.taskModel?.task?.type == 3) {
            ViewUtils.setVisible(requireView().findViewById(R.id.imgQrCode))
            requireView().findViewById<ImageView>(R.id.imgQrCode).setImageBitmap(
                ZXingUtils.createQRCode(
                    ShareInfo.getInstance().desc,
                    DesityUtil.dip2px(80f),
                    DesityUtil.dip2px(80f)
                )
            )
        }
        obtainSunCode(suncodeBM)

        if (data.isLinkShare) {
            if (data.diyPageInfo.isH5Page) {
                ShareLinkHelper.getDiyPageLink(data.diyPageInfo)
                    .flatMap {
                        // The H5 page link becomes a share URL, gains the extra args built with
                        // false, and is shortened before being encoded as a QR that replaces the
                        // current one.
                        WebUrlHelper.obtainNewUrlNotGeneralArgs(
                            WebUrlHelper.obtainShareUrl(
                                it
                            ), ShareArgsHelper.obtainExtraArgs(false)
                        ).toShortUrl()
                    }
                    .map {
                        requireView().findViewById<ImageView>(R.id.imgQrCode).setImageBitmap(
                            ZXingUtils.createQRCode(
                                it,
                                DesityUtil.dip2px(80f),
                                DesityUtil.dip2px(80f)
                            )
                        )
                    }
                    .lifecycleNor(lifecycle)
                    .subscribe()
            }
        }
        //设置四周边距
        requireView().findViewById<View>(R.id.scrollViewContent)
            .setPadding(
                scrollPadding.getDp().toInt(),
                scrollPadding.getDp().toInt(),
                scrollPadding.getDp().toInt(),
                scrollPadding.getDp().toInt()
            )
    }

    override fun initView() {

    }


    private fun getShortUrl(qrcode: String): Observable<String> {
        val activity = ShareInfo.getInstance().taskModel?.brandActivity
        return if (activity != null) {
            // With a brand activity the code is shortened by the API using that activity's id and
            // the response data is emitted; without one the input is emitted unchanged.
            HttpApiService.api.toShortUrl(qrcode, activity.getCorrectId())
                .flatMap { Observable.just(it.data) }
        } else {
            Observable.just(qrcode)
        }
    }

    override fun obtainSunCode(obtainSunCode: Bitmap?) {
        suncodeBM = obtainSunCode
        // && binds tighter than ||, so this runs for a non-null bitmap in a live room, or whenever
        // the task type is not 3, in which case the bitmap is set even if null.
        if (obtainSunCode != null && ShareInfo.getInstance().contentType == ShareMoreHelper.ContentType.LIVE_ROOM ||
            ShareInfo.getInstance().taskModel?.task?.type != 3
        ) {
            this.getView()?.findViewById<ImageView>(R.id.imgQrCode)?.visibility = View.VISIBLE
            this.getView()?.findViewById<ImageView>(R.id.imgQrCode)?.setImageBitmap(obtainSunCode)
        }


    }

    override fun getContent(): View {
        return requireView().findViewById<View>(R.id.imgLayoutContent)
    }

    override fun getContentWidth(): Int {
        return contentWidth
    }

    override fun getContentHeight(): Int {
        return contentHeight
    }


    private var contentWidth = 690
    private var contentHeight = 930

    override fun layoutId(): Int {
        return R.layout.fragment_act_share
    }
}
