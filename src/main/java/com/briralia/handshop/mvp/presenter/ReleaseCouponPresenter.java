/*
 * Checks and publishes an online coupon, and loads the goods record that the coupon applies to.
 * release subscribes to verifyData, which reads price, start and end times and the chosen goods
 * from the view and fails with a user-facing message on the first failed check. Only after it
 * emits true is the add or update request sent, chosen by isEditMode. goodsInfo stores the fetched
 * goods through setJoinGoods, which verifyData later reads back through getJoinGoods, so goods
 * must be loaded or chosen before release can pass validation.
 */
package com.briralia.handshop.mvp.presenter;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.fasterxml.jackson.databind.JsonNode;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.Config;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.GoodsInfoData;
import com.briralia.handshop.mvp.contract.ReleaseCouponContract;
import com.briralia.handshop.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.math.BigDecimal;

public class ReleaseCouponPresenter implements ReleaseCouponContract.Presenter {

    /**
     * Attached view; all methods read from it, so it must be set by takeView first.
     */
    ReleaseCouponContract.View view;


    @Override
    public void takeView(ReleaseCouponContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    /**
     * 发布
     *
     * @param couponType
     * @param couponId
     */
    @Override
    public void release(int couponType, Long couponId, boolean isEditMode) {
        verifyData().flatMap(new Function<Boolean, ObservableSource<Data<JsonNode>>>() {
            @Override
            public ObservableSource<Data<JsonNode>> apply(Boolean aBoolean) throws Exception {
                // The same API method serves both actions; only the path appended to
                // Config.dataBaseUrl differs between edit and add mode.
                String url = Config.dataBaseUrl + (isEditMode ? "/app/coupon/onLine/update" : "/app/coupon/onLine/add");
                // The price text goes through StringUtil.changeY2F, and the goods id is sent as a
                // string; getJoinGoods is non-null here because verifyData rejected null.
                return HttpApiService.api.couponOnLineUpdate(url,
                        couponType,
                        couponId,
                        StringUtil.changeY2F(view.getCouponPrice()),
                        view.getCouponEndTime(),
                        1,
                        "" + view.getJoinGoods().getId(),
                        view.getCouponStartTime())
                        .compose(HttpApiService.schedulersDataTransformer());
            }
        }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))

                .subscribe(new RequestObserver<JsonNode>(view.getContext(), true) {
                    @Override
                    public void onSucceed(JsonNode data) {
                        view.releaseSucceed();
                    }

                    // Server failures are ignored here; validation messages also arrive through
                    // this observer.
                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    /**
     * 获取商品数据
     */
    @Override
    public void goodsInfo(long goodId) {
        HttpApiService.api
                .newGoodsInfo(goodId)
                .compose(HttpApiService.schedulersParseDataTransformer(new GoodsInfoData()))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<GoodsInfoData>(view.getContext(), true) {
                    @Override
                    public void onSucceed(GoodsInfoData data) {
                        // Only the goods part of the response is kept, for verifyData and the
                        // release request to read later.
                        view.setJoinGoods(data.getGoods());
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });

    }

    /**
     * 验证数据
     */

    public Observable<Boolean> verifyData() {
        // The checks run again on every subscription, in order, and stop at the first failure, so
        // the user sees one message at a time; e.g. start 100 and end 50 passes the first three
        // checks and fails with "结束时间不能小于开始时间".
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                if (TextUtils.isEmpty(view.getCouponPrice())) {
                    e.tryOnError(new AppException("请填写券的面额"));
                    return;
                }
                // A time of zero or less counts as not filled in.
                if (view.getCouponStartTime() <= 0) {
                    e.tryOnError(new AppException("请填写开始时间"));
                    return;
                }
                if (view.getCouponEndTime() <= 0) {
                    e.tryOnError(new AppException("请填写结束时间"));
                    return;
                }
                // Equal start and end times pass.
                if (view.getCouponEndTime() < view.getCouponStartTime()) {
                    e.tryOnError(new AppException("结束时间不能小于开始时间"));
                    return;
                }
                if(view.getJoinGoods() == null){
                    e.tryOnError(new AppException("请选择商品"));
                    return;
                }
                // 面额格式不合法时抛出异常
                new BigDecimal(view.getCouponPrice());
                // The BigDecimal parse above throws for a malformed price before this line, and
                // Observable.create routes that exception to onError, so no request is sent.
                e.onNext(true);
            }
        });
    }
}
