/*
 * Shows another org's name and logo, loaded by getOrgInfo for the "orgId" extra. It is started
 * through ActivityResultUtil, so the caller gets an Observable of the screen's result. The
 * fromType extra is put in the intent, but this screen never reads it.
 */
package com.briralia.handshop.activity

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.OrgInfo
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.lifecycleNor
import io.reactivex.Observable

/** The home page of another org: its name and logo. */
class PersonalDynamicActivity : BasicAct<IPresenter<Any>>() {

    override fun layoutId(): Int = R.layout.act_personal_dynamic

    override fun initView() {
        super.initView()
        // Without an "orgId" extra, the lookup asks for org 0. lifecycleNor ties the subscription
        // to this screen's lifecycle.
        AccountHelper.getOrgInfo(intent.getLongExtra("orgId", 0))
            .lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<OrgInfo>() {
                override fun fire(value: OrgInfo) {
                    findViewById<TextView>(R.id.tvOrgName).text = value.orgName
                    ImageProxy.load(value.logo, findViewById<ImageView>(R.id.imgOrgLogo), R.drawable.ic_default_color)
                }
            })
    }

    companion object {
        /**
         * The activity is passed to both ActivityResultUtil and the Intent as given. fromType
         * defaults to 0.
         */
        @JvmStatic
        @JvmOverloads
        fun start(activity: FragmentActivity?, orgId: Long, fromType: Int = 0): Observable<ActivityResultInfo> =
            ActivityResultUtil(activity).startForResult(
                Intent(activity, PersonalDynamicActivity::class.java).putExtra("orgId", orgId).putExtra("fromType", fromType)
            )
    }
}
