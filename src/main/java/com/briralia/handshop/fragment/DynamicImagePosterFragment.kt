/*
 * Shows a poster dialog built from the images in the activity-scoped PosterVM, the shop's logo and
 * name, and a QR code image. updateImageContent loads a picture, fits the view to its aspect ratio
 * and records its path in curPath. The refresh button uses that path to pick another image.
 * startShare hides the refresh button once the parent share observable emits, and endShare shows
 * it again, so the button is hidden between those two calls.
 */
package com.briralia.handshop.fragment

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.dp
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.visible
import com.briralia.handshop.vm.PosterVM
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import uk.co.senab.photoview.PhotoView

/**
 * 图片海报弹框
 */
class DynamicImagePosterFragment : ShareFragment() {
    private val posterShellVM by activityViewModels<PosterVM>()
    private var curPath = ""

    override fun initView() {

        imgList = posterShellVM.shareList
        // A null list counts as size 0, so no image is loaded.
        if (imgList?.size ?: 0 > 0) {
            updateImageContent(imgList!![0])
        }

        content.findViewById<ImageView>(R.id.imgRefresh).setOnClickListener {
            // indexOf gives -1 when curPath is not in the list, and the call gets 0 when imgList
            // is null.
            exchangeImg(imgList?.indexOf(curPath) ?: 0) { updateImageContent(it) }
        }
        //加载店铺信息
        AccountHelper.getOrgInfo(AccountHelper.getUser().orgId)
            .lifecycleNor(lifecycle)
            .subscribe {
                it?.let {
                    ImageProxy.loadOssTumbnail(it.logo, content.findViewById<QMUIRadiusImageView>(R.id.imgLogo), 36.dp.toInt())
                    content.findViewById<TextView>(R.id.tvTitle).text = it.orgName
                }
            }
        obtainSunCode(curBM)
    }

    fun updateImageContent(imgPath : String){
        ImageProxy.loadImageOB(context, imgPath, 0, 0)
            .lifecycleNor(lifecycle)
            .subscribe({
                val params = content.findViewById<PhotoView>(R.id.image).layoutParams as ConstraintLayout.LayoutParams
                // The ratio follows the bitmap; for example, a 1080 by 1920 picture gives
                // "1080:1920", so the view takes the picture's shape.
                params.dimensionRatio = "${it.width}:${it.height}"
                content.findViewById<PhotoView>(R.id.image).setImageBitmap(it)
            }, Throwable::printStackTrace) // a picture that fails to load is only logged
        // This is set right away, before the load finishes, so a quick second tap already sees the
        // new path.
        curPath = imgPath
    }

    override fun obtainSunCode(bitmap: Bitmap?) {
        super.obtainSunCode(bitmap)
        content?.findViewById<ImageView>(R.id.imgQrCode)?.run {
            visibility = true.visible
            setImageBitmap(bitmap)
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_dynamic_image_poster
    }


    override fun radioGroupVisible(): Int? {
        return false.visible
    }

    override fun getContent(): View {
        return content.findViewById<ConstraintLayout>(R.id.layoutPoster)
    }

    override fun startShare(): Observable<Boolean> {
        return super.startShare()
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // This runs on the main thread because it touches a view, and every upstream value
                // is turned into true.
                content.findViewById<ImageView>(R.id.imgRefresh).visibility = false.visible
                true
            }
    }

    override fun endShare() {
        super.endShare()
        content.findViewById<ImageView>(R.id.imgRefresh).visibility = true.visible
    }

}
