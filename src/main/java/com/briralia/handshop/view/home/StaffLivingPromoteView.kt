/*
 * Shows a "currently live" card on the staff home screen from a StaffHomeLiveResp, and hides
 * itself when no entry carries live info. setLiveInfo keeps only entries whose
 * dynamicInfo.liveInfo is non-null, binds the first of them, and labels the total from allRecord.
 * Tapping the card enters the live through LiveHelper.toLive, bound to the activity lifecycle, and
 * the all-live link opens BossLiveTabFragment. The stat texts and action buttons share one
 * listener that passes the tapped view and first entry to a lazily created LiveHelper.
 */
package com.briralia.handshop.view.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import com.briralia.handshop.R
import com.briralia.handshop.fragment.BossLiveTabFragment
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.modle.live.StaffHomeLiveResp
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.getIfNullValue
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.handshop.utils.timeFormat
import com.briralia.handshop.utils.getGetActivity
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.http.BaseObserver

import kotlinx.android.synthetic.main.view_staff_living_promote.view.*

/**
 * @Desc: 员工首页 正在直播
 *
 */
class StaffLivingPromoteView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    // Created on the first item click, so getGetActivity is called then rather than during
    // construction; later clicks reuse the same instance.
    private val liveHelper by lazy { LiveHelper(getGetActivity()) }
    init {
        LayoutInflater.from(context).inflate(R.layout.view_staff_living_promote, this, true)
    }

    fun setLiveInfo(staffHomeLiveResp: StaffHomeLiveResp?) {
        try {
            // 有直播 展示直播
            val liveData = staffHomeLiveResp?.data?.filter {
                it.dynamicInfo?.liveInfo != null
            }
            // A null response or a filtered list that DataUtil.listIsNull rejects hides the card;
            // the else branch relies on this check to assert liveData as non-null.
            if (staffHomeLiveResp == null || DataUtil.listIsNull(liveData)) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                ImageProxy.loadImage(imgLiving, R.drawable.img_living_red1)

                // Only the first matching entry is shown, even when allRecord counts several.
                val liveDynamicInfo = liveData!![0].dynamicInfo

                // Example: allRecord 3 gives "(共3场)", while 0 or 1 leaves the label empty.
                tvLivingCount.text = if (staffHomeLiveResp.allRecord > 1) "(共${staffHomeLiveResp.allRecord}场)" else ""
                val liveInfo = liveDynamicInfo.liveInfo
                ImageProxy.loadOssTumbnail(
                    liveInfo.img,
                    ivProductIcon,
                    intArrayOf(25 * 3, 25 * 3),
                    R.drawable.ic_default_color
                )

                tvLiveTitle.text = liveInfo.name
                tvLiveStartTime.text = "开播时间：${liveInfo.startTime.timeFormat("yyyy-MM-dd HH:mm")}"
                tvAudienceNum.text = "观众总数：${liveDynamicInfo.livePeopleCount.getIfNullValue()}"

                tvNewAudience.text = "新拉观众: ${liveDynamicInfo.livePeopleCount.getIfNullValue()}  |  "
                tvOldAudience.text = "老客复看: ${liveDynamicInfo.livePeopleCount.getIfNullValue()}  |  "
                tvOrderCustomer.text = "下单客户: ${liveDynamicInfo.liveOrderCount.getIfNullValue()}  |  "
                tvSpreadOrder.text = "推广订单: ${liveDynamicInfo.liveOrderCount.getIfNullValue()}"

                tvMessageCount.text = "${liveInfo.liveCommentCount}"
                // Badge visibility follows whether the count is above zero, so a count of 0 passes
                // false and a count of 5 passes true.
                tvMessageCount.visibility = (liveInfo.liveCommentCount > 0).getVisible()
                tvViewerCount.text = "${liveInfo.liveOnlinePeopleCount}"
                tvViewerCount.visibility = (liveInfo.liveOnlinePeopleCount > 0).getVisible()

                layoutLivingContainer.setOnClickListener {
                    if (liveInfo != null) {
                        val activity = getGetActivity()
                        if (activity != null) {
                            // lifecycleNor ties the stream to the activity's lifecycle; fire only
                            // defers to the base implementation, so result handling stays with
                            // BaseObserver and its two true flags.
                            LiveHelper.toLive(activity, liveInfo.id, liveInfo.orgId).lifecycleNor(activity.lifecycle)
                                .subscribe(object : BaseObserver<FragmentActivity>(activity, true, true) {
                                    override fun fire(value: FragmentActivity) {
                                        super.fire(value)
                                    }
                                })
                        }
                    }
                }
                tvAllLive.setOnClickListener {
                    getGetActivity()?.run {
                        BossLiveTabFragment::class.java.startWithSampleAct(this)
                    }
                }

                // One listener serves every stat text and button; onLiveListViewClick receives the
                // tapped view, so it can tell them apart, along with the first filtered entry
                // captured here.
                val itemClickListener: OnClickListener = OnClickListener {
                    liveHelper.onLiveListViewClick(it, liveData[0])
                }

                tvNewAudience.setOnClickListener(itemClickListener)
                tvOldAudience.setOnClickListener(itemClickListener)

                tvOrderCustomer.setOnClickListener(itemClickListener)
                tvSpreadOrder.setOnClickListener (itemClickListener)

                // A live without a task has none to see.
                btnSeeTask.visibility = (liveData[0].taskInfo != null).getVisible()
                btnSeeTask.setOnClickListener (itemClickListener)
                btnComment.setOnClickListener (itemClickListener)
                btnViewer.setOnClickListener (itemClickListener)
                btnShare.setOnClickListener (itemClickListener)
            }
        } catch (e: Exception) {
            // The error is printed and swallowed, so a failure while binding leaves the card
            // partly filled instead of crashing the host screen.
            e.printStackTrace()
        }
    }
}
