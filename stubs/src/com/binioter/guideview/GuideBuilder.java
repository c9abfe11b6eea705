// Stand-in for GuideView GuideBuilder: collects the target, mask settings and components of a Guide.
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {
    View targetView;
    int alpha = 255;
    int corner;
    int padding;
    boolean outsideTouchable;
    OnVisibilityChangedListener listener;
    final List<Component> components = new ArrayList<>();

    public GuideBuilder setTargetView(View view) {
        targetView = view;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /**
     * This stub's Guide keeps this value but never reads it; in GuideView it rounds the corners of
     * the highlighted hole.
     */
    public GuideBuilder setHighTargetCorner(int corner) {
        this.corner = corner;
        return this;
    }

    public GuideBuilder setHighTargetPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public GuideBuilder setOutsideTouchable(boolean touchable) {
        outsideTouchable = touchable;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }
}
