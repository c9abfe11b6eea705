package com.briralia.handshop.activity

import android.content.Intent
import android.graphics.Bitmap
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.R
import com.briralia.handshop.helper.ImagePickHelper
import com.briralia.handshop.helper.QrCodeHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.ViewUtils
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.zhihu.matisse.Matisse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * QR code scanner. The camera's decoder hands each code it reads to [handleDecode] (the camera is a
 * device); a picture from the album is searched for its code (QrCodeHelper.findQRcode) and decoded
 * with ZXing. QrCodeHelper acts on the code; after one it refuses, [reScan] takes the next.
 */
class ZxingCaptureAct : BasicAct<IPresenter<*>>() {

    companion object {
        /** Opens the scanner, which acts on the code it scans. */
        @JvmStatic
        fun scanQrCode(activity: FragmentActivity): Observable<ActivityResultInfo> =
            ActivityResultUtil(activity).startForResult(Intent(activity, ZxingCaptureAct::class.java))

        @JvmStatic
        fun scan(activity: FragmentActivity): Observable<ActivityResultInfo> = scanQrCode(activity)
    }

    /** False from a code handed on until [reScan]. */
    private var decoding = true

    override fun layoutId() = R.layout.act_zxing_capture

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.txt_title).text = "扫一扫"
        findViewById<TextView>(R.id.btn_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.btnAlbum).setOnClickListener { scanPicture() }
    }

    /** A code the decoder read: acted on unless one is being handled. */
    fun handleDecode(result: String) {
        if (!decoding) return
        decoding = false
        QrCodeHelper.analyzeQrCodeResult(this, result)
    }

    /** Ready for another code after a refused one. */
    fun reScan() {
        decoding = true
    }

    private fun scanPicture() {
        ImagePickHelper.pickImage(this, false, 1, 0)
            .flatMap { Observable.fromIterable(it.data?.let(Matisse::obtainPathResult).orEmpty().take(1)) }
            .observeOn(Schedulers.io())
            .map { decode(QrCodeHelper.findQRcode(it)!!) }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe({ handleDecode(it) }, { ViewUtils.showToast("未识别到二维码") })
    }

    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }
}
