package com.briralia.handshop.view.newwheel;

/** Data that a picker wheel shows. */
public interface PickerDataSet {
    /** The text shown on the wheel. */
    CharSequence getCharSequence();
}
