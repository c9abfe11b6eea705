/*
 * Builds and sends product shares. An instance holds a FragmentActivity and a mutable
 * GoodsShareInfo. startShare runs an RxJava chain that resolves the goods when needed and
 * downloads up to nine main images to local files on the io scheduler. On the main thread it then
 * picks a share route from shareDirectly, shareTo, mediaType and couponId. The private steps all
 * read and mutate that one shareInfo, so goods must be set before createShareImages runs and
 * shareImages must be filled before toShare. The static methods are a separate entry: they load
 * goods by id and either share a seckill poster or hand a ShareInfo to its helper.
 */
package com.briralia.handshop.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.dialog.ShareDialog;
import com.briralia.handshop.dialog.ShareGoodsDialog;
import com.briralia.handshop.dialog.SharePolymericDialog;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResultFunc;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.GoodsShareInfo;
import com.briralia.handshop.modle.MediaItem;
import com.briralia.handshop.modle.Res.GoodsInfoData;
import com.briralia.handshop.modle.SecKillActivityDetail;
import com.briralia.handshop.modle.ShareInfo;
import com.briralia.handshop.modle.User;
import com.briralia.handshop.modle.dynamic.OnlineProductInfo;
import com.briralia.handshop.oss.OssFileUpload;
import com.briralia.handshop.others.accshare.ShareAccessibilityHelper;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.FileUtils;
import com.briralia.handshop.utils.ImageUtil;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ShareUtils;
import com.briralia.handshop.utils.SheQunUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.utils.WaterUtil;
import com.briralia.handshop.view.poster.SeckillShareView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareGoodsHelper {

    private static ShareGoodsHelper shareGoodsHelper;
    private FragmentActivity context;
    private GoodsShareInfo shareInfo;

    public ShareGoodsHelper() {
    }

    /**
     * Casts the Context to FragmentActivity, so a plain Context throws ClassCastException here.
     * The activity's lifecycle is used later to dispose the share subscriptions.
     */
    public ShareGoodsHelper(Context context, GoodsShareInfo shareInfo) {
        this.context = (FragmentActivity) context;
        this.shareInfo = shareInfo;
    }

    public static ShareGoodsHelper newInstance(FragmentActivity context, GoodsShareInfo shareInfo) {
        return new ShareGoodsHelper(context, shareInfo);
    }

    /**
     * Resolves the goods in priority order. An attached goods object is emitted as is; otherwise
     * the goods is fetched by goodsId. With neither set, the stream errors at once and
     * startShare's observer receives the AppException.
     */
    private Observable<Goods> getGoodsInfo() {
        if (shareInfo.goods != null) {
            return Observable.just(shareInfo.goods);
        } else if (shareInfo.goodsId != null) {
            // The transformer parses the response against the GoodsInfoData template and applies
            // the project's scheduler setup; flatMap then unwraps the Goods.
            return HttpApiService.api.newGoodsInfo(shareInfo.goodsId)
                    .compose(HttpApiService.schedulersParseDataTransformer(new GoodsInfoData()))
                    .flatMap(new Function<Data<GoodsInfoData>, ObservableSource<Goods>>() {
                        @Override
                        public ObservableSource<Goods> apply(Data<GoodsInfoData> data) throws Exception {
                            return Observable.just(data.getData().getGoods());
                        }
                    });
        } else {
            return Observable.error(new AppException("商品信息不能为空"));
        }
    }

    /**
     * Rejects goods without main images before any download starts. It then resets shareImages to
     * a new empty list, so a repeated run does not append to old paths, and hands off to
     * loadGoodsImages. Requires shareInfo.goods to be set, which startShare does just before
     * calling this.
     */
    private Observable<GoodsShareInfo> createShareImages() {

        return Observable.just(shareInfo)
                .observeOn(Schedulers.io())
                .flatMap(new Function<GoodsShareInfo, ObservableSource<GoodsShareInfo>>() {
                    @Override
                    public ObservableSource<GoodsShareInfo> apply(GoodsShareInfo goodsShareInfo) throws Exception {

                        if (DataUtil.listIsNull(goodsShareInfo.goods.getMainImagesUrl())) {
                            return Observable.error(new AppException("商品主图数据异常"));
                        }
                        goodsShareInfo.shareImages = new ArrayList<>();
                        return loadGoodsImages();
                    }
                });
    }

    /**
     * Downloads main images one at a time on an io thread, prefixing each stored relative path
     * with Config.ossBaseUrl. Null files are skipped, so the stream succeeds if at least one image
     * arrives. It errors when none arrive or when any download throws.
     */
    private Observable<GoodsShareInfo> loadGoodsImages() {
        return Observable.just(shareInfo)
                .observeOn(Schedulers.io())
                .flatMap(new Function<GoodsShareInfo, ObservableSource<GoodsShareInfo>>() {
                    @Override
                    public ObservableSource<GoodsShareInfo> apply(GoodsShareInfo goodsShareInfo) throws Exception {
                        try {
                            int size = goodsShareInfo.goods.getMainImagesUrl().size();
                            // Caps the count at nine. A goods with 12 images downloads indexes 0
                            // to 8; one with 3 images downloads all 3.
                            size = size > 9 ? 9 : size;

                            for (int i = 0; i < size; i++) {
                                File file = FileUtils.downloadMediaFile(Config.ossBaseUrl
                                        + goodsShareInfo.goods.getMainImagesUrl().get(i), false);

                                if (file != null) {
                                    goodsShareInfo.shareImages.add(file.getAbsolutePath());
                                }
                            }
                            if (DataUtil.listIsNull(goodsShareInfo.shareImages)) {
                                return Observable.error(new AppException("图片下载失败"));
                            }

                        } catch (Exception e) {
                            // Any exception becomes the same download error, even after some files
                            // succeeded. Paths already added stay in shareImages, but the stream
                            // emits only the error.
                            return Observable.error(new AppException("图片下载失败"));
                        }
                        return Observable.just(goodsShareInfo);
                    }
                });
    }

    ShareGoodsDialog shareGoodsDialog;


    /**
     * Prepares the shop logo and shop QR code at the paths held in shareInfo. The logo is
     * downloaded, given round corners and saved only when logoImgPath does not exist yet, so it
     * persists across shares. The QR code is downloaded and written on every call.
     */
    private Observable<GoodsShareInfo> loadWaterImg() {
        return Observable.just(shareInfo)
                .observeOn(Schedulers.io())
                .flatMap(new Function<GoodsShareInfo, ObservableSource<GoodsShareInfo>>() {
                    @Override
                    public ObservableSource<GoodsShareInfo> apply(GoodsShareInfo goodsShareInfo) throws Exception {

                        try {
                            if (!new File(goodsShareInfo.logoImgPath).exists()) {
                                Bitmap bitmap = ImageUtil.makeRoundCorner(WaterUtil.getBitmap(
                                        FileUtils.downloadFile(AccountHelper.getUser().getLogo())
                                ));
                                WaterUtil.saveImgToDisk(
                                        bitmap,
                                        goodsShareInfo.logoImgPath);

                            }

                            FileUtils.saveToSDCard(
                                    FileUtils.downloadFile(Config.ossBaseUrl + AccountHelper.getUser().getIndexQrCode()),
                                    goodsShareInfo.shopqrImgPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Returning from finally emits shareInfo whether or not the downloads
                            // succeeded. Failures are only printed, so callers cannot tell from
                            // the stream whether the files exist.
                            return Observable.just(goodsShareInfo);
                        }


                    }
                });
    }


    /**
     * Entry point for an instance. With shareDirectly, the prepared shareInfo is used as is, so
     * shareImages must already be filled. Otherwise the goods is resolved, desc is set to the
     * goods name, and images are downloaded. The progress observer runs on the main thread and is
     * auto-disposed with the activity lifecycle.
     */
    public void startShare() {
        // Read once before the chain runs, so a set couponId forces the poster-only branch in
        // toShare.
        boolean onlySharePoster = shareInfo.couponId != null;

        Observable.just(shareInfo)
                .flatMap(new Function<GoodsShareInfo, ObservableSource<GoodsShareInfo>>() {
                    @Override
                    public ObservableSource<GoodsShareInfo> apply(GoodsShareInfo goodsShareInfo) throws Exception {

                        if (goodsShareInfo.shareDirectly) {
                            return Observable.just(goodsShareInfo);
                        }

                        return getGoodsInfo()
                                .flatMap(new Function<Goods, ObservableSource<GoodsShareInfo>>() {
                                    @Override
                                    public ObservableSource<GoodsShareInfo> apply(Goods goods) throws Exception {
                                        // Writes to the field rather than to the emitted info;
                                        // both are the same object, because the chain starts from
                                        // Observable.just(shareInfo).
                                        shareInfo.goods = goods;
                                        shareInfo.desc = goods.getName();
                                        return createShareImages();
                                    }
                                });
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .as(HttpApiService.autoDisposable(context.getLifecycle()))
                .subscribe(new BaseObserver<GoodsShareInfo>(context, "分享内容生成中...", 2) {
                    @Override
                    protected void fire(GoodsShareInfo info) {
                        toShare(onlySharePoster);
                    }
                });

    }


    /**
     * Routes the prepared share. Direct shares copy no text. Among them, shareSingleIcon sends the
     * first image as a bitmap, shareTo 1 sends images or a video by mediaType, and any other value
     * goes to shareToTimeLine. Non-direct shares first copy desc to the clipboard, then choose
     * poster-only, shareTo 3, shareTo 1 or the timeline. Example: with couponId set and shareTo 2,
     * only shareImages[0] is decoded and sent with target 2.
     */
    private void toShare(boolean onlySharePoster) {

        if (shareInfo.shareDirectly) {
            if (shareInfo.shareSingleIcon) {

                // Only the first image is decoded, so shareImages must not be empty here.
                ShareUtils.doShareToWXImg(context,
                        WaterUtil.getDiskBitmap(shareInfo.shareImages.get(0)),
                        shareInfo.shareTo);
            } else if (shareInfo.shareTo == 1) {
                if (shareInfo.mediaType == 1) {

                    ShareUtils.shareToSession(context, shareInfo.shareImages);
                } else {
                    // Any mediaType other than 1 takes this branch, which needs videoPath to be
                    // set.
                    ShareUtils.shareVideoToSession(context, new File(shareInfo.videoPath));
                }

            } else {
                shareToTimeLine();
            }
        } else {
            if (!TextUtils.isEmpty(shareInfo.desc)) {
                StringUtil.copy(shareInfo.desc, context);
                // The clipboard copy always happens when desc is non-empty. The toast shows only
                // for shareTo 1 when the global ShareInfo type is not APPLETS.
                if (shareInfo.shareTo == 1
                        && ShareInfo.getInstance().getType() != ShareMoreHelper.Type.APPLETS) {
                    ViewUtils.showToast("文字已复制到粘贴板，请粘贴后发送");
                }
            }

            // The couponId check comes before shareTo, so a coupon share ignores shareTo 3 and
            // mediaType and sends only the first image.
            if (onlySharePoster) {
                ShareUtils.doShareToWXImg(context,
                        WaterUtil.getDiskBitmap(shareInfo.shareImages.get(0)),
                        shareInfo.shareTo);
            } else if (shareInfo.shareTo == 3) {
                startToSheQunShare();
            } else if (shareInfo.shareTo == 1) {
                if (shareInfo.mediaType == 1) {

                    ShareUtils.shareToSession(context, shareInfo.shareImages);
                } else {
                    ShareUtils.shareVideoToSession(context, new File(shareInfo.videoPath));
                }
            } else {
                shareToTimeLine();
            }
        }
    }

    /**
     * For images, a single file goes straight to shareWXImage with target 1. Several images take
     * the multi-image path, and the user is asked first when the accessibility service is off.
     * Otherwise the first shareImages entry is passed with desc and videoUrl to shareWXVideo, so
     * that list must hold at least one entry.
     */
    private void shareToTimeLine() {
        if (shareInfo.mediaType == 1) {
            if (shareInfo.shareImages.size() == 1) {
                // 单文件分享
                ShareUtils.shareWXImage(context, shareInfo.shareImages.get(0), 1);
            } else {
                // 批量文件分享
                Observable
                        .just(true)
                        .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                                // When the service is already enabled, the dialog is skipped and
                                // automatic sharing is assumed.
                                if (!ShareAccessibilityHelper.isServiceEnabled(context)) {
                                    return showTimeLineShareSelectDialog();
                                }

                                return Observable.just(true);
                            }
                        })
                        .subscribe(new BaseObserver<Boolean>() {
                            @Override
                            protected void fire(Boolean shareAuto) throws Exception {
                                // false comes from the manual button: the chat app is opened
                                // without preparing any files.
                                if (shareAuto) {
                                    shareMultiImageToTimeline(shareInfo);
                                } else {
                                    ViewUtils.openWeChat(context, false);
                                }
                            }
                        });
            }
        } else {
            ShareUtils.shareWXVideo(context, shareInfo.shareImages.get(0),
                    shareInfo.desc, shareInfo.videoUrl, 1);
        }
    }

    /**
     * Bridges the tips dialog into an Observable. The manual button emits false, the auto button
     * emits true, and any dismissal completes the subject. A PublishSubject delivers only to
     * current subscribers, so the caller's flatMap must subscribe on return, before any click.
     * Cancelling without a button completes with no value, and nothing is shared.
     */
    private Observable<Boolean> showTimeLineShareSelectDialog() {
        PublishSubject<Boolean> publishSubject = PublishSubject.create();

        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_wx_share_tips, null);
        SimpleDialog dialog = SimpleDialog
                .buidDialog(dialogView)
                .setCanCancel(true);

        // onNext runs before dismiss, so the choice is delivered before the dismiss listener
        // completes the stream.
        dialogView.findViewById(R.id.btnShareManual).setOnClickListener(v -> {
            publishSubject.onNext(false);
            dialog.dismiss();
        });

        dialogView.findViewById(R.id.btnShareAuto).setOnClickListener(v -> {
            publishSubject.onNext(true);
            dialog.dismiss();
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                publishSubject.onComplete();
            }
        });

        dialog.show(context);

        return publishSubject;
    }

    /**
     * Empties the shareImages cache folder under GoodsShareInfo.shareImagePath, then copies each
     * share image into it. It broadcasts a media scan for every deleted and every copied file so
     * the gallery reflects both changes. A copy that throws IOException is printed and skipped,
     * and the loop goes on.
     */
    private void shareMultiImageToTimeline(GoodsShareInfo shareInfo) {
        // 删除历史缓存文件
        String shareDir = GoodsShareInfo.shareImagePath + "shareImages";
        File shareImagesDir = new File(shareDir);
        // listFiles returns null when the path is not a readable directory, and that case skips
        // the delete loop.
        if (shareImagesDir.exists() && !DataUtil.arrayIsNull(shareImagesDir.listFiles())) {
            for (File chlidFile : shareImagesDir.listFiles()) {
                FileUtils.deleteFileSafely(chlidFile);
                // 这个广播的目的就是更新图库，发了这个广播进入相册就可以找到你保存的图片了，记得要传你更新的file哦
                context.sendBroadcast(
                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                                .parse("file://" + chlidFile)));
            }
        }

        // Creates the folder when it is absent, so fileCopy has a target directory.
        if (!shareImagesDir.exists()) shareImagesDir.mkdirs();

        // 将所有图片都 copy 到新的路径去
        List<String> targetPaths = new ArrayList<>();
        // Iterates from the last image to the first. With images [a, b, c], the copies are made as
        // c, b, a, and targetPaths holds them in that reversed order.
        for (int i = shareInfo.shareImages.size() - 1; i >= 0; i--) {
            try {
                String source = shareInfo.shareImages.get(i);
                // Keeps only the file name after the last slash. For example, /cache/x/img1.jpg
                // becomes shareDir/img1.jpg.
                String target = shareDir
                        + File.separator
                        + source.substring(source.lastIndexOf("/") + 1);

                if (FileUtils.fileCopy(source, target)) {
                    targetPaths.add(target);

                    File mMediaScannerFile = new File(target);
                    context.sendBroadcast(
                            new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                                    .parse("file://" + mMediaScannerFile)));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Merges the upload response and the org info into a web URL and opens it in WebActivity.
     * combineLatest emits only once both sources have emitted. If shequnShareUploadImg filters out
     * the unbound case, no URL is built and only the binding page opens.
     */
    private void startToSheQunShare() {

        Observable.combineLatest(
                shequnShareUploadImg(),
                HttpApiService.api.orgInfo().map(new HttpResultFunc<>()),
                new BiFunction<Data<JsonNode>, Data<User>, Data<String>>() {
                    @Override
                    public Data<String> apply(Data<JsonNode> objectData, Data<User> orgUserData) throws Exception {
                        // When communityId or communityUser is missing, the defaults of empty
                        // string and 0 stay. The JSONException is only printed, and the URL is
                        // still built.
                        String shAccount = "";
                        int shUserId = 0;
                        try {
                            JSONObject jsonObject = new JSONObject(objectData.getData().toString());
                            shUserId = jsonObject.getInt("communityId");
                            shAccount = jsonObject.getString("communityUser");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        boolean isEnable = DataUtil.isOpen(orgUserData.getData().getEnableCommunity());

                        boolean isEnableAssistant = DataUtil.isOpen(orgUserData.getData().getEnableAssistant());

                        // OpenAccType is 2 when community and assistant are both open, 1 when
                        // community is closed, and 0 when community is open but assistant is
                        // closed. Example: enableCommunity open with enableAssistant closed gives
                        // 0.
                        int openAccType = 0;
                        if (isEnable && isEnableAssistant) {
                            openAccType = 2;
                        } else if ((!isEnable)) { // 没开社群
                            openAccType = 1;
                        }
                        // Data is only a carrier here, so RequestObserver can unwrap the URL
                        // string in onSucceed.
                        Data<String> siteMapData = new Data<>();
                        siteMapData.setData(Config.shequnUrl
                                + "#/shareGroup/index?"
                                + "shAccount=" + shAccount
                                + "&shUserId=" + shUserId
                                + "&OrgId=" + AccountHelper.getUser().getOrgId()
                                + "&OpenAccType=" + openAccType
                                + "&fromType=1"
                        );

                        return siteMapData;
                    }
                })
                .compose(HttpApiService.schedulersTransformer())
                .as(HttpApiService.autoDisposable(context.getLifecycle()))
                .subscribe(new RequestObserver<String>(context, "图片上传中...", 2) {
                    @Override
                    public void onSucceed(String data) {
                        WebActivity.start(context, data);
                    }
                });
    }

    /**
     * Checks binding first. If unbound, it opens the binding page and filters the value out, so
     * the stream completes without emitting. If bound, it uploads the images, builds the share
     * JSON, stores it in preferences under shareInfo, then queries the account.
     */
    private Observable<Data<JsonNode>> shequnShareUploadImg() {
        return SheQunUtil.isBind()
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            WebActivity.start(context, Config.shequnUrl + "#/shApp/index?fromType=1");

                        }
                        return aBoolean;
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Data<JsonNode>>>() {
                    @Override
                    public ObservableSource<Data<JsonNode>> apply(Boolean aBoolean) throws Exception {
                        return getWeiZhiShareData()
                                .flatMap(new Function<String, ObservableSource<Data<JsonNode>>>() {
                                    @Override
                                    public ObservableSource<Data<JsonNode>> apply(String json) throws Exception {
                                        // Saved under the key shareInfo before the account request
                                        // is made, so it is stored even if that request fails.
                                        PreferUtil.getInstance().putString("shareInfo", json);
                                        return HttpApiService.createRequest(HttpApiService.api.queryWeizhiAccount());
                                    }
                                });
                    }
                });

    }

    /**
     * Uploads every local share image on an io thread and replaces each list entry in place with
     * its OSS URL. Afterwards shareInfo.shareImages holds remote URLs, not file paths. On the main
     * thread a map is then filled: shareType 1 adds getMMPInfo fields plus product data, and any
     * other type adds the image list and text. The map is serialized to a JSON string.
     */
    private Observable<String> getWeiZhiShareData() {
        return Observable.just(new HashMap<String, Object>())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<HashMap<String, Object>>() {
                    @Override
                    public void accept(HashMap<String, Object> shareData) throws Exception {
                        for (int i = 0; i < shareInfo.shareImages.size(); i++) {

                            // Each entry is replaced only after its upload call returns. For
                            // example, /sdcard/a.jpg goes to the generated ossPath, and entry i
                            // becomes Config.ossBaseUrl + ossPath.
                            String ossPath = StringUtil.createOssFilePath(shareInfo.shareImages.get(i));
                            OssFileUpload.with(context, ossPath, shareInfo.shareImages.get(i))
                                    .putObjectFromLocalFile();
                            shareInfo.shareImages.set(i, Config.ossBaseUrl + ossPath);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<HashMap<String, Object>, ObservableSource<HashMap<String, Object>>>() {
                    @Override
                    public ObservableSource<HashMap<String, Object>> apply(HashMap<String, Object> shareData) throws Exception {
                        // shareType is written for both branches, so the JSON always carries it.
                        shareData.put("shareType", shareInfo.shareType);
                        if (shareInfo.shareType == 1) {
                            return HttpApiService.createRequest(HttpApiService.api.getMMPInfo())
                                    .map(new Function<Data<JsonNode>, HashMap<String, Object>>() {
                                        @Override
                                        public HashMap<String, Object> apply(Data<JsonNode> objectData) throws Exception {
                                            JsonNode data = objectData.getData();
                                            shareData.put("productId", shareInfo.goods.getId());
                                            shareData.put("productName", shareInfo.goods.getName());
                                            shareData.put("xcxName", data.get("xcxName"));
                                            shareData.put("appId", data.get("appId"));
                                            shareData.put("xcxIcon", data.get("xcxIcon"));
                                            shareData.put("userName", data.get("userName"));
                                            if (shareInfo.shareImages != null && shareInfo.shareImages.size() > 0) {
                                                // Picks the second image when there are two or more,
                                                // otherwise the first. Three images give index 1;
                                                // one image gives index 0.
                                                int index = shareInfo.shareImages.size() > 1 ? 1 : 0;

                                                shareData.put("productImage", shareInfo.shareImages.get(index));
                                            }
                                            return shareData;
                                        }
                                    });
                        } else {
                            shareData.put("images", shareInfo.shareImages);
                            // A null or empty desc becomes an empty string, so the map always has
                            // a text entry.
                            shareData.put("text", TextUtils.isEmpty(shareInfo.desc) ? "" : shareInfo.desc);
                            return Observable.just(shareData);
                        }
                    }
                })
                .map(new Function<HashMap<String, Object>, String>() {
                    @Override
                    public String apply(HashMap<String, Object> hashMap) throws Exception {
                        return JacksonUtil.getJsonData(hashMap);
                    }
                });
    }


    /**
     * Shows a tips dialog. A positive result opens the chat app through ViewUtils.openWeChat;
     * every result is mapped to true and discarded.
     */
    public static void showShareToFriendCircleDialog(FragmentActivity context) {
        SimpleDialog.buidDialog(R.layout.dialog_share_to_friend_circle_tips)
                .rxShow(context)
                .map(aBoolean -> {
                    if (aBoolean) {
                        ViewUtils.openWeChat(context, false);
                    }
                    return true;
                })
                .subscribe();
    }


    /**
     * Delegates with a null orgId.
     */
    public static void showGoodsShareDialog(FragmentActivity activity, Long goodsId) {
        showGoodsShareDialog(activity, goodsId, null);

    }

    /**
     * Delegates with a null liveId.
     */
    public static void showGoodsShareDialog(FragmentActivity activity, Long goodsId, Long orgId) {
        showGoodsShareDialog(activity, goodsId, orgId, null);
    }

    /**
     * Posts to the decor view, so the request starts after the current UI pass. It loads the goods
     * by id. An enabled seckill product has its seckill info reshaped and gets the seckill share
     * dialog; any other product gets a ShareInfo started with the polymeric share dialog.
     */
    public static void showGoodsShareDialog(FragmentActivity activity, Long goodId, Long orgId, Long liveId) {

        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                Observable observable = HttpApiService.api.newGoodsInfo(goodId)
                        .compose(HttpApiService.schedulersParseDataTransformer(new GoodsInfoData()));

                HttpApiService.createLifecycleNor(observable, activity.getLifecycle())
                        .subscribe(new BaseObserver<Data<GoodsInfoData>>(activity, true, true) {
                            @Override
                            protected void fire(Data<GoodsInfoData> goodsData) throws Exception {
                                super.fire(goodsData);
                                OnlineProductInfo onlineProductInfo = goodsData.getData().getGoods().toOnlineProductInfo();
                                // Shadows the orgId parameter, so both branches below use the
                                // goods' own org id rather than the caller's.
                                long orgId = goodsData.getData().getGoods().getOrgId();
                                if (onlineProductInfo.isSeckillProduct() && onlineProductInfo.getSeckillActivityInfo().isEnable()) {
                                    onlineProductInfo.getSeckillActivityInfo().setMainImages(onlineProductInfo.getMainImageUrl());
                                    // Swaps prices. The seckill price moves to sellPrice, and
                                    // price is overwritten with the retail price as an int.
                                    // Example: seckill 990 and retail 1500 end as sellPrice 990
                                    // and price 1500.
                                    Long secPrice = onlineProductInfo.getSeckillActivityInfo().getPrice();
                                    onlineProductInfo.getSeckillActivityInfo().setSellPrice(secPrice);
                                    onlineProductInfo.getSeckillActivityInfo().setPrice(onlineProductInfo.getGoodsSupply().getRetailPrice().intValue());
                                    onlineProductInfo.getSeckillActivityInfo().setOrgId(orgId);
                                    onlineProductInfo.getSeckillActivity().setName(onlineProductInfo.getName());
                                    showShareSecKillGoodsDialog(activity, onlineProductInfo.getSeckillActivityInfo());
                                } else {
                                    shareGoods(goodId, liveId, orgId)
                                            .helper()
                                            .startShare(activity, new SharePolymericDialog());
                                }

                            }
                        });
            }
        });
    }

    /**
     * Uses only the first main image as media, so an empty image list makes get(0) throw.
     */
    public static ShareInfo shareGoods(OnlineProductInfo onlineProductInfo) {
        ShareInfo shareInfo = ShareMoreHelper.shareInfo()
                .setContentType(ShareMoreHelper.ContentType.GOODS)
                .setId(onlineProductInfo.getId())
                .setImgMedia(Collections.singletonList(MediaItem.from(onlineProductInfo.getMainImagesUrl().get(0))));
        return shareInfo;
    }

    public static ShareInfo shareGoods(Long goodsId) {
        return shareGoods(goodsId, null);
    }

    public static ShareInfo shareGoods(Long goodsId, Long orgId) {
        return shareGoods(goodsId, null, orgId);
    }

    /**
     * Every shorter shareGoods overload ends here, passing null for the values it lacks.
     */
    public static ShareInfo shareGoods(Long goodsId, Long liveId, Long orgId) {
        ShareInfo shareInfo = ShareMoreHelper.shareInfo()
                .setContentType(ShareMoreHelper.ContentType.GOODS)
                .setLiveId(liveId)
                .setOrgId(orgId)
                .setId(goodsId);

        return shareInfo;
    }

    /**
     * Shows the share target picker and forwards the chosen value to doShareSecKillGoods. The
     * subscription is disposed with the activity lifecycle.
     */
    public static void showShareSecKillGoodsDialog(FragmentActivity fragmentActivity, SecKillActivityDetail secKillActivityDetail) {
        ShareDialog.build(fragmentActivity)
                .setTitle("分享到")
                .rxShow()
                .as(HttpApiService.autoDisposable(fragmentActivity.getLifecycle()))
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    protected void fire(Integer shareWhere) throws Exception {
                        doShareSecKillGoods(fragmentActivity, secKillActivityDetail, shareWhere);
                    }
                });

    }

    /**
     * Builds the poster from the seckill detail and the type read from ShareInfo.getInstance(),
     * and loads its images over HTTP.
     */
    public static Observable<Bitmap> createSecKillGoodsPoster(FragmentActivity fragmentActivity, SecKillActivityDetail secKillActivityDetail) {
        return new SeckillShareView(fragmentActivity)
                .initView(secKillActivityDetail, ShareInfo.getInstance().getType())
                .createPosterFromHttp();
    }

    /**
     * A shareWhere of 2 sets the type CIRCLE_FRIENDS, and any other value sets MULTI_PIC, together
     * with a fresh share id. The name is copied to the clipboard before the poster is built. The
     * bitmap is then sent with shareWhere as the target.
     */
    public static void shareSecKillGoodsPoster(FragmentActivity fragmentActivity, SecKillActivityDetail secKillActivityDetail, int shareWhere) {
        shareGoods(secKillActivityDetail.getProductId(), secKillActivityDetail.getOrgId())
                .setShareId(ActionStatisticsHelper.createShareId())
                .setType(shareWhere == 2 ? ShareMoreHelper.Type.CIRCLE_FRIENDS : ShareMoreHelper.Type.MULTI_PIC);
        StringUtil.copy(secKillActivityDetail.getName(), fragmentActivity);
        createSecKillGoodsPoster(fragmentActivity, secKillActivityDetail)
                .subscribe(new BaseObserver<Bitmap>(fragmentActivity, true, true) {
                    @Override
                    protected void fire(Bitmap bitmap) throws Exception {
                        ShareUtils.doShareToWXImg(fragmentActivity, bitmap, shareWhere);
                    }
                });
    }

    /**
     * Translates the picker's value. MULTI_PIC's toWhere sends the goods through share2Platform as
     * APPLETS. Any other value becomes shareTo 2 when it equals CIRCLE_FRIENDS' toWhere, otherwise
     * 1, and goes to the poster share that passes it to doShareToWXImg.
     */
    public static void doShareSecKillGoods(FragmentActivity fragmentActivity, SecKillActivityDetail secKillActivityDetail, int shareWhere) {
        if (shareWhere == ShareMoreHelper.Type.MULTI_PIC.toWhere) {
            shareGoods(secKillActivityDetail.getProductId(), secKillActivityDetail.getOrgId())
                    .helper()
                    .share2Platform(fragmentActivity, ShareMoreHelper.Type.APPLETS);
        } else {
            boolean shareCircleFriends = shareWhere == ShareMoreHelper.Type.CIRCLE_FRIENDS.toWhere ? true : false;
            int shareTo = shareCircleFriends ? 2 : 1;
            shareSecKillGoodsPoster(fragmentActivity, secKillActivityDetail, shareTo);
        }
    }
}
