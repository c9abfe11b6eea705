/*
 * Shows the like ranking of a live session. The activity hosts a LikeFragment for the liveId
 * passed to start. The fragment loads the whole ranking in one request into LikeListAdapter. On
 * the first page it also fetches the totals shown in its header.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.MApplication;
import com.briralia.handshop.fragment.ListViewFragment;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.LikeInfo;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.sswb.R;

import java.util.List;

import org.json.JSONObject;

public class LikeUserActivity extends BasicAct {

    /**
     * Read from the "liveId" extra in initView, with 0 when the extra is missing.
     */
    long liveId;
    public static class LikeListAdapter extends BaseQuickAdapter<LikeInfo, BaseViewHolder> {

        public LikeListAdapter(int layoutResId, List<LikeInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LikeInfo listVO) {


            TextView tvNumber = helper.getView(R.id.tvNumber);

            // Rows are recycled, so the text is cleared first. The first three rows then show only
            // their badge image, with no number left over from an earlier row.
            tvNumber.setText("");
            switch (helper.getAdapterPosition()) {
                case 0:
                    tvNumber.setBackgroundResource(com.briralia.handshop.R.drawable.wdkh_phb_one);
                    break;
                case 1:
                    tvNumber.setBackgroundResource(com.briralia.handshop.R.drawable.wdkh_phb_two);
                    break;
                case 2:
                    tvNumber.setBackgroundResource(com.briralia.handshop.R.drawable.wdkh_phb_three);
                    break;
                default:
                    tvNumber.setBackgroundColor(MApplication.getAppColor(com.briralia.handshop.R.color.transparent));
                    // Rows after the top three show their 1-based rank: adapter position 3 shows
                    // "4" on a transparent background.
                    tvNumber.setText(String.valueOf(helper.getAdapterPosition() + 1));
                    break;
            }
            ImageProxy.loadOssTumbnail(listVO.getAvatarImg(), (ImageView) helper.getView(R.id.ivHeadIcon), 40);

            helper.setText(R.id.tvNickName, listVO.getNickName())
                    .setText(R.id.tvData, listVO.getCount() + "")
                    .setGone(R.id.viewTopLine, helper.getAdapterPosition() != 0);

        }
    }


    @Override
    protected void initView() {
        super.initView();
        liveId = getIntent().getLongExtra("liveId", 0L);
        addFragmentToActivity(getSupportFragmentManager(), LikeFragment.newInstance(liveId), R.id.layoutContent);
    }

    public static void start(Long liveId) {
        // The new screen is opened from whatever activity is currently on top, so no Context is
        // needed from the caller.
        BasicAct basicAct = MApplication.getInstance().getTopAct();
        Intent intent = new Intent(basicAct, LikeUserActivity.class);
        intent.putExtra("liveId", liveId);
        ViewUtils.startActivity(intent, basicAct);
    }

    @Override
    protected int layoutId() {
        return com.briralia.handshop.R.layout.layout_empty;
    }


    public static class LikeFragment extends ListViewFragment {

        @BindView(R.id.txt_title)
        TextView txtTitle;

        Long liveId;

        @BindView(com.briralia.handshop.R.id.tvUserCount)
        TextView tvUserCount;

        private void setUserCount(long upperLimit, long count) {
            // The header reads "参与用户 <participants>  点赞 <likes>". For example, the values 12 and
            // 30 show as "参与用户 12  点赞 30".
            tvUserCount.setText("参与用户 " + upperLimit + "  点赞 " + count);
        }


        public static LikeFragment newInstance(Long liveId) {
            Bundle args = new Bundle();
            // putLong unboxes liveId, so a null id throws a NullPointerException here.
            args.putLong("liveId", liveId);
            LikeFragment fragment = new LikeFragment();
            fragment.setArguments(args);
            return fragment;
        }


        @Override
        protected int layoutId() {
            return com.briralia.handshop.R.layout.fragment_like_user;
        }

        @Override
        protected void initView() {
            super.initView();
            txtTitle.setText("点赞");
            liveId = getArguments().getLong("liveId");
            // Load-more is turned off, so the list is filled only by page-1 refreshes.
            refreshLayout.setEnableLoadMore(false);
        }


        @Override
        public BaseQuickAdapter getAdapter() {
            return new LikeListAdapter(com.briralia.handshop.R.layout.item_popularity_rank, null);
        }

        @Override
        protected View getEmptyView() {
            return ViewUtils.getDefaultView(com.briralia.handshop.R.drawable.empty_group_avtivity, "暂无数据",
                    48, (int) DesityUtil.getDpValue(120));
        }

        @Override
        public void loadData(int page) {
            super.loadData(page);
            HttpApiService.createLifecycleRequest(HttpApiService.api.queryLiveRanke(liveId), getLifecycle())
                    .subscribe(new RequestObserver<List<LikeInfo>>() {
                        @Override
                        public void onSucceed(List<LikeInfo> data) throws Exception {
                            // The whole response replaces the list. refreshingFail on error ends
                            // the refresh state.
                            refreshing(data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            refreshingFail();
                        }
                    });

            // The totals are requested only on the first page, next to the ranking request.
            if (page == 1) {
                HttpApiService.createLifecycleRequest(HttpApiService.api.countLiveLike(liveId), getLifecycle())
                        .subscribe(new RequestObserver<JsonNode>() {
                            @Override
                            public void onSucceed(JsonNode data) throws Exception {
                                // The Jackson node is turned into text and parsed again as
                                // org.json. optLong then yields 0 for a missing "count" or "times"
                                // field.
                                JSONObject object = new JSONObject(data.toString());
                                long upperLimit = object.optLong("count");
                                long count = object.optLong("times");
                                setUserCount(upperLimit, count);
                            }
                        });

            }
        }

    }
}
