/*
 * Loads the enrollment plans of a lesson and registers the user for one, reporting through
 * LiveData that the fragment observes. Both requests are tied to the given activity's lifecycle by
 * createLifecycleRequest. Plan results go to planList and load failures to getPlanListError. The
 * registration outcome goes to registerResult as true or false.
 */
package com.briralia.handshop.business_school.offline_course

import android.app.Application

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.fasterxml.jackson.databind.JsonNode
import com.briralia.fdtx.base.BaseVM
import com.briralia.handshop.business_school.course_details.CoursePlanData
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.utils.DataUtil

/**
 * 线下课报名
 */
class OfflineRegistrationVM(app: Application) : BaseVM(app) {

    /**
     * True after a successful registration request, false after a failed one.
     */
    val registerResult = MutableLiveData<Boolean>()

    val planList = MutableLiveData<List<CoursePlanData>>()

    val getPlanListError = MutableLiveData<String>()

    fun getEnrollPlan(lessonId: Long, activity: FragmentActivity) {
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.getEnrollPlan(lessonId),
            activity.lifecycle
        ).subscribe(object : RequestObserver<EnrollPlanData>(activity, false, true) {
            override fun onSucceed(data: EnrollPlanData?) {
                // A list that DataUtil.listIsNull flags becomes an empty ArrayList, so the adapter
                // is cleared instead of receiving that value.
                planList.value =
                    if (DataUtil.listIsNull(data?.lessonPlanDtoList)) ArrayList() else data?.lessonPlanDtoList
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                // Posts the message, or an empty string when none came, so the observer still
                // fires and stops the refresh.
                getPlanListError.value = msg ?: ""
            }

        })
    }

    /**
     * 报名
     * lessonId 课程id
     * parentLessonId 父类的id，也就是父类的lessonId
     * planId  安排的时间id，就是每个具体上课的时间记录
     */
    fun registerPlan(
        lessonId: Long,
        parentLessonId: Long? = null,
        planId: Long,
        activity: FragmentActivity
    ) {
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.registerLessonPlan(lessonId,  parentLessonId,planId),
            activity.lifecycle
        ).subscribe(object : RequestObserver<JsonNode>(activity, true, true) {
            // Success is judged by the request completing; the JSON body is not read.
            override fun onSucceed(data: JsonNode?) {
                registerResult.value = true
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                registerResult.value = false
            }

        })
    }


}
