/*
 * Observer for Data-wrapped responses that hands the payload to onSucceed through fire; each
 * constructor forwards to the matching BaseObserver constructor.
 */
package com.briralia.handshop.http;

import android.content.Context;

public abstract class RequestObserver<D> extends BaseObserver<Data<D>> {
    /**
     * 调用者自行传入Dialog
     */
    public RequestObserver() {
        // A null context and false flags mean no dialog is built and no error is toasted, so the
        // caller supplies any dialog.
        super(null,false,false);
    }

    /**
     * No context, so no dialog is built; failures are toasted when toastErrorMsg is true.
     */
    public RequestObserver(boolean toastErrorMsg) {
        super(null, false, toastErrorMsg);
    }

    public RequestObserver(Context context, boolean isShowDialog) {
        super(context, isShowDialog);
    }

    public RequestObserver(Context context, String loadingHint) {
        super(context, loadingHint);
    }

    public RequestObserver(Context context) {
        super(context);
    }

    public RequestObserver(Context context, String loadingHint, int loadingHorizontalOrVertical) {
        super(context, loadingHint, loadingHorizontalOrVertical);
    }

    public RequestObserver(Context context, boolean isShowDialog, boolean toastErrorMsg) {
        super(context,isShowDialog,toastErrorMsg);
    }

    public RequestObserver(Context context, String loadingHint, int loadingHorizontalOrVertical, boolean toastErrorMsg) {
        super(context,loadingHint,loadingHorizontalOrVertical,toastErrorMsg);
    }

    /**
     * BaseObserver.onNext wraps fire, so an exception thrown by onSucceed is logged and printed
     * rather than sent to onError, and the dialog is still dismissed. A null payload is passed
     * through unchanged.
     */
    @Override
    protected void fire(Data<D> data) throws Exception {
        onSucceed(data.getData());
    }

    public abstract void onSucceed(D data)throws Exception ;
}
