/*
 * Shows the moment posts related to one product in a single list with no paging. The start methods
 * put a product id and an optional material type id into an Intent and return ActivityResultUtil's
 * result Observable. initView reads those extras back into an MFragment, which fetches everything
 * with one getRelativeDynamic request. AccountHelper.isFromStaff picks the adapter: staff get
 * DynamicMessageAdapter and others get OrgNewMomentsFragment.ItemsAdapter. Both adapters send row
 * drawing or child clicks through the one shared DynamicListHelper.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.ext.MomentInfoExtKt;
import com.briralia.handshop.fragment.ListViewFragment;
import com.briralia.handshop.fragment.OrgNewMomentsFragment;
import com.briralia.handshop.helper.DynamicListHelper;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.AllMomentInfo;
import com.briralia.handshop.modle.dynamic.DynamicInfo;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.sswb.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class RelativeDynamicActivity extends BasicAct {

    @BindView(R.id.txt_title)
    TextView                txtTitle;


    @Override
    protected int layoutId() {
        return com.briralia.handshop.R.layout.layout_fragment_activity;
    }

    @Override
    protected void initView() {
        txtTitle.setText("商品动态");

        MFragment mFragment = new MFragment();

        // A missing "id" extra gives 0, so the request goes out with product id 0 instead of
        // failing.
        mFragment.setProductId(getIntent().getLongExtra("id", 0));
        // getLongExtra cannot signal that a value is absent, so hasExtra decides it: the field
        // stays null unless start was given a non-null materialTypeId.
        if (getIntent().hasExtra("materialTypeId")){
            mFragment.setMaterialTypeId(getIntent().getLongExtra("materialTypeId", 0));
        }

        addFragmentToActivity(getSupportFragmentManager(), mFragment, R.id.layoutContent);
    }


    public static class MFragment extends ListViewFragment {
        long              productId;
        DynamicListHelper dynamicListHelper;
        /**
         * Boxed so that null can mean no material type filter; it is passed unchanged to
         * getRelativeDynamic.
         */
        Long materialTypeId = null;


        public long getProductId() {
            return productId;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public void setMaterialTypeId(Long materialTypeId) {
            this.materialTypeId = materialTypeId;
        }


        @Override
        protected View getEmptyView() {
            return ViewUtils.getDefaultView(com.briralia.handshop.R.drawable.empty_order, "暂无动态", Gravity.CENTER,0);

        }

        @Override
        protected void initView() {
            super.initView();
            // Built after super.initView so that adapter and refreshLayout can be handed in.
            // DynamicMessageAdapter.convert reads this field, so it must be set before any row is
            // bound.
            dynamicListHelper = new DynamicListHelper(adapter, getActivity(), refreshLayout);
            dynamicListHelper.setIsStaff(AccountHelper.isFromStaff());
            // Load-more is turned off because loadData fetches the whole list in one request and
            // does not pass the page on.
            refreshLayout.setEnableLoadMore(false);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Assumes every adapter item is an AllMomentInfo; the helper gets the
                    // DynamicInfo inside it.
                    AllMomentInfo allMomentInfo = (AllMomentInfo) adapter.getItem(position);
                    dynamicListHelper.onItemChildClick(adapter, view, position, allMomentInfo.getDynamicInfo());
                }
            });
            // Only the non-staff adapter needs the helper injected. DynamicMessageAdapter reaches
            // it through the enclosing fragment instead.
            if (adapter instanceof OrgNewMomentsFragment.ItemsAdapter) {
                ((OrgNewMomentsFragment.ItemsAdapter) adapter).setDynamicListHelper(dynamicListHelper);
            }
        }

        @Override
        public void loadData(int page) {
            // page goes only to the super call; the request itself carries just productId and
            // materialTypeId.
            super.loadData(page);
            HttpApiService.createLifecycleRequest(HttpApiService.api.getRelativeDynamic(productId, materialTypeId), getLifecycle())
                    .subscribe(new RequestObserver<JsonNode>() {
                        @Override
                        public void onSucceed(JsonNode data) throws Exception {
                            // The list sits under the "data" key of the response. It is turned
                            // back into a string, read as an ArrayList of DynamicInfo, and
                            // converted to AllMomentInfo so that both adapters get the same item
                            // type.
                            List<DynamicInfo> dynamicInfoList = (List<DynamicInfo>) JacksonUtil
                                    .readCollectionValue(data.get("data").toString(), ArrayList.class, DynamicInfo.class);

                            List<AllMomentInfo> allMomentInfos = MomentInfoExtKt.castToAllMomentList(dynamicInfoList);
                            refreshing(allMomentInfos);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            // Any request failure ends the refresh as failed; code and msg are not
                            // shown to the user here.
                            refreshingFail();
                        }
                    });
        }


        @Override
        public BaseQuickAdapter getAdapter() {
            // Staff get the image-moment row layout, with rows drawn by DynamicListHelper.
            // Everyone else gets the organisation moments adapter. Both start with null data,
            // which refreshing fills later.
            if (AccountHelper.isFromStaff()) {
                return new DynamicMessageAdapter(com.briralia.handshop.R.layout.item_home_image_moment, null);
            } else {
                return new OrgNewMomentsFragment.ItemsAdapter(null);
            }
        }

        /**
         * A non-static inner class, so that convert can reach the fragment's dynamicListHelper.
         */
        public class DynamicMessageAdapter extends BaseQuickAdapter<AllMomentInfo, BaseViewHolder> {


            public DynamicMessageAdapter(int layoutResId, @Nullable List<AllMomentInfo> data) {
                super(layoutResId, data);
            }

            @Override
            protected void convert(BaseViewHolder helper, AllMomentInfo item) {
                dynamicListHelper.updateItemView(helper, item.getDynamicInfo());
            }
        }

    }

    public static Observable<ActivityResultInfo> start(FragmentActivity fa, long id) {
        return start(fa, id, null);
    }


    /**
     * Only a non-null materialTypeId is stored, which lets initView's hasExtra check tell a filter
     * from no filter. Example: start(fa, 5) sends id 5 and no materialTypeId extra.
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity fa, long id, Long materialTypeId) {
        Intent intent = new Intent(fa, RelativeDynamicActivity.class);
        intent.putExtra("id", id);
        if (materialTypeId != null){
            intent.putExtra("materialTypeId", materialTypeId);
        }
        return new ActivityResultUtil(fa).startForResult(intent);
    }

}
