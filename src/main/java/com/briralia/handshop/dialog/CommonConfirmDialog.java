/*
 * The dialog is created in its constructor, so its views exist as soon as build returns and the
 * chaining setters write straight into them. Both buttons lead to onResult. It runs the ok
 * callback for ok only, passes the choice to the inherited subject, completes the subject and then
 * dismisses. buildKnow hides the cancel button and the divider to leave a single button;
 * visibleOKbtn shows all three again.
 */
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
    private TextView tvRemark;
    /**
     * Set through setOKCallBack. It runs only for ok, before the subject hears the result.
     */
    private Runnable okCallBack;

    public CommonConfirmDialog(Context context, boolean canceledOnTouchOutside) {
        super(context, canceledOnTouchOutside);
        // Built at once so the views can be set before show().
        create();
    }

    public static CommonConfirmDialog build(Context context, boolean canceledOnTouchOutside) {
        return new CommonConfirmDialog(context, canceledOnTouchOutside);
    }

    public static CommonConfirmDialog build(Context context, String okText, String cancelText) {
        // okText goes on the right (ok) button and cancelText on the left (cancel) button. The
        // dialog can be cancelled by touching outside.
        return build(context, true).setRightBtnText(okText).setLeftBtnText(cancelText);
    }

    /**
     * A notice with the single button "知道了".
     */
    public static CommonConfirmDialog buildKnow(Context context, boolean canceledOnTouchOutside) {
        CommonConfirmDialog dialog = build(context, canceledOnTouchOutside).setRightBtnText("知道了");
        // These views are reached right after build. That relies on the constructor having already
        // created the dialog.
        dialog.tvCancel.setVisibility(View.GONE);
        dialog.centerLine.setVisibility(View.GONE);
        return dialog;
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
        tvRemark = findViewById(R.id.tvRemark);
        tvOk.setOnClickListener(v -> onResult(true));
        tvCancel.setOnClickListener(v -> onResult(false));
    }

    private void onResult(boolean ok) {
        // With no callback, ok still reaches the subject and still dismisses.
        if (ok && okCallBack != null) {
            okCallBack.run();
        }
        // The subject completes straight after its single value, so a subscriber gets exactly one
        // true or false per click. With no subject, the click only dismisses.
        if (subject != null) {
            subject.onNext(ok);
            subject.onComplete();
        }
        dismiss();
    }

    public CommonConfirmDialog setAlertStr(String alert) {
        // tvAlert is assigned only in initView, so this and the other setters need the views built
        // first.
        tvAlert.setText(alert);
        return this;
    }

    public CommonConfirmDialog setRemark(String remark) {
        // Besides the text, the remark view is made visible here.
        tvRemark.setText(remark);
        tvRemark.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Shows the ok button next to the cancel button.
     */
    public CommonConfirmDialog visibleOKbtn() {
        tvOk.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.VISIBLE);
        centerLine.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonConfirmDialog setOKCallBack(Runnable callBack) {
        okCallBack = callBack;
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
