/*
 * Fetches one page of the learner's studied courses for a category and feeds the result into a
 * PageController. The request is bound to the lifecycle passed in.
 */
package com.briralia.handshop.business_school.my_courses

import android.app.Application
import androidx.lifecycle.Lifecycle
import com.briralia.fdtx.base.BaseVM
import com.briralia.handshop.business_school.course_details.CourseDetailData
import com.briralia.handshop.ext.baseSub
import com.briralia.handshop.helper.PageController
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.utils.lifecycleRequest

class MyCoursesVM(app: Application) : BaseVM(app) {

    fun getData(sortId: Int, pageController: PageController<Any>, pageIndex: Int, lifecycle: Lifecycle) {
        baseSub(
            HttpApiService.api.lessonMyStudyList(sortId, pageIndex, 20).lifecycleRequest(lifecycle), object : BaseObserver<Data<List<CourseDetailData>>>() {
                override fun fire(value: Data<List<CourseDetailData>>) {
                    super.fire(value)
                    // The success path runs the base handling first and then gives the page's list
                    // to refreshing.
                    pageController.refreshing(value.data as List<CourseDetailData>)
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    // On any error the controller is told the load failed, after the base observer
                    // has handled code and msg.
                    pageController.refreshingFail()
                }
            })
    }
}
