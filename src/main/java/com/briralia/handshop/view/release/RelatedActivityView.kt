/*
 * Shows the activity a release belongs to: its title, poster thumbnail, create and start times and
 * a status badge, or a fixed invalid state. relatedActivityPlan drives everything and keeps
 * brandActivityId in step with the shown activity, and passing null hides the view and clears the
 * id. The status is worked out from Config.serverTime() against the activity's start and end
 * times. Deleted, not-valid and finished activities all fall through to invalid().
 */
package com.briralia.handshop.view.release

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.modle.activityplan.Activity
import com.briralia.handshop.modle.activityplan.isValid
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.RadiusImageView

/**
 * des:所属活动视图
 */
class RelatedActivityView : LinearLayout {

    /**
     * Set to the activity's id even when the activity is then shown as invalid; it is cleared only
     * for a null activity.
     */
    var brandActivityId: Long? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initView()
    }

    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_related_activity, this, true)
    }

    fun relatedActivityPlan(activityPlan: Activity?) {

        if (null == activityPlan) {
            isVisible = false
            brandActivityId = null
        } else {
            isVisible = true
        }
        activityPlan?.also {
            brandActivityId = it.id
            findViewById<TextView>(R.id.tvTitle).text = activityPlan.name

            ImageProxy.loadOssTumbnail(
                activityPlan.activityPagePosterImg,
                findViewById<RadiusImageView>(R.id.ivActivityPlanIcon),
                75
            )

            findViewById<TextView>(R.id.tvCreateTime).text =
                "创建时间：${formatDateTime(activityPlan.createTime, "yyyy.MM.dd HH:mm")}"
            findViewById<TextView>(R.id.tvStartTime).text =
                "开始时间：${formatDateTime(activityPlan.activityStartTime, "yyyy.MM.dd HH:mm")}"

            // Example: start 100 and end 200; now 50 gives 1, now 150 or exactly 200 gives 2, and
            // now 250 gives 0.
            val nowTime = Config.serverTime()
            val statusActivity = when {
                nowTime < activityPlan.activityStartTime -> 1//即将开始
                else -> {
                    if (activityPlan.activityStartTime <= nowTime &&
                        nowTime <= activityPlan.activityEndTime
                    ) {
                        2// 进行中
                    } else {

                        0
                    }
                }
            }

            // This check runs after the fields are filled, so invalid() overwrites the title while
            // the times stay written but hidden.
            if (activityPlan.isDelete || !isValid(activityPlan)) {
                invalid()
                return
            }

            // The badge and times are shown again explicitly because an earlier invalid() call on
            // the same view may have hidden them.
            findViewById<CustomBgButton>(R.id.btnActivityStatus).isVisible = true
            findViewById<TextView>(R.id.tvInvalidDesc).isVisible = false
            findViewById<TextView>(R.id.tvCreateTime).isVisible = true
            findViewById<TextView>(R.id.tvStartTime).isVisible = true
            when (statusActivity) {
                1 -> {
                    findViewById<CustomBgButton>(R.id.btnActivityStatus).text = "即将开始"
                    findViewById<CustomBgButton>(R.id.btnActivityStatus)
                            .setNormalColor(ColorUtil.getColor(R.color.orange_activity_begin_int_a_minute))
                            .redraw()
                }
                2 -> {
                    findViewById<CustomBgButton>(R.id.btnActivityStatus).text = "进行中"
                    findViewById<CustomBgButton>(R.id.btnActivityStatus)
                            .setNormalColor(ColorUtil.getColor(R.color.red_activity_ing))
                            .redraw()
                }
                else -> {//可能已结束
                    // Status 0 means now is past the end time, which is shown the same way as a
                    // deleted or invalid activity.
                    invalid()
                }
            }
        }
    }

    /**
     * Only the title and the visibility of child views change; the view itself stays visible and
     * brandActivityId is kept.
     */
    private fun invalid() {
        findViewById<TextView>(R.id.tvTitle).text = "活动已失效"
        findViewById<CustomBgButton>(R.id.btnActivityStatus).isVisible = false
        findViewById<TextView>(R.id.tvInvalidDesc).isVisible = true
        findViewById<TextView>(R.id.tvCreateTime).isVisible = false
        findViewById<TextView>(R.id.tvStartTime).isVisible = false
    }
}
