package com.briralia.handshop.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.briralia.handshop.R;

/**
 * Confirm dialog with a message, a left (cancel) and a right (ok) button; rxShow emits true for
 * ok and false for cancel.
 */
public class CommonConfirmDialog extends BaseDialog<Boolean> {
    private TextView tvAlert;
    private TextView tvOk;
    private TextView tvCancel;
    private View centerLine;

    public CommonConfirmDialog(Context context, boolean canceledOnTouchOutside) {
        super(context, canceledOnTouchOutside);
        // Built at once so the views can be set before show().
        create();
    }

    public static CommonConfirmDialog build(Context context, boolean canceledOnTouchOutside) {
        return new CommonConfirmDialog(context, canceledOnTouchOutside);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common_confirm;
    }

    @Override
    protected void initView() {
        tvAlert = findViewById(R.id.tvAlert);
        tvOk = findViewById(R.id.tvOk);
        tvCancel = findViewById(R.id.tvCancel);
        centerLine = findViewById(R.id.center_line);
        tvOk.setOnClickListener(v -> onResult(true));
        tvCancel.setOnClickListener(v -> onResult(false));
    }

    private void onResult(boolean ok) {
        if (subject != null) {
            subject.onNext(ok);
            subject.onComplete();
        }
        dismiss();
    }

    public CommonConfirmDialog setAlertStr(String alert) {
        tvAlert.setText(alert);
        return this;
    }

    public CommonConfirmDialog setRightBtnText(String text) {
        tvOk.setText(text);
        return this;
    }

    public CommonConfirmDialog setLeftBtnText(String text) {
        tvCancel.setText(text);
        return this;
    }

    public TextView getTvOk() {
        return tvOk;
    }

    public TextView getTvCancel() {
        return tvCancel;
    }

    public View getCenter_line() {
        return centerLine;
    }

    public boolean isShow() {
        return isShowing();
    }
}
