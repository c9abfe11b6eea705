package com.briralia.handshop.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.R
import com.briralia.handshop.helper.QrCodeHelper
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.ViewUtils
import io.reactivex.Observable

/**
 * QR code entry. No barcode decoder is available, so the code's text is entered (or pasted) here.
 * Opened by scanQrCode the result is handled by QrCodeHelper; opened by scan it is returned to the caller.
 */
class ZxingCaptureAct : BasicAct<IPresenter<*>>() {

    companion object {
        private const val KEY_RETURN_RESULT = "returnResult"
        const val KEY_RESULT = "result"

        /** Opens the scanner and lets QrCodeHelper act on the scanned code. */
        @JvmStatic
        fun scanQrCode(activity: FragmentActivity): Observable<ActivityResultInfo> =
            ActivityResultUtil(activity).startForResult(Intent(activity, ZxingCaptureAct::class.java))

        /** Opens the scanner and emits the scanned text. */
        @JvmStatic
        fun scan(activity: FragmentActivity): Observable<String> =
            ActivityResultUtil(activity).startForResult(Intent(activity, ZxingCaptureAct::class.java).putExtra(KEY_RETURN_RESULT, true))
                .filter { it.resultCode == Activity.RESULT_OK && it.data?.getStringExtra(KEY_RESULT) != null }
                .map { it.data!!.getStringExtra(KEY_RESULT)!! }
    }

    private val etCode by lazy { findViewById<EditText>(R.id.etCode) }

    override fun layoutId() = R.layout.act_zxing_capture

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.txt_title).text = "扫一扫"
        findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            val result = etCode.text.toString().trim()
            if (TextUtils.isEmpty(result)) {
                ViewUtils.showToast("请输入二维码内容")
            } else if (intent.getBooleanExtra(KEY_RETURN_RESULT, false)) {
                setResult(Activity.RESULT_OK, Intent().putExtra(KEY_RESULT, result))
                finish()
            } else {
                QrCodeHelper.analyzeQrCodeResult(this, result)
            }
        }
    }

    /** Ready for another code after a failed one. */
    fun reScan() {
        etCode.setText("")
    }
}
