/*
 * Fills the poster layout used to share a flash-sale item. The bitmap given to obtainSunCode goes
 * into the QR image view, and initView shows the organisation logo and name from ShareInfo.
 * getContent gives ShareFragment the contentLayout view.
 */
package com.briralia.handshop.fragment

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.briralia.handshop.R
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.utils.glideLoadOss
import com.briralia.handshop.view.RadiusImageView

class SeckillPosterFragment : ShareFragment() {

    override fun obtainSunCode(bitmap: Bitmap?) {
        requireView().findViewById<RadiusImageView>(R.id.imgQrCode).setImageBitmap(bitmap)
    }

    override fun initView() {
        // Without orgInfo, the head image and name keep their layout defaults.
        ShareInfo.getInstance().orgInfo?.let { orgVo ->
            requireView().findViewById<ImageView>(R.id.imgHead).glideLoadOss(orgVo.logo, 50)
            requireView().findViewById<TextView>(R.id.tvName).text = orgVo.orgName
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_seckill_poster
    }

    override fun getContent(): View {
        return requireView().findViewById(R.id.contentLayout)
    }
}
