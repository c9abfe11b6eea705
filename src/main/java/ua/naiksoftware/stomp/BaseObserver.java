/*
 * Adapts an RxJava Observer so subclasses handle each item by overriding fire. Constructors record
 * the dialog flag, error-toast flag, hint text and orientation. Items pass from onNext to fire and
 * then onComplete, and stream errors are printed.
 */
package ua.naiksoftware.stomp;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {

    /**
     * 是否开启加载框
     */
    private boolean isShowDialog;
    /**
     * 上下文
     */
    private Context context;

    /**
     * 加载框的方向（横向或纵向）
     */
    private int loadingHorizontalOrVertical = 1;
    /**
     * 加载框上显示的 文字
     */
    private String loadingHint = "请稍候...";
    /**
     * 是否开启 错误信息
     */
    private boolean toastErrorMsg = true;

    /**
     * Turns the dialog on with the given hint and orientation 1, the field's default.
     */
    public BaseObserver(Context context, String hint) {
        this.context = context;
        this.isShowDialog = true;
        this.loadingHint = hint;
        loadingHorizontalOrVertical = 1;
    }

    public BaseObserver(Context context, String hint, int loadingHorizontalOrVertical) {
        this.context = context;
        this.isShowDialog = true;
        this.loadingHint = hint;
        this.loadingHorizontalOrVertical = loadingHorizontalOrVertical;
    }

    public BaseObserver(Context context, boolean isShowDialog, boolean _toastErrorMsg) {
        this.context = context;
        this.isShowDialog = isShowDialog;
        this.toastErrorMsg = _toastErrorMsg;
    }

    public BaseObserver(Context context, boolean isShowDialog) {
        this.context = context;
        this.isShowDialog = isShowDialog;
    }

    public BaseObserver(Context context) {
        this.context = context;
        this.isShowDialog = true;
    }

    /**
     * With no context, both the dialog and error toasts are off.
     */
    public BaseObserver() {
        this.isShowDialog = false;
        this.toastErrorMsg = false;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * Each item goes to fire and then onComplete, so subclasses see onComplete after every item;
     * an Exception from fire is discarded.
     */
    @Override
    public void onNext(T data) {
        try {
            fire(data);
        } catch (Exception e) {
        }
        onComplete();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    /**
     * Per-item hook for subclasses; the default does nothing.
     */
    protected void fire(T data) throws Exception {

    }

    @Override
    public void onComplete() {

    }

    /**
     * Not an Observer method, so RxJava never calls it.
     */
    public void onError(int code, String message) {

    }

    private void toastErrorMsg(String msg) {
    }
}
