/*
 * Builds styled text for TextViews. An instance appends pieces to one SpannableStringBuilder, each
 * piece carrying the spans passed with it, and build hands back that builder. The static factories
 * make the spans to pass in: styles, colors, sizes, strikethrough, a vertical gradient and padded
 * images. createSpanText and insertImageSpan style or extend a whole CharSequence in one call.
 */
package com.briralia.handshop.helper;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.StrikethroughSpan;
import android.text.style.UpdateAppearance;
import android.widget.TextView;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.text.style.ImageSpan;
import com.briralia.handshop.utils.DesityUtil;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.briralia.handshop.MApplication;
import com.briralia.handshop.utils.ColorUtil;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

/** Builds a CharSequence piece by piece, each piece with its own spans. */
public class TextSpanHelper {
    /**
     * build returns this builder itself, so pieces appended after build also show in the text
     * already returned.
     */
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public static TextSpanHelper newInstance() {
        return new TextSpanHelper();
    }

    /** Appends [text] with the given spans (null spans are skipped). */
    public TextSpanHelper append(CharSequence text, Object... spans) {
        // Empty or null text adds nothing and its spans are dropped, since they would cover zero
        // characters.
        if (text == null || text.length() == 0) return this;
        int start = builder.length();
        builder.append(text);
        if (spans != null) {
            for (Object span : spans) {
                // Each span covers just this piece, and the exclusive flags keep later pieces from
                // inheriting it: append("¥", red) then append("99") leaves only index 0 red.
                if (span != null) builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return this;
    }

    public CharSequence build() {
        return builder;
    }

    public static StyleSpan createBlodTextSpan() {
        return new StyleSpan(Typeface.BOLD);
    }

    public static StyleSpan createStyleSpan(int style) {
        return new StyleSpan(style);
    }

    public static ForegroundColorSpan createPrimaryColorSpan() {
        // The theme color is read when the span is made.
        return new ForegroundColorSpan(ColorUtil.getThemeColor());
    }

    public static StrikethroughSpan createTextCenterLine() {
        return new StrikethroughSpan();
    }

    /** Text filled with a vertical gradient from [startColor] (top) to [endColor] (bottom). */
    public static CharacterStyle createLinearGradientFontSpan(final int startColor, final int endColor) {
        return new GradientSpan(startColor, endColor);
    }

    /**
     * Implementing UpdateAppearance marks this span as changing only how text is drawn, not its
     * size.
     */
    private static class GradientSpan extends CharacterStyle implements UpdateAppearance {
        private final int startColor, endColor;

        GradientSpan(int startColor, int endColor) {
            this.startColor = startColor;
            this.endColor = endColor;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            // The gradient runs vertically, since both x values are 0, from the font's ascent to
            // its descent. baselineShift moves it so shifted text keeps it, and CLAMP holds the
            // end colors beyond that band.
            tp.setShader(new LinearGradient(0, tp.ascent() + tp.baselineShift, 0, tp.descent() + tp.baselineShift,
                    startColor, endColor, Shader.TileMode.CLAMP));
        }
    }

    /** Lets clickable spans in [textView] receive taps. */
    public static void enableSpanClick(TextView textView) {
        // A QMUI span-fix text view uses its own default method, other views get
        // LinkMovementMethod, and null is ignored.
        if (textView instanceof QMUISpanTouchFixTextView) ((QMUISpanTouchFixTextView) textView).setMovementMethodDefault();
        else if (textView != null) textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Text size in sp. */
    public static AbsoluteSizeSpan createTextSizeSpan(int sizeSp) {
        // The true flag scales the size by screen density instead of taking raw pixels.
        return new AbsoluteSizeSpan(sizeSp, true);
    }

    public static ForegroundColorSpan createForegroundColorSpan(int color) {
        return new ForegroundColorSpan(color);
    }

    public static ForegroundColorSpan createForegroundColorSpan(String color) {
        // parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for text it cannot read.
        return new ForegroundColorSpan(Color.parseColor(color));
    }

    public static ForegroundColorSpan createForegroundColorSpanForId(int colorRes) {
        return new ForegroundColorSpan(ContextCompat.getColor(MApplication.getInstance(), colorRes));
    }

    /** [text] in [sizeSp] and [color]. */
    public static CharSequence createSpanText(CharSequence text, float sizeSp, int color) {
        // Null text becomes empty; both spans then cover the whole string.
        SpannableString s = new SpannableString(text == null ? "" : text);
        // The size is rounded to a whole number: 14.5 becomes 15.
        s.setSpan(new AbsoluteSizeSpan(Math.round(sizeSp), true), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(color), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /** Same, widened by [letterSpacing] (0 keeps it) and in bold when [bold]. */
    public static CharSequence createSpanText(CharSequence text, float sizeSp, int color, float letterSpacing, boolean bold) {
        SpannableString s = new SpannableString(createSpanText(text, sizeSp, color));
        if (letterSpacing != 0f) {
            // This scales glyphs horizontally: letterSpacing 0.2 draws them at 1.2 times their
            // width.
            s.setSpan(new android.text.style.ScaleXSpan(1f + letterSpacing), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (bold) {
            s.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /** Image span of [resId] with [leftDp] and [rightDp] of space beside the drawable. */
    public static ImageSpan createImageSpan(int resId, int verticalAlignment, int leftDp, int rightDp) {
        Drawable d = getDrawable(resId);
        int l = DesityUtil.dip2px(leftDp), r = DesityUtil.dip2px(rightDp);
        Drawable inset = new InsetDrawable(d, l, 0, r, 0);
        // Bounds widen by both insets so the image span reserves the gaps: if each side converts
        // to 8px, a 40px-wide drawable gets bounds 56px wide.
        inset.setBounds(0, 0, d.getIntrinsicWidth() + l + r, d.getIntrinsicHeight());
        return new ImageSpan(inset, verticalAlignment);
    }

    /** [text] with [span] drawn on a placeholder inserted at [index]. */
    public static SpannableString insertImageSpan(CharSequence text, Object span, int index) {
        // index must lie within 0 to the text's length; "abc" with index 0 becomes " abc" with the
        // span on the inserted space.
        SpannableStringBuilder builder = new SpannableStringBuilder(text).insert(index, " ");
        builder.setSpan(span, index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return new SpannableString(builder);
    }

    /** Drawable of [resId] with its intrinsic bounds, ready for an image span. */
    public static Drawable getDrawable(int resId) {
        Drawable d = ContextCompat.getDrawable(MApplication.getInstance(), resId);
        // Bounds are set because an ImageSpan measures its drawable by them; a missing resource
        // returns null.
        if (d != null) d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }
}
