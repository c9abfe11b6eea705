/*
 * Teacher record with an empty default for every field; it is Parcelable, so it can be passed in a
 * Bundle or Intent.
 */
package com.briralia.handshop.business_school.course_details

import android.os.Parcelable
import com.briralia.handshop.modle.JsonObject
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TeacherData(var id: Long = 0,//教师ID
                       var orgId: Long = 0,
                       var headImgUrl: String = "",//头像
                       var teacherName: String = "" //老师名称
                   ) : JsonObject,Parcelable
