/*
 * Fills a coupon promotion poster with the current user's organization name and logo, the coupon
 * name held by ShareInfo, and a mini-program code fetched for ShareInfo's shareOrgId. It overrides
 * ShareFragment's hooks so that sharing starts at once, ends with no cleanup and supplies no title
 * or money text views. getContent hands over the layoutPoster view.
 */
package com.briralia.handshop.fragment

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.helper.XcxSunCodeHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.utils.ImageProxy

import io.reactivex.Observable

/**
 * Description: 小程序优惠券推广海报分享
 */
open class CouponPosterShareFragment : ShareFragment() {

    companion object {
        fun newInstance(): ShareFragment {
            return CouponPosterShareFragment()
        }
    }

    override fun getContent() = view?.findViewById<View>(R.id.layoutPoster)

    override fun layoutId(): Int {
        return R.layout.layout_coupon_xcx_poster
    }

    /**
     * Emits true at once, so no preparation runs before sharing.
     */
    override fun startShare(): Observable<Boolean> {
        return Observable.just(true)
    }

    override fun endShare() {}

    override fun obtainSunCode(bitmap: Bitmap?) {
    }

    override fun getTitleTextView(): TextView? {
        return null
    }

    override fun getMoneyTextView(): TextView? {
        return null
    }

    override fun getMoneySize() = 25

    override fun initView() {
        view!!.findViewById<TextView>(R.id.tvOrgName).run {
            text = AccountHelper.getUser().orgName
        }

        AccountHelper.getUser().logo.run {
            ImageProxy.loadOssTumbnail(this, view?.findViewById<ImageView>(R.id.ivOrgIcon), 35)
        }

        ShareInfo.getInstance().run {
            view!!.findViewById<TextView>(R.id.tvDesc).run {
                text = couponInfo.name
            }
        }

        //获取小程序码
        val codeOrgId: Long = ShareInfo.getInstance().shareOrgId
        // The code image arrives asynchronously and is bound to this fragment's lifecycle. It is
        // placed into ivSunCode only when the request succeeds, after the poster text has already
        // been set.
        HttpApiService.createLifecycleNor(XcxSunCodeHelper.shareSunCode(requireContext(), codeOrgId), lifecycle)
            .subscribe(object : BaseObserver<Bitmap>(requireContext(), true, true) {
                override fun fire(value: Bitmap) {
                    super.fire(value)
                    view!!.findViewById<QMUIRadiusImageView>(R.id.ivSunCode).setImageBitmap(value)
                }
            })
    }
}
