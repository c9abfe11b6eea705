// Stand-in for Gloading (as the app uses it): wraps a view and switches between it and loading, empty and error views.
package com.billy.android.loading;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Gloading {
    private static final Gloading DEFAULT = new Gloading();

    public static Gloading getDefault() {
        return DEFAULT;
    }

    public Holder wrap(View view) {
        FrameLayout wrapper = new FrameLayout(view.getContext());
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int index = parent.indexOfChild(view);
            parent.removeView(view);
            parent.addView(wrapper, index, lp);
        }
        wrapper.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(wrapper, view);
    }

    public static class Holder {
        private final FrameLayout wrapper;
        private final View content;
        private View loadingView;
        private View emptyView;
        private View errorView;

        Holder(FrameLayout wrapper, View content) {
            this.wrapper = wrapper;
            this.content = content;
        }

        /**
         * Status views are set directly through these setters; in Gloading the Holder gets them
         * from the Adapter given to initDefault.
         */
        public Holder setLoadingView(View view) {
            loadingView = view;
            return this;
        }

        public Holder setEmptyView(View view) {
            emptyView = view;
            return this;
        }

        public Holder setErrorView(View view) {
            errorView = view;
            return this;
        }

        private void show(View status) {
            for (View v : new View[]{loadingView, emptyView, errorView}) {
                if (v != null && v != status && v.getParent() == wrapper) {
                    wrapper.removeView(v);
                }
            }
            content.setVisibility(status == null ? View.VISIBLE : View.GONE);
            if (status != null && status.getParent() == null) {
                wrapper.addView(status);
            }
        }

        public void showLoading() {
            show(loadingView);
        }

        public void showLoadSuccess() {
            show(null);
        }

        public void showLoadFailed() {
            show(errorView);
        }

        public void showEmpty() {
            show(emptyView);
        }
    }
}
