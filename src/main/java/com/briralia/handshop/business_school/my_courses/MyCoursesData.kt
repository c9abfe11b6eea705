/*
 * Holds one course entry parsed from JSON. title, cover and counts may be null, while the other
 * fields are required.
 */
package com.briralia.handshop.business_school.my_courses

import com.briralia.handshop.modle.JsonObject

data class MyCoursesData(
    val id: Int,
    val isStudy: Int,
    val title: String? = "",
    val coverUrl: String? = "",
    val progress: Int? = 0,
    val total: Int? = 0,
    val lessonType: Int,
    val studyLesson: Int, //已学习课程
) : JsonObject
