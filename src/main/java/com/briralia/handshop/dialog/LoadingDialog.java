/*
 * A progress dialog that keeps its hint text and row-or-column orientation in fields and applies
 * them in onStart, so each show uses the values set before it. Both show helpers set orientation
 * and hint and then call show. Both constructors stop the dialog from closing on an outside touch,
 * and the one-argument constructor supplies a default hint.
 */
package com.briralia.handshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briralia.handshop.R;

/**
 * Spinner with a hint, laid out in a row (horizontalShow) or a column (verticalShow).
 */
public class LoadingDialog extends Dialog {
    private String tipStr;
    private int orientation = LinearLayout.HORIZONTAL;

    public LoadingDialog(Context context) {
        this(context, "请稍候...");
    }

    public LoadingDialog(Context context, String tipStr) {
        super(context);
        this.tipStr = tipStr;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        if (getWindow() != null) {
            // A transparent window background leaves only the layout's own drawing visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        LinearLayout layout = findViewById(R.id.layoutLoading);
        layout.setOrientation(orientation);
        TextView tvTip = findViewById(R.id.tvLoadingTip);
        tvTip.setText(tipStr);
    }

    public String getTipStr() {
        return tipStr;
    }

    /**
     * A hint set while the dialog is already showing appears only at the next onStart.
     */
    public void setTipStr(String tipStr) {
        this.tipStr = tipStr;
    }

    public void horizontalShow(String hint) {
        orientation = LinearLayout.HORIZONTAL;
        tipStr = hint;
        show();
    }

    public void verticalShow(String hint) {
        orientation = LinearLayout.VERTICAL;
        tipStr = hint;
        show();
    }
}
