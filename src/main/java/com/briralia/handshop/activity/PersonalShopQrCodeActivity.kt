/*
 * Shows a shop card with a circle-cropped logo, the name and a QR code built from the org id. The
 * card view can be saved as a PNG in the album. Every starter puts "orgId" and "isStaff" extras;
 * this screen reads only orgId.
 */
package com.briralia.handshop.activity

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.OrgInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.FileUtils
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ImageUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.ZXingUtils
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.lifecycleNor

/**
 * The shop's QR code card (logo, name, QR code of the shop) that can be saved to the album and shared.
 */
class PersonalShopQrCodeActivity : BasicAct<IPresenter<*>>() {

    companion object {
        @JvmStatic
        fun start(orgId: Long, isStaff: Boolean) {
            // With no top activity, nothing is started.
            val activity = MApplication.getInstance().topAct ?: return
            start(activity, orgId, isStaff)
        }

        @JvmStatic
        fun toMyShareCode(activity: FragmentActivity?) {
            // A null activity does nothing. Otherwise the card shows the signed-in user's own org.
            activity ?: return
            start(activity, AccountHelper.getUser().orgId, AccountHelper.isFromStaff())
        }

        private fun start(context: Context, orgId: Long, isStaff: Boolean) {
            ViewUtils.startActivity(
                PersonalShopQrCodeActivity::class.java.intent(context).putExtra("orgId", orgId).putExtra("isStaff", isStaff), context
            )
        }
    }

    override fun layoutId() = R.layout.activity_personal_shop_qr_code

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.txt_title).text = "店铺二维码"
        // Without an extra, the card falls back to the signed-in user's org.
        val orgId = intent.getLongExtra("orgId", AccountHelper.getUser().orgId)
        AccountHelper.getOrgInfo(orgId).lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<OrgInfo>(this, true, true) {
                override fun fire(value: OrgInfo) {
                    ImageProxy.loadAsCircleCrop(value.logo, findViewById(R.id.ivHeadIcon), R.drawable.ic_default_color)
                    findViewById<TextView>(R.id.tvNickName).text = value.orgName
                    // The code is built from the orgId extra, not from the reply, and only once
                    // the reply arrives. Until then the card has no code.
                    findViewById<ImageView>(R.id.ivQrCode).setImageBitmap(ZXingUtils.createYCQRCode(orgId))
                }
            })
        findViewById<View>(R.id.btnSave).setOnClickListener {
            // Written to the album's stream, as posters are (an insert naming _data is refused since Android 10).
            val card = findViewById<View>(R.id.layoutCard)
            // Any exception while capturing the view or writing the file becomes the failure
            // toast. The name starts with the current millis, as in "<millis>YCQRCode.png", so
            // each save writes a new file. Saving before the reply arrives captures a card without
            // logo, name or code.
            val saved = runCatching {
                ImageUtil.saveImgToDisk(ViewUtils.getBitmapFromView(card), FileUtils.getDCIMOS(this, "${System.currentTimeMillis()}YCQRCode.png"))
            }.isSuccess
            ViewUtils.showToast(if (saved) "已保存到相册" else "保存图片失败，请稍后再试")
        }
    }
}
