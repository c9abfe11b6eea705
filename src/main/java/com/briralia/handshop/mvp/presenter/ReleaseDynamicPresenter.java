/*
 * Publishes or edits a dynamic post with uploaded images, and imports a short video from a pasted
 * link. releaseDynamic uploads the view's media items through FileUploadHelper and collects their
 * URLs. It then attaches those URLs to the Dynamic supplied by the view and calls addMoment or
 * updateMoment, parsing the reply into DynamicInfo for the view. downloadVideo asks for a link in
 * a dialog and sends it to analyzeVideo, then downloads the returned video_url to a timestamped
 * mp4 and adds that path to the view. Both chains are bound to the view's lifecycle through
 * HttpApiService.autoDisposable.
 */
package com.briralia.handshop.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.Config;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.dialog.CommonInputDialog;
import com.briralia.handshop.helper.FileUploadHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.dynamic.Dynamic;
import com.briralia.handshop.modle.dynamic.DynamicInfo;
import com.briralia.handshop.mvp.contract.ReleaseDynamicContract;
import com.briralia.handshop.utils.FileUtils;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ReleaseDynamicPresenter implements ReleaseDynamicContract.Presenter {

    /**
     * Attached view; it is read while chains are built and inside callbacks, so it must be set by
     * takeView first.
     */
    ReleaseDynamicContract.View view;

    @Override
    public void takeView(ReleaseDynamicContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    long startTime;

    /**
     * 发布
     */
    @Override
    public void releaseDynamic(boolean isShare, boolean isEdit, String url) {
        // Work moves to the io scheduler before uploading; the upload result is discarded, and the
        // next flatMap starts only after it emits, then reads URLs from the same media items.
        Observable.just(true).observeOn(Schedulers.io())
                .flatMap(b -> FileUploadHelper.uploadImages(view.getContext(), view.getMediaItem()))
                .flatMap(b -> FileUploadHelper.getImageUrls(view.getMediaItem()))
                .observeOn(Schedulers.io())
                .flatMap(new Function<List<String>, ObservableSource<HttpResult<JsonNode>>>() {
                    @Override
                    public ObservableSource<HttpResult<JsonNode>> apply(List<String> imageUrls) throws Exception {

                        // The Dynamic comes from the view's current input; the uploaded URLs
                        // replace its image list before sending.
                        Dynamic dynamic = view.getReqDynamic();
                        dynamic.setImgUrls(imageUrls);
                        // isEdit alone picks update over add; both receive the same populated
                        // Dynamic.
                        if (isEdit) {
                            return HttpApiService.api.updateMoment(dynamic);
                        }
                        return HttpApiService.api.addMoment(dynamic);
                    }
                })
                .compose(HttpApiService.schedulersDataTransformer())
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(new RequestObserver<JsonNode>(view.getContext(), view.getSubmitHint(), 2) {
                    @Override
                    public void onSucceed(JsonNode data) throws Exception {
                        // The raw JSON reply is re-read into DynamicInfo; a parse failure throws
                        // out of onSucceed, which declares throws Exception.
                        DynamicInfo dynamicInfo = JacksonUtil.readValue(data.toString(), DynamicInfo.class);
                        view.releaseSuccess(dynamicInfo,isShare);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    /**
     * 下载视频
     */
    @Override
    public void downloadVideo() {
        CommonInputDialog.builder(view.getContext())
                .setHelerText("如何获取短视频链接?")
                .setTitle("短视频外链")
                .setEditHint("请复制短视频链接粘贴到这里")
                .setPositiveText("确定")
                .setJumpListener(new CommonInputDialog.JumpListener() {
                    @Override
                    public void onJump() {
                        // The view is cast to Activity to open the guide page, so this only works
                        // when the view is an Activity.
                        WebActivity.start((Activity) view, Config.h5RootUrl + "cloudHouse/cloudStore.html#/webCapture/videoGuide", true);
                    }
                })
                .setCheckValueListener(new CommonInputDialog.CheckValueListener() {
                    @Override
                    public boolean checkValue(String text) {
                        // Empty input is rejected with a toast, and returning false withholds the
                        // value from rxShow's subscriber.
                        if (!TextUtils.isEmpty(text)) {
                            return true;
                        }
                        ViewUtils.showToast("链接不能为空");
                        return false;
                    }
                })
                .rxShow()
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(s -> {
                    // Each confirmed link starts its own inner chain, which is bound separately to
                    // the view's lifecycle.
                    HttpApiService.api.analyzeVideo("http://videoapi.example", s)
                            .compose(HttpApiService.schedulersDataTransformer(Schedulers.io()))
                            .flatMap(new Function<Data<JsonNode>, ObservableSource<String>>() {
                                @Override
                                public ObservableSource<String> apply(Data<JsonNode> data) throws Exception {
                                    // The URL starts empty, so a missing data body ends in an
                                    // empty string that fire ignores.
                                    String url = "";
                                    if (data.getData()!=null){
                                        url = data.getData().get("video_url").asText();
                                    }
                                    if (!TextUtils.isEmpty(url)) {
                                        // The download runs inside flatMap to a file named by the
                                        // current time in milliseconds, and its String result is
                                        // passed on.
                                        return Observable.just(FileUtils.downloadMediaFile(url, FileUtils.downloadPath() + System.currentTimeMillis() + ".mp4"));
                                    }
                                    return Observable.just(url);
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(HttpApiService.autoDisposable(view.getLifecycle()))
                            .subscribe(new BaseObserver<String>(view.getContext(), true, false) {
                                @Override
                                protected void fire(String s) throws Exception {
                                    // An empty result means no video URL was returned, so nothing
                                    // is added.
                                    if (!TextUtils.isEmpty(s)) {
                                        view.addVideoMedia(s);
                                    }
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    // Keeps the base error handling, then adds a fixed failure
                                    // toast.
                                    super.onError(code, msg);
                                    ViewUtils.showToast("获取视频失败");
                                }
                            });
                });

    }
}
