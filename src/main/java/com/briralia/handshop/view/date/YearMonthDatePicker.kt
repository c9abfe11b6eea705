/*
 * Shows a bottom dialog for picking a year and month between a given start time and the server's
 * current time, and returns the pick on an Observable as a millisecond timestamp. datePicker
 * connects the result callback to a PublishSubject, then hides the day wheel, turns off time and
 * looping, shows the wheels on the chosen month and sets the title. Each run of the callback
 * completes the subject, with at most one value emitted before that.
 */
package com.briralia.handshop.view.date

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.WindowManager
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.utils.TimeUtil
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class YearMonthDatePicker(
    context: Context,
    resultHandler: CustomDatePicker.ResultHandler,
    startDate: String,
    endDate: String
) :
    CustomDatePicker(context, resultHandler, startDate, endDate) {
    /**
     * The dialog is built only once, anchored to the bottom and stretched to the screen width.
     */
    override fun initDialog() {
        if (datePickerDialog == null) {
            datePickerDialog = Dialog(context, R.style.time_dialog)
            datePickerDialog!!.setCancelable(true)
            datePickerDialog!!.setContentView(R.layout.dialog_year_month_date_picker)
            //获取屏幕物理尺寸
            val window = datePickerDialog!!.window!!
            window.setGravity(Gravity.BOTTOM) //窗口显示在底部

            val windowManager: WindowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm) //获取屏幕的宽和高
            val params = window.attributes
            params.width = dm.widthPixels
            window.attributes = params
        }
    }

    companion object {
        /**
         * @param selectTime 已经选中的时间 时间戳（毫秒）
         * @param startTime 开始时间 时间戳（毫秒）
         * @return 选中时间 时间戳（毫秒）
         */
        fun datePicker(
            context: Context,
            selectTime: Long,
            startTime: Long,
            title: String
        ): Observable<Long> {
            val subject: PublishSubject<Long> =
                PublishSubject.create<Long>()
            val startDateTime =
                TimeUtil.formatOrderTime(startTime)
            // The range ends at the server's current time, so months after it cannot be picked.
            val endDateTime =
                formatDateTime(
                    Config.serverTime(), "yyyy-MM-dd HH:mm"
                )
            val download = YearMonthDatePicker(
                context, { time ->
                    if (!TextUtils.isEmpty(time)) {
                        subject.onNext(
                            TimeUtil.formatToLong(
                                time, "yyyy-MM-dd HH:mm"
                            )
                        )
                    }
                    subject.onComplete()
                }, startDateTime, endDateTime
            )
            download.apply {
                hideDay()
                showSpecificTime(false)
                setIsLoop(false)
                // Opens on selectTime when it is positive; otherwise it opens on the start of the
                // range.
                show(
                    if (selectTime > 0) TimeUtil.formatOrderTime(selectTime) else startDateTime
                )
                setTitle(title)
            }
            return subject
        }
    }
}
