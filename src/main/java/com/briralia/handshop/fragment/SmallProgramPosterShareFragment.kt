package com.briralia.handshop.fragment

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.helper.ShareMoreHelper
import com.briralia.handshop.helper.XcxSunCodeHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.glideLoadOss

/**
 * Mini program poster of the shared content: shop logo and name, the first image, the title and the mini program code.
 */
open class SmallProgramPosterShareFragment : ShareFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = SmallProgramPosterShareFragment()
    }

    override fun layoutId(): Int = R.layout.fragment_small_program_poster_share

    override fun getContent(): View? = view?.findViewById(R.id.contentLayout)

    override fun getTitleTextView(): TextView? = view?.findViewById(R.id.tvTitle)

    override fun obtainSunCode(it: Bitmap?) {
        super.obtainSunCode(it)
        view?.findViewById<ImageView>(R.id.imgQrCode)?.setImageBitmap(it)
    }

    override fun initView() {
        // 店铺海报 opens this page on its own with only the content type set (ShopManagerFragment): the shop's sun-code
        // poster starts from a fresh share of the shop, nothing of an earlier share's moment. Within the poster shell the
        // share is the one its caller made.
        val info = if (parentFragment == null && ShareInfo.getInstance().isShareSunCode)
            ShareMoreHelper.shareInfo().setContentType(ShareMoreHelper.ContentType.SMALL_PROGRAM_SUN_CODE).setOrgInfo(AccountHelper.getOrgInfo())
        else ShareInfo.getInstance()
        info.orgInfo?.let {
            requireView().findViewById<ImageView>(R.id.imgHead).glideLoadOss(it.logo, 50)
            requireView().findViewById<TextView>(R.id.tvName).text = it.orgName
        }
        setTitle(info.shareTitle)
        ImageProxy.load(info.imgMedia?.firstOrNull()?.imgNetPath ?: info.xcxCover, requireView().findViewById(R.id.imgContent), R.drawable.ic_default_color)
        HttpApiService.createLifecycleNor(XcxSunCodeHelper.shareSunCode(requireContext(), info.shareOrgId), lifecycle)
            .subscribe(object : BaseObserver<Bitmap>(requireContext(), true, true) {
                override fun fire(value: Bitmap) {
                    super.fire(value)
                    obtainSunCode(value)
                }
            })
    }
}
