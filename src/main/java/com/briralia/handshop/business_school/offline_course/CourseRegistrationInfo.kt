/*
 * Holds a course's cover and name; both are nullable and default to empty strings.
 */
package com.briralia.handshop.business_school.offline_course

data class CourseRegistrationInfo(val cover: String? = "", val name: String? = "")
