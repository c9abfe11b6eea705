/*
 * Acts on scanned QR text and crops a QR code out of a stored image. analyzeQrCodeResult tests the
 * text by substring in a fixed order: store follow, coupon write-off, then lesson verification.
 * The first match wins and sends one server request, and a successful request ends with the
 * capture activity being finished. The follow and coupon branches call reScan on failure so
 * scanning can resume. findQRcode decodes the image, finds the code's bounding box with cv4j, adds
 * a margin and rescales the crop to 800×800.
 */
package com.briralia.handshop.helper

import android.graphics.Bitmap
import android.graphics.Matrix
import android.text.TextUtils
import com.cv4j.core.datamodel.CV4JImage
import com.cv4j.core.datamodel.Rect
import com.cv4j.image.util.QRCodeScanner
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.activity.ZxingCaptureAct
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.fragment.CouponWriteOffFragment
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.utils.UrlParse
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.handshop.zxing.utils.BitmapUtil
import kotlin.jvm.JvmStatic

object QrCodeHelper {
    /**
     * Matched as a substring, so couponId must be the first query parameter right after
     * couponQrcode.
     */
    const val coupon_qrcode_result = "couponQrcode?couponId"

    const val LESSON_VERIFY_CODE = "/app/lessonPlan/verifyPlan?verifyCode="

    @JvmStatic
    fun analyzeQrCodeResult(activity: ZxingCaptureAct, result: String) {
        // Empty text returns without calling reScan.
        if (TextUtils.isEmpty(result)) return
        if (result.contains("oneClickAuth/attention.html#/transferPage")) {
            // The orgId comes from the follow link. A missing orgId, or one equal to the user's
            // own orgId, is refused with a toast and a rescan before any request is made.
            val param = UrlParse.getUrlParam(result, "orgId")
            if (TextUtils.isEmpty(param)) {
                ViewUtils.showToast("获取参数失败！")
                activity.reScan()
                return
            } else if (AccountHelper.getUser().orgId.toString() == param) {
                ViewUtils.showToast("不能关注自己的店铺")
                activity.reScan()
                return
            }
            // On success the follow request opens the transfer page for the same orgId and closes
            // the scanner.
            HttpApiService.createLifecycleRequest(
                HttpApiService.api.fansFollow(param),
                activity.lifecycle
            )
                .subscribe(object : RequestObserver<JsonNode>() {
                    override fun onSucceed(data: JsonNode) {
                        ViewUtils.showToast("关注成功")
                        WebActivity.start(activity, WebUrlHelper.getTransferUrl(param), true)
                        activity.finish()
                    }

                    override fun onError(code: Int, msg: String) {
                        super.onError(code, msg)
                        activity.reScan()
                    }
                })
        } else if (result.contains(coupon_qrcode_result)) {
            // All three parameters are read from the same URL and passed unchanged to the
            // verification call.
            val couponId = UrlParse.getUrlParam(result, "couponId")
            val userId = UrlParse.getUrlParam(result, "userId")
            val id = UrlParse.getUrlParam(result, "id")
            HttpApiService.api.couponQrCodeVerification(
                couponId,
                userId,
                id
            ).lifecycleRequest(activity.lifecycle)
                .subscribe(object : RequestObserver<JsonNode>(activity, true) {
                override fun onSucceed(data: JsonNode) {
                    ViewUtils.showToast("核销成功")
                    CouponWriteOffFragment::class.java.startWithSampleAct(activity, "核销历史")
                    activity.finish()
                }

                override fun onError(code: Int, msg: String) {
                    super.onError(code, msg)
                    activity.reScan()
                }
            })

        }else if (result.contains(LESSON_VERIFY_CODE)) {
            val verifyCode = UrlParse.getUrlParam(result, "verifyCode")
            HttpApiService.createLifecycleRequest(
                HttpApiService.api.lessonPlanVerifyPlan(
                    verifyCode
                ), activity.lifecycle
            ).subscribe(object : RequestObserver<JsonNode>(activity, true,true) {
                override fun onSucceed(data: JsonNode) {
                    SimpleDialog.buildConfirmDialog(null,"核销成功","关闭",null,activity)
                        .rxShow(activity).lifecycleNor(activity.lifecycle).subscribe {
                            activity.finish()
                        }
                }
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                }
            })

        } else {
            // Text that matches none of the known patterns is rejected and scanning restarts.
            ViewUtils.showToast("该二维码无效")
            activity.reScan()
        }
    }

    @JvmStatic
    fun findQRcode(localPath: String?): Bitmap? {
        // The decoded bitmap is bounded by the 800 size arguments. It is both the search input and
        // the source for the crop.
        val bmp = BitmapUtil.decodeBitmapFromPath(localPath, 800, 800)
        val img = CV4JImage(bmp)
        val imageProcessor = img.processor
        val qrCodeScanner = QRCodeScanner()
        val rect: Rect = qrCodeScanner.findQRCodeBounding(imageProcessor, 1, 6)
        // The found bounding box is widened by up to 20 px on each side, staying within the
        // image, to keep a margin around the code.
        val scanRect = android.graphics.Rect(
            (rect.x - 20).coerceAtLeast(0),
            (rect.y - 20).coerceAtLeast(0),
            (rect.br().x + 20).coerceAtMost(imageProcessor.width),
            (rect.br().y + 20).coerceAtMost(imageProcessor.height)
        )
        // Scales each axis separately so the crop always comes out at 800×800. A non-square crop
        // is stretched: for example, a 400×200 crop is scaled by 2 horizontally and 4 vertically.
        val matrix = Matrix()
        matrix.postScale(
            800f / scanRect.width().toFloat(),
            800f / scanRect.height().toFloat()
        )
        // The false filter argument turns off bilinear filtering while scaling.
        return Bitmap.createBitmap(
            bmp,
            scanRect.left,
            scanRect.top,
            scanRect.width(),
            scanRect.height(),
            matrix,
            false
        )
    }
}
