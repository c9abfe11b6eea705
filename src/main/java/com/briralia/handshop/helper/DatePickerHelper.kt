package com.briralia.handshop.helper

import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TimePicker
import com.briralia.handshop.Config
import com.briralia.handshop.utils.ViewUtils
import io.reactivex.Observable
import java.util.Calendar

/** Date and time pickers placed in a container; the picked time must lie after the server time. */
class DatePickerHelper private constructor(root: ViewGroup, time: Long) {
    private val datePicker = DatePicker(root.context)
    private val timePicker = TimePicker(root.context).apply { setIs24HourView(true) }

    init {
        root.removeAllViews()
        root.addView(datePicker)
        root.addView(timePicker)
        val calendar = Calendar.getInstance().apply { timeInMillis = time }
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        timePicker.hour = calendar.get(Calendar.HOUR_OF_DAY)
        timePicker.minute = calendar.get(Calendar.MINUTE)
        root.visibility = View.VISIBLE
    }

    /** The picked time in ms; nothing, after a hint, when it is not in the future. */
    fun toCheckResultOB(): Observable<Long> {
        val time = Calendar.getInstance().apply {
            set(datePicker.year, datePicker.month, datePicker.dayOfMonth, timePicker.hour, timePicker.minute, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        if (time <= Config.serverTime()) {
            ViewUtils.showToast("开播时间需晚于当前时间")
            return Observable.empty()
        }
        return Observable.just(time)
    }

    companion object {
        @JvmStatic
        fun toSelect(root: View, time: Long) = DatePickerHelper(root as ViewGroup, time)
    }
}
