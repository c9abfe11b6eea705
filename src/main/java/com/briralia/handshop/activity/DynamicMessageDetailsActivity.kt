/*
 * Hosts OrgMomentDetailFragment for a single moment. start packs the DynamicInfo and four flags
 * into one nested bundle and launches through ActivityResultUtil. initView hands that bundle to
 * the fragment as its arguments.
 */
package com.briralia.handshop.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.R
import com.briralia.handshop.fragment.OrgMomentDetailFragment
import com.briralia.handshop.modle.dynamic.DynamicInfo
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import io.reactivex.Observable

/** Details of one of the shop's own moments (shown by OrgMomentDetailFragment); emits the screen's result. */
class DynamicMessageDetailsActivity : BaseNoMvpActivity() {

    // The fragment's page holds its title bar (详情, back), as when CommonAct hosts it.
    override fun layoutId() = R.layout.layout_empty

    override fun initView() {
        // The fragment is added only when the container is empty, so after a recreation the
        // restored fragment is kept rather than a second one stacked on it.
        if (supportFragmentManager.findFragmentById(R.id.layoutContent) == null) {
            addFragmentToActivity(supportFragmentManager, OrgMomentDetailFragment().apply {
                // The fragment receives the nested "data" bundle from start unchanged.
                arguments = intent.getBundleExtra("data")
            }, R.id.layoutContent)
        }
    }

    companion object {
        @JvmStatic
        fun start(
            activity: FragmentActivity, data: DynamicInfo, isStaff: Boolean, isFromTask: Boolean,
            isSelf: Boolean, isS2BModel: Boolean
        ): Observable<ActivityResultInfo> {
            // Everything travels inside one bundle so it can become the fragment's arguments as it
            // is. putSerializable requires DynamicInfo to be Serializable.
            val intent = Intent(activity, DynamicMessageDetailsActivity::class.java).putExtra("data", Bundle().apply {
                putSerializable("data", data)
                putBoolean("isStaff", isStaff)
                putBoolean("isFromTask", isFromTask)
                putBoolean("isSelf", isSelf)
                putBoolean("isS2BModel", isS2BModel)
            })
            // Emits the screen's result once it returns to the caller.
            return ActivityResultUtil(activity).startForResult(intent)
        }
    }
}
