package com.briralia.handshop.business_school.course_details

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.briralia.handshop.modle.JsonObject

/**
 * Defaults describe a free, trial-enabled video course with replay on. The annotation pins the
 * JSON key to "isFree" for this is-prefixed Int field.
 */
data class CourseListData (     var id : Long =0L,//课程ID

                                  @field:JsonProperty("isFree")
                                  var isFree : Int = 1,//课程类型 1=免费 2=收费
                                  var price : Long = 0,//课程价格
                                  var tryVideoSwitch : Int = 1,//课程试听 1=开启 2=关闭
                                  var coverUrl : String="",//缩略图
                                  var title : String="",//课程标题
                                  var students : Int=0,//学生数
                                  var lessonNum : Int=0,//视频数量
                           var lessonType: Int = LessonType.VIDEO_LESSON.type, //课程类型：1=普通课程 2=年卡专属 3=直播课程
                           var liveStatus :Int = 0 ,//直播状态 0=未设置 1=预告中 2=直播中 3=回放中
                           var playBackSetting : Int = 1 , //回放设置 1=开启回放 2=关闭回放
                           ):JsonObject {
     @JsonIgnore
      fun  isSpecialColumnLesson() = lessonType == LessonType.SPECIAL_COLUMN_LESSON.type

}
