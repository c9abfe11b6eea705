/*
 * Shows the sign-up list for one live session. start() launches the screen from the topmost
 * activity with the live ID, and initView reads it back and mounts UserListFragment. The fragment
 * pages through sign-up users from the server by ID cursor, and UserAdapter draws each row with
 * avatar, name, phone number and apply time.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.MApplication;
import com.briralia.handshop.fragment.ListViewFragment;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.SignUpUserInfo;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.sswb.R;

import java.util.HashMap;
import java.util.List;

public class AppointmentListActivity extends BasicAct {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    /**
     * Live session whose sign-ups are listed; it is 0 when the extra is absent.
     */
    long liveId ;
    @Override
    protected int layoutId() {
        return com.briralia.handshop.R.layout.activity_appointmentlist;
    }

    @Override
    protected void initView() {
        super.initView();
        txtTitle.setText("报名");
        // The fragment reads liveId from its host, so it must be set before the fragment loads
        // data.
        liveId = getIntent().getLongExtra("liveId",0l);
        addFragmentToActivity(getSupportFragmentManager(),new UserListFragment(),R.id.layoutContent);
    }

    /**
     * Uses MApplication's top activity as context and launcher, so some activity must be on
     * screen.
     */
    public static void start(Long liveId){
        BasicAct basicAct = MApplication.getInstance().getTopAct();
        Intent intent = new Intent(basicAct, AppointmentListActivity.class);
        intent.putExtra("liveId",liveId);
        ViewUtils.startActivity(intent,basicAct);
    }

    /**
     * List page that asks the server for sign-ups in pages keyed by the last shown ID.
     */
    public static class UserListFragment extends ListViewFragment{

        @Override
        protected void initView() {
            super.initView();
        }

        /**
         * Builds the request for a page: liveId plus an "id" cursor. Page 1, or an empty list,
         * sends id=0; otherwise it sends the ID of the last loaded item. For example, with items
         * ending at ID 57, the next page is requested with id=57.
         */
        @Override
        public void loadData(int page) {
            super.loadData(page);
            HashMap<String, String> params = new HashMap<>();

            // The cast assumes the fragment is hosted by AppointmentListActivity.
            params.put("liveId", "" + ((AppointmentListActivity)getActivity()).liveId);
            if (page<=1 || DataUtil.listIsNull(adapter.getData())) {
                params.put("id", "0");
            }else{
                params.put("id", ""+((SignUpUserInfo)adapter.getItem(adapter.getData().size()-1)).getId());
            }
            HttpApiService.createLifecycleRequest(HttpApiService.api.getSignUpUsers(params),getLifecycle())
                    .subscribe(new RequestObserver<List<SignUpUserInfo>>() {

                        @Override
                        public void onSucceed(List<SignUpUserInfo> data) throws Exception {
                            // refreshing and refreshingFail come from ListViewFragment and update
                            // the list with the page or the failure.
                            refreshing(data);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            refreshingFail();
                        }
                    });



        }

        @Override
        public BaseQuickAdapter getAdapter() {
            // The adapter starts with no data; rows arrive through loadData.
            return new UserAdapter(com.briralia.handshop.R.layout.item_appointment_user,null);
        }

        @Override
        protected View getEmptyView() {
            // This view is shown when the list has nothing to display.
            return ViewUtils.getDefaultView(com.briralia.handshop.R.drawable.empty_group_avtivity,"暂无数据", 48, (int) DesityUtil.getDpValue(120));
        }
    }

    /**
     * Renders one SignUpUserInfo per row.
     */
    public static class UserAdapter extends BaseQuickAdapter<SignUpUserInfo, BaseViewHolder> {
        public UserAdapter(int layoutResId, List<SignUpUserInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SignUpUserInfo item) {
            // Marks the holder as not recyclable, so rows are not reused by the RecyclerView.
            helper.setIsRecyclable(false);
            ImageProxy.loadOssTumbnailAsCircleCrop( item.getAvatarUrl(), (ImageView) helper.getView(R.id.ivHeadIcon),40);
            // The bottom divider shows on every row except the last; with 3 items, positions 0 and
            // 1 show it and position 2 hides it, since 2 >= 3-1.
            helper.setText(R.id.tvName, item.getNickName())
                    .setText(R.id.tvPhoneNO, item.getMobile())
                    .setText(R.id.tvDate, TimeUtil.formatTime("yyyy-MM-dd HH:mm:ss",item.getApplyTime()))
                    .setGone(R.id.viewBotLine,!(helper.getAdapterPosition()>=getData().size()-1));
        }
    }
}
