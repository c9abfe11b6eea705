/*
 * Declares the data a task target carries: its quota, target value, completion count and display
 * fields, plus reward members from RewardIFace. BaseLDIFace ties it to TaskTargetProxy.
 */
package com.briralia.handshop.task.task_target.model

import com.briralia.handshop.modle.ld.BaseLDIFace
import com.briralia.handshop.modle.ld.proxy.TaskTargetProxy
import com.briralia.handshop.task.target_rward.model.RewardIFace

interface TaskTargetIFace  : BaseLDIFace<TaskTargetProxy>,
  RewardIFace {

  fun displayName(): String

  var completeNum : Long?
  var completeNumShow: String?
  var quotaOrgId: Long
  var createTime: Long?
  var id: Long?
  var name: String?
  var orgId: Long?
  var showName: String?
  var status : Int?
  var type : Int?
  var quotaName: String?
  var quotaId: Long?
  var unit: String?
  var quotaTarget: Long?
  var remark: String?
  var updateTime : Long?
  var quotaAvgCount: Long?
}
