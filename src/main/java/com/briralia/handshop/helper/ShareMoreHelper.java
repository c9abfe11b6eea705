/*
 * Shares the content held in the ShareInfo singleton to one of many targets, from choosing the
 * target to reporting that the share went out. The startShare overloads first load any missing
 * detail, then get a Type from a dialog or from the caller, check that the target app is
 * installed, and hand off to share2Platform. share2Platform builds one Observable for the chosen
 * target and runs it at the end of a fixed chain: install check, detail load, permission request
 * and media download. When that chain succeeds, it copies the description and reports counters.
 * Every step reads or writes ShareInfo.getInstance(), so a share starts with shareInfo(), which
 * resets that state, and getType() has to be set before any local media path is computed.
 */
package com.briralia.handshop.helper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.Constants;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.MApplication;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.dialog.ShareMoreDialog;
import com.briralia.handshop.dialog.SharePolymericDialog;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.ext.UrlExtKt;
import com.briralia.handshop.fragment.PosterShellFragment;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.ImageTextHybrid;
import com.briralia.handshop.modle.MediaItem;
import com.briralia.handshop.modle.ShareInfo;
import com.briralia.handshop.modle.activityplan.ActivityPlanDto;
import com.briralia.handshop.modle.dynamic.DynamicInfo;
import com.briralia.handshop.others.accshare.ShareAccessibilityHelper;
import com.briralia.handshop.share.ShareDouyin;
import com.briralia.handshop.share.SharePlatform;
import com.briralia.handshop.share.ShareWeibo;
import com.briralia.handshop.utils.AppUtil;
import com.briralia.handshop.utils.BigDecimalUtil;
import com.briralia.handshop.utils.BitmapUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.FileHeaderParser;
import com.briralia.handshop.utils.FileUtils;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ShareUtils;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.utils.ZXingUtils;
import com.briralia.sswb.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ShareMoreHelper {


    /**
     * Android package names stored in the pack field of the platform Type constants;
     * checkAppInstall looks up whichever package a Type carries, and shareKuaiShou targets the
     * same PM_KUAISHOU package string directly.
     */
    public static final String PM_WEIBO = "com.sina.weibo";
    public static final String PM_DOUYIN = "com.ss.android.ugc.aweme";
    public static final String PM_KUAISHOU = "com.smile.gifmaker";
    public static final String PM_WECHAT = "com.tencent.mm";    //微信


    /**
     * Image counts that make checkNeedAdd append a QR-code image for MULTI_PIC or CIRCLE_FRIENDS:
     * with 3 images one more is added, giving 4, while 4 or 6 images are left alone.
     */
    private List<Integer> addList = Arrays.asList(2, 3, 5, 7, 8);
    /**
     * Types that open the poster screen; the same set shares one case in share2Platform's switch,
     * and downloadMedia skips all of them because the poster screen takes over from there.
     */
    private List<ShareMoreHelper.Type> posterGroup = Arrays.asList(
            ShareMoreHelper.Type.POSTER,
            ShareMoreHelper.Type.PUZZLE,
            ShareMoreHelper.Type.SMALL_PROGRAM_POSTER,
            ShareMoreHelper.Type.ACT_POSTER,
            ShareMoreHelper.Type.XCX_SECKILL_GOOD_POSTER,
            ShareMoreHelper.Type.JOIN_POSTER);


    /**
     * Chooses between native sharing (NOR) and sharing a web link (WEB); shareCircleFriends
     * branches on it.
     */
    public enum SourceType {
        NOR, WEB
    }

    /**
     * Each constant carries the package it needs, a display name for messages, and toWhere, the
     * channel code sent with the product and moment share counters. Constants built without an int
     * keep toWhere at 0, so share2Platform never sends those counters for them.
     */
    public enum Type {
        WEIBO(PM_WEIBO, "微博", 3),
        APPLETS(PM_WECHAT, "微信", 7),
        CIRCLE_FRIENDS(PM_WECHAT, "微信", 1),
        MULTI_PIC(PM_WECHAT, "微信", 2),
        WECHAT_H5(PM_WECHAT, "微信", 12),
        POSTER(8),
        SMALL_PROGRAM_POSTER(9),
        PUZZLE,
        DOUYIN(PM_DOUYIN, "抖音", 4),
        KUAISHOU(PM_KUAISHOU, "快手", 5),
        SHEQUN(10),
        ACT_POSTER(11),
        XCX_SECKILL_GOOD_POSTER, MORE(6), DOWN_LOAD,
        JOIN_POSTER, DYNAMIC_WEB, COPY, HELP_GOOD_POSTER;

        /**
         * Enum constants are single shared instances, so setSourceType, nor(), web(), setPack and
         * setName change the value for every later user of that constant until it is set again.
         * Callers wanting a web share must call web() and then reset with nor().
         */
        private SourceType sourceType = SourceType.NOR;
        private String pack;
        private String name;
        public int toWhere;

        Type() {
        }

        Type(int toWhere) {
            this.toWhere = toWhere;
        }

        Type(String pack, String name, int toWhere) {
            this.pack = pack;
            this.name = name;
            this.toWhere = toWhere;
        }

        public SourceType getSourceType() {
            return sourceType;
        }

        public Type setSourceType(SourceType sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public Type nor() {
            this.sourceType = SourceType.NOR;
            return this;
        }

        public Type web() {
            this.sourceType = SourceType.WEB;
            return this;
        }


        /**
         * Returns a boxed Boolean; comparing it with == against another Boolean compares
         * references, so use it as a boolean value.
         */
        public Boolean isNor() {
            return this.sourceType == SourceType.NOR;
        }

        public String getPack() {
            return pack;
        }

        public Type setPack(String pack) {
            this.pack = pack;
            return this;
        }

        public String getName() {
            return name;
        }

        public Type setName(String name) {
            this.name = name;
            return this;
        }

        public int getToWhere() {
            return toWhere;
        }
    }

    /**
     * Content kinds with an int code. ACTIVITY and SHOP_XCX use the no-arg constructor, so their
     * type is 0, the same as QRCODE, and lookups by code cannot tell these three apart.
     */
    public enum ContentType {
        QRCODE(0), GOODS(1), DYNAMIC(2), LIVE(3),


        SHARE_LIVE_CODE(4), @Deprecated LIVE_INVITE(5),

        SMALL_PROGRAM_SUN_CODE(6), LIVE_ROOM(7), ACTIVITY,

        LIVE_ROOM_HOME(9), SECKILL_GOODS(10), DYNANIC_ARTICAL(11), SHOP_XCX,

        VIDEO_HOME(12),

        COUPON(13),

        INVITE_STAFF(14),

        MOMENT_3D_XCX(15),

        BUSINESS_CARD(16),
        ACTIVITY_SIGNED_UP_PATH(17),
        LINK(18),
        ;

        public int type;

        ContentType() {
        }

        ContentType(int type) {
            this.type = type;
        }
    }


    /**
     * Resets the singleton before returning it, so every builder chain started here drops the
     * previous share's media, ids and report data.
     */
    public static ShareInfo shareInfo() {
        return ShareInfo.getInstance().reset();
    }

    /**
     * activityPlanDto.getActivity() must be non-null. The setReportData argument is evaluated
     * after shareInfo() has already run the reset, so it changes only the fresh report data.
     */
    public static void shareActPoster(FragmentActivity act, String imgPath, String imgRatio, String desc,
                                      ActivityPlanDto activityPlanDto, Long orgId, String subType) {

        shareInfo()
                .setImgMedia(Collections.singletonList(MediaItem.from(imgPath)))
                .setImgRatio(imgRatio)
                .setDesc(desc)
                .setId(activityPlanDto.getActivity().getId())
                .setOrgId(orgId)
                .setActivityInfo(activityPlanDto)
                .setReportData(ShareInfo.getInstance().getReportData().setSub_buz_type(subType))
                .setContentType(ContentType.ACTIVITY)
                .helper()
                .share2Platform(act, ShareMoreHelper.Type.ACT_POSTER);

    }

    /**
     * Sets share_type to "3" as a side effect on every call. The branches are tested in order, so
     * a GOODS share always gets the goods URL, even when it is also flagged as video. The 3D and
     * link cases resolve asynchronously, and an empty 3D path falls back to the default 3D moment
     * path. Every other case is wrapped at once with Observable.just.
     */
    public static Observable<String> getH5Url() {
        ShareInfo shareInfo = ShareInfo.getInstance();
        ShareInfo.getInstance().getReportData().setShare_type("3");
        String url;
        if (shareInfo.getContentType() == ShareMoreHelper.ContentType.GOODS) {
            url = WebUrlHelper.getGoodsShareUrl();
        } else if (shareInfo.isVideoShare()) {
            url = WebUrlHelper.getVideoMomentShareUrl();
        } else if (shareInfo.isArticleShare()) {
            url = WebUrlHelper.getArticleShareUrl();
        } else if (shareInfo.is3DShare()) {
            return ShareXcxHelper.get3DPath().map(path -> WebUrlHelper.obtainShareUrl(
                    TextUtils.isEmpty(path) ? WebUrlHelper.get3DMomentXCXPath() : path

            ));
        } else if (shareInfo.isLinkShare()) {
            return ShareLinkHelper.getDiyPageLink(shareInfo.getDiyPageInfo()).map(WebUrlHelper::obtainShareUrl);
        } else {
            url = WebUrlHelper.getImageMomentShareUrl();
        }
        return Observable.just(url);
    }

    public Observable<Bitmap> shareSunCode(Context context) {
        return XcxSunCodeHelper.shareSunCode(context);
    }

    /**
     * Uses SharePolymericDialog to let the user pick the target.
     */
    public void startShare(FragmentActivity context) {
        startShare(context, new SharePolymericDialog());
    }

    public void startShare(FragmentActivity context, ShareMoreDialog dialog) {
        startShare(context, () -> dialog.rxShowType(context));
    }

    public void startShare(FragmentActivity context, Type type) {
        startShare(context, () -> Observable.just(type));
    }

    /**
     * Runs obtainDetail before asking for the type, so the dialog and the install check see
     * fetched goods or moment data. share2Platform repeats both checks later; by then the image
     * list is usually filled, so the second obtainDetail returns at once. An error in any step
     * reaches BaseObserver and share2Platform is not called.
     */
    public void startShare(FragmentActivity context, TypeCallback typeCallback) {
        Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(aBoolean -> obtainDetail()) //详情数据确认
                .flatMap(aBoolean -> typeCallback.callback())//回调对应类型
                .flatMap(type -> checkAppInstall(context, type))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Type>(context, false, true) {
                    @Override
                    protected void fire(Type type) throws Exception {
                        share2Platform(context, type);
                    }
                });
    }

    /**
     * The per-type Observable is only built in the switch; most builders defer their work until
     * the chain below subscribes to them last. The exceptions are shareWeibo's image count check
     * and shareWechatH5's share_type write, which run here. The try/catch only covers building the
     * chain; failures inside the chain go to BaseObserver.
     */
    public void share2Platform(FragmentActivity activity, ShareMoreHelper.Type type) {
        try {
            Observable<Boolean> observable = null;
            // A share id is created once per share and kept if the caller already set one, so
            // reports from the same share carry the same id.
            if (TextUtils.isEmpty(ShareInfo.getInstance().getShareId())) {
                ShareInfo.getInstance().setShareId(ActionStatisticsHelper.createShareId());
            }
            // share_type defaults to "0" here; the APPLETS, COPY and WECHAT_H5 cases overwrite it,
            // and some builders change it again when they run.
            if (TextUtils.isEmpty(ShareInfo.getInstance().getReportData().getShare_type())) {
                ShareInfo.getInstance().getReportData().setShare_type("0");
            }
            // A type with no case here, such as HELP_GOOD_POSTER, leaves observable null, so only
            // the share id, share_type and setType take effect and nothing is sent.
            switch (type) {
                case WEIBO://微博
                    observable = shareWeibo(activity, type);
                    break;
                case CIRCLE_FRIENDS://微信
                    observable = shareCircleFriends(activity);
                    break;
                case MULTI_PIC://多图到微信
                    observable = shareMultiPic(activity);
                    break;
                case POSTER:
                case PUZZLE:
                case SMALL_PROGRAM_POSTER:
                case ACT_POSTER:
                case XCX_SECKILL_GOOD_POSTER:
                case JOIN_POSTER:
                    observable = sharePoster(activity, type);
                    break;
                case APPLETS://小程序
                    ShareInfo.getInstance().getReportData().setShare_type("1");
                    observable = ShareXcxHelper.shareXcx(activity);
                    break;
                case DOUYIN://抖音
                    observable = shareDouyin(activity);
                    break;
                case KUAISHOU://快手
                    observable = shareKuaiShou(activity);
                    break;
                case MORE://更多，调用系统分享
                    observable = shareMore(activity);
                    break;
                case SHEQUN:
                    observable = shareSheQun(activity);
                    break;
                case DOWN_LOAD:
                    observable = downloadCheck(activity, type);
                    break;
                case DYNAMIC_WEB:
                    observable = ShareMomentHelper.shareDynamicWeb(activity, this);
                    break;
                case COPY:
                    ShareInfo.getInstance().getReportData().setShare_type("3");
                    observable = shareCopyLink(activity);
                    break;
                case WECHAT_H5:
                    ShareInfo.getInstance().getReportData().setShare_type("3");
                    observable = shareWechatH5(activity);
                    break;
            }
            // This is set before the chain subscribes, so getShareLocalPath, downloadMedia and
            // checkNeedAdd read the new type through getType().
            ShareInfo.getInstance().setType(type);
            if (observable != null) {
                Observable finalObservable = observable;
                // The order matters: detail must be loaded before media can be downloaded,
                // permissions must be granted before files are written, and the platform step runs
                // last because it reads the local paths that downloadMedia fills in.
                Observable.just(type)
                        .flatMap(type1 -> checkAppInstall(activity, type).map(type2 -> true))
                        .flatMap(aBoolean -> obtainDetail())
                        .flatMap(aBoolean -> PosterShareHelper.checkMomentPoster(type))
                        .flatMap(aBoolean -> AppPermissionHelper.applyRequiredPermission(activity))
                        .flatMap(aBoolean -> {
                            // A denied permission ends the chain with an empty-message
                            // AppException, so neither the platform step nor the reporting in fire
                            // runs.
                            if (!aBoolean) {
                                return Observable.error(new AppException(""));
                            }
                            return Observable.just(true);
                        })
                        .flatMap(aBoolean -> downloadMedia(activity, type))
                        .flatMap(aBoolean -> imgZip(activity))
                        .flatMap(aBoolean -> finalObservable)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<Boolean>(activity) {
                            @Override
                            protected void fire(Boolean aBoolean) {
                                // COPY is excluded because shareCopyLink has already put the
                                // description plus the link on the clipboard, and copying the
                                // description alone would replace it. Poster types never reach
                                // here, because sharePoster completes without emitting.
                                if (!TextUtils.isEmpty(ShareInfo.getInstance().getDesc()) && ShareInfo.getInstance().getType() != Type.COPY) {
                                    StringUtil.copy(ShareInfo.getInstance().getDesc(), activity);
                                    ViewUtils.showToast(type == ShareMoreHelper.Type.DOWN_LOAD ? "保存成功" : "内容已复制到粘贴板，请粘贴后发送");
                                }
                                ShareInfo shareInfo = ShareInfo.getInstance();
                                // The counters are sent only for a known positive id and a target
                                // with a channel code. Goods and image moments go to different
                                // endpoints; any other content is reported only through
                                // ActionStatisticsHelper and ReportHelper below.
                                if (shareInfo.getId() > 0 && shareInfo.getType().toWhere > 0) {
                                    if (shareInfo.isShareGoods()) {
                                        HttpApiService.sendSimpleRequest(HttpApiService.api.reportProductShare(shareInfo.getId(), 1, shareInfo.getType().getToWhere()));
                                    } else if (shareInfo.isShareImageMoment()) {
                                        HttpApiService.sendSimpleRequest(HttpApiService.api.addDynamicMessagegShareCount(shareInfo.getId(), 1, shareInfo.getType().getToWhere()));
                                    }
                                }
                                ActionStatisticsHelper.reportShareEvent(shareInfo.isStaffShare(), shareInfo.getReportData().obtainShareData(shareInfo));
                                ReportHelper.reportStaffPromote(ShareInfo.getInstance());
                                onShared();
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once a share has gone out, at the end of share2Platform's chain. A subclass reports it here.
     */
    protected void onShared() {
    }

    /**
     * Runs on an io thread because copy2DCIM copies whole files. A video share copies only the
     * local video; otherwise every image's local path is copied. An IOException from a copy turns
     * into an error for the whole chain.
     */
    private Observable<Boolean> downloadCheck(FragmentActivity activity, ShareMoreHelper.Type type) {
        return Observable.just(true)
                .observeOn(Schedulers.io())
                .map(aBoolean -> {
                    if (type == ShareMoreHelper.Type.DOWN_LOAD) {
                        ShareInfo shareInfo = ShareInfo.getInstance();
                        if (shareInfo.isVideoShare()) {
                            copy2DCIM(activity, ShareInfo.getInstance().getVideoMedia().getVideoLocalPath());
                        } else {
                            for (MediaItem mediaItem : shareInfo.getImgMedia()) {
                                copy2DCIM(activity, mediaItem.getLocalPath());
                            }
                        }
                    }
                    return true;
                });
    }

    private void copy2DCIM(FragmentActivity activity, String path) throws IOException {
        // A null or empty path returns before the File is built, since new File(null) throws.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        // Missing files are skipped without error. Files whose path already contains the DCIM path
        // are not copied again, so saving a picture that is already in the gallery does not
        // duplicate it.
        if (!TextUtils.isEmpty(path) && file.exists() && !path.contains(Constants.STORAGE_DCIM_PATH)) {
            FileUtils.writeFile(new FileInputStream(file),
                    FileUtils.getDCIMOS(activity, FileUtils.getFileName(path)));
        }
    }

    /**
     * The description and the rebuilt URL are joined with no separator. UrlExtKt.rebuild gets
     * false here, while shareCircleFriends' WEB branch passes true.
     */
    private Observable<Boolean> shareCopyLink(FragmentActivity activity) {
        return Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(aBoolean -> getH5Url())
                .flatMap(s -> {
                    String url = UrlExtKt.rebuild(s, ShareInfo.getInstance(), false);
                    StringUtil.copy(ShareInfo.getInstance().getDesc() + url, activity);
                    ViewUtils.showToast("链接已复制到粘贴板，请粘贴后发送");
                    OssLogHelper.uploadExtraShareLog(url);
                    return Observable.just(true);
                });
    }

    /**
     * Only images with a network path are included, as http URLs, so images that exist only
     * locally are not sent. A video share sends only the video's network URL.
     */
    private Observable<Boolean> shareSheQun(FragmentActivity activity) {
        return Observable.just(true).observeOn(AndroidSchedulers.mainThread())
                .map(aBoolean -> {
                    ShareInfo shareInfo = ShareInfo.getInstance();
                    ArrayList<String> paths = new ArrayList<>();
                    if (!shareInfo.isVideoShare()) {
                        for (MediaItem mediaItem : shareInfo.getImgMedia()) {
                            if (!TextUtils.isEmpty(mediaItem.getImgNetPath())) {
                                paths.add(ImageProxy.makeHttpUrl(mediaItem.getImgNetPath()));
                            }
                        }
                    } else {
                        paths.add(ImageProxy.makeHttpUrl(shareInfo.getVideoMedia().getVideoNetPath()));
                    }
                    return paths;
                })
                .map(s -> {
                    // The parameters travel to the web page through the "shareInfo" preference key
                    // as JSON rather than in the URL; the URL carries only the org id and fixed
                    // flags.
                    Map<String, Object> param = new HashMap<>();
                    param.put("images", s);
                    param.put("shareType", 2);
                    param.put("text", ShareInfo.getInstance().getDesc());
                    PreferUtil.getInstance().putString("shareInfo", JacksonUtil.getJsonData(param));
                    WebActivity.start(activity, Config.shequnUrl + "#/shareGroup/index?OrgId=" + AccountHelper.getUser().getOrgId() + "&OpenAccType=2&fromType=1");
                    return true;
                });
    }

    /**
     * Only a CIRCLE_FRIENDS share that has video media uploads anything; every other case emits
     * its input unchanged.
     */
    private ObservableSource<Boolean> uploadMedia(FragmentActivity activity) {
        return Observable.just(true)
                .flatMap(aBoolean -> {
                    ShareInfo shareInfo = ShareInfo.getInstance();
                    if (shareInfo.getType() == Type.CIRCLE_FRIENDS && shareInfo.getVideoMedia() != null) {
                        return Observable.just(shareInfo.getVideoMedia())
                                .flatMap(mediaItem -> {
                                    // Each missing network path gets an upload that writes the
                                    // returned path back into the same MediaItem.
                                    List uploadFiles = new ArrayList<>();
                                    if (TextUtils.isEmpty(mediaItem.getVideoNetPath())) {
                                        uploadFiles.add(FileUploadHelper.uploadFile(activity, mediaItem.getVideoLocalPath())
                                                .doOnNext(s -> mediaItem.setVideoNetPath(s)));
                                    }
                                    if (TextUtils.isEmpty(mediaItem.getImgNetPath())) {
                                        uploadFiles.add(FileUploadHelper.uploadFile(activity, mediaItem.getImgLocalPath())
                                                .doOnNext(mediaItem::setImgNetPath));
                                    }
                                    if (uploadFiles.size() > 0) {
                                        // combineLatest emits once every upload has produced a
                                        // value, and the array then always has one entry per
                                        // upload, so the result is true. If neither path was
                                        // missing, true is emitted at once.
                                        return Observable.combineLatest(uploadFiles, objects -> {
                                            Log.i("", "");
                                            return objects.length == uploadFiles.size();
                                        });
                                    }
                                    return Observable.just(true);
                                });
                    }
                    return Observable.just(aBoolean);
                });
    }


    @Deprecated
    private Observable<Boolean> imgZip(FragmentActivity activity) {
        // Passes the chain through unchanged; share2Platform still calls it between downloadMedia
        // and the platform step.
        return Observable.just(true);
    }

    /**
     * Only types with a pack are checked, the platform constants or any constant given one through
     * setPack. A version of -1 means the app is not installed, and the thrown AppException message
     * includes the type's name.
     */
    private Observable<Type> checkAppInstall(FragmentActivity activity, Type type) {
        return Observable.just(type)
                .map(type1 -> {
                    if (!TextUtils.isEmpty(type1.getPack())) {
                        if (AppUtil.getInstalledAPkVersion(activity, type1.getPack()) == -1) {
                            throw new AppException("请先安装" + type1.getName());
                        }
                    }
                    return type1;
                });
    }

    /**
     * Fetches detail only when there is a positive id and no image yet. A null id counts as 0
     * through getDefaultValue, and content types other than GOODS and DYNAMIC are never fetched.
     */
    private Observable<Boolean> obtainDetail() {
        ShareInfo shareInfo = ShareInfo.getInstance();
        long id = DataUtil.getDefaultValue(ShareInfo.getInstance().getId(), 0L);
        if (id > 0 && shareInfo.getImgMedia().isEmpty()) {
            if (shareInfo.getContentType() == ShareMoreHelper.ContentType.GOODS) {            //拉取商品信息
                return OnlineProductListHelper.getGoodsDetails(id)
                        .map(goods -> {
                            // Goods flagged as help goods get a fixed promotional description
                            // instead of the product name.
                            if (goods.toOnlineProductInfo().isHelp()) {
                                shareInfo.setDesc("我发现了一个超超超超超值优惠分享给你，快去分享给朋友一起领取吧！");
                            } else {
                                shareInfo.setDesc(goods.getName());
                            }
                            shareInfo.setImgMediaOfStr(goods.getMainImagesUrl()).setGoods(goods);
                            // Image-text entries of type 1 are collected into otherImaMedia, not
                            // the main list; shareWeibo later uses them to fill up to nine
                            // pictures.
                            for (ImageTextHybrid imageTextHybrid : goods.getImgTextHybridList()) {
                                if (imageTextHybrid.getType() == 1) {
                                    shareInfo.getOtherImaMedia().add(MediaItem.fromNetworkPath(MediaItem.Type.IMAGE, imageTextHybrid.img));
                                }
                            }
                            return true;
                        });
            } else if (shareInfo.getContentType() == ShareMoreHelper.ContentType.DYNAMIC) {       //拉取动态信息
                return HttpApiService.api.getDynamic(ShareInfo.getInstance().getId(), null)
                        .compose(HttpApiService.schedulersDataTransformer())
                        .map(dynamicInfoData -> {
                            DynamicInfo dynamicInfo = dynamicInfoData.getData();
                            if (dynamicInfo != null) {
                                // The id is replaced with the moment's own id, and a null momentId
                                // turns into 0, which later stops the counter report in
                                // share2Platform.
                                shareInfo.setDesc(dynamicInfo.getContentOfType())
                                        .setId(DataUtil.getDefaultValue(dynamicInfo.getMomentId(), 0L))
                                        .setImgMediaOfStr(dynamicInfo.getShareImgUrls())
                                        .setDynamicInfo(dynamicInfo);
                                // Moment type 6 is treated as video. The video is then taken from
                                // index 1 of the share image URLs, so such a moment needs at least
                                // two URLs.
                                boolean isVideo = dynamicInfo.getMomentType() == 6;
                                if (isVideo) {
                                    shareInfo.setVideoMedia(MediaItem.fromNetworkPath(MediaItem.Type.VIDEO, dynamicInfo.getShareImgUrls().get(1)));
                                }
                                shareInfo.setVideoShare(isVideo);
                            }
                            return true;
                        });
            }
        }
        return Observable.just(true);
    }

    /**
     * Adds a QR-code image at most once per calendar day: the stored value is the yyyyMMdd string
     * of the last addition and is compared with today's as a string. For example, 5 images shared
     * to MULTI_PIC twice on the same day add the code only on the first share.
     */
    private Observable<Boolean> checkNeedAdd(FragmentActivity activity) {
        return Observable.just(true)
                .flatMap(aBoolean -> {
                    String data = PreferUtil.getInstance().getUserAppSetting(LAST_ADD_QRCODE_TIME, "");
                    int size = ShareInfo.getInstance().getImgMedia().size();
                    ShareMoreHelper.Type type = ShareInfo.getInstance().getType();
                    if (type == ShareMoreHelper.Type.MULTI_PIC || type == Type.CIRCLE_FRIENDS) {
                        if (addList.contains(size)) {
                            if (!TimeUtil.formatTime("yyyyMMdd", System.currentTimeMillis()).equals(data)) {
                                return addQRCode(activity);
                            }
                        }
                    }
                    return Observable.just(true);
                });
    }

    private static final String LAST_ADD_QRCODE_TIME = "LAST_ADD_QRCODE_TIME";

    /**
     * The inflation and the blocking logo load run on an io thread. The QR code comes from the org
     * id of the sharing org, not the current user's.
     */
    private ObservableSource<Boolean> addQRCode(FragmentActivity activity) {
        return Observable.just(true).observeOn(Schedulers.io())
                .map(aBoolean -> {
                    return LayoutInflater.from(activity).inflate(com.briralia.handshop.R.layout.layout_qrcode, null);
                })
                .flatMap(inflate -> Observable.just(true)
                        .flatMap(aBoolean -> AccountHelper.getOrgInfo(ShareInfo.getInstance().getShareOrgId()))
                        .flatMap(userBasicInfo -> {
                            ShareInfo.getInstance().isStaffShare();
                            Bitmap bitmap = ZXingUtils.createYCQRCode(userBasicInfo.getOrgId());

                            ImageView civHeader = inflate.findViewById(R.id.ivHeadIcon);
                            TextView tvName = inflate.findViewById(R.id.tvNickName);
                            ImageView ivQRCode = inflate.findViewById(com.briralia.handshop.R.id.ivQrCode);

                            // submit().get() blocks until the circle-cropped logo is loaded; Glide
                            // does not allow this call on the main thread, and the io scheduler
                            // above keeps it off it.
                            civHeader.setImageDrawable(ImageProxy.with(activity)
                                    .load(userBasicInfo.getLogo()).circleCrop().submit().get());
                            tvName.setText(userBasicInfo.getOrgName());

                            if (bitmap != null) {
                                ivQRCode.setImageBitmap(bitmap);
                                return Observable.just(inflate);
                            } else {
                                // A null QR bitmap ends the chain with an error instead of saving
                                // a picture without the code.
                                return Observable.error(new AppException("生成图片出错，请重试"));
                            }
                        }))
                .map(view -> {
                    // The view was inflated without a parent, so it has no size yet. Measuring
                    // with UNSPECIFIED lets it take its own content size, and layout then fixes
                    // its bounds so it can be drawn to a bitmap.
                    view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                    return ViewUtils.getBitmapFromView(view);
                })
                .map(bitmap -> {
                    // The timestamp prefix gives each saved picture a unique file name.
                    return FileUtils.copy2Gallery(activity, System.currentTimeMillis() + "YCQRCode.png", BitmapUtil.bmpToByteArray(bitmap, false));
                })
                .map(path -> {
                    // The new path is appended to the end of the image list and today's date is
                    // recorded, which blocks a second addition until tomorrow.
                    ShareInfo.getInstance().getImgMedia().add(MediaItem.from(MediaItem.Type.IMAGE, path));
                    PreferUtil.getInstance().putUserAppSetting(LAST_ADD_QRCODE_TIME, TimeUtil.formatTime("yyyyMMdd", System.currentTimeMillis()));
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<Boolean> shareDouyin(FragmentActivity activity) {
        return Observable.just(true)
                .flatMap(aBoolean -> {
                    ShareInfo shareInfo = ShareInfo.getInstance();
                    String title = null;
                    String message = null;
                    // Video shares skip the ratio check. For images, the longer side divided by
                    // the shorter, rounded to two decimals, must not exceed 2.2. Both divisions
                    // are tested, so the order of the size array does not matter. For example,
                    // 1000x2300 gives 2.30 and is rejected, while 1000x2200 gives 2.20 and passes,
                    // because only values strictly greater are rejected.
                    if (!shareInfo.isVideoShare()) {
                        for (MediaItem mediaItem : shareInfo.getImgMedia()) {
                            if (!TextUtils.isEmpty(mediaItem.getLocalPath())) {
                                int[] sizes = BitmapUtil.getBitmapSizes(mediaItem.getLocalPath());
                                BigDecimal ratio = BigDecimal.valueOf(2.2);
                                if (BigDecimalUtil.divide(sizes[0], sizes[1], 2).compareTo(ratio) > 0
                                        || BigDecimalUtil.divide(sizes[1], sizes[0], 2).compareTo(ratio) > 0) {
                                    title = "抖音平台分享图片要求：";
                                    message = "1.宽高都大于360\n" +
                                            "2.高宽比需满足区间1/2.2\n" +
                                            "当前图片比例不符合规则，请重新按照要求编辑后分享。";
                                    break;
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(message)) {
                        String finalTitle = title;
                        String finalMessage = message;
                        // The dialog is shown on the main thread, and the empty-message
                        // AppException stops the chain so the share to this target never starts.
                        return Observable.just(true)
                                .observeOn(AndroidSchedulers.mainThread())
                                .flatMap(aBoolean1 -> {
                                    SimpleDialog.buildConfirmDialog(finalTitle, finalMessage, "知道了", null, activity).show(activity);
                                    throw new AppException("");
                                });
                    }
                    return Observable.just(aBoolean);
                })
                .flatMap(aBoolean -> new ShareDouyin().shareOB(activity));
    }

    /**
     * doFinally opens the poster screen once the single item has been emitted and completed, and
     * flatMap to empty means nothing reaches share2Platform's subscriber. The description copy and
     * the reports are therefore not run for poster types here.
     */
    private Observable<Boolean> sharePoster(FragmentActivity activity, Type type) {

        return Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> PosterShellFragment.startAct(activity, type))
                .flatMap(aBoolean -> Observable.empty());
    }

    private Observable<Boolean> shareWeibo(FragmentActivity activity, Type type) {
        // The under-nine test runs when share2Platform builds the chain, before obtainDetail and
        // downloadMedia add or fetch images.
        return Observable.just(ShareInfo.getInstance().getImgMedia().size() < 9)
                .flatMap(aBoolean -> {
                    // Only goods shares are topped up from otherImaMedia, up to nine images in
                    // total. For example, 4 main images and 10 extras give remain 5, so the first
                    // 5 extras are considered. Extras that still have no local path after
                    // downloading are not added, so the total can stay below nine.
                    if (aBoolean && ShareInfo.getInstance().getContentType() == ContentType.GOODS) {
                        int otherSize = ShareInfo.getInstance().getOtherImaMedia().size();
                        int remain = 9 - ShareInfo.getInstance().getImgMedia().size();
                        int realSize = Math.min(otherSize, remain);
                        for (int i = 0; i < realSize; i++) {
                            MediaItem mediaItem = ShareInfo.getInstance().getOtherImaMedia().get(i);
                            if (TextUtils.isEmpty(mediaItem.getLocalPath()) && !TextUtils.isEmpty(mediaItem.getImgNetPath())) {
                                mediaItem.setLocalPath(downloadMediaFile(activity, ImageProxy.makeHttpUrl(mediaItem.getImgNetPath())).getAbsolutePath());
                            }
                            if (!TextUtils.isEmpty(mediaItem.getLocalPath())) {
                                ShareInfo.getInstance().getImgMedia().add(mediaItem);
                            }
                        }
                    }
                    return Observable.just(true);
                })
                .flatMap(aBoolean -> new ShareWeibo().shareOB(activity));
    }

    /**
     * Hands the media to the system chooser using file URIs. A video goes in one ACTION_SEND;
     * exactly one image also uses ACTION_SEND; any other count, including zero, uses
     * ACTION_SEND_MULTIPLE with the images that have a local path.
     */
    private Observable<Boolean> shareMore(Activity activity) {
        return Observable.just(true).flatMap(aBoolean -> {
            //由文件得到uri
            Uri imageUri;
            Intent shareIntent = new Intent();
            if (ShareInfo.getInstance().isVideoShare()) {
                shareIntent.setAction(Intent.ACTION_SEND);
                imageUri = Uri.fromFile(new File(ShareInfo.getInstance().getVideoMedia().getVideoLocalPath()));
                shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, imageUri);
                shareIntent.setType("video/*");
            } else if (ShareInfo.getInstance().getImgMedia().size() == 1) {
                imageUri = Uri.fromFile(new File(ShareInfo.getInstance().getImgMedia().get(0).getImgLocalPath()));
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, imageUri);
                shareIntent.setType("image/*");
            } else {
                ArrayList<Uri> uriList = new ArrayList<>();
                for (MediaItem mediaItem : ShareInfo.getInstance().getImgMedia()) {
                    if (!TextUtils.isEmpty(mediaItem.getImgLocalPath())) {
                        uriList.add(Uri.fromFile(new File(mediaItem.getImgLocalPath())));
                    }
                }
                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
                shareIntent.setType("image/*");
            }
            activity.startActivity(Intent.createChooser(shareIntent, "分享到："));
            return Observable.just(true);
        });
    }


    /**
     * In share2Platform's chain this step follows downloadMedia's io-thread emission and runs on
     * that thread, which the blocking Glide get below needs. Each GIF is decoded to a bitmap and
     * saved as a new PNG under STORE_IMG_PATH with a random name, and that PNG path replaces the
     * GIF path. A video share sends the video file itself.
     */
    private Observable<Boolean> shareMultiPic(FragmentActivity activity) {
        return Observable.just(true)
                .map(aBoolean -> {
                    ShareInfo shareInfo = ShareInfo.getInstance();
                    if (!shareInfo.isVideoShare()) {
                        /**
                         * 这里还是发第一张，先处理gif分享
                         */
                        ArrayList<String> paths = new ArrayList<>();
                        for (MediaItem mediaItem : shareInfo.getImgMedia()) {
                            if (!TextUtils.isEmpty(mediaItem.getImgLocalPath())) {
                                String imgPath = mediaItem.getImgLocalPath();
                                if (imgPath.endsWith("gif")) {
                                    Bitmap bitmap = Glide.with(activity).asBitmap().load(imgPath).submit().get();
                                    imgPath = Constants.STORE_IMG_PATH + StringUtil.createRandomFileName() + ".png";
                                    FileUtils.saveBitmapToSDCard(bitmap, imgPath);
                                }
                                paths.add(imgPath);
                            }
                        }
                        // With no usable image path, nothing is sent to the app, but the task
                        // content is still copied and true is returned.
                        if (!DataUtil.listIsNull(paths)) {
                            ShareUtils.shareWXImage(activity, paths.get(0), 0);
                        }
                    } else {
                        ShareUtils.shareVideoToSession(activity, new File(shareInfo.getVideoMedia().getLocalPath()));
                    }
                    ShareActivityHelper.copyTaskContent(activity);
                    return true;
                });
    }

    /**
     * share_type is set to "3" as soon as share2Platform builds this step, not when it runs.
     */
    private Observable<Boolean> shareWechatH5(Activity activity) {
        ShareInfo.getInstance().getReportData().setShare_type("3");
        return Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(aBoolean -> {
                    if (ShareInfo.getInstance().getContentType() == ShareMoreHelper.ContentType.GOODS) {
                        return Observable.just(WebUrlHelper.getGoodsShareUrl());
                    } else {
                        return getH5Url();
                    }
                })
                .map(s -> {
                    ShareInfo shareInfo = ShareInfo.getInstance();
                    String title = shareInfo.getDesc();
                    s = UrlExtKt.rebuild(s, shareInfo, false);
                    // The thumbnail comes from the first image's network path, so at least one
                    // image is needed. The share starts from the application's top activity rather
                    // than the activity passed in.
                    ShareUtils.doShareToWXUrl(MApplication.getInstance().getTopAct(), s, "", title, ImageProxy.getOssTumbnailUrl(shareInfo.getImgMedia().get(0).getImgNetPath(), 80));
                    return true;
                });
    }


    private Observable<Boolean> shareCircleFriends(FragmentActivity activity) {
        return Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(aBoolean -> {
                    ShareInfo shareInfo = ShareInfo.getInstance();
                    // NOR shares send the media themselves; WEB shares send the H5 link to the
                    // timeline.
                    if (shareInfo.getType().getSourceType() == SourceType.NOR) {
                        if (shareInfo.isVideoShare()) {
                            shareInfo.getReportData().setShare_type("3");
                            // A video share sends a web video entry whose cover is the first
                            // image's path and whose link is the rebuilt video moment URL, so this
                            // branch needs at least one image.
                            ShareUtils.shareWXVideo(activity, shareInfo.getImgMedia().get(0).getPath(), shareInfo.getDesc(), UrlExtKt.rebuild(WebUrlHelper.getVideoMomentShareUrl(), shareInfo, false), 1);
                        } else {
                            // Any count other than one, including zero, copies all images to the
                            // gallery and then shows the multi-image dialog. This branch returns
                            // before copyTaskContent, which runs only for the video and
                            // single-image cases.
                            if (shareInfo.getImgMedia().size() != 1) {
                                shareInfo.getReportData().setShare_type("0");
                                return copyFile2DCIM(activity)
                                        .flatMap(aBoolean1 -> multiImage(activity));

                            } else {
                                shareInfo.getReportData().setShare_type("2");
                                ShareUtils.shareWXImage(activity, shareInfo.getImgMedia().get(0).getImgLocalPath(), 1);
                            }
                        }
                        ShareActivityHelper.copyTaskContent(activity);
                    } else {
                        return getH5Url()
                                .flatMap(s -> {
                                    String title = ShareInfo.getInstance().getDesc();
                                    s = UrlExtKt.rebuild(s, shareInfo, true);
                                    ShareUtils.doShareWeb2Timeline(MApplication.getInstance().getTopAct(), s, shareInfo.getDesc(), title, ImageProxy.getOssTumbnailUrl(shareInfo.getImgMedia().get(0).getImgNetPath(), 80));
                                    return Observable.just(true);
                                });
                    }
                    return Observable.just(true);
                });
    }

    /**
     * The dialog's subject emits the user's choice, and dismissing the dialog completes it. A true
     * choice opens the PM_WECHAT-package app and emits true. A false choice, or dismissing without
     * a choice, completes empty, so share2Platform's reporting does not run.
     */
    private Observable<Boolean> multiImage(FragmentActivity activity) {
        SimpleDialog dialog = SimpleDialog.buidDialog(com.briralia.handshop.R.layout.dialog_multi_image_share);
        PublishSubject<Boolean> subject = dialog.rxShow(activity);
        dialog.setDismissListener(dialog1 -> subject.onComplete());
        return subject.flatMap((Function<Boolean, ObservableSource<Boolean>>) aBoolean -> {
            if (aBoolean) {
                /**
                 * 这个场景下只有知道了，因此，先直接跳转
                 */
                AppUtil.startApk2(activity, SharePlatform.Platform.WECHAT.getPackName());
            }
            return aBoolean ? Observable.just(true) : Observable.empty();
        });
    }

    private Observable<Boolean> copyFile2DCIM(FragmentActivity activity) {
        return Observable.just(true).flatMap(aBoolean -> {
            List<MediaItem> items = ShareInfo.getInstance().getImgMedia();
            ArrayList observableArrayList = new ArrayList<>();
            for (MediaItem mediaItem : items) {
                observableArrayList.add(
                        Observable.just(true)
                                .observeOn(Schedulers.io())
                                .map(aBoolean1 -> FileUtils.copy2Gallery(activity, mediaItem.getLocalPath(), FileUtils.getFileName(mediaItem.getLocalPath()))));
            }
            // With 3 images the first two copy results are dropped and the third passes. With no
            // images, merge completes without emitting, so multiImage never runs.
            AtomicInteger count = new AtomicInteger();
            // emits only once every copy has finished
            return Observable.merge(observableArrayList)
                    .filter(s -> count.addAndGet(1) >= observableArrayList.size());
        });
    }

    /**
     * Only when the accessibility service is off and the share is a multi-image KUAISHOU share is
     * the user asked. Choosing automatic continues with true. Choosing manual opens the share UI
     * for the first image and then completes empty, so the rest of the share stops. In every other
     * case true is emitted at once.
     */
    private Observable<Boolean> accessibilityCheck(FragmentActivity activity, ShareMoreHelper.Type type) {

        if (!ShareAccessibilityHelper.isServiceEnabled(activity)) {
            Observable<Boolean> observable = null;
            if (type == Type.KUAISHOU && !ShareInfo.getInstance().isVideoShare() && ShareInfo.getInstance().getImgMedia().size() > 1) {
                observable = ShareAccessibilityHelper.openShareUI(activity,
                        Uri.fromFile(new File(ShareInfo.getInstance().getImgMedia().get(0).getImgLocalPath())));
            }

            if (observable != null) {
                Observable openShareUI = observable;
                return showAccessSelectDialog(activity)
                        .flatMap((Function<Boolean, ObservableSource<Boolean>>) aBoolean -> aBoolean ? Observable.just(true) :
                                openShareUI.flatMap((Function<Boolean, ObservableSource>) aBoolean1 -> Observable.empty()));
            }
        }

        return Observable.just(true);
    }

    /**
     * Each button emits its choice and dismisses; the dismiss listener then completes the subject.
     * Because the dialog can be cancelled, backing out completes it with no value.
     */
    private Observable<Boolean> showAccessSelectDialog(FragmentActivity activity) {
        PublishSubject<Boolean> publishSubject = PublishSubject.create();
        View dialogView = LayoutInflater.from(activity).inflate(com.briralia.handshop.R.layout.dialog_wx_share_tips, null);
        TextView tvHint = dialogView.findViewById(R.id.tvHint);
        // The hint text names the target using the current type's name, so ShareInfo's type must
        // already be set.
        tvHint.setText(activity.getString(com.briralia.handshop.R.string.str_open_access_hint_ex,
                ShareInfo.getInstance().getType().getName()));

        SimpleDialog simpleDialog = SimpleDialog.buidDialog(dialogView).setCanCancel(true);

        dialogView.findViewById(com.briralia.handshop.R.id.btnShareManual).setOnClickListener(v -> {
            publishSubject.onNext(false);
            simpleDialog.dismiss();
        });

        dialogView.findViewById(com.briralia.handshop.R.id.btnShareAuto).setOnClickListener(v -> {
            publishSubject.onNext(true);
            simpleDialog.dismiss();
        });

        simpleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                publishSubject.onComplete();
            }
        });
        simpleDialog.show(activity);

        return publishSubject;
    }

    /**
     * The intent is sent to a fixed activity in the PM_KUAISHOU package, bypassing the chooser.
     * Any image count other than one, including zero, goes to
     * ShareAccessibilityHelper.shareAccessCheck instead, and no intent is started.
     */
    private Observable<Boolean> shareKuaiShou(FragmentActivity activity) {

        return Observable.just(true)
                .flatMap(aBoolean -> {
                    Uri imageUri;
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setComponent(new ComponentName("com.smile.gifmaker",
                            "com.yxcorp.gifshow.activity.UriRouterActivity"));
                    if (ShareInfo.getInstance().isVideoShare()) {
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(android.content.Intent.EXTRA_STREAM,
                                Uri.fromFile(new File(ShareInfo.getInstance().getVideoMedia().getVideoLocalPath())));
                        shareIntent.setType("video/*");
                    } else {
                        if (ShareInfo.getInstance().getImgMedia().size() != 1) {
                            return ShareAccessibilityHelper.shareAccessCheck(activity, "快手", SharePlatform.Platform.KUAISHOU.getPackName());
                        }
                        imageUri = Uri.fromFile(new File(ShareInfo.getInstance().getImgMedia().get(0).getImgLocalPath()));
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, imageUri);
                        shareIntent.setType("image/*");
                    }
                    activity.startActivity(shareIntent);

                    return Observable.just(true);
                });
    }


    /**
     * Skipped for APPLETS, for CIRCLE_FRIENDS video, which shares a web entry, and for the poster
     * types. Everything else runs on an io thread, and any exception becomes an AppException, so a
     * single failed item stops the whole share.
     */
    private Observable<Boolean> downloadMedia(FragmentActivity activity, ShareMoreHelper.Type type) {
        if (type == Type.APPLETS ||
                (type == Type.CIRCLE_FRIENDS && ShareInfo.getInstance().isVideoShare()) || posterGroup.contains(type)) {
            return Observable.just(true);
        }
        return Observable.just(true).observeOn(Schedulers.io())
                .flatMap(aBoolean -> {
                    ShareInfo shareInfo = ShareInfo.getInstance();

                    try {
                        if (shareInfo.isVideoShare()) {
                            // The video and its cover are downloaded only when no local path is
                            // set yet, and a path is stored only if the file exists afterwards.
                            if (TextUtils.isEmpty(shareInfo.getVideoMedia().getVideoLocalPath())) {
                                File file = downloadMediaFile(activity, shareInfo.getVideoMedia().getVideoNetPath());
                                if (FileUtils.fileExist(file)) {
                                    shareInfo.getVideoMedia().setVideoLocalPath(file.getAbsolutePath());
                                }
                            }

                            if (TextUtils.isEmpty(shareInfo.getVideoMedia().getImgLocalPath())) {
                                File file = downloadMediaFile(activity, shareInfo.getVideoMedia().getImgNetPath());
                                if (FileUtils.fileExist(file)) {
                                    shareInfo.getVideoMedia().setImgLocalPath(file.getAbsolutePath());
                                }
                            }
                        }
                        int size = ShareInfo.getInstance().getImgMedia().size();
                        // At most the first nine images are prepared for CIRCLE_FRIENDS and
                        // MULTI_PIC; any beyond that are left untouched.
                        if ((ShareInfo.getInstance().getType() == Type.CIRCLE_FRIENDS || ShareInfo.getInstance().getType() == Type.MULTI_PIC) && size > 9) {
                            size = 9;
                        }
                        for (int i = 0; i < size; i++) {
                            MediaItem mediaItem = shareInfo.getImgMedia().get(i);
                            if (mediaItem.getLocalPath() != null) {

                                File srcFile = new File(mediaItem.getLocalPath());
                                if (srcFile.exists()) {

                                    // getShareLocalPath returns a file path, so when that path is
                                    // not an existing directory its parent is used as the folder.
                                    // A local file already in that folder is left as it is;
                                    // otherwise it is copied there and imgLocalPath is pointed at
                                    // the copy.
                                    File destDir = new File(getShareLocalPath(activity, mediaItem.getImgNetPath()));
                                    String destDirPath = destDir.isDirectory() ? destDir.getAbsolutePath() : destDir.getParent();
                                    if (!TextUtils.equals(srcFile.getParent(), destDirPath)) {
                                        String destFilePath = destDirPath + File.separator + srcFile.getName();
                                        FileUtils.fileCopy(srcFile.getAbsolutePath(), destFilePath);
                                        mediaItem.setImgLocalPath(destFilePath);
                                    }

                                    continue;
                                }
                            }

                            // Items without a usable local file are downloaded. If the download
                            // fails, an existing imgLocalPath is kept as a fallback; an item with
                            // neither is skipped rather than failing the share.
                            File file = downloadMediaFile(activity, mediaItem.getImgNetPath());
                            if (!FileUtils.fileExist(file)) {
                                if (TextUtils.isEmpty(mediaItem.getImgLocalPath())) {
                                    continue;
                                }
                                file = new File(mediaItem.getImgLocalPath());
                                if (!file.exists()) {
                                    continue;
                                }
                            }
                            file = FileUtils.renameFileIfNeed(file);
                            mediaItem.setImgLocalPath(file.getAbsolutePath());
                        }
                    } catch (Exception e) {
                        return Observable.error(new AppException("下载失败"));
                    }

                    return Observable.just(true);
                });
    }


    /**
     * from must contain a dot, or substring(-1) throws. When the extension differs from the type
     * read from the file header, a copy with the header's extension is made and its path returned;
     * for example, if the header reports jpg for photo.png, photo.jpg is created. Otherwise from
     * is returned unchanged.
     */
    private String imgCheck(String from) throws IOException {
        String fromExt = from.substring(from.lastIndexOf("."));
        String newExt = "." + FileHeaderParser.getFileTypeByPath(from);
        if (!TextUtils.equals(fromExt, newExt)) {
            String to = from.substring(0, from.lastIndexOf(".")) + newExt;
            FileUtils.fileCopy(from, to);
            from = to;
        }
        return from;
    }

    /**
     * Returns null for an empty path without touching the network. Otherwise the file is
     * downloaded to the place that getShareLocalPath picks for the current share type.
     */
    public File downloadMediaFile(FragmentActivity activity, String imgPath) {
        if (TextUtils.isEmpty(imgPath)) {
            return null;
        }
        String httpPath = ImageProxy.makeHttpUrl(imgPath);

        ShareInfo.getInstance().getType();
        String path = getShareLocalPath(activity, imgPath);
        Log.i("downloadMediaFile", "imgPath:" + imgPath + " localPath:" + path);
        return FileUtils.downloadMediaFile(path, httpPath, false, false);
    }

    /**
     * The folder depends on the current ShareInfo type, so setType must run before any download;
     * share2Platform does this before subscribing. DOWN_LOAD uses the download path, WEIBO the
     * provider folder plus the file name, and all other types the PM_WECHAT share folder. An empty
     * result falls back to a file named "null" in that folder.
     */
    private String getShareLocalPath(FragmentActivity activity, String imgPath) {
        Type type = ShareInfo.getInstance().getType();
        String netPath = ImageProxy.makeHttpUrl(imgPath);
        String path;
        if (type == Type.DOWN_LOAD) {
            path = FileUtils.getDownloadPath(netPath);
        } else if (type == Type.WEIBO) {
            path = FileUtils.getDefaultProviderFolder(activity) + File.separator + FileUtils.getFileName(netPath);
        } else {
            path = FileUtils.getDownloadPath(netPath, FileUtils.wechatSharePath());
        }
        if (TextUtils.isEmpty(path)) {
            path = FileUtils.wechatSharePath() + File.separator + "null";
        }

        return path;
    }


    public List<Type> getPosterGroup() {
        return posterGroup;
    }


    /**
     * Supplies the target type lazily, so startShare can ask for it only after obtainDetail has
     * finished.
     */
    interface TypeCallback {
        Observable<Type> callback();
    }

}
