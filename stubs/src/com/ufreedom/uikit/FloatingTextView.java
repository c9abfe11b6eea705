// Stand-in for FloatingText's FloatingTextView: the text that floats above an anchor view.
package com.ufreedom.uikit;

import android.content.Context;
import android.widget.TextView;

public class FloatingTextView extends TextView {
    public FloatingTextView(Context context) {
        super(context);
    }
}
