package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.IView;

/**
 * Releasing or editing an online coupon for one product: the view holds the form, the presenter
 * checks and sends it. Price in yuan, times in milliseconds.
 */
public interface ReleaseCouponContract {

    interface View extends IView {
        String getCouponPrice();

        long getCouponStartTime();

        long getCouponEndTime();

        Goods getJoinGoods();

        void setJoinGoods(Goods goods);

        void releaseSucceed();
    }

    interface Presenter extends IPresenter<View> {
        void release(int couponType, Long couponId, boolean isEditMode);

        void goodsInfo(long goodId);
    }
}
