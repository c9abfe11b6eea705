// Stand-in for FloatingText: shows a short text above an anchor view in the window and animates it.
package com.ufreedom.uikit;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FloatingText {
    private final FloatingTextBuilder builder;
    private FloatingTextView textView;

    private FloatingText(FloatingTextBuilder builder) {
        this.builder = builder;
    }

    public void attach2Window() {
        if (textView != null) {
            return;
        }
        textView = new FloatingTextView(builder.activity);
        textView.setText(builder.textContent);
        textView.setTextColor(builder.textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.textSize);
        ViewGroup decor = (ViewGroup) builder.activity.getWindow().getDecorView();
        decor.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void startFloating(View anchor) {
        if (textView == null) {
            return;
        }
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        textView.setX(location[0] + anchor.getWidth() / 2f + builder.offsetX);
        textView.setY(location[1] + builder.offsetY);
        if (builder.floatingAnimator != null) {
            builder.floatingAnimator.applyFloatingAnimation(textView);
        }
    }

    public static class FloatingTextBuilder {
        private final Activity activity;
        private int textColor;
        private float textSize;
        private int offsetX;
        private int offsetY;
        private String textContent;
        private FloatingAnimator floatingAnimator;

        public FloatingTextBuilder(Activity activity) {
            this.activity = activity;
        }

        public FloatingTextBuilder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public FloatingTextBuilder textSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public FloatingTextBuilder offsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public FloatingTextBuilder offsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public FloatingTextBuilder floatingAnimatorEffect(FloatingAnimator floatingAnimator) {
            this.floatingAnimator = floatingAnimator;
            return this;
        }

        public FloatingTextBuilder textContent(String textContent) {
            this.textContent = textContent;
            return this;
        }

        /**
         * Unlike the library's build, which fills in a translating animator when none is set, this
         * one leaves it null, so startFloating only places the text and never moves it.
         */
        public FloatingText build() {
            return new FloatingText(this);
        }
    }
}
