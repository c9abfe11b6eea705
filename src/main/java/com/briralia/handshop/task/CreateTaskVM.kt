/*
 * Base view model for task-creation screens. It lets the user pick a start and an end time in a
 * date-picker dialog and writes them into resp.proxy, the proxy of the data that subclasses supply
 * through getData(). datePicker builds the dialog and returns a subject that emits the chosen text
 * at most once and then completes. The two setters subscribe to it, bound to the lifecycle. The
 * value -1 marks "start now" or "end manually", and the end time must fall within 99 days of the
 * start.
 */
package com.briralia.handshop.task

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.ext.liveDataDelegate
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.ld.BaseLDProxy
import com.briralia.handshop.task.sort_task.model.CreateTaskIFace
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.date.CustomDatePicker
import com.briralia.handshop.vm.base.BaseViewModel
import com.briralia.handshop.vm.liveData.LiveDataProperty
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Calendar

abstract class CreateTaskVM<IMPL : CreateTaskIFace<PROXY>, PROXY : CreateTaskIFace<PROXY>>
    (application: Application) : BaseViewModel(application) where PROXY : BaseLDProxy {

    companion object {
        // 99 days
        const val TASK_TIME_MAX_RANGE: Long = 99 * 24 * 3600 * 1000L

        /**
         * Both sentinels are negative, so the checks below treat any value above 0 as a real
         * timestamp.
         */
        const val CONSTANTS_TIME_END_HAND = -1L

        const val CONSTANTS_TIME_START_NOW = -1L

        fun rewardName(rewardType: Int): String {
            val isNoPay = AccountHelper.getUser().isFirstHeadquarters()
            // An integral reward gets one of two names, chosen by judge from the headquarters
            // flag; every other type gets the cash name.
            return if (rewardType == CreateTaskIFace.RewardType.INTEGRAL.type) judge(isNoPay, "金币", "积分") else "现金"
        }
    }

    protected abstract fun getData(): IMPL

    /**
     * The delegate is built lazily, so the abstract getData() is not called while the base
     * constructor runs.
     */
    val respLD: LiveDataProperty<IMPL> by lazy {
        getData().liveDataDelegate
    }

    val resp by respLD


    fun rewardSuffix(rewardType: Int): String {
        return CreateTaskVM.rewardName(rewardType)
    }


    fun setStartTime(context: Context, lifecycle: Lifecycle) {
        datePicker(context,
            resp.proxy.notNullStartTime(),
            System.currentTimeMillis() + 10 * 60 * 1000,
            "创建后立即开始",
            "请选择开始时间")
            .lifecycleNor(lifecycle)
            .subscribe {
                // A value equal to the checkbox text selects the sentinel; any other value is
                // parsed as a minute-precision date.
                if (it == "创建后立即开始") {
                    resp.proxy.startTime = CONSTANTS_TIME_START_NOW
                } else {
                    resp.proxy.startTime = TimeUtil.formatToLong(it, "yyyy-MM-dd HH:mm")
                }
            }
    }

    fun setEndTime(context: Context, lifecycle: Lifecycle) {
        // For example, a start of 10:00 gives a minimum end of 10:01. With no start set, the
        // minimum is now plus ten minutes.
        val minTime = if (resp.proxy.notNullStartTime() > 0) {
            resp.proxy.notNullStartTime() + 60 * 1000
        } else {
            System.currentTimeMillis() + 10 * 60 * 1000
        }
        val endTime = resp.proxy.endTime ?: 0
        // The picker opens at the later of the minimum and the stored end, so it never opens below
        // the allowed range.
        val initialTime = judge(endTime < minTime, minTime, endTime)

        datePicker(context, initialTime,
            minTime, "手动结束", "请选择结束时间")
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe {
                if (it == "手动结束") {
                    resp.proxy.endTime = CONSTANTS_TIME_END_HAND
                } else {
                    val time = TimeUtil.formatToLong(it, "yyyy-MM-dd HH:mm")
                    // When the start is the "now" sentinel, server time serves as the base for the
                    // 99-day limit.
                    if (time < taskStartTime() + TASK_TIME_MAX_RANGE) {
                        resp.proxy.endTime = time
                    } else {
                        ViewUtils.showToast("时长最多为99天，请重新选择")
                    }
                }
            }
    }

    private fun taskStartTime() =
        if (resp.proxy.notNullStartTime() > 0) resp.proxy.notNullStartTime()
        else Config.serverTime()

    private fun datePicker(
        context: Context,
        selectTime: Long,
        startTime: Long,
        checkBoxText: String,
        title: String
    ): Observable<String> {
        val subject = PublishSubject.create<String>()
        val pickTime = TimeUtil.formatOrderTime(startTime)
        val cld = Calendar.getInstance()
        val currentYear = cld[Calendar.YEAR]
        // The picker's upper bound is the last minute of next year.
        val lastText = (currentYear + 1).toString() + "-12-31 23:59"
        val dialog = CustomDatePicker(context, {
            // An empty result emits nothing but still completes the subject, which ends the
            // subscription.
            if (!TextUtils.isEmpty(it)) {
                subject.onNext(it)
            }
            subject.onComplete()
        }, pickTime, lastText)
        /*
                     设置显示模式
                      * 年月日 false
                      * 年月日时分 true
                    */
        dialog.showSpecificTime(true)
        dialog.setIsLoop(false)
        dialog.isShowCheckbox(true)
        dialog.setCheckBoxText(checkBoxText)
        val pickInitTime = if (selectTime > 0) TimeUtil.formatOrderTime(selectTime) else pickTime
        dialog.show(pickInitTime)
        // The end picker reads the stored endTime because selectTime was raised to the minimum and
        // is never negative here; the checkbox is ticked only for a negative stored value.
        if (checkBoxText == "手动结束") {
            dialog.setCheckbox(when {
                (resp.proxy.endTime ?: 0L) >= 0 -> false

                else -> true
            })
        } else {
            dialog.setCheckbox(if (selectTime >= 0) false else true)
        }

        dialog.setTitle(title)
        return subject
    }
}
