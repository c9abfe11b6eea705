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
    private GradientDrawable.Orientation orientation;
    private final float[] radii = new float[8];

    public CustomBgLinearLayout(Context context) {
        this(context, null);
    }

    public CustomBgLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int color) {
        normalColor = color;
        redraw();
    }

    /** Direction of the gradient; null is left to right. */
    public void setOrientation(GradientDrawable.Orientation orientation) {
        this.orientation = orientation;
        redraw();
    }

    /** Gradient from [start] to [end] in the set orientation. */
    public void setStartEndColor(int start, int end) {
        startColor = start;
        endColor = end;
        redraw();
    }

    /** Radius of the top-left corner. */
    public int getRadius() {
        return (int) radii[0];
    }

    /** The same radius on every corner. */
    public void setRadius(int radius) {
        setRadius(radius, radius, radius, radius);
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
            drawable.setOrientation(orientation == null ? GradientDrawable.Orientation.LEFT_RIGHT : orientation);
            drawable.setColors(new int[]{startColor, endColor});
        } else {
            drawable.setColor(normalColor);
        }
        drawable.setCornerRadii(radii);
        setBackground(drawable);
    }
}
