/*
 * Runs a paged RecyclerView inside a SmartRefreshLayout: pull-to-refresh calls loadData(1) and
 * load-more calls loadData(nextPageIndex). loadData records pageIndex and hands the request to a
 * ListViewContract.Presenter when there is one; the result comes back through refreshing or
 * refreshingFail, which replace or extend the adapter's data and pass a state to setCurrentState.
 * setCurrentState swaps the empty or error view into the adapter, ends the refresh or load-more,
 * calls the matching hook and closes a parent SearchFragment's loading dialog.
 */
package com.briralia.handshop.fragment;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.briralia.handshop.R;
import com.briralia.handshop.helper.PageController;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.contract.ListViewContract;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list with pull to refresh and load more. D is the item type. The first resume loads page 1;
 * later resumes reload it while loadDataOnResume() is true.
 */
public abstract class ListViewFragment<D, P extends IPresenter> extends BaseFragment<P>
        implements ListViewContract.View<D> {
    protected RecyclerView recycleView;
    protected SmartRefreshLayout refreshLayout;
    protected BaseQuickAdapter adapter;
    /**
     * The page being requested; refreshing reads it to decide between replacing and appending.
     */
    protected int pageIndex = 1;
    /**
     * Page that load-more asks for, advanced only after a non-empty page, so a failed or empty
     * load-more does not skip a page.
     */
    protected int nextPageIndex = 1;
    protected boolean isInit;
    /**
     * Replaced with a new view each time state 2 finds the adapter empty; viewError likewise for
     * state 3.
     */
    protected View viewEmpty;
    protected View viewError;
    /** The fragment's own paging, for callers that report pages through a controller. */
    protected PageController pageController = new PageController<D>() {
        @Override
        public void loadData(int pageIndex) {
            // Runs PageController's own loadData first, then the fragment's request for the same
            // page.
            super.loadData(pageIndex);
            ListViewFragment.this.loadData(pageIndex);
        }

        @Override
        public void refreshing(List<D> list, RefreshState state) {
            ListViewFragment.this.refreshing(list, state);
        }

        @Override
        public void setCurrentState(int state) {
            // currentState belongs to PageController and is set before the fragment updates its
            // views; no error text is passed on.
            currentState = state;
            ListViewFragment.this.setCurrentState(state, null);
        }
    };

    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /** Whether a refresh shows the loading view; list pages may turn it on. */
    protected boolean isShowRefreshingLoading() {
        return false;
    }

    public abstract BaseQuickAdapter getAdapter();

    @Override
    protected int layoutId() {
        return R.layout.fragment_list_view;
    }

    @Override
    protected void initView() {
        recycleView = content.findViewById(R.id.recycleView);
        refreshLayout = content.findViewById(R.id.refreshLayout);
        // getAdapter() is read once here; the rest of the class works on this field.
        adapter = getAdapter();
        recycleView.setLayoutManager(getLayoutManager());
        recycleView.setAdapter(adapter);
        View loadingView = getLoadingView();
        // The loading view fills the list as its empty view until refreshing replaces the data or
        // setCurrentState swaps in the empty or error view.
        if (loadingView != null && adapter != null) adapter.setEmptyView(loadingView);
        refreshLayout.setOnRefreshListener(layout -> loadData(1));
        refreshLayout.setOnLoadMoreListener(layout -> loadData(nextPageIndex));
        // enableRefresh is null unless setEnableRefresh ran before this, in which case that
        // earlier choice is applied now.
        if (enableRefresh != null) refreshLayout.setEnableRefresh(enableRefresh);
    }

    /** Whether the host activity may drive this list (its search and refresh); lists that manage themselves say no. */
    public boolean allowAttachToActivity() {
        return true;
    }

    /** Shown in the list until the first page arrives; null shows nothing. */
    protected View getLoadingView() {
        return ViewUtils.getLoadingView(0f, Gravity.CENTER);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume always loads page 1; later resumes reload page 1 too, unless
        // loadDataOnResume() returns false.
        if (!isInit || loadDataOnResume()) {
            isInit = true;
            loadData(1);
        }
    }

    protected boolean loadDataOnResume() {
        return true;
    }

    public void loadData(int pageIndex) {
        this.pageIndex = pageIndex;
        // Without a ListViewContract.Presenter nothing is requested here; subclasses such as
        // BaseMomentListFragment override loadData.
        if (mPresenter instanceof ListViewContract.Presenter) {
            ((ListViewContract.Presenter) mPresenter).loadData(pageIndex);
        }
    }

    /**
     * Search hook of the hosting search screen.
     */
    public void startSearch(String keyWord, String imgFingerprints) {
    }

    public void resetData() {
        if (adapter != null) {
            adapter.setNewData(null);
        }
    }

    @Override
    public void refreshing(List<D> list) {
        // Uses the layout's current state, so a result that arrives during a pull-to-refresh
        // counts as page 1.
        refreshing(list, refreshLayout.getState());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void refreshing(List<D> list, RefreshState refreshState) {
        // Example: pageIndex 3 with the layout idle appends; pageIndex 1, or a pull-to-refresh in
        // progress, replaces the whole list.
        boolean firstPage = pageIndex == 1 || refreshState == RefreshState.Refreshing;
        if (!DataUtil.listIsNull(list)) {
            if (firstPage) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            // Example: a non-empty page 3 sets nextPageIndex to 4, which the next load-more
            // requests.
            nextPageIndex = pageIndex + 1;
            setCurrentState(1, null);
        } else {
            // An empty first page clears old rows; an empty later page keeps them and only stops
            // load-more.
            if (firstPage) {
                adapter.setNewData(null);
            }
            setCurrentState(2, null);
        }
    }

    @Override
    public void refreshingFail() {
        setCurrentState(3, null);
    }

    public void refreshingFail(String errDesc) {
        setCurrentState(3, errDesc);
    }

    /**
     * 1 = data, 2 = empty, 3 = error.
     */
    public void setCurrentState(int state, String errDesc) {
        switch (state) {
            case 1:
                ViewUtils.setGone(viewEmpty);
                ViewUtils.setGone(viewError);
                // resetNoMoreData lets load-more run again after an earlier empty page marked the
                // end.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore(true);
                refreshLayout.resetNoMoreData();
                onLoadComplete();
                break;
            case 2:
                // The empty view is shown only when the adapter holds nothing; an empty later page
                // leaves the rows in place.
                if (DataUtil.listIsNull(adapter.getData())) {
                    viewEmpty = getEmptyView();
                    if (viewEmpty != null) {
                        adapter.setEmptyView(viewEmpty);
                    }
                    ViewUtils.setGone(viewError);
                    ViewUtils.setVisible(viewEmpty);
                }
                refreshLayout.finishRefresh();
                // Marks the end of the list so the footer stops asking for nextPageIndex until a
                // later state 1 resets it.
                refreshLayout.finishLoadMoreWithNoMoreData();
                onLoadDataEmpty();
                break;
            case 3:
                if (DataUtil.listIsNull(adapter.getData())) {
                    viewError = getErrorView();
                    if (viewError != null) {
                        adapter.setEmptyView(viewError);
                        TextView textView = viewError.findViewById(R.id.tvDefault);
                        // A null or empty errDesc falls back to getErrorDes().
                        ViewUtils.setHtmlText(textView, errDesc == null || errDesc.isEmpty() ? getErrorDes() : errDesc);
                    }
                    ViewUtils.setGone(viewEmpty);
                    ViewUtils.setVisible(viewError);
                }
                refreshLayout.finishRefresh();
                // Reports the load-more as failed; nextPageIndex is unchanged, so the next
                // load-more retries the same page.
                refreshLayout.finishLoadMore(false);
                onLoadDataFail();
                break;
        }
        // A search screen shows its 识别中 dialog while its list loads: the list's answer, whatever it is, closes it.
        if (getParentFragment() instanceof SearchFragment) {
            ((SearchFragment) getParentFragment()).getSearchHelper().finishLoadingDialog();
        }
    }

    protected String getEmptyViewStr() {
        return "暂无数据";
    }

    protected String getErrorDes() {
        return "暂无网络";
    }

    protected View getEmptyView() {
        return ViewUtils.getDefaultView(R.drawable.empty_data, getEmptyViewStr(), Gravity.CENTER, 0);
    }

    /**
     * Empty view with an image (ivDefault), the empty text (tvDefault) and a hidden button (btn_go).
     */
    protected View createEmptyDataView() {
        // Inflating with a null parent drops the root's layout_ attributes.
        View view = android.view.LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_data, null);
        ((TextView) view.findViewById(R.id.tvDefault)).setText(getEmptyViewStr());
        return view;
    }

    protected View getErrorView() {
        // The error view's retry action reloads page 1, like onClickRetryLoad.
        return ViewUtils.getErrorDefView(R.drawable.empty_no_network, getErrorDes(), Gravity.CENTER, 0, v -> loadData(1));
    }

    @Override
    public void onClickRetryLoad() {
        loadData(1);
    }

    public boolean getEnableRefresh() {
        return refreshLayout.isEnableRefresh();
    }

    /** The page being loaded or last loaded. */
    public int getPageIndex() {
        return pageIndex;
    }

    /** Callable before the view exists (a host's text watcher fires at once): then applied when it is made. */
    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        if (refreshLayout != null) refreshLayout.setEnableRefresh(enable);
    }

    /**
     * Null means no choice was made and the layout's own setting stands.
     */
    private Boolean enableRefresh;

    @Override
    public void autoRefresh() {
        // Needs the view; autoRefresh on the layout triggers the refresh listener, which loads
        // page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public RequestObserver<ArrayList<D>> getDataObserver() {
        return null;
    }

    @Override
    public void onLoadDataEmpty() {
    }

    @Override
    public void onLoadComplete() {
    }

    @Override
    public void onLoadDataFail() {
    }
}
