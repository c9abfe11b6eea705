package com.briralia.handshop.helper;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.briralia.handshop.MApplication;

/** Builds a CharSequence piece by piece, each piece with its own spans. */
public class TextSpanHelper {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public static TextSpanHelper newInstance() {
        return new TextSpanHelper();
    }

    /** Appends [text] with the given spans (null spans are skipped). */
    public TextSpanHelper append(CharSequence text, Object... spans) {
        if (text == null || text.length() == 0) return this;
        int start = builder.length();
        builder.append(text);
        if (spans != null) {
            for (Object span : spans) {
                if (span != null) builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return this;
    }

    public CharSequence build() {
        return builder;
    }

    /** Text size in sp. */
    public static AbsoluteSizeSpan createTextSizeSpan(int sizeSp) {
        return new AbsoluteSizeSpan(sizeSp, true);
    }

    public static ForegroundColorSpan createForegroundColorSpan(int color) {
        return new ForegroundColorSpan(color);
    }

    public static ForegroundColorSpan createForegroundColorSpan(String color) {
        return new ForegroundColorSpan(Color.parseColor(color));
    }

    public static ForegroundColorSpan createForegroundColorSpanForId(int colorRes) {
        return new ForegroundColorSpan(ContextCompat.getColor(MApplication.getInstance(), colorRes));
    }

    /** [text] in [sizeSp] and [color]. */
    public static CharSequence createSpanText(CharSequence text, float sizeSp, int color) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        s.setSpan(new AbsoluteSizeSpan(Math.round(sizeSp), true), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(color), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /** Drawable of [resId] with its intrinsic bounds, ready for an image span. */
    public static Drawable getDrawable(int resId) {
        Drawable d = ContextCompat.getDrawable(MApplication.getInstance(), resId);
        if (d != null) d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }
}
