/*
 * Shows a promotion card for the first of a staff member's planned live sessions, fed by
 * setLiveInfo with a StaffHomeLiveResp. The response is filtered to records that carry live info.
 * If none remain, the whole view is hidden; otherwise the count label, thumbnail, title and start
 * time are bound and three click listeners are set. Each listener looks up the hosting activity
 * when clicked and does nothing if none is found. Any exception while binding is caught and
 * printed, so the card can be left partly filled.
 */
package com.briralia.handshop.view.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.R
import com.briralia.handshop.fragment.BossLiveTabFragment
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.live.StaffHomeLiveResp
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.getGetActivity
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.handshop.utils.timeFormat
import com.briralia.handshop.view.RoundButton

class StaffToLivePromoteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {


    init {
        LayoutInflater.from(context).inflate(R.layout.view_staff_to_live_promote, this, true)
    }

    fun setLiveInfo(staffHomeLiveResp: StaffHomeLiveResp?) {

        try {
            // The result is null when the response or its data is null, and either case hides the
            // view below.
            val records = staffHomeLiveResp?.data?.filter { it.dynamicInfo?.liveInfo != null }

            if (staffHomeLiveResp == null || DataUtil.listIsNull(records)) {
                visibility = View.GONE
                return
            }

            visibility = View.VISIBLE

            // The count label is shown only for more than one session: an allRecord of 3 gives
            // "(共3场)", while 1 or 0 gives an empty string.
            findViewById<TextView>(R.id.tvLivePlanCount).text =
                if (staffHomeLiveResp.allRecord > 1) {
                    "(共${staffHomeLiveResp.allRecord}场)"
                } else {
                    ""
                }

            // Binds the first filtered record, which always carries live info.
            records!![0].dynamicInfo.liveInfo?.run {

                // The thumbnail is requested at 75 by 75, with ic_default_color as the
                // placeholder.
                ImageProxy.loadOssTumbnail(
                    img,
                    findViewById<ImageView>(R.id.ivLivePlanProductIcon),
                    intArrayOf(75, 75),
                    R.drawable.ic_default_color
                )

                findViewById<TextView>(R.id.tvLivePlanTitle).text = name

                findViewById<TextView>(R.id.tvLivePlanStartTime).text =
                    "开播时间：${planStartTime.timeFormat("yyyy-MM-dd HH:mm")}"

                findViewById<ConstraintLayout>(R.id.layoutLivePlanContainer).setOnClickListener {
                    getGetActivity(this@StaffToLivePromoteView)?.run {
                        // Inside the activity's run block, id and orgId still resolve to the live
                        // info receiver. The request is bound to the activity's lifecycle.
                        LiveHelper.toLive(this,id,orgId)
                            .lifecycleNor(this.lifecycle)
                            .subscribe(
                                object : BaseObserver<FragmentActivity?>(this,true,true){

                                    override fun fire(t: FragmentActivity?) {
                                        super.fire(t)
                                    }

                                }
                            )

                    }
                }

                findViewById<TextView>(R.id.tvAllLivePlan).setOnClickListener {
                    getGetActivity(this@StaffToLivePromoteView)?.run {
                        BossLiveTabFragment::class.java.startWithSampleAct(this)
                    }
                }

                findViewById<RoundButton>(R.id.btnSharePlan).setOnClickListener {
                    getGetActivity(this@StaffToLivePromoteView)?.run {
                        LiveHelper.platformShareDialogShow(this, id, orgId)
                    }
                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }


    }
}
