/*
 * Runs refund actions for an order. These cover confirmation dialogs, calls to the refund
 * endpoints, mapping failure codes to dialogs or toasts, and loading order details. refund builds
 * a Boolean observable that refundHandler and orderRefund extend with their own server call. For
 * type 1 it emits true at once; otherwise it asks for confirmation, queries getGlod for the order
 * and, on a positive value, asks a second question about coins. A declined dialog yields false or
 * an empty-message AppException, which stops the chain before the server call. Failures of both
 * refund calls go through refundFaill, and every method needs a view attached with takeView.
 */
package com.briralia.handshop.mvp.presenter;

import androidx.lifecycle.Lifecycle;

import com.fasterxml.jackson.databind.JsonNode;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.RefundFaillDialog;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.OrderInfoData;
import com.briralia.handshop.mvp.contract.RefundContract;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;

public class RefundPresenter implements RefundContract.Presenter {

    /**
     * Attached view; it is read while each chain is assembled and inside callbacks, so it must be
     * non-null from takeView until the work finishes.
     */
    RefundContract.View view;

    @Override
    public void takeView(RefundContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    /**
     * 退款
     *
     * @param orderNO
     */
    public Observable<Boolean> refund(BigDecimal amount, String orderNO, int type) {
        // Type 1 skips both dialogs and the coin check; orderRefund always passes 2, so it always
        // goes through them.
        if (type == 1) {
            return Observable.just(true);
        } else {
            //1.退款确认
            return Observable.just(true)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .flatMap((Function<Boolean, ObservableSource<Boolean>>) aBoolean -> {
                        // First confirmation, showing the amount formatted by
                        // StringUtil.getRMBPrice; its Boolean decides whether the coin lookup
                        // runs.
                        return CommonConfirmDialog.build(view.getContext(), true)
                                .setAlertStr("是否确认退款" + StringUtil.getRMBPrice(amount) + "至买家原支付账户？")
                                .visibleOKbtn().rxShow();
                    })
                    .flatMap(new Function<Boolean, ObservableSource<HttpResult<Integer>>>() {
                        @Override
                        public ObservableSource<HttpResult<Integer>> apply(Boolean aBoolean) throws Exception {
                            // Declining becomes an error, so neither getGlod nor the later refund
                            // request is sent.
                            if (!aBoolean)
                                return Observable.error(new AppException(""));
                            // Asks the server, on the io scheduler, how many coins this order has
                            // already returned.
                            return HttpApiService.api.getGlod(orderNO)
                                    .subscribeOn(Schedulers.io());
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Function<HttpResult<Integer>, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(HttpResult<Integer> httpResult) throws Exception {
                            // A null or non-positive value skips the second dialog and lets the
                            // refund proceed; e.g. 0 emits true, while 5 shows a dialog naming 5
                            // coins.
                            if (httpResult.getData() == null || httpResult.getData() <= 0) {
                                return Observable.just(true);
                            }
                            //2.是否返金币
                            return Observable.just(true)
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .flatMap((Function<Boolean, ObservableSource<Boolean>>) aBoolean -> {
                                        // Second confirmation; its Boolean becomes refund's
                                        // result, so declining here emits false and the caller
                                        // turns that into an error.
                                        return CommonConfirmDialog.build(view.getContext(), true)
                                                .setAlertStr("订单已返金币至上级")
                                                .setRemark("该订单已经完成且已返" + httpResult.getData() + "金币至上级会员，退款后订单关闭且金币不会退还，是否确定退款？")
                                                .visibleOKbtn().rxShow();
                                    });
                        }
                    });
        }
    }

    /**
     * 责任人确认
     *
     * @param amount
     * @param orderNO
     * @param refuseReason
     * @param type
     */
    @Override
    public void refundHandler(BigDecimal amount, String orderNO, String refuseReason, int type) {
        refund(amount, orderNO, type)
                .flatMap(new Function<Boolean, ObservableSource<HttpResult<JsonNode>>>() {
                    @Override
                    public ObservableSource<HttpResult<JsonNode>> apply(Boolean aBoolean) throws Exception {
                        // false from refund means a dialog was declined; only true sends
                        // refundHandler with the order number, reason and type on the io
                        // scheduler.
                        if (!aBoolean) {
                            return Observable.error(new AppException(""));
                        } else {
                            return HttpApiService.api.refundHandler(orderNO, refuseReason, type)
                                    .subscribeOn(Schedulers.io());
                        }
                    }
                })
                .compose(HttpApiService.schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<JsonNode>(view.getContext(), true, false) {
                    @Override
                    public void onSucceed(JsonNode data) {
                        // Type 2 reports success to the view and stays on screen; every other type
                        // shows a toast and closes the view.
                        if (type == 2) {
                            view.handlerSuccess();
                        } else {
                            ViewUtils.showToast("操作成功");
                            view.finish();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Handles failure the same way as orderRefund, through refundFaill.
                        refundFaill(code, msg);
                    }
                });
    }


    /**
     * 订单退款
     *
     * @param refundCause
     * @param orderNO
     * @param amount
     */
    @Override
    public void orderRefund(BigDecimal amount, String refundCause, String orderNO, String extraInfo) {

        // The type is fixed at 2, so the confirmation dialog and the coin check always run before
        // the refund request.
        refund(amount, orderNO, 2)
                .flatMap(new Function<Boolean, ObservableSource<HttpResult<JsonNode>>>() {
                    @Override
                    public ObservableSource<HttpResult<JsonNode>> apply(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            return Observable.error(new AppException(""));
                        }
                        // The cause text is turned into its numeric code by getRefundCause before
                        // sending.
                        return HttpApiService.api.orderRefund(getRefundCause(refundCause), orderNO, extraInfo)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .compose(HttpApiService.schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<JsonNode>(view.getContext(), true, false) {
                    @Override
                    public void onSucceed(JsonNode data) {
                        // A successful order refund always goes to handlerSuccess, never to
                        // finish.
                        view.handlerSuccess();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        refundFaill(code, msg);
                    }
                });

    }

    private void refundFaill(int code, String msg) {
        // Codes 400002 and 400003 each get their own failure dialog; any other code shows the
        // server message as a toast.
        switch (code) {
            case 400002:
                RefundFaillDialog.showFail1(view.getContext());
                break;
            case 400003:
                RefundFaillDialog.showFail2(view.getContext());
                break;
            default:
                ViewUtils.showToast(msg);
                break;

        }
    }


    private int getRefundCause(String refundCause) {
        // Maps the displayed cause text to the code the server expects; "缺货" and any unrecognised
        // text both fall through to 1, and a null argument throws NullPointerException from the
        // string switch.
        switch (refundCause) {
            case "双方协商一致":
                return 3;
            case "无法在预约时间到店":
                return 2;
            case "其他原因":
                return 4;
            case "缺货":
            default:
                return 1;
        }
    }

    /**
     * 获取订单信息
     */
    @Override
    public void orderInfo(long orderId) {
        // Loads the order and parses the result into OrderInfoData through
        // schedulersParseDataTransformer, then passes it to initOrderValue; errors are ignored.
        HttpApiService.api.orderInfo(orderId)
                .compose(HttpApiService.schedulersParseDataTransformer(new OrderInfoData()))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<OrderInfoData>(view.getContext(), true) {
                    @Override
                    public void onSucceed(OrderInfoData data) {
                        view.initOrderValue(data);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });

    }

}
