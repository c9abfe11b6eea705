package com.briralia.handshop.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briralia.handshop.helper.DynamicListHelper;
import com.briralia.handshop.helper.OnlineProductListHelper;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.diy.DiyComprehensiveNavData;
import com.briralia.handshop.modle.DiyDisplayInfo;
import com.briralia.handshop.modle.Res.AllMomentInfo;
import com.briralia.handshop.modle.dynamic.AllMomentReqData;
import com.briralia.handshop.utils.JacksonUtil;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

/**
 * Paged moment list of one request ("reqData" argument); staff lists ("isStaff") read the staff
 * moments, others all moments of the request.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class MomentListFragment extends ListViewFragment {
    public AllMomentReqData reqData;
    public boolean isStaff;
    public int currnetStyle = 1;
    public boolean isShowLoadingDialog;
    public DiyDisplayInfo diyDisplayInfo;
    public DiyComprehensiveNavData diyNavData;
    public OnlineProductListHelper productListHelper;
    public DynamicListHelper dynamicListHelper;
    /** Row style from the "ITEM_STYLE" argument. */
    public int itemStyle = 2;
    /** Layout manager a subclass picks for its adapter; applied by reset. */
    public RecyclerView.LayoutManager mLayoutManager;
    /** Whether rows can be picked (multi-choice mode). */
    public boolean isEnableSelect;
    /** List kind from the "TYPE" argument; subclasses give it meaning. */
    public int type;
    /** Total count the server reported with the last page. */
    public int allRecord;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            if (reqData == null) reqData = (AllMomentReqData) args.getSerializable("reqData");
            isStaff = args.getBoolean("isStaff", false);
            type = args.getInt("TYPE", type);
            itemStyle = args.getInt("ITEM_STYLE", itemStyle);
        }
        if (reqData == null) reqData = new AllMomentReqData();
    }

    @Override
    protected void initView() {
        super.initView();
        productListHelper = new OnlineProductListHelper(refreshLayout, adapter, getActivity());
        dynamicListHelper = new DynamicListHelper(adapter, getActivity(), refreshLayout);
        dynamicListHelper.setIsStaff(isStaff);
        dynamicListHelper.setReqData(reqData);
        if (adapter instanceof OrgNewMomentsFragment.ItemsAdapter) {
            ((OrgNewMomentsFragment.ItemsAdapter) adapter).setDynamicListHelper(dynamicListHelper);
        }
        // a subclass that picks its adapter later puts it on the list through reset
        if (adapter != null) adapter.setOnItemChildClickListener(itemChildClick);
    }

    /** A row's taps (the row, its share, sync and other buttons) go to the helper of its item, as MomentCenterActivity's list does. */
    private final BaseQuickAdapter.OnItemChildClickListener itemChildClick = (a, view, position) -> {
        Object item = a.getItem(position);
        if (!(item instanceof AllMomentInfo)) return;
        AllMomentInfo info = (AllMomentInfo) item;
        if (info.isProduct() || info.getDynamicInfo() == null) productListHelper.onItemChildClick(a, view, position, info.getProductInfo());
        else dynamicListHelper.onItemChildClick(a, view, position, info.getDynamicInfo());
    };

    @Override
    public BaseQuickAdapter getAdapter() {
        return new OrgNewMomentsFragment.ItemsAdapter(null);
    }

    /** Lays the list out again with getLayoutManager. */
    public void setLayoutManager() {
        if (recycleView != null) recycleView.setLayoutManager(getLayoutManager());
    }

    /** Puts a new adapter, and its layout manager when given, on the list. */
    public void reset(BaseQuickAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        this.adapter = adapter;
        if (adapter != null) adapter.setOnItemChildClickListener(itemChildClick);
        if (layoutManager != null) recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(adapter);
    }

    public void performSelected(boolean enableSelect) {
        isEnableSelect = enableSelect;
    }

    public void setReqData(AllMomentReqData reqData) {
        this.reqData = reqData;
    }

    /** The request loadData sends; subclasses may adjust it. */
    public AllMomentReqData getReqData() {
        return reqData;
    }

    /** Runs once a load has finished, with or without data. */
    public void refreshComplete() {
    }

    /** Sets the style the page starts in; returns this for chaining. */
    public MomentListFragment setCurrnetStyle(int currnetStyle) {
        this.currnetStyle = currnetStyle;
        return this;
    }

    /** Puts the page into the given style when it shows another one. */
    public void checkStyle(int style) {
        if (currnetStyle != style) changeStyle(style);
    }

    public boolean isHomePage() {
        return false;
    }

    /** Only style 2 is the grid: the pages start at 0 (StaffMomentFragment) or 1, both the list. */
    public boolean isListStyle() {
        return currnetStyle != 2;
    }

    /** Toggles between the list (1) and the two-column grid (2). */
    public void changeStyle() {
        updateItemStyle(isListStyle() ? 2 : 1);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return isListStyle() ? super.getLayoutManager() : new GridLayoutManager(getContext(), 2);
    }

    public void changeStyle(int currnetStyle) {
        updateItemStyle(currnetStyle);
    }

    /** Switches the item style and lays the list out again. */
    public void updateItemStyle(int itemStyle) {
        currnetStyle = itemStyle;
        if (recycleView == null) return;
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        recycleView.setLayoutManager(layoutManager);
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public DiyComprehensiveNavData getDiyNavData() {
        return diyNavData;
    }

    public void setDiyNavData(DiyComprehensiveNavData diyNavData) {
        this.diyNavData = diyNavData;
    }

    @Override
    public void startSearch(String keyWord, String imgFingerprints) {
        reqData.setKeyword(keyWord == null || keyWord.isEmpty() ? null : keyWord);
        reqData.setImgComps(imgFingerprints);
        loadData(1);
    }

    @Override
    public void loadData(int pageIndex) {
        this.pageIndex = pageIndex;
        AllMomentReqData reqData = getReqData();
        reqData.setPageIndex(pageIndex);
        boolean showDialog = isShowLoadingDialog;
        isShowLoadingDialog = false;
        HttpApiService.createLifecycleRequest(isStaff ? HttpApiService.api.getStaffMoments(reqData)
                : HttpApiService.api.getAllDynamicData(reqData), getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(getContext(), showDialog, true) {
                    @Override
                    public void onSucceed(JsonNode data) {
                        JsonNode list = data == null ? null : data.get("data");
                        ArrayList<AllMomentInfo> items = list == null ? new ArrayList<>()
                                : JacksonUtil.readCollectionValue(list.toString(), ArrayList.class, AllMomentInfo.class);
                        allRecord = data == null ? 0 : data.path("allRecord").asInt(0);
                        refreshing(items, pageIndex == 1 ? com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing : com.scwang.smartrefresh.layout.constant.RefreshState.Loading);
                        refreshComplete();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        refreshingFail(msg);
                        refreshComplete();
                    }
                });
    }
}
