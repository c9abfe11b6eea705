/*
 * Shows a bottom dialog with a start-date button and an end-date button, and lets the user pick a
 * day range that is emitted as a two-element list of millisecond timestamps. btnClick holds the
 * highlighted button. Clicking a button highlights it and moves the wheels to its date, and each
 * wheel change writes the chosen day back into that button's text. On confirm, both texts are
 * parsed again and checked, then the range is emitted on a PublishSubject and the dialog closes.
 * datePicker fills the buttons only after calling show.
 */
package com.briralia.handshop.view.date

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class CommissionDatePicker(context: Context, resultHandler: CustomDatePicker.ResultHandler?, startDate: String, endDate: String) :
        CustomDatePicker(context, resultHandler, startDate, endDate) {
    var btnSelectStartTime: TextView? = null
    var btnSelectEndTime: TextView? = null
    /**
     * The button whose date the wheels currently edit; it stays null until datePicker assigns the
     * start button.
     */
    var btnClick: TextView? = null

    /**
     * Writes the day into the start button and makes a click on it take the highlight and move the
     * wheels to its date; it does nothing while the button is null.
     */
    fun setSelectStartTime(startDate: Long) {
        btnSelectStartTime?.apply {
            text = TimeUtil.formatTime("yyyy-MM-dd", startDate)
            setOnClickListener {
                btnClick?.isSelected = false
                btnClick = this
                btnClick!!.isSelected = true
                setSelectedTime(text.toString())
            }
        }
    }

    /**
     * Does the same as setSelectStartTime, but for the end button.
     */
    fun setSelectEndTime(endDate: Long) {
        btnSelectEndTime?.apply {
            text = TimeUtil.formatTime("yyyy-MM-dd", endDate)
            setOnClickListener {
                btnClick?.isSelected = false
                btnClick = this
                btnClick!!.isSelected = true
                setSelectedTime(text.toString())
            }
        }
    }

    companion object {
        fun datePicker(context: Context, startTime: Long, endTime: Long): Observable<List<Long>> {
            val subject = PublishSubject.create<List<Long>>()
            val now = formatDateTime(Config.serverTime(), "yyyy-MM-dd HH:mm")
            val picker = CommissionDatePicker(context, null, "2018-01-01 00:00", now)
            // Wheel changes go only to the highlighted button, cut down to the day, so 2024-03-05
            // 14:30 becomes 2024-03-05.
            picker.setChangeHandler { time ->
                picker.btnClick?.apply {
                    text = formatDateTime(TimeUtil.formatToLong(time, "yyyy-MM-dd HH:mm"), "yyyy-MM-dd")
                }
            }
            picker.setTvSelectOnClickListener(View.OnClickListener {
                val longs = arrayListOf<Long>()
                val startTime = TimeUtil.formatToLong(picker.btnSelectStartTime?.text.toString(), "yyyy-MM-dd")
                // the end day is included, so the range ends one day later
                val endTime = TimeUtil.formatToLong(picker.btnSelectEndTime?.text.toString(), "yyyy-MM-dd") + 86400000
                // Equal days pass because the end was pushed forward a day: a start and end of
                // 2024-03-01 give start < start + 86400000. An end day before the start day shows
                // a toast and leaves the dialog open.
                if (startTime >= endTime) {
                    ViewUtils.showToast("开始时间不能大于结束时间")
                    return@OnClickListener
                }
                longs.add(startTime)
                longs.add(endTime)
                // Emits once and then completes, so only observers already subscribed when confirm
                // is pressed receive the range.
                subject.onNext(longs)
                subject.onComplete()
                picker.datePickerDialog!!.dismiss()
            })
            picker.showSpecificTime(false)
            picker.setIsLoop(false)
            // The wheels open on the given start, or on the first day of the range when startTime
            // is not positive.
            val selectTime = if (startTime > 0) TimeUtil.formatOrderTime(startTime) else "2018-01-01 00:00"
            picker.show(selectTime)
            // The start button is highlighted first, so wheel changes edit the start date until
            // the end button is clicked.
            picker.btnClick = picker.btnSelectStartTime
            picker.btnClick?.isSelected = true
            picker.setSelectEndTime(endTime)
            picker.setSelectStartTime(startTime)
            return subject
        }
    }

    override fun initDialog() {
        // The dialog is built once and reused on later calls; it sits at the bottom at full screen
        // width.
        if (datePickerDialog == null) {
            datePickerDialog = Dialog(context, R.style.time_dialog)
            datePickerDialog!!.setCancelable(true)
            datePickerDialog!!.setContentView(R.layout.dialog_commission_date_picker)
            btnSelectStartTime = datePickerDialog!!.findViewById(com.briralia.sswb.R.id.btnSelectStartTime)
            btnSelectEndTime = datePickerDialog!!.findViewById(com.briralia.sswb.R.id.btnSelectEndTime)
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
}
