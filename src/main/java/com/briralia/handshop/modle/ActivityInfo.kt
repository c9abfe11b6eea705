package com.briralia.handshop.modle

import com.briralia.handshop.modle.activityplan.ActivityPlanDto

/** One promotion entry of an activity plan; labelInfo is its live figure, e.g. "已锁客3个". */
class ActivityInfo : MenuItem() {

    @JvmField
    var title: CharSequence? = null

    @JvmField
    var labelInfo: CharSequence? = null

    @JvmField
    var activityPlanDto: ActivityPlanDto? = null

    fun getTitle(): CharSequence? = title

    fun setTitle(title: CharSequence?): ActivityInfo = apply { this.title = title }

    fun setActivityPlanDto(activityPlanDto: ActivityPlanDto?): ActivityInfo = apply { this.activityPlanDto = activityPlanDto }

    fun setLabelInfo(labelInfo: CharSequence?): ActivityInfo = apply { this.labelInfo = labelInfo }
}
