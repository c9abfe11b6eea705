/*
 * Integer codes for lesson kinds, lesson statuses and list item kinds; each constant carries the
 * number it maps to.
 */
package com.briralia.handshop.business_school.course_details

enum class LessonType(val type: Int) {
    VIDEO_LESSON(1),
    SPECIAL_COLUMN_LESSON(2),
    LIVE_LESSON(3),
    UNDERLINE_LESSON(4),
    AI_LESSON(5)
}

enum class LessonStauts(val status: Int) {
    UNPAID(1),
    PAY_COMPLETE(2),
    CHECK_ENROLL_DETAIL(3),
    LIVE_END(4),
    QUOTA_FULL(5)
}

enum class ItemType(val type: Int) {
    COURSE(1),
    SECTION(2)
}
