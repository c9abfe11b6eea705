/*
 * Refund screen in which orderInfo fills the view through initOrderValue. refundHandler and
 * orderRefund each take a BigDecimal amount and an order number. The view offers handlerSuccess
 * and finish for the outcome.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.modle.Res.OrderInfoData;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.IView;

import java.math.BigDecimal;

public interface RefundContract {

    interface View extends IView {
        void handlerSuccess();

        void finish();

        void initOrderValue(OrderInfoData data);
    }

    interface Presenter extends IPresenter<View> {
        void refundHandler(BigDecimal amount, String orderNO, String refuseReason, int type);

        void orderRefund(BigDecimal amount, String refundCause, String orderNO, String extraInfo);

        void orderInfo(long orderId);
    }
}
