/*
 * Opens a full-screen video viewer whose playback lives in a VideoPlayerFragment, and returns the
 * viewer's result to the caller as an Observable. Two launch paths pack their arguments into one
 * Bundle under the intent extra "data". The list path carries a start position, the items, a
 * request object and flags; the single-item path carries one DynamicInfo. initView hands that
 * Bundle to the fragment unchanged, and back reports the fragment's current position.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.briralia.handshop.MApplication;
import com.briralia.handshop.fragment.VideoPlayerFragment;
import com.briralia.handshop.modle.TaskCenterContentModel;
import com.briralia.handshop.modle.dynamic.DynamicInfo;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.sswb.R;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoPlayerActivity extends BasicAct {

    private VideoPlayerFragment videoPlayerFragment;

    @BindView(R.id.layoutGuide)
    LinearLayout layoutGuide;

    /**
     * Key for the start index in the launch Bundle and also for the position sent back in the
     * result intent.
     */
    public static final String CUR_POSITION = "CUR_POSITION";

    public static <D, M extends Serializable> Observable<ActivityResultInfo> start(int from, int position, ArrayList<D> list, M req, boolean isStaff) {
        return start(from, position, list, req, isStaff, false);
    }

    /**
     * Launches from the application's current top activity, so the caller passes no context; the
     * Observable comes from ActivityResultUtil bound to that activity.
     */
    public static <D, M extends Serializable> Observable<ActivityResultInfo> start(int from, int position, ArrayList<D> list, M req, boolean isStaff, boolean isS2BModel) {
        BasicAct act = MApplication.getInstance().getTopAct();
        Intent intent = new Intent(act, VideoPlayerActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt(CUR_POSITION, position);
        bundle.putInt("from", from);
        bundle.putBoolean("isStaff", isStaff);
        bundle.putSerializable("momentList", list);
        bundle.putSerializable("reqData", req);
        intent.putExtra("data", bundle);
        bundle.putBoolean("isS2BModel", isS2BModel);
        return new ActivityResultUtil(act).startForResult(intent);
    }

    public static Observable<ActivityResultInfo> start(DynamicInfo dynamicInfo, boolean isS2BModel) {
        return start(null, dynamicInfo, isS2BModel);
    }

    /**
     * Defaults to no task model and isS2BModel false through the chained overloads.
     */
    public static Observable<ActivityResultInfo> start(DynamicInfo dynamicInfo){
        return start(null,dynamicInfo);
    }

    public static Observable<ActivityResultInfo> start(TaskCenterContentModel taskModel, DynamicInfo dynamicInfo) {
        return start(taskModel, dynamicInfo, false);
    }

    public static Observable<ActivityResultInfo> start(TaskCenterContentModel taskModel, DynamicInfo dynamicInfo, boolean isS2BModel) {
        BasicAct act = MApplication.getInstance().getTopAct();
        Intent intent = new Intent(act, VideoPlayerActivity.class);

        Bundle bundle = new Bundle();
        // On this path from is always 3 and the DynamicInfo sits under "data" inside the Bundle;
        // the list path takes from from its caller.
        bundle.putInt("from",3);
        bundle.putSerializable("data",dynamicInfo);
        // The task model is added only when given, so launches without one carry no taskModel key.
        if(null!=taskModel)bundle.putParcelable("taskModel",taskModel);
        bundle.putBoolean("isS2BModel", isS2BModel);
        intent.putExtra("data", bundle);
        return new ActivityResultUtil(act).startForResult(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setAllFullOption();
    }

    @Override
    protected int layoutId() {
        return com.briralia.handshop.R.layout.activity_video_player;
    }

    @Override
    protected void initView() {
        videoPlayerFragment = VideoPlayerFragment.newInstance(getIntent().getBundleExtra("data"));
        addFragmentToActivity(this.getSupportFragmentManager(), videoPlayerFragment, R.id.layoutContent);
    }

    /**
     * 设置为沉浸式状态栏
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flags are applied again each time focus returns, such as after a dialog closes.
        if (hasFocus) {
            setAllFullOption();
        }
    }

    /**
     * 返回键处理
     */
    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not get the position; this relies on initView having created videoPlayerFragment.
        setResult(RESULT_OK,new Intent().putExtra(CUR_POSITION, videoPlayerFragment.getCurPos()));
        super.onBackPressed();
    }

    /**
     * 支持全面屏
     */
    public void setAllFullOption() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // 布局内容会向状态栏延伸；
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        /* 沉浸式：向任意方向滑动都可使状态栏和'导航栏'出现；
                             在一定时间后自动隐藏;隐藏又会进入到全屏状态;和SYSTEM_UI_FLAG_FULLSCREEN效果类似*/
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
    }

    /**
     * 状态栏颜色
     */
    @Override
    protected int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

}
