/*
 * A NumberPicker driven by an Adapter. setAdapter turns the adapter's texts into displayed values
 * over the range 0..count-1, so the picker value always equals the adapter position. User value
 * changes are forwarded as positions to the OnSelectedListener, and getSelectedItem reads the
 * adapter item at the current value.
 */
package com.briralia.handshop.view.newwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/** A wheel of items supplied by an {@link Adapter}; reports each newly selected position. */
public class BasePickerView<T> extends NumberPicker {

    public interface Adapter<T> {
        int getCount();

        T getItem(int position);

        String getText(int position);
    }

    public interface OnSelectedListener {
        void onSelected(BasePickerView pickerView, int selectPosition);
    }

    private Adapter<T> adapter;
    private OnSelectedListener onSelectedListener;

    public BasePickerView(Context context) {
        this(context, null);
    }

    public BasePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocks focus on the picker's inner text field, so a tap cannot open the keyboard for
        // editing.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // With wrapping off, the last item does not sit next to the first.
        setWrapSelectorWheel(false);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (onSelectedListener != null) onSelectedListener.onSelected(this, newVal);
        });
    }

    public void setAdapter(Adapter<T> adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getCount();
        // A null or empty adapter still gets one blank row, because the picker needs at least one
        // value. For example, count 0 gives texts [""] and the range 0..0.
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) texts[i] = adapter.getText(i);
        // The old array is cleared before the range changes. Otherwise, growing the range while a
        // shorter array is still set would index past its end.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        // NumberPicker notifies only on user changes, so this reset, like setSelectedPosition,
        // does not call the listener.
        setValue(0);
    }

    public Adapter<T> getAdapter() {
        return adapter;
    }

    public void setSelectedPosition(int position) {
        setValue(position);
    }

    public int getSelectedPosition() {
        return getValue();
    }

    /** The selected item, or null when the wheel is empty. */
    public T getSelectedItem() {
        if (adapter == null || adapter.getCount() == 0) return null;
        return adapter.getItem(getValue());
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        onSelectedListener = listener;
    }
}
