package com.briralia.handshop.view.date

import android.content.Context
import io.reactivex.Observable

/** The live screens' time picker: the wheel in [startRange]..[endRange], with hours and minutes when [pattern] shows them. */
object LiveDatePicker {
    @JvmStatic
    fun showDatePickerSpecific(
        context: Context?, showTime: Long, startRange: Long, endRange: Long, title: String?, pattern: String
    ): Observable<Long> = if (context == null) Observable.empty()
    else CustomDatePicker.showDatePicker(context, showTime, startRange, endRange, title, pattern.contains("HH"))
}
