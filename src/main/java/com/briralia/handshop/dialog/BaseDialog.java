/*
 * Base for dialogs that choose their layout, gravity, size and animation through overridable
 * hooks. onCreate inflates getLayoutId(), makes the window transparent, full-width and
 * wrap-height, calls setHeightAndWidth, then initView. Subclasses emit their result with
 * onObserverDataChange. dismiss closes the keyboard, dismisses, then calls doOnDismiss.
 */
package com.briralia.handshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.briralia.handshop.MApplication;
import com.briralia.handshop.utils.KeyBoardUtils;

import io.reactivex.subjects.PublishSubject;

/**
 * Plain dialog that reports its result T through the subject rxShow returns.
 */
public abstract class BaseDialog<T> extends Dialog {
    protected PublishSubject<T> subject;

    private View contentView;
    protected Context context;
    protected Window dialogWindow;

    /** A dialog over the activity on top. */
    public BaseDialog() {
        this(MApplication.getInstance().getTopAct());
    }

    public BaseDialog(Context context) {
        this(context, true);
    }

    public BaseDialog(Context context, boolean canceledOnTouchOutside) {
        super(context);
        this.context = context;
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
        contentView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        setContentView(contentView);
        Window window = dialogWindow = getWindow();
        if (window != null) {
            // Zero clears the window animation style, so the dialog shows and hides without
            // animation.
            if (!isShowAnimation()) window.setWindowAnimations(0);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(getGravity());
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Runs after the default full-width, wrap-height layout, so an override sets the final
            // size.
            setHeightAndWidth();
        }
        initView();
    }

    /** Sizes the window; runs once the content is set. */
    protected void setHeightAndWidth() {
    }

    public View getContentView() {
        return contentView;
    }

    protected boolean isShowAnimation() {
        return true;
    }

    /** Runs after the dialog is dismissed. */
    protected void doOnDismiss() {
    }

    /** Closes the soft keyboard; runs before the dialog is dismissed. */
    protected void hideKeyBoard() {
        Window window = getWindow();
        KeyBoardUtils.closeKeybord(getContext(), window == null ? null : window.getDecorView().getWindowToken());
    }

    @Override
    public void dismiss() {
        // The keyboard is closed first, while the window is still showing and holds its token.
        hideKeyBoard();
        super.dismiss();
        doOnDismiss();
    }

    /** Passes the result to the subscriber of rxShow. */
    public void onObserverDataChange(T value) {
        // A value is dropped when rxShow was never called. A PublishSubject delivers only to
        // subscribers already attached.
        if (subject != null) subject.onNext(value);
    }

    public PublishSubject<T> rxShow() {
        // Each call replaces the subject, so subscribers of an earlier call get no more values.
        // show() runs onCreate and initView before the caller can subscribe, so a value emitted
        // there is lost.
        subject = PublishSubject.create();
        show();
        return subject;
    }
}
