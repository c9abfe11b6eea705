/*
 * Base for title buttons that drop down a panel into a FrameLayout shared by several of them. A
 * tap on the title toggles the panel; open asks the subclass for fresh content, and the
 * container's tag records which PullView owns it, so opening one closes whichever was open before.
 * Subclasses report choices through notifySelChange. Until setContent is called, open does
 * nothing.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullView extends LinearLayout {

    public interface OnSelChangeListener {
        void onSelChange();

        default boolean enableSelected() {
            return false;
        }
    }

    protected final TextView tvTitle;
    protected FrameLayout content;
    private OnSelChangeListener onSelChangeListener;

    public PullView(Context context) {
        this(context, null);
    }

    public PullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        tvTitle = new TextView(context);
        tvTitle.setSingleLine();
        tvTitle.setGravity(Gravity.CENTER);
        addView(tvTitle);
        setOnClickListener(v -> {
            if (isOpen()) close();
            else open();
        });
    }

    public void setContent(FrameLayout content) {
        this.content = content;
    }

    public OnSelChangeListener getOnSelChangeListener() {
        return onSelChangeListener;
    }

    public void setOnSelChangeListener(OnSelChangeListener onSelChangeListener) {
        this.onSelChangeListener = onSelChangeListener;
    }

    protected abstract View createContentView();

    public boolean isOpen() {
        // Open only when the container is shown and tagged with this view; another view's panel in
        // the same container does not count.
        return content != null && content.getVisibility() == VISIBLE && content.getTag() == this;
    }

    public void open() {
        if (content == null) return;
        // Closes the current owner first so its selected state is cleared before the container is
        // taken over.
        if (content.getTag() instanceof PullView && content.getTag() != this) ((PullView) content.getTag()).close();
        content.removeAllViews();
        content.addView(createContentView());
        content.setTag(this);
        // A tap on the container that the content does not handle closes the panel.
        content.setOnClickListener(v -> close());
        content.setVisibility(VISIBLE);
        setSelected(true);
    }

    public void close() {
        // A view that does not own the container leaves it alone but still clears its own selected
        // state.
        if (content != null && content.getTag() == this) {
            content.removeAllViews();
            content.setVisibility(GONE);
        }
        setSelected(false);
    }

    protected void notifySelChange() {
        if (onSelChangeListener != null) onSelChangeListener.onSelChange();
    }
}
