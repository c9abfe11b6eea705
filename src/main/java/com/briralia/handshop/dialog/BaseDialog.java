package com.briralia.handshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import io.reactivex.subjects.PublishSubject;

/**
 * Plain dialog that reports its result T through the subject rxShow returns.
 */
public abstract class BaseDialog<T> extends Dialog {
    protected PublishSubject<T> subject;

    public BaseDialog(Context context) {
        this(context, true);
    }

    public BaseDialog(Context context, boolean canceledOnTouchOutside) {
        super(context);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public abstract int getLayoutId();

    protected abstract void initView();

    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(getGravity());
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initView();
    }

    public PublishSubject<T> rxShow() {
        subject = PublishSubject.create();
        show();
        return subject;
    }
}
