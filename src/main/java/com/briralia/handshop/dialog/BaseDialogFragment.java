package com.briralia.handshop.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.subjects.PublishSubject;

/**
 * Dialog fragment that reports its result T through the subject rxShow returns; the subject
 * completes when the dialog is dismissed.
 */
public abstract class BaseDialogFragment<T> extends DialogFragment {
    protected View contentView;
    protected Window dialogWindow;
    protected PublishSubject<T> publishSubject;
    protected boolean cancelable = true;
    /** The activity the dialog was shown on; kept after dismiss for follow-up screens. */
    protected FragmentActivity curAct;

    @Override
    public void onAttach(@NonNull android.content.Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) curAct = (FragmentActivity) context;
    }
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    protected void initView() {
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    /** Window animation style of the dialog; 0 keeps the default. */
    protected int getAnimStyle() {
        return 0;
    }

    protected boolean isShowAnimation() {
        return false;
    }

    /**
     * Runs right after the content is inflated, before initView.
     */
    protected void onFinishInflate() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView = view;
        if (getDialog() != null) {
            dialogWindow = getDialog().getWindow();
        }
        unbinder = ButterKnife.bind(this, view);
        onFinishInflate();
        setCancelable(cancelable);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.setGravity(getGravity());
            if (getAnimStyle() != 0) {
                dialogWindow.setWindowAnimations(getAnimStyle());
            } else if (isShowAnimation() && getGravity() == Gravity.BOTTOM) {
                dialogWindow.setWindowAnimations(android.R.style.Animation_InputMethod);
            }
            setHeightAndWidth();
        }
    }

    protected void setHeightAndWidth() {
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
        lp.height = height;
        dialogWindow.setAttributes(lp);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        if (dialogWindow != null) {
            setHeightAndWidth();
        }
    }

    /**
     * The window's content frame, to inflate the content against; null before the dialog exists.
     */
    public ViewGroup getRootView() {
        return dialogWindow == null ? null : dialogWindow.findViewById(android.R.id.content);
    }

    /** A null activity (a caller reading it off a fragment not yet attached) shows it on the top screen. */
    public void show(FragmentActivity activity) {
        if (activity == null) activity = com.briralia.handshop.MApplication.getInstance().getTopAct();
        curAct = activity;
        show(activity.getSupportFragmentManager(), getClass().getName());
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getName());
    }

    public PublishSubject<T> rxShow(FragmentActivity activity) {
        curAct = activity;
        return rxShow(activity.getSupportFragmentManager());
    }

    public PublishSubject<T> rxShow(FragmentManager manager) {
        publishSubject = PublishSubject.create();
        show(manager, getClass().getName());
        return publishSubject;
    }

    private DialogInterface.OnDismissListener onDismissListener;

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void onObserverDataChange(T value) {
        if (publishSubject != null && value != null) {
            publishSubject.onNext(value);
        }
        // Handed on, a shown dialog closes; one in a layout, or one handing on from its own dismiss, has none showing.
        if (getDialog() != null && getDialog().isShowing()) dismiss();
    }

    /**
     * Placed in a layout (TaskDialogHelper's pop-ups) it has no dialog to call onDismiss: a dismiss calls it here,
     * so its listener and subject still learn of it.
     */
    @Override
    public void dismiss() {
        boolean inLayout = getDialog() == null;
        super.dismiss();
        if (inLayout) onDismiss(new DialogInterface() {
            @Override public void cancel() {}
            @Override public void dismiss() {}
        });
    }

    /** Closed with no choice (back, a touch outside): the listener learns of it; a dismiss from code tells it only in a layout. */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (onDismissListener != null) onDismissListener.onDismiss(dialog);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null && getDialog() == null) {
            onDismissListener.onDismiss(dialog);
        }
        if (publishSubject != null) {
            publishSubject.onComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        unbinder = null;
    }
}
