/*
 * Base RxJava observer for API calls. onSubscribe keeps the Disposable and optionally shows a
 * loading dialog, and onNext hands each item to fire and then completes. onError sorts the failure
 * into a code and message, optionally toasts it and forwards it to onError(int, String).
 * Subclasses override fire for success and onError(int, String) for failures, and the dialog is
 * dismissed on either terminal path.
 */
package com.briralia.handshop.http;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.databind.exc.UnrecognizedPropertyException;
import com.orhanobut.logger.Logger;
import com.briralia.handshop.Config;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.dialog.LoadingDialog;
import com.briralia.handshop.helper.LoginHelper;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

public abstract class BaseObserver<T> implements Observer<T> {
    private Disposable disposable;

    private boolean toastErrorMsg = true;
    private Context context;
    private int loadingHorizontalOrVertical = 1;//1：中间菊花和label横向，2：中间菊花和label纵向
    private String loadingHint = "请稍候...";
    private boolean isShowDialog;
    protected Dialog dialog;

    /**
     * The no-argument form has no context, no dialog and no toasts, which is why toastErrorMsg
     * uses it internally.
     */
    public BaseObserver() {
        isShowDialog = false;
        toastErrorMsg = false;
    }

    /**
     * Leaves toastErrorMsg at its default of true, so errors are toasted whether or not a context
     * is given.
     */
    public BaseObserver(Context context, boolean isShowDialog) {
        this.context = context;
        this.isShowDialog = isShowDialog;
    }

    public BaseObserver(Context context, String loadingHint) {
        this.context = context;
        this.isShowDialog = true;
        this.loadingHint = loadingHint;
        this.loadingHorizontalOrVertical = 1;
    }

    public BaseObserver(Context context) {
        this.context = context;
        this.isShowDialog = true;
    }

    public BaseObserver(Context context, String loadingHint, int loadingHorizontalOrVertical) {
        this(context, loadingHint, loadingHorizontalOrVertical,true);
    }

    public BaseObserver(Context context, boolean isShowDialog, boolean toastErrorMsg) {
        this.context = context;
        this.isShowDialog = isShowDialog;
        this.toastErrorMsg = toastErrorMsg;
    }

    public BaseObserver(Context context, String loadingHint, int loadingHorizontalOrVertical, boolean toastErrorMsg) {
        this.context = context;
        this.isShowDialog = true;
        this.loadingHint = loadingHint;
        this.loadingHorizontalOrVertical = loadingHorizontalOrVertical;
        this.toastErrorMsg = toastErrorMsg;
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
        onDialogShow();
    }

    protected void onDialogShow() {
        if (isShowDialog && null != context) {
            LoadingDialog loadingDialog = new LoadingDialog(context);
            // Values other than 1 or 2 build the dialog but show neither layout. It is still
            // stored, so dismissDialog can find it.
            switch (loadingHorizontalOrVertical) {
                case 1:
                    loadingDialog.horizontalShow(loadingHint);
                    break;
                case 2:
                    loadingDialog.verticalShow(loadingHint);
                    break;
            }
            dialog = loadingDialog;
        }
    }

    public void dismissDialog() {
        // Runs from onError, from onComplete and again from onNext, so the isShowing check keeps
        // repeated calls from dismissing twice.
        if (isShowDialog && null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public Disposable getDisposable() {
        return disposable;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        dismissDialog();
        if (e instanceof AppException) {
            AppException appException = (AppException) e;
            // Result 100001 logs the user out with the token-invalid type and reports that code
            // with an empty message, without a toast.
            if (appException.getResult() == 100001) {
                LoginHelper.logout(LoginHelper.LOGOUT_TYPE_TOKEN_INVALID);
                onError(appException.getResult(), "");
            } else {
                toastErrorMsg(appException.getErrorMsg());
                onError(appException.getResult(), appException.getErrorMsg());
            }
        } else if (e instanceof UnrecognizedPropertyException) {
            toastErrorMsg("数据解析异常");
            onError(-100, "");
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // Status codes of 500 and above get a fixed server-error toast, and smaller codes
            // toast the exception's own message. Both report -100.
            if (httpException.code() >= 500) {
                toastErrorMsg("服务器异常");
            } else {
                toastErrorMsg(httpException.getMessage());
            }
            onError(-100, httpException.getMessage());
        } else {
            // Any other throwable, such as a timeout or a lost connection, is reported as a
            // network failure with code -100.
            toastErrorMsg("网络连接失败，请检查网络");
            onError(-100, "网络连接失败，请检查网络");
            Log.d("errorTag", "-->" + e.toString());
        }
        Logger.e(e, "Rx onError");
    }

    private void toastErrorMsg(String toastStr) {
        if (toastErrorMsg) {
            // Posts the toast on the main thread whatever thread onError runs on. The inner
            // observer uses the no-argument constructor, so its own failures never toast and
            // cannot recurse here.
            Observable.just(true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Boolean>() {
                        @Override
                        protected void fire(Boolean aBoolean) throws Exception {
                            ViewUtils.showToast(toastStr);
                        }
                    });
        }
    }

    @Override
    public void onComplete() {
        dismissDialog();
    }


    @Override
    public void onNext(T t) {
        // Exceptions thrown by fire are caught and printed, so page logic errors never reach
        // onError. onComplete is then called directly, which dismisses the dialog after the first
        // item.
        try {
            fire(t);
        } catch (Exception e) {
            if (Config.isDebugMode) {
                Logger.e(e, "页面逻辑异常");
            }
            e.printStackTrace();
        }
        onComplete();
    }

    protected void fire(T t) throws Exception {
    }

    public void onError(int code, String message) {
    }
}
