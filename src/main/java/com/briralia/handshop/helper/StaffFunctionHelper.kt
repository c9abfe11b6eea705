/*
 * Sends a staff member to the screen where a taken task can be carried out. Tasks marked for
 * manual review always open the review-submission screen, whatever their target type. Otherwise
 * the target type string is converted to a TargetType and each type, or group of types, opens its
 * own activity or fragment. The object holds no state, and each call starts exactly one screen.
 */
package com.briralia.handshop.helper

import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.activity.NotificationActivity
import com.briralia.handshop.activity.PromoteProductsActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.business_school.staff_course.StaffCourseFra
import com.briralia.handshop.fragment.BossLiveTabFragment
import com.briralia.handshop.fragment.MyCustomerFragment
import com.briralia.handshop.fragment.PromoteTaskEntranceFragment
import com.briralia.handshop.fragment.StaffPromoteMomentFragment
import com.briralia.handshop.fragment.TaskSubmitForReviewFragment
import com.briralia.handshop.modle.TaskCenterContentModel
import com.briralia.handshop.task.task_target.model.TargetType
import com.briralia.handshop.task.task_target.model.TaskTarget
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.utils.startWithSampleAct

// 员工功能入口帮助类
object StaffFunctionHelper {

    // 领取任务
    fun takeTask(fragmentActivity: FragmentActivity, taskCenterContentModel: TaskCenterContentModel, taskTarget: TaskTarget) {
        // isManual is checked before the target type, so a manual task never reaches the
        // type-based routing.
        if (taskTarget.isManual) {
            // 手动审核任务
            TaskSubmitForReviewFragment.start(fragmentActivity, taskCenterContentModel, taskTarget)
        } else {
            // 自动审核任务
            when (TargetType.valueOf(taskTarget.getTargetType())) {
                // Every type not matched by a branch below falls to the else branch and opens the
                // promote-task entrance.
                TargetType.TARGET_TYPE_MOMENT -> {
                    // 发布几条朋友圈
                    StaffPromoteMomentFragment.start(fragmentActivity)
                }
                // All three of these sales-related types open the same promotion screen; this call
                // does not pass fragmentActivity.
                TargetType.TARGET_TYPE_PRODUCT,
                TargetType.TARGET_TYPE_ORDER_COUNT,
                TargetType.TARGET_TYPE_SALES_AMOUNT -> {
                    // 员工代发-商品   员工代发-订单数   员工代发-销售额 跳转至推广
                    ViewUtils.startActivity(PromoteProductsActivity::class.java)
                }
                TargetType.TARGET_TYPE_LIVE -> {
                    // 员工自播 跳转：直播间列表
                    BossLiveTabFragment::class.java.startWithSampleAct(fragmentActivity)
                }
                TargetType.TARGET_TYPE_INVITE_STAFF_COUNT -> {
                    // 邀请员工
                    MyCustomerFragment.start(fragmentActivity)
                }
                TargetType.TARGET_TYPE_CLIENT_COUNT,
                TargetType.TARGET_TYPE_NEW_CLIENT_COUNT -> {
                    // 员工主动添加/邀约客户数 跳转至网页版客户列表
                    WebActivity.start(fragmentActivity, WebUrlHelper.getClueUrl(null, null, 1, true, 1), true)
                }
                TargetType.TARGET_TYPE_CHAT_COUNT -> {
                    // 员工主动回复/处理默认消息 通知消息列表
                    NotificationActivity.start(fragmentActivity)
                }
                // Both the video-lesson and live-lesson study-time targets open the same staff
                // course screen.
                TargetType.TARGET_TYPE_VIDEO_LESSON_STUDY_TIME,
                TargetType.TARGET_TYPE_LIVE_LESSON_STUDY_TIME -> {
                    // 课程学习时长
                    StaffCourseFra::class.java.startCommon(fragmentActivity)
                }
                else -> {
                    // 默认进入推广任务入口
                    PromoteTaskEntranceFragment.start(fragmentActivity)
                }
            }
        }
    }
}
