/*
 * Base screen for paged lists. initView puts the subclass adapter and layout manager on the
 * RecyclerView, then wires pull-to-refresh to loadData(1) and load-more to
 * loadData(nextPageIndex). loadData records the requested page and hands it to the presenter,
 * whose answer arrives through refreshing or refreshingFail. Those callbacks replace or append
 * adapter rows and then go through setCurrentState. setCurrentState stops the refresh animations,
 * shows the empty or error placeholder when no rows are held, and fires the matching onLoad hook.
 * pageIndex and nextPageIndex carry the paging state between request and response.
 */
package com.briralia.handshop.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.contract.ListViewContract;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.TitleBar;
import com.briralia.sswb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:  支持下拉刷新和上拉刷新页面基类 D 数据类型 P presenter
 *
 */
public abstract class BaseListActivity<D, P extends IPresenter> extends BasicAct<P>
        implements ListViewContract.View<D> {

    @BindView(R.id.recycleView)
    protected RecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.titleBar)
    protected TitleBar titleBar;
    protected int nextPageIndex = 1;
    protected boolean isInit;
    protected View viewEmpty;
    /**
     * Both placeholders start null and are only rebuilt by setCurrentState when the adapter holds
     * no rows, so the branch that hides one may receive null.
     */
    protected View viewError;
    /**
     * Page of the request in flight, set by loadData before the presenter runs. refreshing() reads
     * it to choose between replace and append, and to compute nextPageIndex.
     */
    protected int pageIndex;

    protected BaseQuickAdapter<D, BaseViewHolder> adapter;

    /**
     * Called once from initView; every later data update goes through the returned instance kept
     * in adapter.
     */
    protected abstract BaseQuickAdapter<D, BaseViewHolder> getAdapter();

    @Override
    protected int layoutId() {
        return com.briralia.handshop.R.layout.activity_recyclerview;
    }

    /**
     * Called once by initView after the adapter is set; the default LinearLayoutManager lays rows
     * out vertically.
     */
    public LinearLayoutManager getLayoutManager(){
        return new LinearLayoutManager(BaseListActivity.this);
    }

    @Override
    protected void initView() {
        isInit = false;
        // adapter must exist before the listeners are registered, since any refresh ends in
        // refreshing() and setCurrentState, which dereference it.
        adapter = getAdapter();
        //设置RecyclerView
        recycleView.setAdapter(adapter);
        recycleView.setLayoutManager(getLayoutManager());
        setOnRefreshListener();
    }


    protected String getErrorDes() {
        return "暂无网络";
    }

    private void setOnRefreshListener() {
        //下拉刷新与加载更多
        this.refreshLayout.setOnRefreshListener(refreshLayout -> loadData(1));
        // Load more asks for nextPageIndex. It starts at page 1, and only refreshing() advances it,
        // to one past the last page that returned rows.
        this.refreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(nextPageIndex));
    }

    /**
     * The presenter must implement ListViewContract.Presenter or the cast throws
     * ClassCastException; with no presenter, pageIndex still changes but no request is made.
     */
    public void loadData(int pageIndex) {
        this.pageIndex = pageIndex;
        ListViewContract.Presenter mPresenter = (ListViewContract.Presenter) this.mPresenter;
        if (mPresenter != null) {
            mPresenter.loadData(pageIndex);
        }
    }

    protected D getItem(int position) {
        return adapter.getItem(position);
    }

    /**
     * 请求成功数据回调
     *
     * @param list
     */
    @Override
    public void refreshing(List<D> list) {
        // Takes the refresh state from the layout at callback time, so a response arriving during
        // a pull-to-refresh animation replaces the rows.
        refreshing(list, this.refreshLayout.getState());
    }

    @Override
    public void refreshing(List<D> list, RefreshState refreshState) {
        // A non-empty result replaces rows on page 1 or during a refresh, otherwise appends.
        // Example: loadData(3) returning 10 rows appends them and sets nextPageIndex to 4.
        if (!DataUtil.listIsNull(list)) {
            if (pageIndex == 1 || refreshState == RefreshState.Refreshing) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            nextPageIndex = pageIndex + 1;
            setCurrentState(1);
        } else {
            // An empty first page clears stale rows; an empty later page keeps existing rows. In
            // neither case is nextPageIndex advanced.
            if (pageIndex == 1 || refreshState == RefreshState.Refreshing) {
                adapter.setNewData(null);
            }
            setCurrentState(2);
        }
    }

    public void setCurrentState(int errorState) {
        setCurrentState(errorState, null);
    }

    /**
     * errorState 1 means rows loaded, 2 an empty result and 3 a failure; any other value does
     * nothing, leaving the refresh and load-more animations running.
     */
    public void setCurrentState(int errorState, String errDesc) {
        switch (errorState) {
            case 2:
                //空白界面
                if (DataUtil.listIsNull(adapter.getData())) {
                    viewEmpty = getEmptyView();
                    if (viewEmpty != null) {
                        adapter.setEmptyView(viewEmpty);
                    }
                    ViewUtils.setGone(viewError);
                    ViewUtils.setVisible(viewEmpty);
                }
                refreshLayout.finishRefresh();
                // Marks the list as exhausted, which blocks load-more until case 1 calls
                // resetNoMoreData.
                refreshLayout.finishLoadMoreWithNoMoreData();
                onLoadDataEmpty();
                break;
            case 3:
                //网络异常
                if (adapter.getData().isEmpty()) {
                    adapter.removeAllFooterView();
                    viewError = getErrorView();
                    if (null != viewError) {
                        adapter.setEmptyView(viewError);
                        TextView textView = viewError.findViewById(R.id.tvDefault);
                        // A null or empty errDesc falls back to getErrorDes().
                        if (TextUtils.isEmpty(errDesc)) {
                            ViewUtils.setHtmlText(textView, getErrorDes());
                        } else {
                            ViewUtils.setHtmlText(textView, errDesc);
                        }
                    }
                    ViewUtils.setGone(viewEmpty);
                    ViewUtils.setVisible(viewError);
                }
                refreshLayout.finishRefresh();
                // Reports the load as failed; nextPageIndex is unchanged, so the next load-more
                // asks for the same page.
                refreshLayout.finishLoadMore(false);
                onLoadDataFail();
                break;
            case 1:
                //有网络也有数据
                ViewUtils.setGone(viewEmpty);
                ViewUtils.setGone(viewError);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore(true);
                // Lifts the no-more-data mark set by an earlier empty page.
                refreshLayout.resetNoMoreData();
                onLoadComplete();
                break;
        }

    }

    protected View getEmptyView() {
        return ViewUtils.getDefaultView(com.briralia.handshop.R.drawable.empty_data, "暂无数据", Gravity.CENTER, 0);
    }

    protected View getErrorView() {
        // Clicking the error view retries from page 1.
        return ViewUtils.getErrorDefView(com.briralia.handshop.R.drawable.empty_no_network, getErrorDes(),
                Gravity.CENTER, 0, v -> loadData(1));
    }

    /**
     * 刷新失败回调
     */
    @Override
    public void refreshingFail() {
        setCurrentState(3);
    }

    public void refreshingFail(String errDesc) {
        setCurrentState(3, errDesc);
    }

    @Override
    public void autoRefresh() {
        // Starts the pull-to-refresh animation, whose listener then calls loadData(1).
        this.refreshLayout.autoRefresh();
    }



    @Override
    public RequestObserver<ArrayList<D>> getDataObserver() {
        return null;
    }

    @Override
    public Context getContext() {
        return BaseListActivity.this;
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
