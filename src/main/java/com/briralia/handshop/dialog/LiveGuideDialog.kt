/*
 * Introduces a live broadcast from liveInfo, showing its status, title and cover, and returns the
 * user's choice. isFirstShow reads a preference flag that defaults to true, and initView sets it
 * to false. Callers can check isFirstShow to show the dialog only once. The enter button reports
 * true and the other button reports false through onObserverDataChange, and each then dismisses
 * the dialog.
 */
package com.briralia.handshop.dialog

import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.briralia.handshop.R
import com.briralia.handshop.modle.home.LiveInfo
import com.briralia.handshop.modle.home.statusDes
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.PreferUtil
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlinx.android.synthetic.main.dialog_live_guide.*

class LiveGuideDialog(val liveInfo: LiveInfo) : SimpleDialog() {

    companion object {
        private const val SP_LIVE_GUIDE_FIRST_SHOW = "sp_live_guide"
        /**
         * Returns true until initView has run once, including on a fresh install where the key is
         * absent.
         */
        fun isFirstShow(): Boolean {
            return PreferUtil.getInstance().getBoolean(SP_LIVE_GUIDE_FIRST_SHOW, true)
        }
    }

    override fun initView() {
        super.initView()
        var builder = Glide.with(requireContext()).load(R.drawable.living)
        builder.into(ivLiveImage)
        tvLiveStatus.text = liveInfo.statusDes()
        tvLiveTitle.text = liveInfo.name
        // Loads a thumbnail of the cover with only the top corners rounded.
        ImageProxy.loadOssTumbnail(
            liveInfo.img,
            imgLiveCover,
            286,
            10f,
            RoundedCornersTransformation.CornerType.TOP
        )
        // The flag is cleared as soon as the view is built, not when a button is tapped, so
        // closing the dialog any other way still counts as shown.
        PreferUtil.getInstance().putBoolean(SP_LIVE_GUIDE_FIRST_SHOW, false)
        btnEnterLive.setOnClickListener {
            onObserverDataChange(true)
            dismiss()
        }

        btnSee.setOnClickListener {
            onObserverDataChange(false)
            dismiss()
        }
    }

    // Makes the window full screen; if dialogWindow is null, the default size is kept.
    override fun setHeightAndWidth() {
        dialogWindow?.let {
            val attributes = it.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
            // The changed attributes are assigned back so the window applies the new size.
            it.attributes = attributes
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_live_guide
    }

}
