/*
 * Custom button that builds its own rounded background from colour, gradient, border and radius
 * values kept in fields. Most setters only store a value, and several return the button so calls
 * can be chained. redraw() reads all fields at once and swaps in a new GradientDrawable.
 * setButtonInfo copies the title and colours from a FixButtonInfo, but its fill colour takes
 * effect only on the next redraw().
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.briralia.handshop.modle.home.FixButtonInfo;

/**
 * Button whose background (fill or two-colour gradient, border, corner radius) is set from code;
 * redraw() applies the changes. Until then the XML background is kept.
 */
public class CustomBgButton extends AppCompatButton {
    /**
     * Fill used when no gradient colour is set; TRANSPARENT is 0, so an unset fill shows nothing.
     */
    private int normalColor = Color.TRANSPARENT;
    private int startColor;
    private int endColor;
    private GradientDrawable.Orientation orientation;
    private int borderWidth;
    private int borderColor;
    private float radius;
    private FixButtonInfo buttonInfo;

    public CustomBgButton(Context context) {
        this(context, null);
    }

    public CustomBgButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBgButton setNormalColor(Integer color) {
        // A null colour falls back to transparent, so the int field never has to hold a null.
        normalColor = color == null ? Color.TRANSPARENT : color;
        return this;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public CustomBgButton setStartColor(int color) {
        startColor = color;
        return this;
    }

    public CustomBgButton setEndColor(int color) {
        endColor = color;
        return this;
    }

    public GradientDrawable.Orientation getOrientation() {
        return orientation;
    }

    public void setOrientation(GradientDrawable.Orientation orientation) {
        this.orientation = orientation;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    /** Border width in px. */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    public CustomBgButton setRadius(int radius) {
        return setRadius((float) radius);
    }

    /** Corner radius in px. */
    public CustomBgButton setRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public FixButtonInfo getButtonInfo() {
        return buttonInfo;
    }

    /** Takes text, text colour and fill from a DIY button; unparseable colours are skipped. */
    public void setButtonInfo(FixButtonInfo info) {
        buttonInfo = info;
        // A null info is still stored, so getButtonInfo returns null, while the current text and
        // colours stay as they are.
        if (info == null) return;
        setText(info.getTitle());
        try {
            // Color.parseColor throws IllegalArgumentException for an unknown colour string;
            // catching it keeps the text colour already set.
            if (!TextUtils.isEmpty(info.getTitleColor())) setTextColor(Color.parseColor(info.getTitleColor()));
        } catch (IllegalArgumentException ignored) {
        }
        try {
            // Only the field changes here; the visible background updates on the next redraw().
            if (!TextUtils.isEmpty(info.getBackGroundColor())) normalColor = Color.parseColor(info.getBackGroundColor());
        } catch (IllegalArgumentException ignored) {
        }
    }

    /** Builds the background from the current values: a gradient when start or end colour is set, else the fill. */
    public CustomBgButton redraw() {
        GradientDrawable drawable = new GradientDrawable();
        // Zero means unset, so a gradient whose two colours are both fully transparent black (0)
        // falls through to the plain fill.
        if (startColor != 0 || endColor != 0) {
            drawable.setOrientation(orientation == null ? GradientDrawable.Orientation.LEFT_RIGHT : orientation);
            drawable.setColors(new int[]{startColor, endColor});
        } else {
            drawable.setColor(normalColor);
        }
        // A zero or negative width draws no border, whatever the border colour is.
        if (borderWidth > 0) drawable.setStroke(borderWidth, borderColor);
        // With no radius set, corners become half the height, giving a pill shape: a 96 px tall
        // button gets 48 px corners. Before layout the height is 0, so corners are square until
        // redraw() runs again.
        drawable.setCornerRadius(radius > 0 ? radius : getHeight() > 0 ? getHeight() / 2f : 0);
        setBackground(drawable);
        return this;
    }
}
