// Stand-in for EasyFloat: app-wide float windows added to the WindowManager, found again by tag.
package com.lzf.easyfloat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnAppFloatAnimator;
import com.lzf.easyfloat.interfaces.OnFloatAnimator;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class EasyFloat {
    private static final Map<String, Builder> floats = new ConcurrentHashMap<>();

    private EasyFloat() {
    }

    public static void init(Application application) {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity.getApplicationContext());
    }

    public static View getAppFloatView(String tag) {
        Builder config = floats.get(tag);
        return config == null ? null : config.layoutView;
    }

    public static void show(Activity activity, String tag) {
        Builder config = floats.get(tag);
        if (config != null) {
            config.container.setVisibility(View.VISIBLE);
            if (config.callbacks != null) config.callbacks.show(config.layoutView);
        }
    }

    public static void dismissAppFloat(String tag) {
        Builder config = floats.remove(tag);
        if (config != null) {
            config.windowManager().removeView(config.container);
            if (config.callbacks != null) config.callbacks.dismiss();
        }
    }

    public static final class Builder {
        private final Context context;
        private int layoutId;
        private int gravity = Gravity.TOP | Gravity.START;
        private int offsetX;
        private int offsetY;
        private String tag = "default";
        private OnFloatCallbacks callbacks;
        private FrameLayout container;
        private View layoutView;

        Builder(Context context) {
            this.context = context;
        }

        WindowManager windowManager() {
            return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }

        /**
         * The pattern is ignored here, so the float stays on screen while the app is in the
         * background, where the library hides a FOREGROUND float.
         */
        public Builder setShowPattern(ShowPattern showPattern) {
            return this;
        }

        /**
         * Ignored too: this stub handles no touches, so the float can't be dragged and never snaps
         * to a side as the library's floats do, and the touch and drag callbacks never fire.
         */
        public Builder setSidePattern(SidePattern sidePattern) {
            return this;
        }

        public Builder setAnimator(OnFloatAnimator animator) {
            return this;
        }

        /**
         * Ignored, like the activity animator above: the float appears and goes at once, without
         * the library's enter and exit animations.
         */
        public Builder setAppFloatAnimator(OnAppFloatAnimator animator) {
            return this;
        }

        public Builder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0 ? gravity | Gravity.TOP : gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public void show() {
            if (floats.containsKey(tag)) {
                if (callbacks != null) callbacks.createdResult(false, "Tag exception", null);
                return;
            }
            container = new FrameLayout(context);
            LayoutInflater.from(context).inflate(layoutId, container, true);
            layoutView = container.getChildAt(0);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT);
            params.gravity = gravity;
            params.x = offsetX;
            params.y = offsetY;
            try {
                windowManager().addView(container, params);
            } catch (RuntimeException e) {
                if (callbacks != null) callbacks.createdResult(false, e.getMessage(), null);
                return;
            }
            floats.put(tag, this);
            if (callbacks != null) {
                callbacks.createdResult(true, null, layoutView);
                callbacks.show(layoutView);
            }
        }
    }
}
