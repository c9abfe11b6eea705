/*
 * Holds a start and end date selection and shows date pickers that keep the two ends ordered. By
 * default the selectable window runs from one year before construction up to construction time,
 * and the chained range setters can change it. showTimePickerDialog presets the picker to the
 * stored value of the end being edited and rejects a pick that would not leave start before end.
 * It then passes day-level picks through TimeUtil's start-of-day or end-of-day helpers and stores
 * the result. createDefaultItems builds preset ranges, and setSelectedTime writes a chosen time to
 * a label.
 */
package com.briralia.handshop.helper;

import android.content.Context;
import android.widget.TextView;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.DateSelectItem;
import com.briralia.handshop.modle.SortItem;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.date.CustomDatePicker;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class TimeRangeSettingHelper {

    private Context context;

    /**
     * One 365-day year in milliseconds: 1000 * 60 * 60 * 24 * 365 = 31,536,000,000, which exceeds
     * int, so the 1000L keeps the product in long arithmetic.
     */
    long maxTime = 1000L * 60 * 60 * 24 * 365;
    long startRange;
    long endRange;
    private Long currentEndTime;
    private Long currentStartTime;

    public TimeRangeSettingHelper(Context context) {
        this.context = context;
        // Both bounds are fixed at construction, so a long-lived helper keeps its old end bound
        // unless setEndRange is called.
        this.startRange = System.currentTimeMillis() - maxTime;
        this.endRange = System.currentTimeMillis();
    }


    public void setCurrentStartTime(Long currentStartTime) {
        this.currentStartTime = currentStartTime;
    }

    public TimeRangeSettingHelper setStartRange(long startRange) {
        this.startRange = startRange;
        return this;
    }

    public TimeRangeSettingHelper setEndRange(long endRange) {
        this.endRange = endRange;
        return this;
    }

    /**
     * A null end means no bound on that side, and the ordering check in showTimePickerDialog then
     * skips the comparison.
     */
    public void setCurrentSelectTime(Long startTime, Long endTime) {
        this.currentEndTime = endTime;
        this.currentStartTime = startTime;
    }

    public Long getCurrentStartTime() {
        return currentStartTime;
    }

    public Long getCurrentEndTime() {
        return currentEndTime;
    }

    public List<SortItem> createDefaultItems() {
        List<SortItem> list = new ArrayList<>();
        // Day offsets passed to TimeUtil.getBeforeTime; each value also picks the label in the
        // switch, so a new offset without a matching case gets no setTypeName call.
        int[] times = new int[]{0, 3, 7};
        for (int i = 0; i < times.length; i++) {
            DateSelectItem item = new DateSelectItem();

            Long[] timePair = TimeUtil.getBeforeTime(times[i]);
            // If getBeforeTime returns null, the item is still added with its label but with no
            // start or end set.
            if (timePair != null) {
                item.setStartTime(timePair[0]);
                item.setEndTime(timePair[1]);
            }
            switch (times[i]) {
                case 0:
                    item.setTypeName("今天");

                    break;
                case 3:
                    item.setTypeName("近三天");
                    break;
                case 7:
                    item.setTypeName("近七天");
                    break;
            }
            list.add(item);
        }
        return list;
    }


    /**
     * @param isSelectStartTime 是否是选择开始时间
     */
    public Observable<Long> showTimePickerDialog(String title, boolean isSelectStartTime) {
        return showTimePickerDialog(title, isSelectStartTime, false);
    }

    /**
     * @param isSelectStartTime  是否是选择开始时间
     * @param showSpecificTime 是否显示精确时间，比如 2019-10-16 12:50:28
     */
    public Observable<Long> showTimePickerDialog(String title, boolean isSelectStartTime, boolean showSpecificTime) {
        // Presets the picker to the end being edited, or to now if that end is not set yet.
        Long showTime = isSelectStartTime ? currentStartTime : currentEndTime;

        if (showTime == null) {
            showTime = System.currentTimeMillis();
        }
        return CustomDatePicker.showDatePicker(context, showTime, startRange, endRange, title, showSpecificTime)
                .flatMap(selectTime -> {
                    // Pairs the new pick with the stored other end before anything is saved, using
                    // the raw pick before day normalisation. Because the test is >= 0, equal times
                    // are rejected too: editing the end with a stored start of 10:00 and picking
                    // 10:00 fails.
                    Long currentStartTime = isSelectStartTime ? selectTime : this.currentStartTime;
                    Long currentEndTime = !isSelectStartTime ? selectTime : this.currentEndTime;
                    if (currentStartTime != null && currentEndTime != null && currentStartTime.compareTo(currentEndTime) >= 0) {
                        // The error passes through doOnError, which shows its message, and the
                        // stored times stay unchanged.
                        return Observable.error(new AppException("开始时间不能大于结束时间"));
                    } else {
                        return Observable.just(selectTime);
                    }
                })
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long selectedTime) throws Exception {
                        if (!showSpecificTime) {
                            selectedTime = isSelectStartTime ? TimeUtil.getStartTime(selectedTime) : TimeUtil.getEndTime(selectedTime);
                        }
                        // This write runs only after validation passed, so a rejected pick leaves
                        // the previous selection in place.
                        if (isSelectStartTime) {
                            currentStartTime = selectedTime;
                        } else {
                            currentEndTime = selectedTime;
                        }
                        return selectedTime;
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Shows any error's message as a long toast, picker errors included, and
                        // the error still reaches the subscriber.
                        ViewUtils.showLongToast(throwable.getMessage());
                    }
                });


    }

    /**
     * The tag gets the raw time, null included, so callers can read the selection back from the
     * view without parsing its text.
     */
    public void setSelectedTime(TextView tv, Long time, String defaultString) {
        if (tv == null) {
            return;
        }
        if (time != null) {
            tv.setText(TimeUtil.formatTime("yyyy.MM.dd", time));
        } else {
            tv.setText(defaultString);
        }
        tv.setTag(time);
    }
}
