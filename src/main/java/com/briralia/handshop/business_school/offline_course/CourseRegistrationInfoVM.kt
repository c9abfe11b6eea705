/*
 * Requests the enrollment plan for a lesson and publishes it through data. The request is bound to
 * the caller's lifecycle so it is tied to the screen's lifetime.
 */
package com.briralia.handshop.business_school.offline_course

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import com.briralia.fdtx.base.BaseVM
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver

/**
 * 线下课程-报名信息
 */
class CourseRegistrationInfoVM(app: Application) : BaseVM(app) {
    /**
     * The fragment observes this value and repaints its whole screen on each new value.
     */
    val data = MutableLiveData<EnrollPlanData>()

    /**
     * 获取数据
     */
    fun getCoursePlanData(lessonId:Long,lifecycle: Lifecycle) {
        HttpApiService.createLifecycleRequest(HttpApiService.api.getEnrollPlan(lessonId), lifecycle)
            .subscribe(object : RequestObserver<EnrollPlanData>() {
                override fun onSucceed(t: EnrollPlanData?) {
                    // A null success body is ignored, so data keeps its previous value and
                    // observers are not notified.
                    t?.let {
                        data.value = it
                    }
                }
            })

    }
}
