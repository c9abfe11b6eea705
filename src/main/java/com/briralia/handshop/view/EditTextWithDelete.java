/*
 * Edit text that shows a system clear icon as its right compound drawable only while it has focus
 * and is not empty. Text changes and focus changes both call updateDeleteIcon to re-check this. A
 * touch that ends over the icon empties the field.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An edit text showing a clear icon at its end while it has focus and text; tapping the icon empties it.
 */
public class EditTextWithDelete extends AppCompatEditText {
    private Drawable deleteDrawable;

    public EditTextWithDelete(Context context) {
        super(context);
        init();
    }

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithDelete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // setCompoundDrawables uses a drawable's existing bounds, so they are set here: at a 40 px
        // text size the icon is 48 px square.
        deleteDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        if (deleteDrawable != null) {
            int size = (int) (getTextSize() * 1.2f);
            deleteDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDeleteIcon();
            }
        });
        // Sets the initial state, which also clears any right drawable given in XML.
        updateDeleteIcon();
    }

    private void updateDeleteIcon() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = isFocused() && !TextUtils.isEmpty(getText());
        // The left, top and bottom drawables are kept; only the right slot is replaced.
        setCompoundDrawables(drawables[0], drawables[1], show ? deleteDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateDeleteIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is the icon's width in from the right padding: with a width of 600 px,
        // right padding of 20 px and a 48 px icon, touches past x = 532 clear the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - deleteDrawable.getBounds().width()) {
            // Clearing the text fires afterTextChanged, which hides the icon again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
