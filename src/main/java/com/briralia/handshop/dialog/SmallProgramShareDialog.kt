package com.briralia.handshop.dialog

import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.R
import com.briralia.handshop.helper.ShareMoreHelper
import com.briralia.handshop.helper.ShareShopHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.OrgInfo
import com.briralia.handshop.modle.ShareItem
import com.briralia.handshop.modle.req.CouponModel
import com.briralia.handshop.utils.lifecycleNor
import io.reactivex.Observable

/**
 * Shares a shop (or its video home, or a coupon) as the org's mini program or as a poster.
 */
class SmallProgramShareDialog : ShareMoreDialog() {

    private var orgInfo: OrgInfo? = null
    private var coupon: CouponModel? = null
    private var contentType = ShareMoreHelper.ContentType.SHOP_XCX
    private var showPoster = true

    fun setOrgInfo(orgInfo: OrgInfo?): SmallProgramShareDialog {
        this.orgInfo = orgInfo
        return this
    }

    override fun obtainItemData(): MutableList<ShareItem> {
        val list = mutableListOf(ShareItem(ShareMoreHelper.Type.APPLETS, "分享小程序", R.drawable.share_xcx))
        if (showPoster) list.add(ShareItem(ShareMoreHelper.Type.SMALL_PROGRAM_POSTER, "分享海报", R.drawable.share_poster))
        return list
    }

    fun rxShowShare(activity: FragmentActivity): Observable<Boolean> =
        rxShowType(activity).map { type ->
            share(activity, type)
            true
        }

    private fun share(activity: FragmentActivity, type: ShareMoreHelper.Type) {
        val coupon = coupon
        // A coupon goes out under the shop it belongs to.
        val org = orgInfo ?: OrgInfo().apply { orgId = coupon?.orgId; orgName = coupon?.orgName; logo = coupon?.orgHeadImg }
        // A fresh share (nothing of an earlier one's moment), titled for the poster page. The shop's poster carries the
        // shop's sun code (SMALL_PROGRAM_SUN_CODE, as 店铺海报 sets it): XcxSunCodeHelper makes none for SHOP_XCX without an id.
        val posterType = if (type != ShareMoreHelper.Type.APPLETS && contentType == ShareMoreHelper.ContentType.SHOP_XCX)
            ShareMoreHelper.ContentType.SMALL_PROGRAM_SUN_CODE else contentType
        val info = ShareMoreHelper.shareInfo().setContentType(posterType).setTopTitle(coupon?.name ?: org.orgName)
        if (type == ShareMoreHelper.Type.APPLETS) {
            // The shop's card as ShareShopHelper makes it: the shop's mini program, the cover of its home page.
            ShareShopHelper.sharePersonalShopXcx(org, if (contentType == ShareMoreHelper.ContentType.VIDEO_HOME) "subPackages/cloud/video/videoHome" else null, coupon)
                .lifecycleNor(activity.lifecycle).subscribe(object : BaseObserver<Boolean>(activity, true) {})
        } else {
            if (coupon != null) {
                info.setId(coupon.id)
                    .setOrgId(coupon.orgId)
                    .setDesc(coupon.name)
                    .setImgMediaOfStr(listOf(coupon.orgHeadImg))
                    .setCouponInfo(coupon)
            } else {
                info.setOrgInfo(orgInfo)
                    .setOrgId(orgInfo?.orgId)
                    .setDesc(orgInfo?.orgName)
                    .setImgMediaOfStr(listOfNotNull(orgInfo?.logo))
            }
            info.helper().share2Platform(activity, type.nor())
        }
        dismiss()
    }

    companion object {
        @JvmStatic
        fun shareShop(activity: FragmentActivity?, orgInfo: OrgInfo?, showPoster: Boolean) {
            activity ?: return
            SmallProgramShareDialog().setOrgInfo(orgInfo).apply { this.showPoster = showPoster }
                .rxShowShare(activity).lifecycleNor(activity.lifecycle).subscribe()
        }

        @JvmStatic
        fun shareShopVideoHome(activity: FragmentActivity?, orgInfo: OrgInfo?) {
            activity ?: return
            SmallProgramShareDialog().setOrgInfo(orgInfo)
                .apply { contentType = ShareMoreHelper.ContentType.VIDEO_HOME }
                .rxShowShare(activity).lifecycleNor(activity.lifecycle).subscribe()
        }

        @JvmStatic
        fun shareCoupon(activity: FragmentActivity?, coupon: CouponModel) {
            activity ?: return
            SmallProgramShareDialog().apply {
                this.coupon = coupon
                contentType = ShareMoreHelper.ContentType.COUPON
            }.rxShowShare(activity).lifecycleNor(activity.lifecycle).subscribe()
        }
    }
}
