/*
 * BasePickerView with its two constructors passed through and no added behaviour.
 */
package com.briralia.handshop.view.newwheel;

import android.content.Context;
import android.util.AttributeSet;

/** Picker wheel used in layouts. */
public class PickerView<T> extends BasePickerView<T> {
    public PickerView(Context context) {
        super(context);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
