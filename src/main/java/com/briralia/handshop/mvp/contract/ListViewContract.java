/*
 * loadData asks for one page, and the view receives its rows through refreshing, or refreshingFail
 * on error. The overload that takes a RefreshState lets callers mark the first page, which the
 * follow-shop observers do with Refreshing. Presenters take a View<?>, so each implementation
 * casts it to its own row type.
 */
package com.briralia.handshop.mvp.contract;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.mvp.IPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list screen and the presenter that loads its pages (pageIndex starts at 1).
 */
public interface ListViewContract {

    interface View<D> extends LifecycleOwner {
        void refreshing(List<D> list);

        void refreshing(List<D> list, RefreshState refreshState);

        void refreshingFail();

        void autoRefresh();

        RequestObserver<ArrayList<D>> getDataObserver();

        Context getContext();

        void onLoadDataEmpty();

        void onLoadComplete();

        void onLoadDataFail();
    }

    interface Presenter extends IPresenter<View<?>> {
        void loadData(int pageIndex);
    }
}
