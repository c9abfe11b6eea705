/*
 * Shows a task poster and lets the user save it to the gallery or replace it with a picked photo.
 * newInstance puts the poster type and URL into the arguments; initView reads them back, wires the
 * click handlers and calls setPoster. Type 1 shows the bottom buttons. Any other type sends taps
 * on the image to a bottom dialog with the same two actions. A picked photo goes through the base
 * class's upload flow, which ends by calling setPoster again.
 */
package com.briralia.handshop.fragment.promotast

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.briralia.handshop.R
import com.briralia.handshop.dialog.BottomFunctionListDialog
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.KeyValue
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.PhoteUtil
import com.briralia.handshop.utils.getDp
import kotlinx.android.synthetic.main.fragment_publicize_poster.*

class PublicizePosterFragment : TaskPosterFragment(), View.OnClickListener {

    // A value of 1 shows the bottom Save/Replace buttons. Any other value leaves them hidden and
    // makes a tap on the poster image open the action dialog instead.
    private var posterType = 1

    companion object {
        /**
         * Both values go into the arguments Bundle, and initView reads them back under the same
         * keys.
         */
        fun newInstance(posterType: Int, posterUrl: String) = PublicizePosterFragment().apply {
            arguments = Bundle().apply {
                putInt("EXTRA_POSTER_TYPE", posterType)
                putString(EXTRA_POSTER_URL, posterUrl)
            }
        }
    }

    override fun initView() {
        arguments?.let {
            // getInt returns 0 when the key is missing, and 0 counts as a non-1 type.
            posterType = it.getInt("EXTRA_POSTER_TYPE")
            posterUrl = it.getString(EXTRA_POSTER_URL, "")
        }
        if (posterType == 1) {
            layoutBottomBtn.visibility = View.VISIBLE
        }
        btnSave.setOnClickListener(this)
        btnReplacePoster.setOnClickListener(this)
        layoutPoster.setOnClickListener(this)
        ivPoster.setOnClickListener(this)
        setPoster(posterUrl)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnReplacePoster,
            R.id.layoutPoster -> PhoteUtil.openPhoto(this, 10, 1)
            R.id.btnSave -> savePoster(posterUrl)
            // With type 1 the bottom buttons already offer these actions, so a tap on the image
            // does nothing.
            R.id.ivPoster -> if (posterType != 1) posterOperateDialog()
            else -> {

            }
        }
    }

    fun posterOperateDialog() {
        val keySave = "保存图片"
        val keyChang = "从相册选择"
        // Each entry uses its label as both key and value, so fire matches the tapped row back to
        // an action by its label.
        val funMeuns = listOf(KeyValue(keySave, keySave), KeyValue(keyChang, keyChang))
        // The dialog emits the index of the tapped row, and autoDisposable ties the subscription
        // to the fragment lifecycle.
        BottomFunctionListDialog().rxShow(activity!!, funMeuns).`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe(object : BaseObserver<Int>() {
                override fun fire(pos: Int) {
                    when (funMeuns[pos].key) {
                        keySave -> {
                            savePoster(posterUrl)
                        }
                        keyChang -> {
                            PhoteUtil.openPhoto(this@PublicizePosterFragment, 10, 1)
                        }
                    }
                }
            })
    }

    override fun setPoster(posterUrl: String) {
        if (posterUrl.isNotEmpty()) {
            ivPoster.visibility = View.VISIBLE
            ivQrCodeArea.visibility = View.GONE
            val proxy =
                ImageProxy.with(activity).disableCache().prepareLoad(ImageProxy.makeHttpUrl(posterUrl), R.drawable.ic_default_color)
            proxy.into(ivPoster, object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // This assumes the image is drawn centered at its intrinsic size. Example:
                    // ivPoster is 1080 by 1200 and the drawable is 900 by 1000. The spare space is
                    // split evenly, giving 90 on each side and 100 above and below. The margins
                    // become 90 + 16dp and 100 + 16dp, which puts the QR area 16dp inside the
                    // image's bottom-right corner.
                    resource?.let {
                        val layoutParams = ivQrCodeArea.layoutParams as ViewGroup.MarginLayoutParams
                        // 二维码区域对齐到图片实际显示区域的右下角
                        val bottomMargin = (ivPoster.height - resource.intrinsicHeight).div(2) + 16.getDp()
                        val rightMargin = (ivPoster.width - resource.intrinsicWidth).div(2) + 16.getDp()
                        layoutParams.bottomMargin = bottomMargin.toInt()
                        layoutParams.rightMargin = rightMargin.toInt()
                        ivQrCodeArea.visibility = View.VISIBLE
                        ivQrCodeArea.layoutParams = layoutParams
                    }
                    // Returning false lets Glide go on and set the image into ivPoster as usual.
                    return false
                }
            })
        } else {
            // An empty URL hides both views, so neither an old image nor a stray QR area stays on
            // screen.
            ivPoster.visibility = View.GONE
            ivQrCodeArea.visibility = View.GONE
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_publicize_poster
    }
}
