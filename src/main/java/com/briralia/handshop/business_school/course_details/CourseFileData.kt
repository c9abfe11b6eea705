package com.briralia.handshop.business_school.course_details

import android.os.Parcelable
import com.briralia.handshop.modle.JsonObject
import kotlinx.android.parcel.Parcelize

/**
 * 课程文件
 */
@Parcelize
data class CourseFileData(val id: Long = 0,
                          val fileName: String? = ""  ,//文件名称
                          val fileType:Int = 0, //文件类型 1 = doc 2 = ppt 3 = excel 4 = pdf
                          val fileUrl: String = ""//文件地址
) : JsonObject,Parcelable
