/*
 * Lists the kinds of task target, each pairing a numeric category with a string key.
 */
package com.briralia.handshop.task.task_target.model

/**
 * 任务目标
 */
enum class TargetType(
  val type: Int,
  val typeName: String,
) {

  //曝光值
  TARGET_TYPE_PRODUCT(1, "product"),
  /**
   * The category number is shared, for example 1 for the first five constants, so type groups
   * constants rather than identifying one.
   */
  TARGET_TYPE_MOMENT(1, "moment"),
  TARGET_TYPE_LIVE(1, "live"),
  TARGET_TYPE_VISITOR_COUNT(1, "visit_total"),
  TARGET_TYPE_PROMOTE_COUNT(1, "promote_total"),


  // 客户
  TARGET_TYPE_CLIENT_COUNT(2, "follow_customer_total"),
  TARGET_TYPE_CHAT_COUNT(2, "inquiry_total"),
  TARGET_TYPE_NEW_CLIENT_COUNT(2, "new_customer_total"),

  //  订单销售
  TARGET_TYPE_ORDER_COUNT(3, "order_total"),
  TARGET_TYPE_SALES_AMOUNT(3, "sales_total"),

  //课程学习
  TARGET_TYPE_VIDEO_LESSON_STUDY_TIME(4, "lesson_video"),
  TARGET_TYPE_LIVE_LESSON_STUDY_TIME(4, "live"),

  //邀请员工
  TARGET_TYPE_INVITE_STAFF_COUNT(5, "distribution_total"),
}
