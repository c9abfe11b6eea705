/*
 * Shows an image at a given aspect ratio together with a QR code, as a share variant of
 * ShareFragment. The three inputs travel as string arguments set by newInstance and read back in
 * initView(args). initView(args) loads the image, sizes its view, draws the QR code and then calls
 * the no-argument initView. Most share hooks are inert: startShare emits true at once, the title
 * and money views are null, and endShare and obtainSunCode do nothing.
 */
package com.briralia.handshop.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.briralia.handshop.R
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.MD5Util
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.ZXingUtils
import io.reactivex.Observable

class ActShareFragment : ShareFragment() {


    companion object {
        /**
         * Each key written here must match the key read in initView(args), or that value arrives
         * as null.
         */
        fun newInstance(imgPath: String, ratio: String, qrcode: String): ActShareFragment {
            val bundle = Bundle().apply {
                putString("imgPath", imgPath)
                putString("ratio", ratio)
                putString("qrcode", qrcode)
            }
            return ActShareFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun layoutId(): Int = R.layout.fragment_act_share

    /**
     * Emits a single true and completes, so nothing has to finish before sharing proceeds.
     */
    override fun startShare(): Observable<Boolean> {
        return Observable.just(true)
    }

    override fun obtainSunCode(bitmap: Bitmap?) {  }

    override fun endShare() {}

    override fun initView() {}

    override fun getTitleTextView(): TextView? = null

    override fun getMoneyTextView(): TextView? = null

    override fun getMoneySize(): Int = 0

    /**
     * The name is made unique per shared item by appending the ShareInfo singleton's type and an
     * MD5 of its id, giving for example parentName + "_" + type + "_" + md5(id).
     */
    override fun getFileName(): String = super.getFileName() + "_" + ShareInfo.getInstance().type + "_" + MD5Util.GetMD5Code(ShareInfo.getInstance().id.toString())

    override fun initView(args: Bundle) {

        arguments?.getString("imgPath")?.apply {
            ImageProxy.load(this, view?.findViewById(R.id.imgContent), R.drawable.ic_default_color)
        }

        // 设置比例
        arguments?.getString("ratio").apply {
            view?.findViewById<ImageView>(R.id.imgContent)!!.run {
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    (layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = this@apply ?: "1:1"
                }
            }
        }

        // 二维码
        arguments?.getString("qrcode").let {
            // The QR view is made visible before its bitmap is set, and the code is drawn as an
            // 80dp square converted to pixels.
            ViewUtils.setVisible(view?.findViewById(R.id.imgQrCode))
            view?.findViewById<View>(R.id.imgQrCode)!!.run {
                (this as ImageView).setImageBitmap(ZXingUtils.createQRCode(it, DesityUtil.dip2px(80f), DesityUtil.dip2px(80f)))
            }
        }

        initView()
    }

    /**
     * When ShareInfo holds activityInfo, the server's short URL for the code is emitted from the
     * response data; otherwise the given qrcode is emitted unchanged.
     */
    private fun getShortUrl(qrcode: String) : Observable<String> {
        return ShareInfo.getInstance().activityInfo?.run {
            HttpApiService.api.toShortUrl(qrcode,activity.getCorrectId()).flatMap { Observable.just(it.data) }
        } ?: Observable.just(qrcode)
    }


    override fun getContent(): View = view?.findViewById<View>(R.id.imgLayoutContent)!!



}
