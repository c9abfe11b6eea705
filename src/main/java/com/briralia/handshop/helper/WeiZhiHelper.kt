package com.briralia.handshop.helper

import android.app.Activity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.modle.activityplan.ActivityPlanDto

/**
 * Opens the community (WeChat group assistant) pages of the shop's community site.
 */
object WeiZhiHelper {

    /** The group assistant, where the shop adds and manages its WeChat groups. */
    @JvmStatic
    fun weChatRoomAssistant(activity: Activity?) {
        WebActivity.start(activity, Config.shequnUrl + "#/shApp/index?fromType=1&OrgId=" + AccountHelper.getUser().orgId)
    }

    /** The community page of an activity plan, to push the activity into the groups. */
    @JvmStatic
    fun toActivityPlan(item: ActivityPlanDto, isStaff: Boolean, activity: Activity?) {
        WebActivity.start(
            activity,
            Config.shequnUrl + "#/activityPlan/index?fromType=1&OrgId=" + AccountHelper.getUser().orgId +
                    "&activityId=" + item.activity.id + "&isFromStaff=" + isStaff,
            item.activity.name
        )
    }
}
