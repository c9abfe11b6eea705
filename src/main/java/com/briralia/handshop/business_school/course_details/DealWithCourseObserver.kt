package com.briralia.handshop.business_school.course_details

import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.http.BaseObserver

/**
 * Ends a course action: when it went through (learning entered, paid, registered) the page reloads.
 */
class DealWithCourseObserver(
    private val vm: CourseDetailsVM,
    activity: FragmentActivity,
    isShowDialog: Boolean
) : BaseObserver<Boolean>(activity, isShowDialog) {
    override fun fire(value: Boolean?) {
        super.fire(value)
        if (value == true) vm.refreshData(vm.courseId)
    }
}
