/*
 * refundStatusStatistics fetches the per-status counts and answers through
 * refreshingStatusStatistics with one tab label per status.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.IView;

import java.util.List;

public interface RefundManagerContract {

    interface View extends IView {
        /** Tab labels with their counts, e.g. "待处理(2)". */
        void refreshingStatusStatistics(List<String> statusTitles);
    }

    interface Presenter extends IPresenter<View> {
        void refundStatusStatistics();
    }
}
