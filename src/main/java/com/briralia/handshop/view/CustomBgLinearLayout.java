package com.briralia.handshop.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** LinearLayout with a code-set background: fill or gradient and per-corner radii (px). */
public class CustomBgLinearLayout extends LinearLayout {
    private int normalColor = Color.TRANSPARENT;
    private int startColor;
    private int endColor;
    private final float[] radii = new float[8];

    public CustomBgLinearLayout(Context context) {
        this(context, null);
    }

    public CustomBgLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNormalColor(int color) {
        normalColor = color;
        redraw();
    }

    /** Left-to-right gradient from [start] to [end]. */
    public void setStartEndColor(int start, int end) {
        startColor = start;
        endColor = end;
        redraw();
    }

    /** Radii of the top-left, top-right, bottom-right and bottom-left corners. */
    public void setRadius(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        int[] r = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < 4; i++) radii[2 * i] = radii[2 * i + 1] = r[i];
        redraw();
    }

    public void redraw() {
        GradientDrawable drawable = new GradientDrawable();
        if (startColor != 0 || endColor != 0) {
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(new int[]{startColor, endColor});
        } else {
            drawable.setColor(normalColor);
        }
        drawable.setCornerRadii(radii);
        setBackground(drawable);
    }
}
