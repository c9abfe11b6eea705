/*
 * Builds a staff invite poster, using two independent requests that fill one layout. The first
 * shortens the staff invite link for the shared organisation, turns the short link into a QR
 * bitmap and places it in ivSunCode. The second reads the organisation's extended config,
 * downloads its configured poster image and makes it the background. It also resizes layoutPoster
 * and updates contentWidth and contentHeight to match that image. If either request fails, the
 * layout keeps its defaults: 720 by 1295 and no custom background.
 */
package com.briralia.handshop.fragment

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fasterxml.jackson.databind.JsonNode
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.R
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.utils.BitmapUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ZXingUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class InviteStaffPosterShareFragment : ShareFragment() {
    /**
     * A fixed size used by the parent class. This fragment has no money text view to apply it to.
     */
    override fun getMoneySize(): Int {
        return 25
    }

    override fun getMoneyTextView(): TextView? {
        return null
    }
    override fun getTitleTextView(): TextView? {
        return null;
    }


    /**
     * Left empty because initView sets the QR code on ivSunCode itself.
     */
    override fun obtainSunCode(bitmap: Bitmap?) {

    }

    override fun layoutId(): Int {
        return R.layout.layout_invite_staff_poster
    }

    companion object {
        fun newInstance(): ShareFragment {
            return InviteStaffPosterShareFragment();
        }
    }

    /**
     * These defaults hold until a configured poster loads. getContentWidth and getContentHeight
     * report whatever values are current.
     */
    private var contentWidth = 720
    private var contentHeight = 1295

    override fun getContentWidth(): Int {
        return contentWidth
    }

    override fun getContentHeight(): Int {
        return contentHeight
    }

    override fun initView() {
        //注册二维码
        val shortUrl =
                HttpApiService.api.toShortUrl(WebUrlHelper.getInviteStaffUrl(ShareInfo.getInstance().orgInfo.orgId))
        shortUrl.lifecycleRequest(lifecycle)
                .subscribe(object : RequestObserver<JsonNode>() {
                    override fun onSucceed(data: JsonNode?) {
                        val imgSize: Int = DesityUtil.dip2px(103F)
                        // The response's JSON text still has its quotes, so removing every double
                        // quote leaves the bare short link. The QR image is 103dp square,
                        // converted to pixels.
                        val bitmap = ZXingUtils.createQRCode(data.toString().replace("\"", ""), imgSize, imgSize)
                        view!!.findViewById<QMUIRadiusImageView>(R.id.ivSunCode).setImageBitmap(bitmap)
                    }
                })

        // The second observeOn keeps the image download in map on an io thread. The results are
        // moved back to the main thread before the views change.
        HttpApiService.api.orgExtConfig(ShareInfo.getInstance().orgInfo.orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map {
                    it.data?.let { extConfig ->
                        if (extConfig.inviteSalesPoster.isNullOrEmpty()) throw AppException("")
                        ImageProxy.loadImageAsFile(context, ImageProxy.makeHttpUrl(extConfig.inviteSalesPoster))
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .lifecycleNor(lifecycle)
                .subscribe({
                    it?.let { file ->
                        BitmapUtil.getBitmapSizes(file.absolutePath)?.let {
                            val layoutPoster = view!!.findViewById<ConstraintLayout>(R.id.layoutPoster)
                            val layoutPosterParams = layoutPoster.layoutParams as ConstraintLayout.LayoutParams
                            contentWidth = it[0]
                            contentHeight = it[1]
                            // A poster of 750 by 1334 pixels gives the ratio "750:1334", so
                            // layoutPoster matches the image's shape.
                            layoutPosterParams.dimensionRatio = "$contentWidth:$contentHeight"
                            ImageProxy.loadRawImage(
                                    file.absolutePath,
                                    view?.findViewById(R.id.ivPosterBg),
                                    R.drawable.ic_default_color
                            )
                        }
                    }
                }, {
                    // No poster configured or it could not be loaded: keep the default layout.
                })
    }

    override fun getContent(): View? {
        // layoutPoster is the view the parent class treats as the poster content.
        return view?.findViewById(R.id.layoutPoster)
    }

    /**
     * Reports ready at once, since there is no extra preparation to wait for.
     */
    override fun startShare(): Observable<Boolean> {
        return Observable.just(true)
    }

    override fun endShare() {
    }
}
