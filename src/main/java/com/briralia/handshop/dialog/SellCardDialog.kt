/*
 * Offers a share sheet for an activity plan with two choices, a mini-program share and a poster
 * share, and turns the user's pick into an actual share. rxShowType first waits on the main thread
 * for the parent dialog's type selection. It then looks up the organisation of the plan's activity
 * and fills a share builder from the plan and that organisation before sending it to a platform.
 * The dialog dismisses itself only after the share call returns, and the stream then emits the
 * chosen type to the caller.
 */
package com.briralia.handshop.dialog

import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.helper.ShareMoreHelper
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.modle.ShareItem
import com.briralia.handshop.modle.activityplan.ActivityPlanDto
import com.briralia.handshop.utils.ViewUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Collections

class SellCardDialog(var activityPlanDto: ActivityPlanDto) : ShareMoreDialog() {

    override var norShareTitle = "推广活动商品页,快速售卡卖券"

    /**
     * The order of this list sets the order of the choices; any choice other than APPLETS, here
     * the poster, goes to the else branch of rxShowType.
     */
    override fun obtainItemData(): MutableList<ShareItem> = arrayListOf(
        ShareItem(ShareMoreHelper.Type.APPLETS, "分享小程序", R.drawable.share_xcx),
        ShareItem(ShareMoreHelper.Type.PUZZLE, "分享海报", R.drawable.share_poster)
    )

    override fun initView() {
        super.initView()
        // The hint is shown only when isFromStaff() returns true and is hidden for every other
        // account.
        ViewUtils.setVisible(tvShareHint, AccountHelper.isFromStaff())
    }

    override fun rxShowType(activity: FragmentActivity): Observable<ShareMoreHelper.Type> {
        return Observable
            .just(true)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { super.rxShowType(activity) }
            .flatMap { type ->
                when (type) {
                    // For the mini-program share, the org lookup is subscribed on the io
                    // scheduler, and the description and the one-image list come from the
                    // organisation's name and logo.
                    ShareMoreHelper.Type.APPLETS -> {
                        AccountHelper.getOrgInfo(activityPlanDto.activity.orgId)
                            .subscribeOn(Schedulers.io())
                            .map { orgInfo ->
                                ShareMoreHelper.shareInfo()
                                    .setContentType(ShareMoreHelper.ContentType.SECKILL_GOODS)
                                    .setActivityInfo(activityPlanDto)
                                    .setReportData(ShareInfo.getInstance().reportData.setSub_buz_type("productList"))
                                    .setId(activityPlanDto.activity.id)
                                    .setOrgId(orgInfo.orgId)
                                    .setDesc("${orgInfo.orgName}限时秒杀进行中，赶紧去抢购！")
                                    .setImgMediaOfStr(Collections.singletonList(orgInfo.logo))
                                    .helper()
                                    .share2Platform(activity, ShareMoreHelper.Type.APPLETS)
                                // The boolean only carries the chain on to the dismiss step; the
                                // result of share2Platform is not examined.
                                true
                            }
                            .map {
                                dismiss()
                                type
                            }
                    }
                    else -> {
                        // Every other type, including PUZZLE, shares a poster through
                        // XCX_SECKILL_GOOD_POSTER with the whole organisation object attached; no
                        // scheduler is set here, so the lookup runs wherever getOrgInfo emits.
                        AccountHelper.getOrgInfo(activityPlanDto.activity.orgId)
                            .map { orgInfo ->
                                ShareMoreHelper.shareInfo()
                                    .setActivityInfo(activityPlanDto)
                                    .setReportData(ShareInfo.getInstance().reportData.setSub_buz_type("productList"))
                                    .setContentType(ShareMoreHelper.ContentType.SECKILL_GOODS)
                                    .setOrgInfo(orgInfo)
                                    .setId(activityPlanDto.activity.id)
                                    .setOrgId(orgInfo.orgId)
                                    .helper()
                                    .share2Platform(activity, ShareMoreHelper.Type.XCX_SECKILL_GOOD_POSTER)
                                // The stream emits the type the user picked, not the poster type
                                // passed to share2Platform.
                                dismiss()
                                type
                            }
                    }
                }
            }
    }

}
