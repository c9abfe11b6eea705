/*
 * Builds the user header of a configurable home page: avatar, name, ID and membership state, plus
 * entry points to the store info page and the membership center. setUserInfo reads everything from
 * AccountHelper. It is called once at construction and again when the personal-info request
 * delivers, so the values shown first are replaced by fresh ones. Clicks on the two inner layouts
 * are routed through onClick by view id.
 */
package com.briralia.handshop.view.home

import android.Manifest
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.helper.AppPermissionHelper
import com.briralia.handshop.helper.ClickEventTrackerHelper
import com.briralia.handshop.helper.VipHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.OwnInfo
import com.briralia.handshop.modle.User
import com.briralia.handshop.modle.home.DiyModule
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.lifecycleNor

/**
 * User data is read in init and again once the account's own info (its membership) has loaded,
 * as the home's other modules load it themselves. The activity is also used for the permission
 * request and lifecycle-bound disposal.
 */
class UserInfoView(var activity: FragmentActivity, val diyModule: DiyModule) :
    LinearLayout(activity), View.OnClickListener {

    init {
        LayoutInflater.from(activity).inflate(R.layout.view_user_center_diy_user_info, this, true)
        setUserInfo()
        // Bound to the activity lifecycle through lifecycleNor. The delivered OwnInfo value is not
        // used directly; setUserInfo rereads AccountHelper instead.
        AccountHelper.getPersonalInfo().lifecycleNor(activity.lifecycle)
            .subscribe(object : BaseObserver<OwnInfo>() {
                override fun fire(value: OwnInfo) {
                    super.fire(value)
                    setUserInfo()
                }
            })
    }

    /**
     * Each call rewrites every field and sets the same click listener again, so repeated calls
     * just replace earlier values.
     */
    fun setUserInfo() {
        findViewById<TextView>(R.id.tvUserID).text =
            "ID: ${AccountHelper.getUser().orgId}00001"
        ImageProxy.loadAsCircleCrop(
            AccountHelper.getUser().logo,
            findViewById<ImageView>(R.id.ivHeadIcon),
            R.drawable.def_head_icon_round
        )
        findViewById<TextView>(R.id.tvName).text = AccountHelper.getUserName()

        //vip标识信息
        if (AccountHelper.getOwnInfo().isOpenVip) {
            // The badge is only loaded while membership is open; this method does not clear it
            // otherwise.
            VipHelper.loadVipImage(
                findViewById<ImageView>(R.id.labelVip),
                AccountHelper.getOwnInfo().vipType
            )
        }

        val ownInfo = AccountHelper.getOwnInfo()
        // Open membership shows the expiry date formatted as yyyy.MM.dd after the prefix;
        // otherwise the call-to-action text is shown.
        findViewById<TextView>(R.id.tvVipState).text =
            if (ownInfo.isOpenVip) "会员有效期至 ${
                TimeUtil.formatTime(
                    "yyyy.MM.dd",
                    ownInfo.expire
                )
            }"
            else "开通会员"
        // There are three cases. A VIP type past expiry gets the expired-renewal text, and a VIP
        // type still valid gets the renewal text. Any other account gets the upgrade prompt.
        findViewById<TextView>(R.id.tvSeeVip).text =
            if (ownInfo.isVipType) {
                if (ownInfo.isOverTime)
                    "VIP已过期，续费享福利"
                else
                    "续费享福利"
            } else
                "升级VIP，尊享超级权益"
        findViewById<LinearLayout>(R.id.layoutUserInfo).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layoutVipInfo).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // These ids come from com.briralia.sswb.R and must equal the ids in the inflated layout
            // for clicks to match.
            com.briralia.sswb.R.id.layoutUserInfo -> {
                ClickEventTrackerHelper.onEvent("my_store")
                // Requests coarse and fine location before opening the store page, with disposal
                // tied to the activity lifecycle.
                AppPermissionHelper.getInstance().checkPermission(
                    activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ).`as`(HttpApiService.autoDisposable(activity.lifecycle))
                    .subscribe(object : BaseObserver<Boolean?>() {
                        // The store page opens whatever t holds, since the result is not read
                        // here.
                        override fun fire(t: Boolean?) {
                            // Only-staff mode needs both the account's isOnlyStaff flag and an
                            // empty current role type; it selects which store info URL is built.
                            val isOnlyStaff =
                                AccountHelper.getUser().isOnlyStaff && TextUtils.isEmpty(
                                    User.getCurrentRloeType()
                                )
                            WebActivity.start(
                                activity,
                                WebUrlHelper.getStoreInfoUrl(isOnlyStaff),
                                true
                            )
                        }
                    })
            }
            com.briralia.sswb.R.id.layoutVipInfo -> {
                VipHelper.toStartVipCenter(activity)
            }
        }
    }


}
