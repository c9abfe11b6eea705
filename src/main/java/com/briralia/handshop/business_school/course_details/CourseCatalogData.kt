package com.briralia.handshop.business_school.course_details

import android.os.Parcelable

import com.briralia.handshop.modle.JsonObject

import kotlinx.parcelize.Parcelize

/**
 * 讲师与地址信息
 */
@Parcelize
data class CourseCatalogData(
    val teacherName: String? = "",
    val adress: String = ""
) : JsonObject, Parcelable
