/*
 * Builds a poster for sharing a shop's video home page. It shows the current user's organisation
 * as promoter, the shared organisation's name and logo, and a sun code fetched for that
 * organisation id. The user can swap the cover image and edit a short description. startShare
 * hides the two edit buttons on the main thread and endShare shows them again, so a capture taken
 * between the two calls leaves the buttons out. No title or price view is exposed, so setTitle and
 * setMoney only cache values, and obtainSunCode ignores outside bitmaps because the code is loaded
 * here.
 */
package com.briralia.handshop.fragment

import android.graphics.Bitmap
import android.text.InputType
import android.view.View
import android.widget.TextView
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.dialog.CommonInputDialog
import com.briralia.handshop.helper.ImagePickHelper
import com.briralia.handshop.helper.XcxSunCodeHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.layout_video_home_xcx_poster.*

class ShopVideoHomePosterShareFragment : ShareFragment() {

    companion object {
        fun newInstance(): ShareFragment {
            return ShopVideoHomePosterShareFragment()
        }
    }

    override fun layoutId(): Int {
        return R.layout.layout_video_home_xcx_poster
    }

    override fun initView() {

        val instance = ShareInfo.getInstance()
        tvPromoterOrgName.text = AccountHelper.getUser().orgName + " 向你推荐"
        ImageProxy.loadOssTumbnail(
            AccountHelper.getUser().logo,
            ivPromoterHeadIcon,
            25
        )
        tvOrgName.text = instance.orgInfo.orgName
        ImageProxy.loadOssTumbnail(
            instance.orgInfo.logo,
            ivOrgIcon,
            75
        )
        // The bitmap goes straight into ivSunCode, and the request is tied to the lifecycle rather
        // than stored in curBM.
        var sunCode: Observable<Bitmap> = XcxSunCodeHelper.shareSunCode(requireContext(), instance.orgInfo.orgId)
        HttpApiService.createLifecycleNor(sunCode, lifecycle).subscribe(
            object : BaseObserver<Bitmap>(requireContext(), true, true) {
                override fun fire(value: Bitmap) {
                    super.fire(value)
                    ivSunCode.setImageBitmap(value)
                }
            }
        )
        ViewUtils.setOnClickListener(View.OnClickListener { view ->
            if (view == btnChangeImage) {
                // The picked image is requested at 630 by 375 and loaded into the cover, with
                // ic_default_color as its default drawable.
                ImagePickHelper.pickImageWithSize(requireActivity(), 630,375).lifecycleNor(lifecycle)
                    .subscribe {
                        ImageProxy.load(it, ivCoverImage, R.drawable.ic_default_color)
                    }
            } else if (view == btnEditDesc) {
                // The dialog is prefilled with the current description and capped at 20
                // characters. The check listener accepts every value, and the result replaces
                // tvDesc.
                CommonInputDialog(activity).setTitle("添加自定义内容")
                    .setInputType(InputType.TYPE_CLASS_TEXT)
                    .setEditHint("请输入内容")
                    .setMaxLength(20)
                    .setEditValue(tvDesc.text.toString())
                    .setPositiveText("确定")
                    .setNegativeText("取消")
                    .setCheckValueListener {
                        return@setCheckValueListener true
                    }
                    .rxShow().lifecycleNor(lifecycle).subscribe {
                        tvDesc.text = it
                    }
            }
        }, btnChangeImage, btnEditDesc)
    }

    override fun getContent(): View? {
        // layoutPoster is the view that getContentWidth and getContentHeight measure.
        return layoutPoster
    }

    override fun getTitleTextView(): TextView? {
        return null
    }

    override fun getMoneyTextView(): TextView? {
        return null
    }

    override fun getMoneySize(): Int {
        return 25
    }

    override fun startShare(): Observable<Boolean> {
        // The hide runs on the main thread whatever scheduler the caller subscribes on, and the
        // true value passes through unchanged.
        return Observable.just(true).observeOn(AndroidSchedulers.mainThread()).doOnNext {
            ViewUtils.setGone(
               btnChangeImage,btnEditDesc
            )
        }
    }

    // Left empty so curBM stays null; this poster loads and shows its own sun code.
    override fun obtainSunCode(it: Bitmap?) {

    }

    override fun endShare() {
        ViewUtils.setVisible(
            btnChangeImage,btnEditDesc
        )
    }

}
