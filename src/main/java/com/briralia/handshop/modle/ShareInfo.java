/*
 * Holds the parameters for one share action in a process-wide singleton. Callers fill it through
 * setters, most of which return this so they can be chained, and then read it back through getters
 * and is/has predicates. The predicates classify the share by content type, attached moment,
 * goods, coupon or video. reset() puts a fresh instance into the holder, so a reference taken
 * earlier keeps its old values while later getInstance() calls see the defaults. getShareOrgId
 * picks the organisation to attribute the share to from staff status, the task model and the
 * logged-in account, and haveGoldCoinActivity compares that id with the static gold-coin activity.
 */
package com.briralia.handshop.modle;

import android.text.TextUtils;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.helper.ShareMoreHelper;
import com.briralia.handshop.modle.activityplan.ActivityPlanDto;
import com.briralia.handshop.modle.dynamic.Dynamic;
import com.briralia.handshop.modle.dynamic.DynamicInfo;
import com.briralia.handshop.modle.live.LiveShopInfo;
import com.briralia.handshop.modle.req.CouponModel;
import com.briralia.handshop.modle.req.ReportData;
import com.briralia.handshop.utils.DataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分享参数的单例容器
 */
public class ShareInfo {

    /**
     * 分享项目
     */
    private ShareMoreHelper.Type type;
    /**
     * 分享内容 类型类型
     */
    private ShareMoreHelper.ContentType contentType;
    /*
    小程序信息
    小程序分享
    */
    private XcxInfo xcxInfo;
    /*
    分享主题描述
    */
    private String desc;
    /*
    分享的图片
    */
    private List<MediaItem> imgMedia;
    /*
    分享的附图
    */
    private List<MediaItem> otherImaMedia;
    /*
    分享视频
    */
    private MediaItem videoMedia;

    /**
     * When set, this flag makes isVideoShare return true whatever videoMedia holds.
     */
    private boolean videoShare = false;

    private String topTitle;

    private OrgInfo orgInfo;
    /**
     * A non-zero value here, together with a staff account, makes isStaffShare true; it is also
     * the fallback org id for staff shares without a task model.
     */
    private Long orgId;

    private Long pxActivityId;//培训活动id

    private Integer fromType;

    /**
     * isLinkShare requires this to be non-null as well as a LINK content type.
     */
    DiyPageInfo diyPageInfo;

    public Integer getFromType() {
        return fromType;
    }

    public ShareInfo setFromType(Integer fromType) {
        this.fromType = fromType;
        return this;
    }

    public Long getPxActivityId() {
        return pxActivityId;
    }

    public ShareInfo setPxActivityId(Long pxActivityId) {
        this.pxActivityId = pxActivityId;
        return this;
    }

    public DiyPageInfo getDiyPageInfo() {
        return diyPageInfo;
    }

    public ShareInfo setDiyPageInfo(DiyPageInfo diyPageInfo) {
        this.diyPageInfo = diyPageInfo;
        return this;
    }

    public ShareInfo setNeedAddSunCode(boolean needAddSunCode) {
        this.needAddSunCode = needAddSunCode;
        return this;
    }

    /**
     * Defaults to false.
     */
    private boolean needAddSunCode = false;

    public boolean isNeedAddSunCode() {
        return needAddSunCode;
    }

    public String getXcxCover() {
        // An explicit cover wins; otherwise the net path of the first image is used; with no
        // images the result is null. Example: cover unset and images [a, b] gives a's net path.
        // Calling getImgMedia here creates an empty list as a side effect.
        return xcxCover == null ? (DataUtil.listIsNull(getImgMedia()) ? null : getImgMedia().get(0).getImgNetPath()) : xcxCover;
    }

    /**
     * Null means the cover falls back to the first image.
     */
    private String xcxCover = null;

    public String getReportXcxPath() {
        return reportXcxPath;
    }

    public void setReportXcxPath(String reportXcxPath) {
        this.reportXcxPath = reportXcxPath;
    }

    private String reportXcxPath;

    public ShareInfo setXcxCover(String xcxCover) {
        this.xcxCover = xcxCover;
        return this;
    }

    private CouponModel couponInfo;

    public ShareInfo setCouponInfo(CouponModel couponInfo) {
        this.couponInfo = couponInfo;
        return this;
    }

    public CouponModel getCouponInfo() {
        return couponInfo;
    }

    public String getOriginalAppId() {
        // Returns an empty string instead of failing when no xcxInfo has been set.
        return xcxInfo != null ? xcxInfo.getOriginalAppId() : "";
    }


    public boolean isAvailableWeChatApp() {
        // False when no xcxInfo has been set.
        return xcxInfo == null ? false : xcxInfo.isAvailableWeChatApp();
    }

    /**
     * Holder class for the singleton: the JVM creates the instance the first time this class is
     * used. The field is not final because reset() replaces it.
     */
    private static class Singleton {
        static ShareInfo instance = new ShareInfo();
    }

    public static ShareInfo getInstance() {
        return Singleton.instance;
    }

    /**
     * Private, so new instances come only from the holder and from reset().
     */
    private ShareInfo() {
    }

    public String getTopTitle() {
        return topTitle;
    }

    public Long getShareOrgId() {
        // Staff shares use the task model's boss org id when a task model is set and fall back to
        // orgId otherwise; every other share uses the org id of the current user from
        // AccountHelper.
        return isStaffShare() ?
                (getTaskModel() != null ? getTaskModel().getBossOrgId() : orgId) :
                AccountHelper.getUser().getOrgId();

    }

    public String getShareContentType() {
        // Null only after setReportData(null), because the field starts with a ReportData.
        return reportData == null ? null : reportData.getShare_type();
    }

    public String getShareTitle() {
        return reportData == null ? null : reportData.getTitle();
    }


    public ShareInfo setShareContentType(String share_type) {
        // Recreated here because setReportData may have cleared it, so setting a share type or
        // title never throws for a missing holder.
        if (reportData == null) {
            reportData = new ReportData();
        }
        reportData.setShare_type(share_type);
        return this;
    }

    public ShareInfo setShareTitle(String title) {
        if (reportData == null) {
            reportData = new ReportData();
        }
        reportData.setTitle(title);
        return this;
    }

    public ReportData getReportData() {
        return reportData;
    }

    public ShareInfo setReportData(ReportData reportData) {
        this.reportData = reportData;
        return this;
    }

    /**
     * Created eagerly; the lazy branches in the setters only come into play after it has been set
     * to null.
     */
    ReportData reportData = new ReportData();

    public ActivityPlanDto getActivityInfo() {
        return activityInfo;
    }

    public ShareInfo setActivityInfo(ActivityPlanDto activityInfo) {
        this.activityInfo = activityInfo;
        return this;
    }

    private ActivityPlanDto activityInfo;

    public Long getLiveId() {
        return liveId;
    }

    public ShareInfo setLiveId(Long liveId) {
        this.liveId = liveId;
        return this;
    }

    private Long liveId;


    public ShareInfo setShareId(String shareId) {
        this.shareId = shareId;
        return this;
    }

    public String getShareId() {
        return shareId;
    }

    /**
     * 是否是员工分享
     */
    public boolean isStaffShare() {
        // A staff share needs a non-zero orgId, as DataUtil.isZero judges it, and an account that
        // AccountHelper reports as coming from staff.
        return !DataUtil.isZero(orgId) && AccountHelper.isFromStaff();
    }

    public OrgInfo getOrgInfo() {
        return orgInfo;
    }

    public ShareInfo setOrgInfo(OrgInfo orgInfo) {
        this.orgInfo = orgInfo;
        return this;
    }

    /**
     * Static, so every instance shares it and reset() does not clear it.
     */
    public static GoldCoinActivity goldCoinActivity;

    public ShareInfo setTopTitle(String topTitle) {
        this.topTitle = topTitle;
        return this;
    }

    public Long getOrgId() {
        return orgId;
    }

    public ShareInfo setOrgId(Long orgId) {
        this.orgId = orgId;
        return this;
    }

    /*
     *重置所有参数
     * */
    public ShareInfo reset() {
        // Stores a new default instance in the holder and returns it. The object this is called on
        // keeps its values, so callers must use the returned object or call getInstance() again.
        return Singleton.instance = new ShareInfo();
    }

    private Goods goods;

    public Goods getGoods() {
        return goods;
    }

    public ShareInfo setGoods(Goods goods) {
        this.goods = goods;
        return this;
    }

    private LiveShopInfo liveShopInfo;


    public LiveShopInfo getLiveShopInfo() {
        return liveShopInfo;
    }

    public ShareInfo setLiveShopInfo(LiveShopInfo liveShopInfo) {
        this.liveShopInfo = liveShopInfo;
        return this;
    }

    public ShareMoreHelper.ContentType getContentType() {
        return contentType;
    }

    public ShareInfo setContentType(ShareMoreHelper.ContentType contentType) {
        this.contentType = contentType;
        return this;
    }

    public ShareMoreHelper helper() {
        // Returns a new helper on each call; it takes no reference to this instance.
        return new ShareMoreHelper();
    }

    public XcxInfo getXcxInfo() {
        return xcxInfo;
    }

    public ShareInfo setXcxInfo(XcxInfo xcxInfo) {
        this.xcxInfo = xcxInfo;
        return this;
    }

    public String getDesc() {
        // An unset or null desc is read as an empty string.
        return desc == null ? "" : desc;
    }

    public ShareInfo setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public List<MediaItem> getImgMedia() {
        // Created on first access so callers can add to the returned list directly; getXcxCover
        // relies on this to avoid a null list.
        if (imgMedia == null) {
            imgMedia = new ArrayList<>();
        }
        return imgMedia;
    }

    public ShareInfo setImgMedia(List<MediaItem> imgMedias) {
        this.imgMedia = imgMedias;
        return this;
    }

    /**
     * Appends to the existing images instead of replacing them, and a null list is ignored.
     * Example: one image already stored plus two urls leaves three items.
     */
    public ShareInfo setImgMediaOfStr(List<String> urls) {
        if (urls != null) {
            if (imgMedia == null) {
                imgMedia = new ArrayList<>();
            }
            for (String url : urls) {
                imgMedia.add(MediaItem.from(url));
            }
        }
        return this;
    }

    public List<MediaItem> getOtherImaMedia() {
        // Created on first access; there is no setter, so items are added through the returned
        // list.
        if (otherImaMedia == null) {
            otherImaMedia = new ArrayList<>();
        }
        return otherImaMedia;
    }

    public MediaItem getVideoMedia() {
        return videoMedia;
    }

    public ShareInfo setVideoMedia(MediaItem videoMedia) {
        this.videoMedia = videoMedia;
        return this;
    }

    public ShareInfo setVideoShare(boolean videoShare) {
        this.videoShare = videoShare;
        return this;
    }

    public boolean isLiveShare() {
        // True for any of the three live content types.
        return getContentType() == ShareMoreHelper.ContentType.LIVE || getContentType() == ShareMoreHelper.ContentType.LIVE_ROOM ||
                getContentType() == ShareMoreHelper.ContentType.LIVE_ROOM_HOME;
    }

    public boolean isArticleShare() {
        // An article share needs the DYNAMIC content type and a dynamicInfo that reports an
        // article.
        return (getContentType() == ShareMoreHelper.ContentType.DYNAMIC && dynamicInfo != null) && (dynamicInfo.isArticle());
    }

    public boolean is3DShare() {
        return (getContentType() == ShareMoreHelper.ContentType.DYNAMIC && dynamicInfo != null) && (dynamicInfo.is3D());
    }

    public boolean isLinkShare() {
        return getContentType() == ShareMoreHelper.ContentType.LINK && diyPageInfo != null;
    }

    public boolean isDynamicImageShare() {
        // Same DYNAMIC check as above, with the moment type compared against
        // Dynamic.MOMENT_TYPE_IMAGE.
        return (getContentType() == ShareMoreHelper.ContentType.DYNAMIC && dynamicInfo != null) && (dynamicInfo.getMomentType() == Dynamic.MOMENT_TYPE_IMAGE);
    }

    public boolean isVideoShare() {

        // The explicit flag wins. Otherwise a share counts as video only when videoMedia exists
        // and has a non-empty local or net path. Example: videoMedia with both paths empty gives
        // false.
        if (videoShare) {
            return true;
        } else if (videoMedia == null) {
            return false;
        } else {

            if (TextUtils.isEmpty(videoMedia.getImgLocalPath()) && TextUtils.isEmpty(videoMedia.getImgNetPath())) {
                return false;
            } else {
                return true;
            }
        }


    }

    public boolean isShareGoods() {
        return contentType != null && contentType == ShareMoreHelper.ContentType.GOODS;
    }

    public boolean isOrdinaryProduct() {
        // Converts the goods to online product info and asks it; non-goods shares and a null goods
        // give false.
        if (isShareGoods() && goods != null) {

            return goods.toOnlineProductInfo().isOrdinaryProduct();
        } else {

            return false;
        }
    }


    public boolean isShareVideoHome() {
        return contentType == ShareMoreHelper.ContentType.VIDEO_HOME;
    }

    public boolean isInviteStaff() {
        return contentType == ShareMoreHelper.ContentType.INVITE_STAFF;
    }

    public boolean isShareCoupon() {
        // Depends only on whether a coupon is present, not on contentType.
        return null != couponInfo;
    }

    public boolean isShareActivity() {
        return contentType == ShareMoreHelper.ContentType.ACTIVITY;
    }

    private long id;

    /**
     * Same check as isInviteStaff.
     */
    public boolean isInvireStaff() {
        return contentType == ShareMoreHelper.ContentType.INVITE_STAFF;
    }

    public long getId() {
        return id;
    }

    /**
     * 设置id
     */
    public ShareInfo setId(Long id) {
        // id is a primitive long, so passing null unboxes and throws NullPointerException.
        this.id = id;
        return this;
    }

    /**
     * 是否有文字
     */
    public boolean hasText() {
        // text starts as an empty string, so this stays false until non-empty text is set; setting
        // null also gives false.
        return !TextUtils.isEmpty(text);
    }

    private String text = "";//文字

    public String getText() {
        return text;
    }

    public ShareInfo setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * These counts are only stored and returned; setImageCount sets both at once.
     */
    private int waitingImageCount = 0;///等待上传的图片
    private int selectedImageCount = 0;

    public int getWaitingImageCount() {
        return waitingImageCount;
    }

    public ShareInfo setWaitingImageCount(int waitingImageCount) {
        this.waitingImageCount = waitingImageCount;
        return this;
    }

    /**
     * 获取选择了的图片数量
     */
    public int getSelectedImageCount() {
        return selectedImageCount;
    }

    public ShareInfo setSelectedImageCount(int selectedImageCount) {
        this.selectedImageCount = selectedImageCount;
        return this;
    }

    public ShareInfo setImageCount(int selectedImageCount, int waitingImageCount) {
        this.selectedImageCount = selectedImageCount;
        this.waitingImageCount = waitingImageCount;
        return this;
    }

    /**
     * 是否直接分享
     */
    public boolean isAuto() {
        return isAuto;
    }

    public ShareInfo setAuto(boolean auto) {
        isAuto = auto;
        return this;
    }

    /**
     * Defaults to true.
     */
    private boolean isAuto = true;

    public ShareMoreHelper.Type getType() {
        return type;
    }

    public ShareInfo setType(ShareMoreHelper.Type type) {
        this.type = type;
        return this;
    }

    public boolean isShareMoment() {


        // A moment share is an image moment, a goods share, a live share, or any share with a
        // dynamicInfo attached.
        return isShareImageMoment() || isShareGoods() || isLiveShare() || dynamicInfo != null;
    }

    public boolean isHaveMoment() {
        return dynamicInfo != null;
    }

    public boolean isShareVideoMoment() {
        if (dynamicInfo == null) {
            return false;
        }

        return dynamicInfo.isVideo();
    }

    public boolean isShareImageMoment() {
        // True when the attached dynamic is an image, or when the content type is DYNAMIC and the
        // share is not a video, article or 3D share. Example: DYNAMIC with no dynamicInfo and no
        // video gives true, because the article and 3D checks need a dynamicInfo.
        return (dynamicInfo != null && dynamicInfo.isImage())
                || (contentType != null && getContentType() == ShareMoreHelper.ContentType.DYNAMIC && !isVideoShare() && !isArticleShare() && !is3DShare());
    }

    public boolean isShareQRCode() {
        return (contentType != null && getContentType() == ShareMoreHelper.ContentType.QRCODE);
    }

    public boolean isShareSunCode() {
        return (contentType != null && getContentType() == ShareMoreHelper.ContentType.SMALL_PROGRAM_SUN_CODE);
    }

    /**
     * 图片比例
     */

    public String getImgRatio() {
        return imgRatio;
    }

    private String imgRatio;

    public ShareInfo setImgRatio(String imgRatio) {
        this.imgRatio = imgRatio;
        return this;
    }


    /**
     * 扩展参数
     */
    private Map<String, String> extraArgs = new HashMap<>();

    public Map<String, String> getExtraArgs() {
        // Returns the stored map itself, so changes the caller makes show up in this instance.
        return extraArgs;
    }

    /**
     * 添加小程序的扩展参数
     */
    public ShareInfo addExtraArgs(String key, String value) {
        // A key that is already present is overwritten.
        extraArgs.put(key, value);
        return this;
    }

    /**
     * 添加所有扩展
     *
     * @param xcxExtraArgs 扩展参数
     */
    public ShareInfo addAllExtraXcxArgs(Map<String, String> xcxExtraArgs) {
        // Entries from the argument overwrite existing keys; a null map makes HashMap.putAll throw
        // NullPointerException.
        extraArgs.putAll(xcxExtraArgs);
        return this;
    }

    private String shareId;
    private TaskCenterContentModel taskModel;

    public TaskCenterContentModel getTaskModel() {
        return taskModel;
    }

    public ShareInfo setTaskModel(TaskCenterContentModel taskModel) {
        this.taskModel = taskModel;
        return this;
    }

    private DynamicInfo dynamicInfo;

    public DynamicInfo getDynamicInfo() {
        return dynamicInfo;
    }

    public ShareInfo setDynamicInfo(DynamicInfo dynamicInfo) {
        this.dynamicInfo = dynamicInfo;
        return this;
    }

    public boolean haveGoldCoinActivity() {
        // False when there is no gold-coin activity or it has ended. Otherwise true when its boss
        // org id or its org id equals getShareOrgId(). Example: an active activity with org id 5
        // and a share org id of 5 gives true.
        return !(goldCoinActivity == null || goldCoinActivity.isEnd()) &&
                (DataUtil.equals(goldCoinActivity.getBoss_org_id(), getShareOrgId())
                        || DataUtil.equals(goldCoinActivity.getOrgId(), getShareOrgId()));
    }

    public ShareInfo update(ShareInfo last) {
        // Returns the argument unchanged and copies nothing into this instance.
        return last;
    }
}
