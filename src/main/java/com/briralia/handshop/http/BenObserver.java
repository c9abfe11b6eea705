/*
 * Deprecated observer that unwraps a Data item and passes its payload to onSucceed through an
 * unchecked cast to D; any other item type yields onSucceed(null).
 */
package com.briralia.handshop.http;

import android.content.Context;

/**
 * 【使用下面新的BaseObserver(context，message)
 * */
@Deprecated
public abstract class BenObserver<T,D> extends BaseObserver<T> {

    @Deprecated
    public BenObserver(Context context) {
        super(context);
    }

    @Deprecated
    public BenObserver(Context context, boolean isShowDialog) {
        super(context, isShowDialog);
    }
    @Deprecated
    public BenObserver(Context context, boolean isShowDialog, boolean toastErrorMsg) {
        super(context,isShowDialog,toastErrorMsg);
    }

    @Deprecated
    public BenObserver(Context context, String loadingHint, int loadingHorizontalOrVertical) {
        super(context, loadingHint, loadingHorizontalOrVertical);
    }
    @Deprecated
    public BenObserver(Context context, String loadingHint) {
        super(context, loadingHint);
    }



    /**
     * Replaces BaseObserver.onNext, so fire is not called and exceptions from onSucceed are not
     * caught here. The dialog closes only when the stream terminates.
     */
    @Override
    public void onNext(T t) {
        if(t instanceof Data){
            onSucceed((D)((Data) t).getData());
        } else
            onSucceed(null);
    }

    public abstract void onSucceed(D d);
}
