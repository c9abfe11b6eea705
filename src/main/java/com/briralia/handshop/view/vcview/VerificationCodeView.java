/*
 * A row of mEtNumber single-character boxes built in the constructor. Typing into a box moves
 * focus to the next box. Delete on an empty box clears the previous box and moves back to it. Each
 * change reports all the boxes' text joined together, and onComplete fires whenever that text
 * reaches mEtNumber characters.
 */
package com.briralia.handshop.view.vcview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.briralia.handshop.utils.KeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of one-digit boxes for a numeric code or password; reports each change and the completed code.
 */
public class VerificationCodeView extends LinearLayout {

    public interface OnCodeFinishListener {
        void onTextChange(View view, String content);

        void onComplete(View view, String content);
    }

    /**
     * The constructor loop reads this value. A subclass that assigns it in its own field
     * initializer is too late, because the superclass constructor runs first.
     */
    protected int mEtNumber = 6;
    private OnCodeFinishListener listener;
    private final List<MEditText> boxes = new ArrayList<>();

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < mEtNumber; i++) {
            MEditText editText = new MEditText(context);
            boxes.add(editText);
            initEditText(editText, i);
            addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /**
     * Hook called for each box before the box is added, with its 0-based index. Subclasses can
     * override it to change how boxes are set up.
     */
    protected void initEditText(MEditText editText, int index) {
        editText.setGravity(Gravity.CENTER);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Each box holds at most one character, so the joined content's length equals the number
        // of filled boxes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Focus moves on only when text was entered and the box is not the last one.
                // Clearing a box moves no focus.
                if (!TextUtils.isEmpty(s) && index + 1 < boxes.size()) boxes.get(index + 1).requestFocus();
                String content = content();
                if (listener != null) {
                    listener.onTextChange(VerificationCodeView.this, content);
                    // Length equals mEtNumber only when every box is filled. For example, 6 boxes
                    // with box 3 empty give 5 characters and no onComplete.
                    if (content.length() == mEtNumber) listener.onComplete(VerificationCodeView.this, content);
                }
            }
        });
        editText.setOnKeyListener((v, keyCode, event) -> {
            // Delete on a box that already has text returns false, so the box deletes its own
            // character as usual.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                    && TextUtils.isEmpty(editText.getText()) && index > 0) {
                // Clearing the previous box fires its watcher, which reports the shorter content.
                boxes.get(index - 1).setText("");
                boxes.get(index - 1).requestFocus();
                return true;
            }
            return false;
        });
    }

    private String content() {
        StringBuilder sb = new StringBuilder();
        for (MEditText box : boxes) if (box.getText() != null) sb.append(box.getText());
        return sb.toString();
    }

    public VerificationCodeView setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.listener = listener;
        return this;
    }

    /** Focuses the first empty box and shows the keyboard. */
    public void focus() {
        // When every box is filled, the last box is focused.
        MEditText target = boxes.get(boxes.size() - 1);
        for (MEditText box : boxes) {
            if (TextUtils.isEmpty(box.getText())) {
                target = box;
                break;
            }
        }
        target.requestFocus();
        KeyBoardUtils.openKeybord(target, getContext());
    }

    public void setEmpty() {
        setEmpty(true);
    }

    /** Clears all boxes, then focuses the first one unless focusFirst is false. */
    public void setEmpty(boolean focusFirst) {
        // Each clear fires that box's watcher, so the listener can see the content shrinking. The
        // empty text moves no focus.
        for (int i = boxes.size() - 1; i >= 0; i--) boxes.get(i).setText("");
        if (focusFirst) boxes.get(0).requestFocus();
    }

    /** The box that has focus, if any. */
    public View getCurrentFocus() {
        // Returns only one of this view's own boxes, or null when focus is elsewhere.
        for (MEditText box : boxes) if (box.isFocused()) return box;
        return null;
    }
}
