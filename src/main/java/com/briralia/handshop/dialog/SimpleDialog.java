package com.briralia.handshop.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

/**
 * A dialog around a given view (buidDialog) or around the layout of a subclass; rxShow emits true
 * on confirm, false on cancel.
 */
public class SimpleDialog extends BaseDialogFragment<Boolean> {
    private View customView;

    private TextView tvMessage;

    public static SimpleDialog buildConfirmDialog(CharSequence message, String confirmText, Context context) {
        return buildConfirmDialog(null, message, confirmText, null, context);
    }

    public static SimpleDialog buildConfirmDialog(CharSequence message, String confirmText, String cancelText, Context context) {
        return buildConfirmDialog(null, message, confirmText, cancelText, context);
    }

    /**
     * Title (hidden when empty), message and a confirm button, plus a cancel button when
     * cancelText is not empty; rxShow emits true for confirm and false for cancel.
     */
    public static SimpleDialog buildConfirmDialog(CharSequence title, CharSequence message, String confirmText,
                                                  String cancelText, Context context) {
        SimpleDialog dialog = new SimpleDialog();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(pad, pad, pad, pad);
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = new TextView(context);
            tvTitle.setText(title);
            tvTitle.setTextColor(Color.BLACK);
            tvTitle.setTextSize(17);
            tvTitle.setGravity(Gravity.CENTER);
            layout.addView(tvTitle);
        }
        dialog.tvMessage = new TextView(context);
        dialog.tvMessage.setText(message);
        dialog.tvMessage.setTextColor(Color.DKGRAY);
        dialog.tvMessage.setPadding(0, pad, 0, pad);
        layout.addView(dialog.tvMessage);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        if (!TextUtils.isEmpty(cancelText)) buttons.addView(dialog.button(context, cancelText, false));
        buttons.addView(dialog.button(context, confirmText, true));
        layout.addView(buttons);
        dialog.customView = layout;
        return dialog;
    }

    private Button button(Context context, String text, boolean result) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(v -> {
            onObserverDataChange(result);
            dismissAllowingStateLoss();
        });
        return button;
    }

    public SimpleDialog setGravity(int gravity) {
        if (tvMessage != null) tvMessage.setGravity(gravity);
        return this;
    }

    public SimpleDialog setCenterGravity() {
        return setGravity(Gravity.CENTER);
    }

    public SimpleDialog setCanCancel(boolean canCancel) {
        setCancelable(canCancel);
        return this;
    }

    public static SimpleDialog buidDialog(View view) {
        SimpleDialog dialog = new SimpleDialog();
        dialog.customView = view;
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (customView != null) {
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            contentView = customView;
            return customView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void showDialog(Context context) {
        if (context instanceof FragmentActivity) {
            show((FragmentActivity) context);
        }
    }
}
