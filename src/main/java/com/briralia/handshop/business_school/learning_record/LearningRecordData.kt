/*
 * Holds one learning-record list entry as read through Jackson. Defaults stand in for absent
 * fields: a video lesson that is not free, with the trial switch set to 1.
 */
package com.briralia.handshop.business_school.learning_record

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.briralia.handshop.business_school.course_details.LessonType
import com.briralia.handshop.modle.JsonObject
import com.briralia.handshop.modle.getIntValue

/**
 * 学习记录列表数据
 */
data class LearningRecordData(
    val id:Long = 0,
    val coverUrl:String? = "",
    val title:String? = "",
    val students:Long? = 0,
    val price:Long? = 0,
    val lessonNum:Int = 0,
    val tryVideoSwitch:Int = 1,
    @field:JsonProperty("isFree")
    var isFree:Int = false.getIntValue(),
    var lessonType:Int = LessonType.VIDEO_LESSON.type,
    var playBackSetting: Int = 1,
    var liveStatus: Int = 0
):JsonObject{
    /**
     * Without this, Jackson would treat the is-prefixed method as a bean property and write it
     * into the JSON.
     */
    @JsonIgnore
    fun isSpecialColumnLesson():Boolean{
        return lessonType == LessonType.SPECIAL_COLUMN_LESSON.type
    }
}
