/*
 * Lets the user choose between a fixed default poster and a custom image, tracked in posterUrl
 * (the chosen one) and customizePosterUrl (the custom one). initView reads both from the
 * arguments, loads the default preview, ticks the matching box and previews the custom image. Taps
 * switch the choice, open a save or replace menu, or launch the photo picker. A returned value
 * arrives through setResultData, which stores it behind Config.ossBaseUrl and reloads the preview.
 * After the custom image loads, tvQrCode2 is moved near that image's bottom-right corner.
 */
package com.briralia.handshop.fragment.promotast

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import butterknife.OnClick
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.dialog.BottomFunctionListDialog
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.KeyValue
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.PhoteUtil
import com.briralia.handshop.utils.getDp
import kotlinx.android.synthetic.main.fragment_into_group_poster.*

class IntoGroupPosterFragment : TaskPosterFragment() {
    // These labels are both the menu text and the keys the dialog callback compares against, so
    // editing one text changes both.
    val keySave = "保存图片"
    val keyChang = "从相册选择"

    companion object {
        const val defaultPosterImg = "https://assets.example/poster/defaultPosterImg.jpg"
        /**
         * Both strings travel in the arguments so that initView can read them back after the
         * fragment is recreated.
         */
        fun newInstance(posterUrl: String, customizePosterUrl: String): IntoGroupPosterFragment {
            val args = Bundle()
            val fragment = IntoGroupPosterFragment()
            args.run {
                putString("poster_url", posterUrl)
                putString("EXTRA_CUSTOMIZE_POSTER_URL", customizePosterUrl)
            }
            fragment.arguments = args
            return fragment
        }
    }

    // Does nothing for an empty URL. Otherwise it hides the add button and loads the image into
    // the custom preview with caching disabled.
    override fun setPoster(posterUrl: String) {
        if (!TextUtils.isEmpty(posterUrl)) {
            ivAddImag.visibility = View.GONE
            tvQrCode2.visibility = View.VISIBLE
            tvQrCode2.visibility = View.GONE
            ImageProxy.with(activity).disableCache()
                .prepareLoad(ImageProxy.makeHttpUrl(posterUrl), R.drawable.ic_default_color)
                .into(ivCustomizePoster, object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Half of the view size minus the drawable's intrinsic size is taken as
                        // the empty band beside the image, and 8dp more sets the margin. Example:
                        // a 600px-high view holding a 400px-high drawable gives a 100px band, so
                        // the bottom margin is 100px plus 8dp.
                        resource?.let {

                            val layoutParams = tvQrCode2.layoutParams as ViewGroup.MarginLayoutParams

                            val height = (ivCustomizePoster.height - it.intrinsicHeight) / 2

                            val dp = 8.getDp()
                            val margin = dp + height
                            val margin2 = dp + (ivCustomizePoster.width - it.intrinsicWidth) / 2

                            layoutParams.bottomMargin = margin.toInt()
                            layoutParams.rightMargin = margin2.toInt()
                            tvQrCode2.visibility = View.VISIBLE
                            tvQrCode2.layoutParams = layoutParams
                        }

                        // Returning false lets Glide still put the drawable into the view.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves failure handling to Glide, and tvQrCode2 keeps
                        // its current visibility.
                        return false
                    }
                })
        }


    }

    override fun initView() {
        arguments?.let {
            // posterUrl falls back to the default image when the argument is missing, and
            // customizePosterUrl falls back to an empty string.
            posterUrl = it.getString("poster_url", defaultPosterImg)
            customizePosterUrl = it.getString("EXTRA_CUSTOMIZE_POSTER_URL", "")
        }
        // The default preview always shows the fixed image, whatever posterUrl holds.
        ImageProxy.with(ivDefaultPoster.context).disableCache().load(ImageProxy.makeHttpUrl(defaultPosterImg))
            .placeholder(R.drawable.ic_default_color)
            .centerInside().into(ivDefaultPoster)

        // Either way the custom preview is loaded. A posterUrl that is non-empty and not the
        // default counts as a custom choice. Otherwise default is ticked and customizePosterUrl,
        // possibly empty, is previewed.
        if (!TextUtils.isEmpty(posterUrl) && posterUrl != defaultPosterImg) {
            checkBoxCustomize()
            setPoster(posterUrl)

        } else {
            checkBoxDef()
            setPoster(customizePosterUrl)
        }

    }

    @OnClick(
        R.id.checkBoxDef,
        R.id.ivCustomizePoster,
        R.id.checkBoxCustomize,
        R.id.ivDefaultPoster,
        R.id.ivAddImag
    )
    // Ticking custom copies customizePosterUrl into posterUrl even when it is empty, then opens
    // the picker so an image can be supplied.
    fun onClick(v: View) {

        when (v.id) {
            R.id.checkBoxDef -> {
                checkBoxDef()
                posterUrl = defaultPosterImg
            }
            R.id.ivCustomizePoster -> {
                if (!TextUtils.isEmpty(customizePosterUrl)){
                    posterOperateDialog(
                        listOf(KeyValue(keySave, keySave), KeyValue(keyChang, keyChang)),
                        customizePosterUrl
                    )
                }
            }
            R.id.checkBoxCustomize -> {
                checkBoxCustomize()
                posterUrl = customizePosterUrl
                if (TextUtils.isEmpty(customizePosterUrl)) {
                    PhoteUtil.openPhoto(this, 10, 1)
                }
            }
            R.id.ivDefaultPoster -> {
                posterOperateDialog(listOf(KeyValue(keySave, keySave)), defaultPosterImg)
            }
            R.id.ivAddImag -> {
                PhoteUtil.openPhoto(this, 10, 1)

            }
            else -> {
            }
        }

    }

    // The menu is disposed with the lifecycle. The emitted index selects an entry of funMeuns, and
    // its key decides between saving _posterUrl and opening the picker. The default parameter
    // reads posterUrl at call time.
    fun posterOperateDialog(funMeuns: List<KeyValue>, _posterUrl: String = posterUrl) {
        BottomFunctionListDialog().rxShow(activity!!, funMeuns)
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe(object : BaseObserver<Int>() {
                override fun fire(value: Int) {
                    funMeuns[value].key.let { key ->
                        if (key == keySave) {
                            savePoster(_posterUrl)
                        } else if (key == keyChang) {
                            PhoteUtil.openPhoto(this@IntoGroupPosterFragment, 10, 1)
                        }
                    }
                }
            })

    }

    // The two boxes are kept mutually exclusive by setting both on every call.
    private fun checkBoxDef() {
        checkBoxDef.setCheckBoxState(true)
        checkBoxCustomize.setCheckBoxState(false)
    }

    private fun checkBoxCustomize() {
        checkBoxCustomize.setCheckBoxState(true)
        checkBoxDef.setCheckBoxState(false)
    }

    // Custom is ticked first, then the stored URLs get Config.ossBaseUrl prepended. The preview is
    // given the bare value.
    override fun setResultData(value: String) {
        checkBoxCustomize()
        if (checkBoxCustomize.isCheck()) {
            posterUrl = Config.ossBaseUrl + value
            customizePosterUrl = posterUrl
        } else {
            customizePosterUrl = Config.ossBaseUrl + value
        }
        setPoster(value)


    }

    override fun layoutId(): Int = R.layout.fragment_into_group_poster

}
