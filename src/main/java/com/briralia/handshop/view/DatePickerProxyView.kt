/*
 * Opens a CustomDatePicker and exposes the chosen time as an Observable that emits one non-empty
 * result, if there is one, and then completes.
 */
package com.briralia.handshop.view

import android.content.Context
import android.text.TextUtils
import com.briralia.handshop.Config
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.view.date.CustomDatePicker
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Calendar

class DatePickerProxyView(var context: Context) {
    /**
     * Default earliest selectable time is server time plus 600000 ms, which is ten minutes.
     */
    var startTime :Long=Config.serverTime()+10*60*1000
    var title:String=""
    var checkBoxState:Boolean = false
    var isShowCheckBox : Boolean = true
    /**
     * 显示日期选择器
     * */
    fun show(selectTime:Long): Observable<String>{
         // A PublishSubject does not replay, so callers must subscribe before the picker reports a
         // choice.
         var publishSubject: PublishSubject<String> = PublishSubject.create<String>()
        val now = formatDateTime(startTime, "yyyy-MM-dd HH:mm")

        val nowYear = Calendar.getInstance()
        // The latest selectable time is the last minute of next year, by the device calendar.
        val before = "${nowYear.get(Calendar.YEAR) + 1}-12-31 23:59"
        val customDatePicker = CustomDatePicker(context, {
             if (!TextUtils.isEmpty(it)) {
                 publishSubject.onNext(it)
             }
             publishSubject.onComplete()
         }, now, before)
         customDatePicker.showSpecificTime(true)
         customDatePicker.setIsLoop(false) // 不允许循环滚动
        customDatePicker.isShowCheckbox(isShowCheckBox)
         // Preselects selectTime only when it is still in the future; otherwise the start time is
         // preselected.
         customDatePicker.show(
             if (Config.serverTime() < selectTime) TimeUtil.formatOrderTime(
                 selectTime
             ) else now
         )
        customDatePicker.setTitle(title)
        // The checkbox starts checked when selectTime is positive but not later than server time.
        customDatePicker.setCheckbox(0 < selectTime && selectTime <= Config.serverTime())
        return publishSubject
    }
}
