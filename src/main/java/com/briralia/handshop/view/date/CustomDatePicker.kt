/*
 * Drives five NumberPicker wheels, in the order year, month, day, hour and minute, from one shared
 * Calendar named selected. A wheel change writes its field into that Calendar, refreshWheels
 * clamps it to start..end and recomputes every wheel's bounds, and confirm formats it for
 * resultHandler. Most setters call init first, which builds the dialog once: either the built-in
 * one or a subclass's from initDialog. The month wheel shows 1 to 12 while Calendar months run 0
 * to 11, hence the offset of one wherever month values cross over. showDatePicker wraps the whole
 * flow in an Observable of milliseconds.
 */
package com.briralia.handshop.view.date

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import com.briralia.handshop.R
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.TimeUtil
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Bottom dialog with year / month / day / hour / minute wheels limited to [startDate]..[endDate]
 * ("yyyy-MM-dd HH:mm"). Confirm passes the picked time in that format to [resultHandler]; with the
 * checkbox ticked it passes the checkbox's text, which the callers compare ("发布后立即开始" unless set).
 */
open class CustomDatePicker(
    protected val context: Context,
    private val resultHandler: ResultHandler?,
    startDate: String,
    endDate: String
) {
    fun interface ResultHandler {
        fun handle(time: String)
    }

    protected var datePickerDialog: Dialog? = null
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    /**
     * A startDate or endDate that does not match the pattern throws here, during construction.
     */
    private val start = Calendar.getInstance().apply { time = format.parse(startDate)!! }
    private val end = Calendar.getInstance().apply { time = format.parse(endDate)!! }
    private val selected = Calendar.getInstance()
    /**
     * Indexed like field(i): 0 year, 1 month, 2 day, 3 hour, 4 minute.
     */
    private val pickers = arrayOfNulls<NumberPicker>(5)
    private var tvTitle: TextView? = null
    private var checkBox: CheckBox? = null
    private var changeHandler: ResultHandler? = null
    /**
     * When false, confirm zeroes the hour and minute before formatting.
     */
    private var specificTime = true
    private var loop = false

    /** Builds the dialog; subclasses may supply their own. */
    protected open fun initDialog() {
        if (datePickerDialog != null) return
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val bar = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        val pad = DesityUtil.dip2px(15f)
        fun button(text: String, color: String, onClick: () -> Unit) = TextView(context).apply {
            this.text = text
            textSize = 15f
            setTextColor(Color.parseColor(color))
            setPadding(pad, pad, pad, pad)
            setOnClickListener { onClick() }
        }
        bar.addView(button("取消", "#999999") { datePickerDialog?.dismiss() })
        tvTitle = TextView(context).apply {
            textSize = 16f
            setTextColor(Color.parseColor("#222222"))
            gravity = Gravity.CENTER
        }
        bar.addView(tvTitle, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(button("确定", "#f0142d") { confirm() })
        root.addView(bar)
        root.addView(createWheels())
        checkBox = CheckBox(context).apply { text = "发布后立即开始"; visibility = View.GONE }
        root.addView(checkBox)
        datePickerDialog = Dialog(context).apply {
            setCancelable(true)
            setContentView(root)
            window?.setGravity(Gravity.BOTTOM)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun createWheels(): View {
        val wheels = LinearLayout(context).apply { gravity = Gravity.CENTER }
        for (i in pickers.indices) {
            pickers[i] = NumberPicker(context).apply {
                // Blocking descendant focus keeps the wheel's inner text field from taking focus.
                descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
                setOnValueChangedListener { _, _, value -> onWheelChanged(i, value) }
            }
            wheels.addView(pickers[i], LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        return wheels
    }

    /** Builds the dialog; a subclass layout gets the wheels in its layoutWheels and its btnConfirm / btnCancel wired. */
    private fun init() {
        initDialog()
        val dialog = datePickerDialog ?: return
        // The built-in dialog already holds the wheels, so init returns here. A subclass dialog
        // gets the wheels added once into its layoutWheels container, and its confirm and cancel
        // buttons are wired.
        if (pickers[0] != null) return
        dialog.findViewById<ViewGroup>(R.id.layoutWheels)?.addView(createWheels())
        dialog.findViewById<View>(R.id.btnConfirm)?.setOnClickListener { confirm() }
        dialog.findViewById<View>(R.id.btnCancel)?.setOnClickListener { dialog.dismiss() }
    }

    private var tvSelectListener: View.OnClickListener? = null

    /** Replaces the confirm action; the listener dismisses the dialog itself. */
    fun setTvSelectOnClickListener(listener: View.OnClickListener?) {
        tvSelectListener = listener
    }

    private fun field(i: Int) = when (i) {
        0 -> Calendar.YEAR; 1 -> Calendar.MONTH; 2 -> Calendar.DAY_OF_MONTH; 3 -> Calendar.HOUR_OF_DAY; else -> Calendar.MINUTE
    }

    private fun onWheelChanged(i: Int, value: Int) {
        // Day goes to 1 before the month changes so that the lenient Calendar cannot roll over.
        // From a month's 31st, picking a 30-day month would otherwise land in the month after it;
        // with day 1 it lands on that month's first day, and the range clamp applies after.
        if (i == 1) selected.set(Calendar.DAY_OF_MONTH, 1)
        // The month wheel is one-based: a wheel value of 3 sets Calendar.MONTH to 2, which is
        // March.
        selected.set(field(i), if (i == 1) value - 1 else value)
        refreshWheels()
        changeHandler?.handle(format.format(selected.time))
    }

    /** Clamps the selection to the range and sets each wheel's bounds from the wheels above it. */
    private fun refreshWheels() {
        if (selected.before(start)) selected.timeInMillis = start.timeInMillis
        if (selected.after(end)) selected.timeInMillis = end.timeInMillis
        // atStart stays true while every wheel above matches start, and then this wheel's minimum
        // is start's field; otherwise it is the field's own minimum. atEnd does the same for the
        // maximum. E.g. with start on day 15 at 10:00 and selected on day 20 of the same year and
        // month, the year and month match, so the day wheel runs from 15; day 20 differs from 15,
        // so the hour wheel runs from 0.
        var atStart = true
        var atEnd = true
        for (i in pickers.indices) {
            val f = field(i)
            val offset = if (i == 1) 1 else 0
            val min = if (atStart) start.get(f) else selected.getActualMinimum(f)
            // getActualMaximum follows the selected month, so in unbounded stretches the day wheel
            // ends at 28 or 29 in February and at 31 in March.
            val max = if (atEnd) end.get(f) else selected.getActualMaximum(f)
            pickers[i]?.apply {
                // minValue drops to 0 before maxValue is set and is raised only afterwards, so at
                // no step is the maximum below the minimum, whatever the old bounds were.
                minValue = 0
                maxValue = max + offset
                minValue = min + offset
                value = selected.get(f) + offset
                wrapSelectorWheel = loop
            }
            atStart = atStart && selected.get(f) == start.get(f)
            atEnd = atEnd && selected.get(f) == end.get(f)
        }
    }

    private fun confirm() {
        // A listener set by setTvSelectOnClickListener takes over entirely: it receives tvTitle,
        // and neither resultHandler nor the dismissal runs here.
        tvSelectListener?.let { it.onClick(tvTitle); return }
        // The checkbox counts only when it is both visible and checked.
        val ticked = checkBox?.let { it.visibility == View.VISIBLE && it.isChecked } ?: false
        if (!specificTime) {
            selected.set(Calendar.HOUR_OF_DAY, 0)
            selected.set(Calendar.MINUTE, 0)
        }
        resultHandler?.handle(if (ticked) checkBox!!.text.toString() else format.format(selected.time))
        datePickerDialog?.dismiss()
    }

    /** Shows the dialog with [time] ("yyyy-MM-dd HH:mm") selected. */
    fun show(time: String) {
        init()
        setSelectedTime(time)
        datePickerDialog?.show()
    }

    fun setSelectedTime(time: String) {
        init()
        // Accepts "yyyy-MM-dd HH:mm" or a bare date. Unparseable text keeps the previous
        // selection, which at first is the current time, and refreshWheels then clamps it into the
        // range.
        val date = runCatching { format.parse(time) }.getOrNull()
            ?: runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(time) }.getOrNull()
        date?.let { selected.time = it }
        refreshWheels()
    }

    fun setTitle(title: String?) {
        init()
        tvTitle?.text = title
    }

    /** Whether the hour and minute wheels are shown. */
    fun showSpecificTime(show: Boolean) {
        init()
        specificTime = show
        // Hidden wheels still keep their values in selected; confirm zeroes them while they are
        // hidden.
        pickers[3]?.visibility = if (show) View.VISIBLE else View.GONE
        pickers[4]?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun hideDay() {
        init()
        pickers[2]?.visibility = View.GONE
    }

    fun setIsLoop(isLoop: Boolean) {
        // This only takes effect on the wheels at the next refreshWheels, not right away.
        loop = isLoop
    }

    fun isShowCheckbox(show: Boolean) {
        init()
        checkBox?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setCheckBoxText(text: CharSequence?) {
        init()
        checkBox?.text = text
    }

    fun setCheckbox(checked: Boolean) {
        init()
        checkBox?.isChecked = checked
    }

    /** Called with the current time on every wheel change. */
    fun setChangeHandler(handler: ResultHandler?) {
        changeHandler = handler
    }

    companion object {
        /** Picks a time in [startRange]..[endRange] (ms), starting at [showTime]; emits it in ms. */
        @JvmStatic
        fun showDatePicker(
            context: Context, showTime: Long, startRange: Long, endRange: Long, title: String?, showSpecificTime: Boolean
        ): Observable<Long> {
            val subject = PublishSubject.create<Long>()
            // A non-empty result is converted back to milliseconds and emitted before completion;
            // cancelling the dialog neither emits nor completes.
            val picker = CustomDatePicker(context, { time ->
                if (time.isNotEmpty()) subject.onNext(TimeUtil.formatToLong(time, "yyyy-MM-dd HH:mm"))
                subject.onComplete()
            }, TimeUtil.formatOrderTime(startRange), TimeUtil.formatOrderTime(endRange))
            picker.showSpecificTime(showSpecificTime)
            picker.setTitle(title)
            picker.show(TimeUtil.formatOrderTime(showTime))
            return subject
        }
    }
}
