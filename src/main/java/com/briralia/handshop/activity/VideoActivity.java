/*
 * Plays one video on its own screen, with an optional title and cover image. A caller either
 * passes a VideoInfo directly or passes a course type code. A type code triggers a server request,
 * and its JSON result is parsed into a VideoInfo that then opens the screen. The VideoInfo travels
 * in the intent extra "video", which initView reads before it starts playback, and pausing the
 * screen releases every player.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.fasterxml.jackson.databind.JsonNode;
import com.squareup.picasso.Picasso;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.VideoInfo;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.video.MyVideoPlayer;
import com.briralia.sswb.R;

public class VideoActivity extends BasicAct {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(com.briralia.handshop.R.id.videoplayer)
    MyVideoPlayer videoplayer;

    VideoInfo videoInfo;

    /**
     * Type codes sent as the second argument of courseInfo to choose which course video the server
     * describes.
     */
    static final int VIDEO_COURSE_TYPE_RELEASE_GOODS = 1; // 发布商品
    static final int VIDEO_COURSE_TYPE_ICON_NAVIGATION = 2; // 图标导航
    static final int VIDEO_COURSE_TYPE_PINGTUAN = 3; // 拼团
    static final int VIDEO_COURSE_TYPE_BARGAIN = 4; // 砍价
    static final int VIDEO_COURSE_TYPE_MEMBER_CENTER = 5; // 会员中心

    @Override
    protected int layoutId() {
        return com.briralia.handshop.R.layout.activity_video;
    }

    @Override
    protected void initView() {
        // The extra is required: it is dereferenced without a null check, so every launch must go
        // through start(Activity, VideoInfo) or set "video" itself.
        videoInfo = (VideoInfo) getIntent().getSerializableExtra("video");

        videoplayer.setUp(videoInfo.getVideoUrl(), 0, "");

        // A null or empty name hides the title view instead of leaving a blank line.
        if (!TextUtils.isEmpty(videoInfo.getVideoName())) {
            tvTitle.setText(videoInfo.getVideoName());
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(videoInfo.getImgUrl())) {
            // The cover is scaled to the thumbnail view's laid-out size and center-cropped into it.
            Picasso.with(this).load(videoInfo.getImgUrl()).fit().centerCrop().into(videoplayer.thumbImageView);
        }

        // Playback begins as soon as the screen is built, without waiting for a tap.
        videoplayer.startVideo();
    }

    /**
     * 发布商品教程
     */
    public static void startReleaseGoodsCourse(FragmentActivity curAct) {
        start(curAct, VIDEO_COURSE_TYPE_RELEASE_GOODS);
    }

    /**
     * 图标导航教程
     */
    public static void startIconNavigationCourse(FragmentActivity curAct) {
        start(curAct, VIDEO_COURSE_TYPE_ICON_NAVIGATION);
    }

    /**
     * 拼团教程
     */
    public static void startPingTuanCourse(FragmentActivity curAct) {
        start(curAct, VIDEO_COURSE_TYPE_PINGTUAN);
    }

    /**
     * 砍价教程
     */
    public static void startBargainCourse(FragmentActivity curAct) {
        start(curAct, VIDEO_COURSE_TYPE_BARGAIN);
    }

    /**
     * 会员中心教程
     */
    public static void startMemberCenterCourse(FragmentActivity curAct) {
        start(curAct, VIDEO_COURSE_TYPE_MEMBER_CENTER);
    }

    private static void start(FragmentActivity curAct, int type) {
        // Only onSucceed is overridden here, so nothing in this code opens a screen when the
        // request fails.
        HttpApiService.createLifecycleRequest(HttpApiService.api.courseInfo(2, type, 1), curAct.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>() {
                    @Override
                    public void onSucceed(JsonNode data) {
                        // The node is turned back into text and parsed into a VideoInfo; if the
                        // parser returns null, no screen opens.
                        VideoInfo videoInfo = JacksonUtil.readValue(data.toString(), VideoInfo.class);
                        if (null != videoInfo) VideoActivity.start(curAct, videoInfo);
                    }
                });
    }

    public static void start(Activity curAct, VideoInfo videoInfo) {
        Intent intent = new Intent(curAct, VideoActivity.class);
        intent.putExtra("video", videoInfo);
        ViewUtils.startActivity(intent, curAct);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Every player is stopped and released whenever this screen is paused, so no video keeps
        // playing behind other screens.
        JZVideoPlayer.releaseAllVideos();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 状态栏颜色
     */
    @Override
    protected int getStatusBarColor() {
        return Color.BLACK;
    }
}
