/*
 * Takes text from the user. The builder-style setters only store settings: title, preset text,
 * hint, helper text, button labels, input type, max lines and filters. initView reads them once to
 * set up the views. Ok reads the text and lets CheckValueListener reject it. It then passes the
 * text to the inherited subject and dismisses; cancel dismisses with nothing sent. A
 * ChangeCallBack receives the input and both buttons once at setup and again after every edit, so
 * it can adjust them to the current text.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briralia.handshop.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Dialog with a title and one input; rxShow emits the text when ok is pressed and the
 * CheckValueListener (if any) accepts it.
 */
public class CommonInputDialog extends BaseDialog<String> {
    public interface JumpListener {
        void onJump();
    }

    public interface CheckValueListener {
        boolean checkValue(String text);
    }

    public interface ChangeCallBack {
        void onChange(EditText input, TextView ok, TextView cancel);
    }

    private CharSequence title;
    private CharSequence text;
    private CharSequence hint;
    private CharSequence helperText;
    private CharSequence positiveText;
    private CharSequence negativeText;
    /**
     * Boxed so that null can mean the layout's own input type stays as it is.
     */
    private Integer inputType;
    /**
     * Zero or less keeps the layout's line limit; only a positive value is applied.
     */
    private int maxLines;
    /**
     * Filters pile up from setMaxLength and both setEditFilters overloads. None are ever removed,
     * and all are applied together in initView.
     */
    private final List<InputFilter> filters = new ArrayList<>();
    private JumpListener jumpListener;
    private CheckValueListener checkValueListener;
    private ChangeCallBack changeCallBack;

    public CommonInputDialog(Context context) {
        this(context, true);
    }

    public CommonInputDialog(Context context, boolean canceledOnTouchOutside) {
        super(context, canceledOnTouchOutside);
    }

    public static CommonInputDialog builder(Context context) {
        return new CommonInputDialog(context);
    }

    public static CommonInputDialog builder(Context context, boolean canceledOnTouchOutside) {
        return new CommonInputDialog(context, canceledOnTouchOutside);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input_text;
    }

    @Override
    protected void initView() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        EditText etInput = findViewById(R.id.etInput);
        TextView tvHelper = findViewById(R.id.tvHelper);
        TextView tvOk = findViewById(R.id.tvOk);
        TextView tvCancel = findViewById(R.id.tvCancel);
        tvTitle.setText(title);
        etInput.setHint(hint);
        if (inputType != null) etInput.setInputType(inputType);
        if (maxLines > 0) etInput.setMaxLines(maxLines);
        // setFilters replaces the EditText's whole filter set, so only filters added through this
        // builder apply. An empty list leaves none.
        etInput.setFilters(filters.toArray(new InputFilter[0]));
        // Filters are set before the text so that the preset text is also filtered. For example,
        // with setMaxLength(5), a text of "abcdefg" shows as "abcde".
        etInput.setText(text);
        // The cursor goes to the end of the text as it was kept after filtering, so it stays in
        // range. A null text leaves the cursor alone.
        if (text != null) etInput.setSelection(etInput.length());
        if (positiveText != null) tvOk.setText(positiveText);
        if (negativeText != null) tvCancel.setText(negativeText);
        // The helper line and its JumpListener only work when helper text was set. An empty or
        // null helper text leaves the helper hidden and unclickable.
        if (!TextUtils.isEmpty(helperText)) {
            tvHelper.setText(helperText);
            tvHelper.setVisibility(View.VISIBLE);
            tvHelper.setOnClickListener(v -> {
                if (jumpListener != null) jumpListener.onJump();
            });
        }
        // Called once right away so the buttons match the preset text, then again after every
        // edit.
        if (changeCallBack != null) {
            changeCallBack.onChange(etInput, tvOk, tvCancel);
            etInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    changeCallBack.onChange(etInput, tvOk, tvCancel);
                }
            });
        }
        tvCancel.setOnClickListener(v -> dismiss());
        tvOk.setOnClickListener(v -> {
            String value = etInput.getText().toString();
            // A rejected value keeps the dialog open and emits nothing, so the listener must show
            // any error itself.
            if (checkValueListener != null && !checkValueListener.checkValue(value)) return;
            // Only the ok path emits. Cancel and any other dismiss send no value.
            if (subject != null) subject.onNext(value);
            dismiss();
        });
    }

    public CommonInputDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonInputDialog setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * Same as setText; both store the preset text for initView.
     */
    public CommonInputDialog setEditValue(String text) {
        return setText(text);
    }

    public CommonInputDialog setEditHint(String hint) {
        this.hint = hint;
        return this;
    }

    public CommonInputDialog setHelerText(String helperText) {
        this.helperText = helperText;
        return this;
    }

    public CommonInputDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public CommonInputDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public CommonInputDialog setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }

    public CommonInputDialog setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        return this;
    }

    public CommonInputDialog setMaxLength(int maxLength) {
        // Each call adds another LengthFilter, and the smallest limit wins. For example, calling
        // setMaxLength(10) and then setMaxLength(5) caps the input at 5 characters.
        filters.add(new InputFilter.LengthFilter(maxLength));
        return this;
    }

    public CommonInputDialog setEditFilters(InputFilter filter) {
        filters.add(filter);
        return this;
    }

    public CommonInputDialog setEditFilters(InputFilter[] filters) {
        this.filters.addAll(Arrays.asList(filters));
        return this;
    }

    public CommonInputDialog setJumpListener(JumpListener jumpListener) {
        this.jumpListener = jumpListener;
        return this;
    }

    public CommonInputDialog setCheckValueListener(CheckValueListener checkValueListener) {
        this.checkValueListener = checkValueListener;
        return this;
    }

    public CommonInputDialog setChangeCallBack(ChangeCallBack changeCallBack) {
        this.changeCallBack = changeCallBack;
        return this;
    }
}
