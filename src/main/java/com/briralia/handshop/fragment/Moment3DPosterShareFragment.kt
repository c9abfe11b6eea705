/*
 * Builds a share poster for a moment: organisation name and logo, the shared item's title, author
 * and avatar, a mini-program code and a cover image. initView fills the text and icons, requests
 * the code bitmap for the shared organisation, and downloads the main image on an IO thread. Back
 * on the main thread it uses that image as both cover and poster background, then records the
 * poster's size in contentWidth and contentHeight. The share hooks inherited from ShareFragment
 * are mostly no-ops here.
 */
package com.briralia.handshop.fragment

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.helper.XcxSunCodeHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.utils.BitmapUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.lifecycleNor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class Moment3DPosterShareFragment : ShareFragment() {
    /**
     * Defaults used until the poster has been drawn; initView overwrites both with the poster's
     * measured size.
     */
    private var contentWidth: Int = 720
    private var contentHeight: Int = 1295
    var bgBitmap: Bitmap? = null
    var coverBitmap: Bitmap? = null

    override fun getContentWidth(): Int = contentWidth
    override fun getContentHeight(): Int = contentHeight

    /**
     * The poster frame is the view whose content is shared.
     */
    override fun getContent(): View? = view?.findViewById<FrameLayout>(R.id.layoutPoster)

    /**
     * Left empty because initView loads the code into ivSunCode itself.
     */
    override fun obtainSunCode(bitmap: Bitmap?) {}


    /**
     * Emits true at once, with no preparation before sharing.
     */
    override fun startShare(): Observable<Boolean> = Observable.just(true)

    override fun getMoneyTextView(): TextView?  = null

    override fun getMoneySize(): Int  = 25

    override fun endShare() { }

    override fun layoutId(): Int = R.layout.layout_3d_moment_xcx_poster

    override fun getTitleTextView(): TextView?= null

    override fun initView() {
        requireView().findViewById<TextView>(R.id.tvOrgName).text = AccountHelper.getUser().orgName
        val logo = AccountHelper.getUser().logo
        ImageProxy.loadOssTumbnail(logo, requireView().findViewById(R.id.ivOrgIcon), 24)
        // Title, author and images all come from the ShareInfo singleton, so it must be filled
        // before this fragment's view is created.
        val dynamicInfo = ShareInfo.getInstance().dynamicInfo

        requireView().findViewById<TextView>(R.id.tvTitle).text = dynamicInfo.title
        requireView().findViewById<TextView>(R.id.tvSourceOrgName).text = dynamicInfo.nickName

        val avatarImg = dynamicInfo.avatarImg
        ImageProxy.loadOssTumbnail(avatarImg, requireView().findViewById(R.id.ivSourceOrgIcon), 50)

        val shareOrgId = ShareInfo.getInstance().shareOrgId
        // Fetches the mini-program code for shareOrgId, tied to the fragment lifecycle, and shows
        // it once it arrives.
        HttpApiService.createLifecycleNor(XcxSunCodeHelper.shareSunCode(requireContext(), shareOrgId), lifecycle).subscribe(object : BaseObserver<Bitmap>(requireContext(), true, true) {
            override fun fire(value: Bitmap) {
                super.fire(value)
                requireView().findViewById<ImageView>(R.id.ivSunCode).setImageBitmap(value)
            }
        })
        // Downloads the main image to a file and decodes bgBitmap off the main thread; the views
        // are only touched after observeOn switches to the main thread.
        Observable.just(true)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { ImageProxy.loadImageAsFile(context, ImageProxy.makeHttpUrl(dynamicInfo.mainImageUrl)) }
                .doOnNext { bgBitmap = ImageProxy.loadImage(context, it.absolutePath,false) }
                .observeOn(AndroidSchedulers.mainThread())
                .lifecycleNor(lifecycle)
                .subscribe {
                    // Nothing is shown if the downloaded file yields no size.
                    BitmapUtil.getBitmapSizes(it.absolutePath)?.run {
                        val layoutParams = requireView().findViewById<ImageView>(R.id.ivCoverImage).layoutParams as ConstraintLayout.LayoutParams
                        // Uses the sizes held at this moment, so the first run gives "720:1295".
                        layoutParams.dimensionRatio = "${contentWidth}:${contentHeight}"
                        ImageProxy.loadRawImage(it.absolutePath, requireView().findViewById(R.id.ivCoverImage), R.drawable.ic_default_color)
                        // The same image fills the poster background via bgBitmap, decoded in
                        // doOnNext.
                        requireView().findViewById<FrameLayout>(R.id.layoutPoster).background = BitmapDrawable(resources, bgBitmap)
                        // The poster frame's own width and height replace the defaults that
                        // getContentWidth and getContentHeight return.
                        contentWidth = requireView().findViewById<FrameLayout>(R.id.layoutPoster).width
                        contentHeight = requireView().findViewById<FrameLayout>(R.id.layoutPoster).height
                    }
                }
    }

    companion object {
        fun newInstance(): ShareFragment {
            return Moment3DPosterShareFragment()
        }
    }
}
