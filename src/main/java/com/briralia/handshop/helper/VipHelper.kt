/*
 * Routes users to membership purchase and member-center screens, and gates features on VIP status.
 * Quick checks use AccountHelper's cached own info. judgeVip instead fetches fresh personal info,
 * tied to the activity lifecycle. A failed check either opens an upgrade web page or shows an
 * upgrade dialog. loadVipTypes fetches the membership type list and caches it as JSON in app
 * settings. getVipTypes, getVipTypeInfo and the badge loaders read only that cache and never
 * request it themselves.
 */
package com.briralia.handshop.helper

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.qmuiteam.qmui.kotlin.onClick
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.Config
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.activity.YCMemberCenterActivity
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.dialog.VipUpgradeDialog
import com.briralia.handshop.ext.loadImage
import com.briralia.handshop.fragment.HomeFragmentV2
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.MemberTypeInfo
import com.briralia.handshop.modle.OwnInfo
import com.briralia.handshop.modle.Res.HomeDiyData
import com.briralia.handshop.modle.dynamic.DynamicInfo
import com.briralia.handshop.modle.getIntValue
import com.briralia.handshop.modle.req.GetDiyPageReq
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.PreferUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.visible
import com.briralia.handshop.view.CustomBgButton

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList

object VipHelper {

    /**
     * 开通vip
     */
    @JvmStatic
    fun toStart(activity: FragmentActivity) {
        // Members go to purchase page type 3 when on basic VIP and 2 otherwise. Non-members get 1
        // during the four-hour experience and 2 otherwise.
        if (AccountHelper.getOwnInfo().isVipType()) {
            toVipPage(if (AccountHelper.getOwnInfo().isBasicVip()) 3 else 2)
        } else {
            toVipPage(if (AccountHelper.getOwnInfo().is4HourExperience()) 1 else 2)
        }
    }


    //会员中心
    fun toStartVipCenter(activity: FragmentActivity) {
        // Requests a configurable member-center page. If it is shown, the same org, vip type and
        // source are rebuilt with GetDiyPageReq.createReq for HomeFragmentV2.
        HttpApiService.api.diyIndexPage(
            GetDiyPageReq(
                AccountHelper.getUser().orgId,
                3,
                AccountHelper.getOwnInfo().vipType,
                AppChannelConfig.getSource()
            )
        ).compose(HttpApiService.schedulersParseDataTransformer(HomeDiyData()))
            .subscribe(object : RequestObserver<HomeDiyData>(activity, true, true) {
                override fun onSucceed(data: HomeDiyData?) {

                    // The page is used only when it has at least one matrix function entry. A null
                    // or empty reply takes the same fallback as an error.
                    if (data != null && !DataUtil.listIsNull(data.martrixFunctionList)) {
                        val req=GetDiyPageReq.createReq(
                            AccountHelper.getUser().orgId,
                            3,
                            AccountHelper.getOwnInfo().vipType,
                            AppChannelConfig.getSource()
                        )

                        HomeFragmentV2.startWithActivity(
                            activity,
                            "会员中心",
                            req
                        )

                    } else {
                        // In the fallback, existing members open the native member center and
                        // everyone else goes through toStart to the purchase page.
                        if (AccountHelper.getOwnInfo().isVipType()) {
                            activity.startActivity(Intent(activity, YCMemberCenterActivity::class.java))
                        } else {
                            toStart(activity)
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    if (AccountHelper.getOwnInfo().isVipType()) {
                        activity.startActivity(Intent(activity, YCMemberCenterActivity::class.java))
                    } else {
                        toStart(activity)
                    }
                }

            })
    }

    fun buyVip() {
        toVipPage(if (AccountHelper.getOwnInfo().is4HourExperience()) 1 else 2)
    }

    /**
     * 购买vip
     */
    @JvmOverloads
    @JvmStatic
    fun toVipPage(type: Int, openOrReNew: Int = 1) {
        // Opens on whatever activity MApplication reports as topmost, so no caller context is
        // needed, but the cast requires a non-null foreground activity.
        WebActivity.start(
            MApplication.getInstance().topAct as Activity,
            WebUrlHelper.getVipUpgradeUrl(type, openOrReNew),
            "购买会员"
        )
    }

    @JvmStatic
    fun getVipDra(): Int {
        return getVipDra(AccountHelper.getOwnInfo())
    }

    /**
     * Only vip types 2, 6, 7, 8 and 9 map to a badge drawable. Any other value yields 0, which
     * callers must treat as no image.
     */
    fun getVipDra(ownInfo: OwnInfo): Int {
        return when (ownInfo.getVipType()) {
            2, 6 -> R.drawable.vipbasic_all
            7 -> R.drawable.vippro_all
            8 -> R.drawable.vippro_all
            9 -> R.drawable.vipag_all
            else -> 0
        }

    }

    @JvmStatic
    fun getVipSimpleDra(vipType: Int): String? {
        return getVipTypeInfo(vipType)?.vipTag
    }


    /**
     * 4小时体验剩余的时间
     */
    @JvmStatic
    fun remain4HourSecond(): Long {
        // Returns the seconds left: 14400 minus the seconds elapsed since account creation, with
        // both times in milliseconds. An account created 1,000,000 ms before server time gives
        // 14400 - 1000 = 13400. Past four hours the result goes negative.
        return 4 * 60 * 60 - (Config.serverTime() - AccountHelper.getOwnInfo().createTime) / 1000
    }

    //权限验证


    @JvmStatic
    fun judgeVip(
        activity: FragmentActivity,
        onFail: (() -> String?)? = JudgeVipOnFail,
        onSuccess: () -> String?,
    ) {
        // The chosen callback returns a URL or null, and only a non-null URL opens a WebActivity.
        // With the default onFail, a non-VIP user is sent to the upgrade page.
        AccountHelper.getPersonalInfo()
            .lifecycleNor(activity.lifecycle)
            .subscribe(object : BaseObserver<OwnInfo?>(activity, true, true) {
                override fun fire(value: OwnInfo?) {
                    super.fire(value)
                    // A null result runs neither callback.
                    if (value != null) {
                        val path = if (value.isOpenVip()) onSuccess()
                        else onFail?.invoke()

                        path?.let {
                            WebActivity.start(activity, it, true)
                        }
                    }
                }
            })
    }

    @JvmStatic
    fun judgeVipOB(
        activity: FragmentActivity
    ): PublishSubject<Boolean> {
        // Emits true only when the user is VIP. Otherwise the default onFail opens the upgrade
        // page and the subject emits nothing; it never completes either. Subscribe immediately,
        // because a PublishSubject drops values emitted before a subscriber attaches.
        val subject = PublishSubject.create<Boolean>()
        judgeVip(activity) {
            subject.onNext(true)
            null
        }
        return subject
    }

    @JvmStatic
    fun verifyVip(
        activity: FragmentActivity,
        momentInfo: DynamicInfo? = null,
        functionId: String?,
    ): Observable<Boolean> {
        // A function id takes priority and defers to CheckFunctionAuthorityHelper. Without one,
        // only video or article moments need VIP. Everything else passes, including a null moment.
        return if (functionId != null) {
            CheckFunctionAuthorityHelper.checkPermission(0, activity, functionId)
        } else {
            if (momentInfo != null && (momentInfo.isVideo() || momentInfo.isArticle())) {
                verifyVip(activity)
            } else {
                Observable.just(true)
            }
        }
    }

    @JvmStatic
    fun verifyVip(activity: FragmentActivity): Observable<Boolean> {

        // Relies on cached status only. A non-VIP sees the upgrade dialog and gets an immediate
        // false, so callers should stop rather than wait.
        return if (AccountHelper.getOwnInfo().isOpenVip()) {
            Observable.just(true)
        } else {
            VipUpgradeDialog().show(activity)
            Observable.just(false)
        }

    }

    fun showArticleVipDialog(activity: FragmentActivity) {
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_article_vip_tips, null)
        val dialog = SimpleDialog.buidDialog(view)
        dialog.setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)


        // Users who never held a VIP type are asked to upgrade. Others are told their VIP has
        // expired.
        view.findViewById<TextView>(R.id.tvTips).text = if (!AccountHelper.getOwnInfo().isVipType()) {
            "升级成为VIP，阅读完整文章，使用AI客户雷达，淘宝快捷抓取，智能员工管理等8大完整能力。"
        } else {
            "您的VIP已过期，续费VIP可阅读完整文章，继续使用AI客户雷达，淘宝快捷抓取，智能员工管理等8大完整能力。"
        }

        view.findViewById<CustomBgButton>(R.id.btnAgree).onClick {
            // showType picks the purchase page, and isVipType converted by getIntValue fills
            // openOrReNew.
            VipHelper.toVipPage(
                AccountHelper.getOwnInfo().showType,
                AccountHelper.getOwnInfo().isVipType().getIntValue()
            )
            dialog.dismiss()
        }.let { dialog.setDismissOnConfirn(false) }
            .show(activity)

    }


    /**
     * Settings key under which the member type list is stored as JSON.
     */
    const val VIP_TYPES = "VIP_TYPES"

    fun loadVipTypes(): Observable<Boolean> {
        return HttpApiService.api.getMemberTypes(AppChannelConfig.getSource())
            .compose(HttpApiService.schedulersTransformer())
            .map {
                // Only a non-empty list overwrites the cache, so an empty reply or a failure keeps
                // the previous data. The stream reports true even on error, so callers cannot tell
                // whether the refresh worked.
                if (!it.data.isNullOrEmpty()) {
                    PreferUtil.getInstance()
                        .putAppSetting(VIP_TYPES, JacksonUtil.getJsonData(it.data))
                }
                true;
            }.onErrorReturn { true }
    }

    fun getVipTypes(): List<MemberTypeInfo>? {
        val json = PreferUtil.getInstance().getAppSetting(VIP_TYPES, "")
        // Parses the cached JSON into MemberTypeInfo items; nothing is fetched here.
        return json?.let {
            JacksonUtil.readCollectionValue(it, ArrayList::class.java, MemberTypeInfo::class.java)
        }
    }

    @JvmStatic
    fun getVipTypeInfo(vipType: Int): MemberTypeInfo? {
        // Returns the first cached entry whose vipType matches, or null when none matches.
        return getVipTypes()?.filter {
            it.vipType == vipType
        }?.let {
            it.getOrNull(0)
        }
    }


    fun loadVipImage(imageView: ImageView, ownInfo: OwnInfo) {
        // Shown only for users with open VIP. Otherwise the view is hidden and no image is loaded.
        imageView.visible(ownInfo.isOpenVip())
        if (imageView.visibility == View.VISIBLE) {
            loadVipImage(imageView, ownInfo.vipType)
        }
    }

    fun loadVipImage(imageView: ImageView, vipType: Int) {
        if (imageView.layoutParams != null) {
            imageView.layoutParams.apply {
                // A width below 2 covers MATCH_PARENT (-1), WRAP_CONTENT (-2) and a width of zero
                // or one pixel. These get a fixed 33.5 by 15 dp badge size. An explicit width of 2
                // px or more is kept, along with its height.
                if (this.width < 2) {
                    this.width = DesityUtil.dip2px(33.5f)
                    this.height = DesityUtil.dip2px(15f)
                }
            }
        }

        val vipSimpleDra = getVipSimpleDra(vipType)
        // The badge image is the vipTag of the cached type info. With no tag the view is hidden
        // and nothing is loaded.
        imageView.visible(!vipSimpleDra.isNullOrEmpty())
        if (ViewUtils.isVisible(imageView)) {
            imageView.loadImage(vipSimpleDra);
        }
    }

}

/**
 * A function object, so it can serve as judgeVip's default onFail. It always returns the upgrade
 * URL for type 2 with openOrReNew 0.
 */
private object JudgeVipOnFail : () -> String? {
    override fun invoke(): String {
        return WebUrlHelper.getVipUpgradeUrl(2, 0)
    }

}
