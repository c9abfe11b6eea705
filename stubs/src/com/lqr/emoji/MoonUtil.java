// Stand-in for LQREmojiLibrary MoonUtil: shows message text; no emoji art is bundled, so emoji tags stay as text.
package com.lqr.emoji;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class MoonUtil {
    private MoonUtil() {
    }

    public static void identifyFaceExpression(Context context, View textView, String value, int align, float scale) {
        if (textView instanceof TextView) {
            ((TextView) textView).setText(value);
        }
    }
}
