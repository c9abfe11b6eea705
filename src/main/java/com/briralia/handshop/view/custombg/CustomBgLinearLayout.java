package com.briralia.handshop.view.custombg;

import android.content.Context;
import android.util.AttributeSet;

/** The same layout under the custombg package, where some layouts name it. */
public class CustomBgLinearLayout extends com.briralia.handshop.view.CustomBgLinearLayout {
    public CustomBgLinearLayout(Context context) {
        super(context);
    }

    public CustomBgLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
