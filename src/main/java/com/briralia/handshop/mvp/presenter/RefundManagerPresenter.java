/*
 * Fetches refund counts per status from the server after a fixed delay and turns them into three
 * labels for the view: pending, refunded and failed. takeView must run before
 * refundStatusStatistics, because view.getLifecycle() is read while the chain is built, and the
 * request is tied to that lifecycle's ON_DESTROY. The view field is set by takeView and cleared by
 * dropView.
 */
package com.briralia.handshop.mvp.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.RefundStatusStatistics;
import com.briralia.handshop.mvp.contract.RefundManagerContract;
import com.briralia.handshop.utils.DataUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RefundManagerPresenter implements RefundManagerContract.Presenter {

    /**
     * Attached view; it is null before takeView and after dropView, so refundStatusStatistics must
     * be called in between.
     */
    RefundManagerContract.View view;


    @Override
    public void takeView(RefundManagerContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    /**
     * 获取退单各个状态统计
     */
    @Override
    public void refundStatusStatistics() {
        // The timer holds the request back by 1500 ms, and flatMap starts the actual API call only
        // once the timer fires.
        Observable.timer(1500, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, ObservableSource<HttpResult<List<RefundStatusStatistics>>>>() {
                    @Override
                    public ObservableSource<HttpResult<List<RefundStatusStatistics>>> apply(Long aLong) throws Exception {
                        return HttpApiService.api.refundStatusStatistics();
                    }
                })
                .compose(HttpApiService.schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<List<RefundStatusStatistics>>() {
                    @Override
                    public void onSucceed(List<RefundStatusStatistics> data) {
                        // A null or empty response returns here, so the view keeps whatever labels
                        // it already had.
                        if (DataUtil.listIsNull(data)) return;
                        // 1: 待处理, 4: 已退款, 14: 退款失败 (状态 3 与 5 合计)
                        Map<Integer, String> statusMap = new LinkedHashMap<>();
                        // LinkedHashMap keeps insertion order, so the labels reach the view as
                        // pending, refunded, failed; seeding every key with a zero count means a
                        // status absent from the response still shows (0).
                        statusMap.put(1, "待处理(0)");
                        statusMap.put(4, "已退款(0)");
                        statusMap.put(14, "退款失败(0)");
                        // Running total for statuses 3 and 5, which share the failed label; e.g.
                        // status 3 with count 2 and status 5 with count 1 gives "退款失败(3)".
                        int sum = 0;
                        for (int i = 0, len = data.size(); i < len; i++) {
                            RefundStatusStatistics dataBean = data.get(i);
                            // Any other status is ignored; a repeated 1 or 4 overwrites its
                            // earlier label, while repeats of 3 or 5 keep adding to sum.
                            switch (dataBean.getRefundStatus()) {
                                case 3:
                                case 5:
                                    sum += dataBean.getCount();
                                    statusMap.put(14, "退款失败(" + sum + ")");
                                    break;
                                case 4:
                                    statusMap.put(4, "已退款(" + dataBean.getCount() + ")");
                                    break;
                                case 1:
                                    statusMap.put(1, "待处理(" + dataBean.getCount() + ")");
                                    break;
                            }
                        }
                        // Copies the map values in insertion order into a new list for the view.
                        view.refreshingStatusStatistics(new ArrayList<>(statusMap.values()));
                    }

                    // Failures are ignored and leave the view unchanged.
                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }
}
