/*
 * Backs a course detail screen: it loads one course's detail and its lesson catalogue into
 * LiveData, then turns button clicks into RxJava chains whose path depends on payment status and
 * lesson type. dealWithCourse builds the "enter learning" request first, picks a branch (payment,
 * live, AI live, video, offline registration or enrollment info) and subscribes with
 * DealWithCourseObserver tied to the view's lifecycle. Payment runs through payDialog: a
 * confirmation dialog, an order request, then WeChat pay, where result code 9000 counts as
 * success. Several branches read detailData.value with !!, so they expect lessonDetail to have
 * succeeded first.
 */
package com.briralia.handshop.business_school.course_details

import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.fdtx.base.BaseVM
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.activity.LiveRecordActivity
import com.briralia.handshop.business_school.course_try_video.CourseTryVideoFra
import com.briralia.handshop.business_school.offline_course.CourseRegistrationInfoFra
import com.briralia.handshop.business_school.offline_course.OfflineRegistrationFra
import com.briralia.handshop.dialog.CourseTryDialog
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.ext.observerIO
import com.briralia.handshop.helper.ClickEventTrackerHelper
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.helper.VipHelper
import com.briralia.handshop.helper.WeChatPayHelper
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.LessonPayInfo
import com.briralia.handshop.modle.getIntValue
import com.briralia.handshop.modle.home.LiveInfo
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.toInt
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.composeData
import com.briralia.handshop.utils.lifecycle
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.requireActivity
import com.briralia.handshop.utils.showToast
import com.briralia.handshop.utils.startCommonResult
import io.reactivex.Observable

class CourseDetailsVM(app: Application) : BaseVM(app) {

    /**
     * The course this screen was opened for. It is compared with each CourseDetailData.id to tell
     * the current course apart from a child lesson of it.
     */
    var courseId: Long? = null
    var detailData = MutableLiveData<CourseDetailData>()
    /**
     * Copied from the last successful detail load and stays 0 until then.
     */
    var relationCurrilum: Long = 0
    var courseListLiveData = MutableLiveData<List<CourseDetailData>>()

    fun refreshData(courseId: Long?) {
        // Only the first non-null id is stored. Later calls with another id still load that id,
        // but the field keeps the first one.
        if (this.courseId == null) this.courseId = courseId
        //课程详情
        courseId?.let {
            // The argument is used here, not the field, so a null argument loads nothing even when
            // the field is already set.
            lessonDetail(it)
            //课程列表
            lessonCatalogueList(it)
        }
    }

    /**
     * False while the detail has not loaded yet.
     */
    fun isPay() =
        detailData.value?.isPay() == true


    /**
     * 课程详情
     */
    fun lessonDetail(courseId: Long) {
        // The staff flag is sent as an int, and the detail response replaces both relationCurrilum
        // and detailData.
        HttpApiService.api.lessonDetail(
            AccountHelper.isFromStaff().toInt(),
            courseId
        ).lifecycleRequest(this)
            .subscribe(object : RequestObserver<CourseDetailData>() {
                override fun onSucceed(data: CourseDetailData) {
                    relationCurrilum = data.relationCurrilum
                    detailData.value = data
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    ViewUtils.showToast(msg)
                    // A failed detail load shows the message and finishes whatever activity is on
                    // top, which closes this screen when it is the top one.
                    MApplication.getInstance().topAct.finish()
                }
            })
    }

    /**
     * 课程列表
     */
    fun lessonCatalogueList(courseId: Long) {
        // Page 1 with size 1000 asks for the whole catalogue in one request.
        HttpApiService.api.lessonCatalogueList(
            AccountHelper.isFromStaff().toInt(),
            courseId,
            1,
            1000
        ).lifecycleRequest(this)
            .subscribe(object : RequestObserver<List<CourseDetailData>>() {
                override fun onSucceed(data: List<CourseDetailData>?) {
                    // A null list leaves the previous catalogue in place.
                    data?.let { courseListLiveData.value = it }
                }
            })
    }

    /**
     * 关联课程详情
     */
    fun jumpRelationCourse(view: View) {
        // Opens another detail screen for the related course, with id 0 if the detail has not
        // loaded.
        CourseDetailsFragment.start(view.requireActivity, relationCurrilum)
    }

    /**
     * 会员升级
     */
    fun upgradeVip(view: View) {
        // Uses the member type from the course detail, or the account's own showType when the
        // detail or its field is null.
        VipHelper.toVipPage(
            detailData.value?.mixFreeMemberType ?: AccountHelper.getOwnInfo().showType,
            AccountHelper.getOwnInfo().isVipType.getIntValue()
        )
    }

    /**
     * 提交
     */
    fun submit(view: View) {
        dealWithCourse(detailData.value, view)
    }

    /**
     * 进入学习
     */
    private fun enterLearning(childLessonId: Long?): Observable<Data<JsonNode>> {
        // A missing courseId is sent as 0.
        val observable =
            HttpApiService.api.lessonLearning(childLessonId, courseId ?: 0)
                .composeData()
        return observable
    }

    /**
     * 处理课程
     */
    fun dealWithCourse(courseDetailData: CourseDetailData?, view: View) {
        // Null data does nothing.
        courseDetailData?.run {
            // Built before the status switch so that the paid and unpaid branches can chain it
            // with flatMap. The enrolled branch and the fallback branch ignore it.
            val observable = enterLearning(childLessonId)
            // The observer gets true for every status except UNPAID.
            when (status) {
                //已支付
                LessonStauts.PAY_COMPLETE.status -> {
                    payComplete(view.requireActivity, this, observable)
                }
                //未支付
                LessonStauts.UNPAID.status -> {
                    ClickEventTrackerHelper.onEvent("course_click_pay")
                    unpaid(view.requireActivity, this, observable)
                }
                //已报名
                LessonStauts.CHECK_ENROLL_DETAIL.status -> {
                    CourseRegistrationInfoFra.start(
                        view.requireActivity,
                        if (id == courseId) courseId ?: 0 else childLessonId
                    )
                    // The info screen is opened directly, so the chain just emits false.
                    Observable.just(false)
                }
                else -> Observable.just(false)
            }.lifecycleNor(view.lifecycle)
                .subscribe(
                    DealWithCourseObserver(
                        this@CourseDetailsVM,
                        view.requireActivity,
                        status != LessonStauts.UNPAID.status
                    )
                )
        }
    }

    /**
     * 未支付
     */
    fun unpaid(
        fragmentActivity: FragmentActivity,
        courseDetailData: CourseDetailData,
        enterLearningObservable: Observable<Data<JsonNode>>
    ): Observable<Boolean> {
        // For the current course it shows the payment dialog and emits true only for result 9000.
        // For a child lesson with a try switch on, it enters learning and then opens the try
        // video. Otherwise it emits false.
        val observable = if (courseDetailData.id == courseId) {
            //当前进入的课程详情页，需要去支付
            payDialog(fragmentActivity,courseDetailData.id).flatMap { Observable.just(it == 9000) }
        } else {
            if (courseDetailData.tryVideoSwitch.isTrue() || courseDetailData.tryStudy.isTrue())
                enterLearningObservable.flatMap {
                    toTryVideo(
                        courseDetailData.videoId,
                        courseDetailData.id
                    )
                }
            else
                Observable.just(false)
        }
        return observable
    }

    /**
     * 支付完成
     */
    fun payComplete(
        fragmentActivity: FragmentActivity,
        courseDetailData: CourseDetailData,
        enterLearningObservable: Observable<Data<JsonNode>>
    ): Observable<Boolean> {
        // Any lesson type not listed here emits false.
        val observable = when (courseDetailData.lessonType) {
            //线下课
            LessonType.UNDERLINE_LESSON.type -> {
                ClickEventTrackerHelper.onEvent("course_offline_registration")
                // The parent lesson type comes from the loaded detail, not from courseDetailData,
                // and !! throws if the detail has not loaded.
                detailData.value!!.run {
                    offlineRegistr(fragmentActivity, courseDetailData, lessonType)
                }
            }
            //直播
            LessonType.LIVE_LESSON.type -> {
                ClickEventTrackerHelper.onEvent("course_watch_live")
                courseDetailData.run {
                    // Opens the live room, then enters learning, and maps the result to true.
                    LiveHelper.toLive(
                        fragmentActivity,
                        videoId, liveOrgId, lessonId = detailData.value!!.id
                    ).observerIO()
                        .flatMap { enterLearningObservable }
                        .map { true }
                }
            }
            // Enters learning, then fetches AI live info for the child lesson under courseId (0 if
            // missing), casts it to LiveInfo and opens the simulated live activity.
            LessonType.AI_LESSON.type -> {
                courseDetailData.run {
                    val childLessonId = this.childLessonId
                    enterLearningObservable.observerIO()
                        .flatMap {
                            HttpApiService.api.lessonAILiveGetLive(
                                childLessonId,
                                courseId ?: 0
                            ).composeData()
                        }.flatMap {
                            LiveRecordActivity.startResultSimulateLive(
                                fragmentActivity,
                                it.data as LiveInfo, id
                            ) {}
                        }.map { true }
                }
            }
            //视频
            LessonType.VIDEO_LESSON.type -> {
                // Learning is entered first. The event is tracked and the video screen opened only
                // when that request emits, and any result from the screen becomes true.
                enterLearningObservable.flatMap {
                    ClickEventTrackerHelper.onEvent("course_watch_video")
                    CourseTryVideoFra::class.java.startCommonResult(
                        fragmentActivity,
                        CourseTryVideoFra.obtainBundle(
                            courseDetailData.videoId,
                            lessonId = courseDetailData.id
                        )
                    ).flatMap { Observable.just(true) }
                }
            }
            else -> Observable.just(false)
        }

        return observable
    }

    /**
     * 线下课报名
     */
    fun offlineRegistr(
        activity: FragmentActivity,
        courseDetailData: CourseDetailData,
        parentLessonType: Int
    ): Observable<Boolean> {
        // Any result from the registration screen maps to true.
        val observable =
            OfflineRegistrationFra.startForResult(
                activity, courseDetailData, parentLessonType
            ).flatMap { Observable.just(true) }
        return observable
    }

    /**
     * Only LIVE_END and QUOTA_FULL disable submission. Every other status enables it.
     */
    fun isEnabledSubmit(lessonStatus: Int) = !(
            lessonStatus == LessonStauts.LIVE_END.status
                    || lessonStatus == LessonStauts.QUOTA_FULL.status
            )

    /**
     * For example QUOTA_FULL gives 0.3 and PAY_COMPLETE gives 1.
     */
    fun submitBtnAlpha(lessonStatus: Int) = if (isEnabledSubmit(lessonStatus)) 1f else 0.3f

    fun clickTop(view: View) {
        detailData.value?.run {
            //非当前课程时按子课程进入学习，再打开试看视频
            val observable = enterLearning(if (id == courseId) null else childLessonId).flatMap {
                toTryVideo(
                    tryVideoId,
                    detailData.value!!.id
                )
            }
            // Each emitted value reloads the detail and the catalogue. Errors are only printed.
            observable.lifecycleNor(view.lifecycle)
                .subscribe({ refreshData(courseId) }, { it.printStackTrace() })
        }
    }

    private fun toTryVideo(
        videoId: Long,
        lessonId: Long
    ): Observable<Boolean> {
        // The top activity hosts the video and dialogs, not the activity of the clicked view.
        val activity = MApplication.getInstance().topAct
        val observable =
            CourseTryVideoFra::class.java.startCommonResult(
                activity,
                CourseTryVideoFra.obtainBundle(
                    videoId,
                    lessonId = lessonId,
                    showDialog = !isPay()
                )
            ).flatMap {
                    // The video screen reports through the showDialog extra whether to offer
                    // purchase. If the user confirms CourseTryDialog, payDialog runs. Otherwise
                    // the chain emits nothing at all, not false.
                    if (it.data?.getBooleanExtra("showDialog", false) == true) {
                        CourseTryDialog()
                            .rxShow(activity)
                            .flatMap {
                                if (it) payDialog(activity)
                                else Observable.empty()
                            }
                    } else {
                        Observable.empty<Int>()
                    }
                }
                .flatMap { Observable.just(it == 9000) }

        return observable
    }

    /**
     * 支付弹窗，返回支付结果码
     */
     fun payDialog(
        activity: FragmentActivity,
        lessonId :Long = detailData.value?.id?:0
    ): Observable<Int> {
        val observable = SimpleDialog.buildConfirmDialog(
            "由于课程属于虚拟产品，一经购买后，概不可退款，" +
                    "确认购买该课程？", "确认", "取消", activity
        ).rxShow(activity)
        .flatMap {
            // Declining the confirmation ends the chain with an AppException instead of a value,
            // so no order is requested.
            if (!it) throw AppException("")
            // Requests the order, with 1 as the first argument, and receives the WeChat pay
            // parameters.
            HttpApiService.api.lessonByLesson(1, lessonId).composeData()
        }.flatMap {data->
            val payInfo = (data.data as LessonPayInfo)
            WeChatPayHelper.with(activity)
                .pay(
                    payInfo.partnerkey,
                    payInfo.prepay,
                    payInfo.paySign,
                    payInfo.nonceStr,
                    payInfo.timeStamp
                ).map {
                    // 9000 shows a success toast, 6001 the cancel string, and any other code the
                    // failure string. The raw code is then passed on downstream.
                    when (it.resultStatus) {
                        9000 -> "你已够买成功"
                        6001 -> activity.getString(R.string.str_pay_cancel)
                        else -> activity.getString(R.string.str_pay_failed)
                    }.showToast()
                    it.resultStatus
                }
        }
        return observable
    }
}
