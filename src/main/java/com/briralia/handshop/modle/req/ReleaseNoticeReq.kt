/*
 * Holds a notice to publish, sent as JSON and passed as a Parcelable; its TaskObjectIFace members
 * delegate to taskObject.
 */
package com.briralia.handshop.modle.req

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.briralia.handshop.task.task_object.model.TaskObject
import com.briralia.handshop.task.task_object.model.TaskObjectIFace
import kotlinx.parcelize.Parcelize

/**
 * Unknown JSON fields are ignored on read, and null id or images are dropped on write.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Parcelize
data class ReleaseNoticeReq(
        val id: Long? = null,//消息id，积分为null,任务公告不为null
        val orgId: Long,//创建者orgId
        val title: String,//标题
        val content: String,//内容
        val level: Int,//消息类型 [ 1 任务-公告，2 基础积分，6 任务版公告 ]
        val url: String,//跳转地址
        val urlName: String,//跳转名称（固定为查看详情）
        val taskObject: TaskObject = TaskObject(),
        val images: String? = null

) : Parcelable, TaskObjectIFace by taskObject {
    /**
     * Emptiness is judged only from taskObject, not from title or content.
     */
    override fun checkIsEmpty(): Boolean {
        return taskObject.checkIsEmpty()
    }
}
