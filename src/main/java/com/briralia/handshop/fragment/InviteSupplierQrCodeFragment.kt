/*
 * Shows a supplier invite QR card built on MyQrcodeShareFragment. initView reads the orgId
 * argument and fills orgInfo from the logged-in account rather than from arguments. It sets the
 * texts and title image that depend on the app channel. It then builds a QR code for the supplier
 * invite link of that orgId. The bitmap is both displayed and kept in qrCodeBitmap. Sharing is set
 * up right away, before the QR code has finished.
 */
package com.briralia.handshop.fragment

import android.graphics.Bitmap
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppChannelUiConfig
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.OrgInfo
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ZXingUtils
import io.reactivex.Observable

open class InviteSupplierQrCodeFragment : MyQrcodeShareFragment() {
    var orgId: Long? = null

    override fun initView() {
        // If no "orgId" was passed, Bundle.getLong returns 0.
        orgId = requireArguments().getLong("orgId")
        // Replaces the inherited orgInfo, so the name, id and logo all come from the current
        // user's account.
        orgInfo = OrgInfo()
        orgInfo.orgName = AccountHelper.getUserName()
        orgInfo.orgId = AccountHelper.getUser().orgId
        orgInfo.logo = AccountHelper.getUser().logo
        ImageProxy.loadAsCircleCrop(orgInfo.logo,ivHeadIcon,0)

        tvNickName.setText(orgInfo.orgName)
        tvInviteDes.setText(AppChannelUiConfig.getInviteQrCodeDesc())
        imgTitle.setImageResource(AppChannelUiConfig.getInviteQrCodeImgTitle())
        tvScanDesc.setText(AppChannelUiConfig.getScanDesc())


        val isSelf = DataUtil.equals(orgInfo.orgId, AccountHelper.getUser().orgId)
        //显示二维码
        Observable.just(isSelf)
                .flatMap {
                    // A null bitmap from ZXingUtils becomes an error with a message asking the
                    // user to retry. Otherwise the stream emits one bitmap and completes.
                    Observable.create<Bitmap> { emitter ->
                        val imgSize = DesityUtil.getDpValue(130f).toInt()
                        val bitmap = ZXingUtils.createQRCode(
                                WebUrlHelper.getSupplierInviteUrl(orgId),
                                imgSize,
                                imgSize
                        )
                        if (bitmap == null) {
                            emitter.onError(AppException("生成图片出错，请重试"))
                        } else {
                            emitter.onNext(bitmap)
                            emitter.onComplete()
                        }
                    }
                }
                .compose(HttpApiService.schedulersTransformer())
                .`as`(HttpApiService.autoDisposable(lifecycle))
                .subscribe(object : BaseObserver<Bitmap>() {
                    override fun fire(value: Bitmap) {
                        super.fire(value)
                        // Keeps the bitmap in qrCodeBitmap as well as showing it in ivQrCode.
                        qrCodeBitmap = value
                        ivQrCode.setImageBitmap(value)
                    }
                })
        this.initPostShareHelper()
    }
}
