package com.briralia.handshop.business_school.course_details

import com.briralia.handshop.modle.JsonObject

/**
 * The detail of a course as the course detail call returns it.
 */
class CourseDetailData : JsonObject
