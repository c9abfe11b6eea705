/*
 * Shows an org's card inside layoutPoster, which getContent hands back as the poster content; the
 * card holds the logo, the name and a QR code built from the org id. initView picks the org id,
 * requests the org info, and fills the card when the response arrives. The share info and the
 * poster share buttons are set up at once, without waiting for that response.
 */
package com.briralia.handshop.fragment

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.helper.PosterShareHelper
import com.briralia.handshop.helper.ShareMoreHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.OrgInfo
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ZXingUtils
import com.briralia.handshop.utils.lifecycleNor
import io.reactivex.Observable

/**
 * The shop's QR code card (logo, name, QR code) shared as a poster.
 */
open class MyQrcodeShareFragment : ShareFragment() {

    /**
     * Set only when the org info request succeeds; reading it before then throws.
     */
    lateinit var orgInfo: OrgInfo
    var qrCodeBitmap: Bitmap? = null

    /**
     * Each of these getters looks the view up again on every access and throws if the fragment has
     * no view.
     */
    val ivHeadIcon: ImageView get() = requireView().findViewById(R.id.ivHeadIcon)
    val tvNickName: TextView get() = requireView().findViewById(R.id.tvNickName)
    val tvInviteDes: TextView get() = requireView().findViewById(R.id.tvInviteDes)
    val imgTitle: ImageView get() = requireView().findViewById(R.id.imgTitle)
    val tvScanDesc: TextView get() = requireView().findViewById(R.id.tvScanDesc)
    val ivQrCode: ImageView get() = requireView().findViewById(R.id.ivQrCode)

    override fun layoutId() = R.layout.fragment_my_qrcode_share

    override fun getContent(): View? = view?.findViewById(R.id.layoutPoster)

    override fun initView() {
        // Bundle.getLong yields 0 for a missing key, so a missing, zero or negative orgId falls
        // back to the logged-in user's org. An orgId of 42 would be used as is.
        val orgId = arguments?.getLong("orgId")?.takeIf { it > 0 } ?: AccountHelper.getUser().orgId
        AccountHelper.getOrgInfo(orgId).lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<OrgInfo>(activity, true, true) {
                override fun fire(value: OrgInfo) {
                    orgInfo = value
                    ImageProxy.loadAsCircleCrop(value.logo, ivHeadIcon, 0)
                    tvNickName.text = value.orgName
                    qrCodeBitmap = ZXingUtils.createYCQRCode(orgId)
                    ivQrCode.setImageBitmap(qrCodeBitmap)
                }
            })
        ShareMoreHelper.shareInfo().setContentType(ShareMoreHelper.ContentType.QRCODE).setOrgId(orgId).id = orgId
        initPostShareHelper()
    }

    /** Binds the share buttons to share this card. */
    fun initPostShareHelper() {
        PosterShareHelper(requireActivity(), requireView().findViewById(R.id.itemParentLayout), { Observable.just(this) }).help()
    }
}
