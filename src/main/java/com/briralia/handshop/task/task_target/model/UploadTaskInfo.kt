package com.briralia.handshop.task.task_target.model

import android.os.Parcelable
import com.briralia.handshop.modle.JsonObject
import kotlinx.parcelize.Parcelize

/** One upload of finished work for a task target, as submitted by a staff member and reviewed by the boss. */
@Parcelize
class UploadTaskInfo(
    var id: Long? = null,
    var detailId: Long? = null,
    var taskId: Long? = null,
    var topOrgId: Long? = null,
    var quotaId: Long? = null,
    var bossOrgId: Long? = null,
    var staffOrgId: Long? = null,
    var completeNum: Int = 0,
    var totalCompleteNum: Long? = null,
    var remark: String? = null,
    var taskImg: String? = null,
    var status: Int? = null,
    var quotaName: String? = null,
    var orgName: String? = null,
    var createTime: Long? = null
) : JsonObject, Parcelable
