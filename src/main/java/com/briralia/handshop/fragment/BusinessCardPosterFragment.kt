/*
 * Shows a share poster for one business card and sets up sharing for it. The request gets QR code
 * parameters, then asks the server for the poster URL for cardId. It loads that URL as a bitmap
 * and sizes the image view to the bitmap's aspect ratio. The URL is kept in posterUrl, which
 * getPosterNetPath returns to the share code. Until the request succeeds, that value is the empty
 * string.
 */
package com.briralia.handshop.fragment

import android.graphics.Bitmap
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.R
import com.briralia.handshop.ext.constraintDimensionRatio
import com.briralia.handshop.helper.fragmentArgumentNullable
import com.briralia.handshop.helper.PosterShareHelper
import com.briralia.handshop.helper.ShareMoreHelper
import com.briralia.handshop.helper.XcxSunCodeHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.handshop.utils.ImageProxy
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_visiting_card_poster.*

class BusinessCardPosterFragment : ShareFragment() {

    // Read from the fragment arguments. A null value is sent to the server as 0.
    var cardId by fragmentArgumentNullable<Long>()

    var posterUrl = ""


    override fun initView() {
        XcxSunCodeHelper.qrCodeParams()
            .observeOn(Schedulers.io())
            .flatMap {
                HttpApiService.api.getCardPoster(cardId ?: 0, it.second)
            }
            .lifecycleRequest(lifecycle)
            .subscribe(object : RequestObserver<String>() {
                override fun onSucceed(data: String?) {
                    // A null result leaves posterUrl empty and shows no image.
                    if (data == null) return
                    posterUrl = data
                    ImageProxy.loadImageOB(context, posterUrl, 0, 0)
                        .lifecycleNor(lifecycle)
                        .subscribe({
                            val bitmap: Bitmap = it as Bitmap
                            // The view takes the bitmap's shape, for example "750:1334" for a 750
                            // by 1334 bitmap.
                            icPosterImg.constraintDimensionRatio("${bitmap.width}:${bitmap.height}")
                            icPosterImg.setImageBitmap(bitmap)
                        }, Throwable::printStackTrace) // a poster that fails to load is only logged, as a failed request is
                }
            })

        // Sharing is set up at once, without waiting for the poster request.
        initPostShareHelper()
    }

    override fun getPosterNetPath(): String {
        return posterUrl
    }

    private fun initPostShareHelper() {
        //设置当前的分享内容类型
        ShareInfo.getInstance().contentType = ShareMoreHelper.ContentType.BUSINESS_CARD
        PosterShareHelper(
            requireActivity(),
            findViewById(com.briralia.sswb.R.id.itemParentLayout)
        ) { Observable.just(this@BusinessCardPosterFragment) }.help()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_visiting_card_poster
    }


    companion object {

        @JvmStatic
        fun newInstance(cardId: Long): BusinessCardPosterFragment {
            val fragment = BusinessCardPosterFragment()
            // newInstance and start both store the id under the same "cardId" key.
            fragment.arguments = bundleOf("cardId" to cardId)
            return fragment
        }

        @JvmStatic
        fun start(
            context: FragmentActivity,
            title: String = "海报分享",
            cardId: Long
        ) {
            // Opens this fragment inside an activity through startWithSampleAct. If no title is
            // given, the default title is used.
            BusinessCardPosterFragment::class.java.startWithSampleAct(
                context,
                title,
                bundleOf("cardId" to cardId)
            )
        }
    }
}
