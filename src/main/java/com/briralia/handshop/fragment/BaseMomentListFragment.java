/*
 * Loads pages of moments into the list, calling getStaffMoments when isStaff is set and
 * getAllDynamicData otherwise, and reads each response's "data" array as a list of obtainDClass().
 * onCreate settles reqData and isStaff from the arguments, and initView passes both to a
 * DynamicListHelper. startSearch and loadData then set fields on reqData before each request, so a
 * keyword or image filter stays in force for the pages that follow.
 */
package com.briralia.handshop.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.briralia.handshop.helper.DynamicListHelper;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.modle.dynamic.AllMomentReqData;
import com.briralia.handshop.utils.JacksonUtil;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

/**
 * Paged moment list whose items are read as obtainDClass(); the request comes from the "reqData"
 * argument.
 */
public abstract class BaseMomentListFragment<D> extends ListViewFragment<D, IPresenter> {
    /**
     * Never null after onCreate; a value assigned before onCreate is kept over the "reqData"
     * argument.
     */
    public AllMomentReqData reqData;
    public boolean isStaff;
    /**
     * One-shot: read and cleared by the next loadData, so only that request shows the loading
     * dialog.
     */
    public boolean isShowLoadingDialog;
    public DynamicListHelper dynamicListHelper;

    public abstract Class<D> obtainDClass();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            if (reqData == null) reqData = (AllMomentReqData) args.getSerializable("reqData");
            isStaff = args.getBoolean("isStaff", false);
        }
        if (reqData == null) reqData = new AllMomentReqData();
    }

    @Override
    protected void initView() {
        super.initView();
        dynamicListHelper = new DynamicListHelper(adapter, getActivity(), refreshLayout);
        dynamicListHelper.setIsStaff(isStaff);
        dynamicListHelper.setReqData(reqData);
    }

    @Override
    public void startSearch(String keyWord, String imgFingerprints) {
        // An empty keyword is sent as null, so "" and null search the same way.
        reqData.setKeyword(keyWord == null || keyWord.isEmpty() ? null : keyWord);
        reqData.setImgComps(imgFingerprints);
        // A new search always starts again from page 1.
        loadData(1);
    }

    @Override
    public void loadData(int pageIndex) {
        this.pageIndex = pageIndex;
        reqData.setPageIndex(pageIndex);
        boolean showDialog = isShowLoadingDialog;
        // Cleared before the request starts, so the pull-to-refresh and load-more calls that
        // follow run without the dialog.
        isShowLoadingDialog = false;
        HttpApiService.createLifecycleRequest(isStaff ? HttpApiService.api.getStaffMoments(reqData)
                : HttpApiService.api.getAllDynamicData(reqData), getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(getContext(), showDialog, true) {
                    @Override
                    public void onSucceed(JsonNode data) {
                        // A null body, or one without a "data" field, gives an empty list rather
                        // than a null one.
                        JsonNode list = data == null ? null : data.get("data");
                        ArrayList<D> items = list == null ? new ArrayList<>()
                                : JacksonUtil.readCollectionValue(list.toString(), ArrayList.class, obtainDClass());
                        refreshing(items);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        refreshingFail(msg);
                    }
                });
    }

    /** The items the list shows. */
    @SuppressWarnings("unchecked")
    public java.util.List<D> getData() {
        // Before initView the adapter is null and a fresh empty list is returned, so changes to it
        // reach nothing.
        return adapter == null ? new java.util.ArrayList<>() : (java.util.List<D>) adapter.getData();
    }
}
