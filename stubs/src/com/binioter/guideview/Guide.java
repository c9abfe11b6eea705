// Stand-in for GuideView Guide: a mask over the activity with each component placed beside the target view.
package com.binioter.guideview;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Guide {
    private final GuideBuilder builder;
    private FrameLayout mask;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        if (mask != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mask = new FrameLayout(activity);
        // The mask is one flat translucent colour over the whole window with no hole at the
        // target; GuideView clears the padded target rectangle so the highlighted view shows
        // through.
        mask.setBackgroundColor(Color.argb(builder.alpha, 0, 0, 0));
        mask.setClickable(true);
        if (builder.outsideTouchable) {
            mask.setOnClickListener(v -> dismiss());
        }
        float density = activity.getResources().getDisplayMetrics().density;
        int[] target = new int[2];
        builder.targetView.getLocationInWindow(target);
        int left = target[0] - builder.padding;
        int top = target[1] - builder.padding;
        int right = target[0] + builder.targetView.getWidth() + builder.padding;
        int bottom = target[1] + builder.targetView.getHeight() + builder.padding;
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            View view = component.getView(inflater);
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int w = view.getMeasuredWidth();
            int h = view.getMeasuredHeight();
            float x;
            float y;
            switch (component.getAnchor()) {
                case 1: // left
                    x = left - w;
                    y = fit(component.getFitPosition(), top, bottom, h);
                    break;
                case 2: // right
                    x = right;
                    y = fit(component.getFitPosition(), top, bottom, h);
                    break;
                case 4: // top
                    x = fit(component.getFitPosition(), left, right, w);
                    y = top - h;
                    break;
                case 3: // bottom
                    x = fit(component.getFitPosition(), left, right, w);
                    y = bottom;
                    break;
                default: // over
                    x = fit(component.getFitPosition(), left, right, w);
                    y = fit(component.getFitPosition(), top, bottom, h);
            }
            view.setX(x + component.getXOffset() * density);
            view.setY(y + component.getYOffset() * density);
            mask.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        decor.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) {
            builder.listener.onShown();
        }
    }

    /** 32 aligns to the start, 48 to the end, anything else (16) centres on the target. */
    private static float fit(int fitPosition, int start, int end, int size) {
        if (fitPosition == 32) return start;
        if (fitPosition == 48) return end - size;
        return (start + end - size) / 2f;
    }

    public void dismiss() {
        if (mask == null) {
            return;
        }
        if (mask.getParent() instanceof ViewGroup) {
            ((ViewGroup) mask.getParent()).removeView(mask);
        }
        mask = null;
        if (builder.listener != null) {
            builder.listener.onDismiss();
        }
    }
}
