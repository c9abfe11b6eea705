/*
 * Shows a preview of the title card of a short-video red packet activity, with main title, message
 * and a brand line with the user's logo, and lets each part be edited. The info object comes in as
 * a Parcelable argument and initView shows it. The same object is passed to each edit dialog, and
 * when a dialog emits, the matching view is read again from that object. OK sets the object as a
 * RESULT_OK extra and finishes.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import butterknife.OnClick

import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.dialog.VideoRedPacketSetBrandDialog
import com.briralia.handshop.dialog.VideoRedPacketSetMessageDialog
import com.briralia.handshop.dialog.VideoRedPacketSetTitleDialog
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.ShortVideoRedPacketInfo
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor

class ShortVideoRedPacketActTitleSetFragment : BaseFragment<IPresenter<*>>() {
    /**
     * Null when arguments are missing or lack the key; then the edit buttons do nothing and OK
     * returns a null extra.
     */
    private var shortVideoRedPacketInfo: ShortVideoRedPacketInfo? = null

    override fun initView() {

        arguments?.apply {
            shortVideoRedPacketInfo = getParcelable("redPacketInfo")

            shortVideoRedPacketInfo?.apply {
                requireView().findViewById<TextView>(R.id.tvTitle).text = mainTitle
                requireView().findViewById<TextView>(R.id.tvMessage).text = viceTitle
                // INVISIBLE keeps the space of the logo and shop name, so the card layout does not
                // shift when the brand line is turned off.
                if (isShowText().isTrue()) {
                    requireView().findViewById<QMUIRadiusImageView>(R.id.imgHead).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvShopName).visibility = View.VISIBLE
                }else{
                    requireView().findViewById<QMUIRadiusImageView>(R.id.imgHead).visibility = View.INVISIBLE
                    requireView().findViewById<TextView>(R.id.tvShopName).visibility = View.INVISIBLE
                }
                // The brand line is the account's user name, two spaces, then sendText; name
                // "Shop" with sendText "gives" shows "Shop  gives".
                requireView().findViewById<TextView>(R.id.tvShopName).text = AccountHelper.getUserName() + "  " + sendText
            }


        }
        // The logo is loaded even without arguments, as a 23 by 23 circle-cropped thumbnail.
        val logo = AccountHelper.getUser().logo
        ImageProxy.loadOssTumbnailAsCircleCrop(logo,requireView().findViewById<ImageView>(R.id.imgHead), intArrayOf(23, 23), R.drawable.shape_type3)

        // Scaling waits for the first layout so the image views have a width; the listener removes
        // itself first so the scaling runs only once.
        requireView().findViewById<ImageView>(R.id.imgBg).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                requireView().findViewById<ImageView>(R.id.imgBg).viewTreeObserver.removeOnGlobalLayoutListener(this)
                ViewUtils.matchWidthAutoZoom(requireView().findViewById<ImageView>(R.id.imgBg))
                ViewUtils.matchWidthAutoZoom(requireView().findViewById<ImageView>(R.id.imgBottomBg))
            }
        })
    }

    @OnClick(R.id.btnEditTitle, R.id.btnEditBrand, R.id.btnEditMessage, R.id.btnOk)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btnEditTitle -> {
                shortVideoRedPacketInfo?.apply {
                    // The value is not checked, so after any emission the title is read again from
                    // mainTitle on the shared object.
                    VideoRedPacketSetTitleDialog(this).rxShow(activity).lifecycleNor(this@ShortVideoRedPacketActTitleSetFragment.lifecycle)
                        .subscribe(object : BaseObserver<Boolean>() {
                            override fun fire(value: Boolean?) {
                                super.fire(value)
                                requireView().findViewById<TextView>(R.id.tvTitle).text = mainTitle
                            }
                        })
                }

            }
            R.id.btnEditBrand -> {
                shortVideoRedPacketInfo?.apply {
                    VideoRedPacketSetBrandDialog(this).rxShow(activity).lifecycleNor(this@ShortVideoRedPacketActTitleSetFragment.lifecycle)
                        .subscribe(object : BaseObserver<Boolean>() {
                            override fun fire(value: Boolean?) {
                                super.fire(value)
                                // Repeats initView's brand rendering so changes to sendText or the
                                // show flag appear on the card.
                                requireView().findViewById<TextView>(R.id.tvShopName).text = AccountHelper.getUserName() + "  " + sendText
                                if (isShowText().isTrue()) {
                                    requireView().findViewById<QMUIRadiusImageView>(R.id.imgHead).visibility = View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.tvShopName).visibility = View.VISIBLE
                                }else{
                                    requireView().findViewById<QMUIRadiusImageView>(R.id.imgHead).visibility = View.INVISIBLE
                                    requireView().findViewById<TextView>(R.id.tvShopName).visibility = View.INVISIBLE
                                }
                            }
                        })
                }
            }
            R.id.btnEditMessage -> {
                shortVideoRedPacketInfo?.apply {
                    VideoRedPacketSetMessageDialog(this).rxShow(activity).lifecycleNor(this@ShortVideoRedPacketActTitleSetFragment.lifecycle)
                        .subscribe(object : BaseObserver<Boolean>() {
                            override fun fire(value: Boolean?) {
                                super.fire(value)
                                requireView().findViewById<TextView>(R.id.tvMessage).text = viceTitle
                            }
                        })
                }
            }
            R.id.btnOk -> {
                // Uses the same key that initView read, so the caller gets back the edited object
                // under "redPacketInfo".
                setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_RED_PACKET_INFO, shortVideoRedPacketInfo))
                finish()
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_video_red_packet_act_title
    }

    companion object {
        const val EXTRA_RED_PACKET_INFO = "redPacketInfo"
        const val EXTRA_TITLE = "title"
        const val EXTRA_MESSAGE = "message"
    }
}
