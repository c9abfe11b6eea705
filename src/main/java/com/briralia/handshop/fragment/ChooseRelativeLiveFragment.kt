/*
 * Lists live broadcasts taken from BaseLiveGroupFragment's moment data and returns the tapped live
 * to the calling activity. setReqParams adds excluded live types on top of the parent's request
 * parameters. refreshing removes header items before handing the list to pageController. The
 * adapter draws each item's liveInfo with a status badge. The fragment is its own item click
 * listener: it puts the chosen liveInfo under EXTRA_RELATIVE_LIVE and finishes the activity.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.briralia.handshop.R
import com.briralia.handshop.ext.putExtraParcelable
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.RadiusImageView

/**
 * 选择关联直播
 */
class ChooseRelativeLiveFragment : BaseLiveGroupFragment(), BaseQuickAdapter.OnItemClickListener {

    companion object {
        /**
         * Intent extra key from which the caller reads the chosen live info.
         */
        const val EXTRA_RELATIVE_LIVE = "extra_relative_live"
    }

    override fun refreshing(list: List<AllMomentInfo>?, state: RefreshState?) {
        // refreshLayout is made visible on every refresh, including when the list is null.
        ViewUtils.setVisible(refreshLayout)
        // Header-type items are dropped so only live rows reach the page controller; a null list
        // is passed on as null.
        pageController.refreshing(list?.filter { it.itemType != BaseLiveGroupFragment.ITEM_TYPE_HEAD }, state)
    }

    override fun getAdapter(): BaseQuickAdapter<AllMomentInfo, BaseViewHolder> {
        return object :
            BaseQuickAdapter<AllMomentInfo, BaseViewHolder>(R.layout.item_select_spread_activity, null) {
            override fun convert(helper: BaseViewHolder, item: AllMomentInfo?) {
                // Rows without live info clear the image and texts left by a recycled row.
                if (item?.dynamicInfo?.liveInfo == null) {
                    helper.setImageDrawable(R.id.img, null)
                    helper.setText(R.id.tvTitle, "")
                        .setText(R.id.tvCreateTime, "")
                        .setText(R.id.btnActivityStatus, "")
                }
                // Title, start time and status are filled only when liveInfo is present.
                item?.dynamicInfo?.liveInfo?.let { liveInfo ->
                    ImageProxy.loadOssTumbnail(liveInfo.img, helper.itemView.findViewById<RadiusImageView>(R.id.img), 75)
                    helper.setText(R.id.tvTitle, liveInfo.name)
                        .setText(
                            R.id.tvCreateTime,
                            "开始时间：" + TimeUtil.formatTime(
                                "yyyy-MM-dd HH:mm",
                                liveInfo.openLiveTime
                            )
                        )



                    // Branches are checked in order: a live that is running or paused gets the
                    // red_activity_ing badge, a closed one gets live_end_color, and anything else
                    // is shown as a preview in blue_6b8dcb.
                    when {
                        liveInfo.isLiveNow || liveInfo.isPause -> {
                            helper.setText(R.id.btnActivityStatus, "直播中")
                            // Each branch sets the badge text first, then its colour, and calls
                            // redraw after setNormalColor.
                            helper.itemView.findViewById<CustomBgButton>(R.id.btnActivityStatus).setNormalColor(
                                ColorUtil.getColor(R.color.red_activity_ing)
                            ).redraw()
                        }
                        liveInfo.isClose -> {
                            helper.setText(R.id.btnActivityStatus, "直播结束")
                            helper.itemView.findViewById<CustomBgButton>(R.id.btnActivityStatus).setNormalColor(
                                ColorUtil.getColor(R.color.live_end_color)
                            ).redraw()
                        }
                        else -> {
                            helper.setText(R.id.btnActivityStatus, "直播预告")
                            helper.itemView.findViewById<CustomBgButton>(R.id.btnActivityStatus).setNormalColor(
                                ColorUtil.getColor(R.color.blue_6b8dcb)
                            ).redraw()
                        }
                    }
                }
            }
        }.apply { onItemClickListener = this@ChooseRelativeLiveFragment }
    }

    override fun setReqParams(req: AllMomentReqData) {
        super.setReqParams(req)
        // Keeps the parent's parameters and also excludes the LIVE_LESSON and LIVE_LESSON_TIMING
        // types from the results.
        req.setNotIncludedLiveType(listOf(LiveHelper.LiveType.LIVE_LESSON.type, LiveHelper.LiveType.LIVE_LESSON_TIMING.type))
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // The cast expects the adapter built by getAdapter, whose items are AllMomentInfo.
        val info = adapter.getItem(position) as AllMomentInfo
        activity?.apply {
            // liveInfo is put into the result as a parcelable extra, and finish then delivers it
            // to the caller.
            setResult(Activity.RESULT_OK, Intent().putExtraParcelable(EXTRA_RELATIVE_LIVE, info.dynamicInfo.liveInfo))
            finish()
        }
    }


}
