/*
 * Holds one moment post as mapped by Jackson, with momentType (default image) choosing which of
 * its many fields the derived getters read. Unknown JSON properties are ignored on read, and
 * NON_EMPTY drops null and empty values on write, while non-null defaults such as momentType,
 * linkDisplayStyle, sendToCaseBase and enableDistrShow are written unless set to null. The
 * @JsonIgnore getters compute display data from stored fields: the type checks decide between
 * title or content, coverImage, liveInfo's image or entries of imgUrls, and getMomentImages builds
 * thumbnail URLs on top of getMainImageUrl. Some setters return the instance so calls can be
 * chained; others return void.
 */
package com.briralia.handshop.modle.dynamic;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.modle.JsonObject;
import com.briralia.handshop.modle.ZeroDollarActivityInfo;
import com.briralia.handshop.modle.live.LiveShopInfo;
import com.briralia.handshop.select_module_category.SupplyModuleCategory;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.VideoUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @说明 朋友圈模型
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class Dynamic implements JsonObject, Serializable {
    /**
     * Codes stored in momentType; the is* checks below compare against them.
     */
    public static final int MOMENT_TYPE_IMAGE = 5;//图文
    public static final int MOMENT_TYPE_VIDEO = 6;//视频
    public static final int MOMENT_TYPE_LIVE = 7;//直播
    public static final int MOMENT_TYPE_ARTICLE = 8;//文章
    public static final int MOMENT_TYPE_3D = 9;//3D推文
    public static final int MOMENT_TYPE_FILE = 10;//文件

    /**
     * Values of the source field, with the same 1 to 4 numbering as that field's comment.
     */
    public static final int SOURCE_TYPE_SELF = 1;//自身
    public static final int SOURCE_TYPE_SYN_MANUAL = 2;//手动同步
    public static final int SOURCE_TYPE_SYN_AUTO = 3;//自动同步
    public static final int SOURCE_TYPE_SYN_WX = 4;//微信同步,复制外网

    /**
     * Named codes that line up with the 1 to 4 values listed for fansVisibleType.
     */
    public static final int ROLE_TYPE_SELF = 1;
    public static final int ROLE_TYPE_OTHERS = 2;
    public static final int ROLE_TYPE_ALL = 3;
    public static final int ROLE_TYPE_FOLLOW = 4;


    private int fansVisibleType;//类型1.自己可见，2.指定1件可见，3.所有人可见，4.关注可见
    /**
     * Under NON_EMPTY a null or empty list is left out of the written JSON entirely.
     */
    private List<Integer> fansVisibleGroups;//内容（组的时候才传）

    /**
     * Ids only; the full product records live in relateProducts, which haveRelativeProduct checks
     * instead.
     */
    private List<Integer> relateProductIds;//商品id

    private ZeroDollarActivityInfo zeroYuanBuy;//0元购活动

    public List<Integer> getRelateProductIds() {
        return relateProductIds;
    }

    public Dynamic setRelateProductIds(List<Integer> relateProductIds) {
        this.relateProductIds = relateProductIds;
        return this;
    }

    public int getFansVisibleType() {
        return fansVisibleType;
    }

    public Dynamic setFansVisibleType(int fansVisibleType) {
        this.fansVisibleType = fansVisibleType;
        return this;
    }

    public List<Integer> getFansVisibleGroups() {
        return fansVisibleGroups;
    }

    public Dynamic setFansVisibleGroups(List<Integer> fansVisibleGroups) {
        this.fansVisibleGroups = fansVisibleGroups;
        return this;
    }


    private String buttonText;//按钮文本
    private String diyPageId;//自定义页面Id
    private List<FansVisibleGroupInfoBean> fansVisibleGroupInfos;

    /**
     * Group entry for the visibility choice; toString returns only title, so any string conversion
     * of the bean shows the title, and a null title yields null.
     */
    public static class FansVisibleGroupInfoBean implements Serializable {
        /**
         * id : 0
         * orgId : 0
         * title : string
         * createTime : 0
         * updateTime : 0
         */
        private int id;
        private int isInGroup;
        private int orgId;
        private String title;
        private long createTime;
        private long updateTime;


        @Override
        public String toString() {
            return title;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOrgId() {
            return orgId;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public int getIsInGroup() {
            return isInGroup;
        }

        public void setIsInGroup(int isInGroup) {
            this.isInGroup = isInGroup;
        }
    }

    public List<FansVisibleGroupInfoBean> getFansVisibleGroupInfos() {
        return fansVisibleGroupInfos;
    }

    public void setFansVisibleGroupInfos(List<FansVisibleGroupInfoBean> fansVisibleGroupInfos) {
        this.fansVisibleGroupInfos = fansVisibleGroupInfos;
    }

    public String getDiyPageId() {
        return diyPageId;
    }

    public void setDiyPageId(String diyPageId) {
        this.diyPageId = diyPageId;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    /**
     * Starts at 1; Jackson calls setters only for keys present in the payload, so the default
     * survives when the key is absent.
     */
    private Integer linkDisplayStyle = 1;
    private LiveShopInfo relateLiveInfo;
    private Long relateLiveId;//关联直播

    private Long productId;//供货id
    private LiveShopInfo liveInfo;
    //1原创，2手动同步，3自动同步
    private Integer isSynchro;

    /**
     * Article and 3D moments keep their text in title, so those two types return title and every
     * other type returns content; either may be null.
     */
    @JsonIgnore
    public String getContentOfType() {
        if (isArticle() || is3D())
            return title;

        return content;
    }

    private int enableMaterialLib;//启用素材库
    private Long materialCategoryId;//一级分类id
    private String materialCategoryName;
    private Long secondMaterialCategoryId;//二级分类id
    private String secondMaterialCategoryName;
    private int enableVipCan;//供应可见 1-是

    private Long momentId;
    private Long brandActivityId;//品宣商品id
    private Long duration;//时长(秒)

    public Long getRelateLiveId() {
        return relateLiveId;
    }

    public void setRelateLiveId(Long relateLiveId) {
        this.relateLiveId = relateLiveId;
    }

    public LiveShopInfo getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(LiveShopInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public Long getBrandActivityId() {
        return brandActivityId;
    }

    public void setBrandActivityId(Long brandActivityId) {
        this.brandActivityId = brandActivityId;
    }

    public Integer getIsSynchro() {
        return isSynchro;
    }

    public void setIsSynchro(Integer isSynchro) {
        this.isSynchro = isSynchro;
    }

    public ZeroDollarActivityInfo getZeroYuanBuy() {
        return zeroYuanBuy;
    }

    public void setZeroYuanBuy(ZeroDollarActivityInfo zeroYuanBuy) {
        this.zeroYuanBuy = zeroYuanBuy;
    }

    /**
     * Article and 3D moments share only their cover: a one-element immutable list that holds
     * coverImage even when it is null. Other types return the imgUrls list itself, which may be
     * null, and changes to it change this object.
     */
    @JsonIgnore
    public List<String> getShareImgUrls() {
        if (isArticle() || is3D())
            return Collections.singletonList(coverImage);

        return getImgUrls();
    }

    /**
     * Read in several ways: image moments list pictures here, the video getters scan it for a
     * cover and a video file, and getCompressionVideo may take its second entry.
     */
    private List<String> imgUrls;


    private List<String> videoList;//视频集合,取第一个
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public List<String> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<String> videoList) {
        this.videoList = videoList;
    }

    /**
     * Prefers the first videoList entry; failing that it takes the second imgUrls entry, e.g.
     * imgUrls [a, b, c] gives b, while an empty or one-entry imgUrls gives an empty string. As an
     * unannotated getter, Jackson writes its result as a compressionVideo property, and NON_EMPTY
     * omits the empty string.
     */
    public String getCompressionVideo() {//取压缩过的视频
        if (!DataUtil.listIsNull(videoList)) {
            return videoList.get(0);
        } else if (!DataUtil.listIsNull(imgUrls) && imgUrls.size() > 1) {
            return imgUrls.get(1);
        }
        return "";
    }

    public void setMomentId(Long momentId) {
        this.momentId = momentId;
    }

    /**
     * Defaults to image so a fresh instance answers isImage; the ==-based type checks unbox this
     * Integer, so it must not be set to null.
     */
    private Integer momentType = MOMENT_TYPE_IMAGE;//推文动态类型,5图文,6纯视频,7纯直播,8文章,9 3D推文,10文件
    private Integer avType;      //视频的格式
    private String sourceValue;//同步来源的未加密的inviterId
    private Long originalOrgId;//动态来源ORGID
    private Long originalId;//原创ID
    private List<OrgMomentAttr> orgMomentAttrDtos;
    private Integer source;// Integer 1: 自身，2:手动同步，3: 自动同步,4微信同步

    private String subTitle;
    /**
     * Starts at 1, which the comment marks as allowed; a payload without this key leaves the
     * default in place.
     */
    private Integer sendToCaseBase = 1;//是否发送到案例库 1允许,2不允许
    private List<SupplyModuleCategory> supplyModuleCategories;//自建模板选中的


    public Integer getSendToCaseBase() {
        return sendToCaseBase;
    }

    public void setSendToCaseBase(Integer sendToCaseBase) {
        this.sendToCaseBase = sendToCaseBase;
    }

    public List<SupplyModuleCategory> getSupplyModuleCategories() {
        return supplyModuleCategories;
    }

    public void setSupplyModuleCategories(List<SupplyModuleCategory> supplyModuleCategories) {
        this.supplyModuleCategories = supplyModuleCategories;
    }

    public int getEnableVipCan() {
        return enableVipCan;
    }

    public void setEnableVipCan(int enableVipCan) {
        this.enableVipCan = enableVipCan;
    }

    public String getMaterialCategoryName() {
        return materialCategoryName;
    }

    public void setMaterialCategoryName(String materialCategoryName) {
        this.materialCategoryName = materialCategoryName;
    }

    public Long getMaterialCategoryId() {
        return materialCategoryId;
    }


    public void setMaterialCategoryId(Long materialCategoryId) {
        this.materialCategoryId = materialCategoryId;
    }

    public Long getSecondMaterialCategoryId() {
        return secondMaterialCategoryId;
    }

    public void setSecondMaterialCategoryId(Long secondMaterialCategoryId) {
        this.secondMaterialCategoryId = secondMaterialCategoryId;
    }

    public String getSecondMaterialCategoryName() {
        return secondMaterialCategoryName;
    }

    public void setSecondMaterialCategoryName(String secondMaterialCategoryName) {
        this.secondMaterialCategoryName = secondMaterialCategoryName;
    }

    public int getEnableMaterialLib() {
        return enableMaterialLib;
    }

    public void setEnableMaterialLib(int enableMaterialLib) {
        this.enableMaterialLib = enableMaterialLib;
    }

    public Long getMomentId() {
        return momentId;
    }

    public Integer getMomentType() {
        return momentType;
    }

    public void setMomentType(Integer momentType) {
        this.momentType = momentType;
    }

    public Integer getAvType() {
        return avType;
    }

    public void setAvType(Integer avType) {
        this.avType = avType;
    }

    public String getSourceValue() {
        return sourceValue;
    }

    public void setSourceValue(String sourceValue) {
        this.sourceValue = sourceValue;
    }

    public Long getOriginalOrgId() {
        return originalOrgId;
    }

    public void setOriginalOrgId(Long originalOrgId) {
        this.originalOrgId = originalOrgId;
    }

    public Long getOriginalId() {
        return originalId;
    }

    public void setOriginalId(Long originalId) {
        this.originalId = originalId;
    }

    public List<OrgMomentAttr> getOrgMomentAttrDtos() {
        return orgMomentAttrDtos;
    }

    public void setOrgMomentAttrDtos(List<OrgMomentAttr> orgMomentAttrDtos) {
        this.orgMomentAttrDtos = orgMomentAttrDtos;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public static class OrgMomentAttrDtosBean {

        private int id;
        private String attrName;
        private String attrValue;
        private String attrType;
        private String groupName;
        private String groupId;
        @JsonProperty("orgId")
        private int orgId;
        @JsonProperty("momentId")
        private int momentId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAttrName() {
            return attrName;
        }

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public String getAttrValue() {
            return attrValue;
        }

        public void setAttrValue(String attrValue) {
            this.attrValue = attrValue;
        }

        public String getAttrType() {
            return attrType;
        }

        public void setAttrType(String attrType) {
            this.attrType = attrType;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public int getOrgId() {
            return orgId;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }

        public int getMomentId() {
            return momentId;
        }

        public void setMomentId(int momentId) {
            this.momentId = momentId;
        }
    }

    public Long getFirstCategoryId() {
        return firstCategoryId;
    }

    public Dynamic setFirstCategoryId(Long firstCategoryId) {
        this.firstCategoryId = firstCategoryId;
        return this;
    }

    public String getSecondCategoryId() {
        return secondCategoryId;
    }

    public Dynamic setSecondCategoryId(String secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
        return this;
    }

    /**
     * Owner organisation of the moment; isSelf compares it with the logged-in user's orgId, and
     * isFirstSync requires it to be non-null.
     */
    private Long orgId;
    private Long updateOrgId;


    /**
     * enableDistr treats 0 as enabled as well as the yes value, so only other values turn
     * distribution off there.
     */
    private Integer enableDistrShow = 2;//是否启用分销商品:1启用 2-不启用
    private Long firstCategoryId;    // 分类id
    private String secondCategoryId;    // 二级分类id

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getUpdateOrgId() {
        return updateOrgId;
    }

    public void setUpdateOrgId(Long updateOrgId) {
        this.updateOrgId = updateOrgId;
    }

    public Integer getEnableDistrShow() {
        return enableDistrShow;
    }

    public Dynamic setEnableDistrShow(Integer enableDistrShow) {
        this.enableDistrShow = enableDistrShow;
        return this;
    }

    /**
     * Read in place of imgUrls for article, 3D and file moments by getMainImageUrl and the
     * thumbnails, and for article and 3D moments by getShareImgUrls.
     */
    private String coverImage;//封面图
    /**
     * Also serves as the text of article and 3D moments through getContentOfType.
     */
    private String title;//标题

    public String getCoverImage() {
        return coverImage;
    }

    public Dynamic setCoverImage(String coverImage) {
        this.coverImage = coverImage;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public Dynamic setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }


    private Long materialTypeId;//资源类型id

    public Long getMaterialTypeId() {
        return materialTypeId;
    }

    public void setMaterialTypeId(Long materialTypeId) {
        this.materialTypeId = materialTypeId;
    }

    private String articleUrl;//文章链接

    public String getArticleUrl() {
        return articleUrl;
    }

    public Dynamic setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
        return this;
    }

    @JsonIgnore
    public String getMainImageUrl() {
        String url = null;
        if (isArticle() || is3D() || isFile()) {
            url = coverImage;
        } else if (isLive() && getLiveInfo() != null) {
            url = getLiveInfo().getImg();
        } else if (isVideo()) {
            url = getVideoCoverImage();
        } else if (isImage() && !DataUtil.listIsNull(imgUrls)) {
            url = imgUrls.get(0);
        }
        if (TextUtils.isEmpty(url))
            url = "http://aaa";

        return url;
    }

    /**
     * Packs width and height into the two-element size array that the array overload hands to
     * ImageProxy for each thumbnail.
     */
    @JsonIgnore//获取缩略图
    public String[] getMomentImages(int width, int height) {
        return getMomentImages(new int[]{width, height});
    }

    /**
     * Image moments contribute every imgUrls entry; other types contribute the main image unless
     * it is the placeholder, calling getMainImageUrl twice on that path. With nothing found it
     * returns a one-element array holding a separate fixed placeholder. At most four URLs are
     * kept: six image entries give four thumbnails, two give two, each passed through makeHttpUrl
     * and then getOssTumbnailUrl with size.
     */
    public String[] getMomentImages(int[] size) {
        // This local list shadows the field of the same name, which is why the field is read
        // through this.imgUrls below.
        List<String> imgUrls = new ArrayList<>();
        if (isImage() && !DataUtil.listIsNull(this.imgUrls)) {
            imgUrls.addAll(this.imgUrls);
        } else if (!"http://aaa".equals(getMainImageUrl())) {
            imgUrls.add(getMainImageUrl());
        }
        if (DataUtil.listIsNull(imgUrls))
            return new String[]{"http://aaaaa.jpg"};

        int length = imgUrls.size() > 4 ? 4 : imgUrls.size();
        String[] images = new String[length];
        for (int i = 0; i < length; i++) {
            images[i] = ImageProxy.getOssTumbnailUrl(ImageProxy.makeHttpUrl(imgUrls.get(i)), size);
        }
        return images;
    }

    /**
     * True when DataUtil counts enableDistrShow as zero or as the yes value.
     */
    @JsonIgnore
    public boolean enableDistr() {
        return DataUtil.isZero(getEnableDistrShow()) || DataUtil.isYes(getEnableDistrShow());
    }

    /**
     * Unboxes momentType for the comparison, so a null type throws NullPointerException rather
     * than returning false; is3D and isFile compare through DataUtil.equals instead.
     */
    @JsonIgnore
    public boolean isArticle() {
        return getMomentType() == MOMENT_TYPE_ARTICLE;
    }


    @JsonIgnore
    public boolean isVideo() {
        return getMomentType() == MOMENT_TYPE_VIDEO;
    }

    /**
     * Needs both the live type and a non-null liveInfo, so a live moment without liveInfo reads as
     * not live, and getMainImageUrl then ends with its placeholder.
     */
    @JsonIgnore
    public boolean isLive() {
        return getLiveInfo() != null
                && getMomentType() == MOMENT_TYPE_LIVE;
    }

    @JsonIgnore
    public boolean isImage() {
        return getMomentType() == MOMENT_TYPE_IMAGE;
    }

    /**
     * Only video moments whose duration DataUtil.isZero does not count as zero qualify; duration
     * is in seconds per its field comment.
     */
    @JsonIgnore
    public boolean enableVideoTime() {
        return isVideo() && !DataUtil.isZero(getDuration());
    }

    /**
     * Compares orgId with the orgId of the account from AccountHelper.getUser(), converted to
     * Long; the result of getUser() is dereferenced directly, so it must return a user on every
     * call.
     */
    @JsonIgnore
    public boolean isSelf() {
        return DataUtil.equals(getOrgId(), Long.valueOf(AccountHelper.getUser().getOrgId()));
    }

    /**
     * True when relateProducts, not relateProductIds, has entries.
     */
    @JsonIgnore
    public boolean haveRelativeProduct() {
        return !DataUtil.listIsNull(getRelateProducts());
    }

    /**
     * Scans imgUrls, which can mix video files and images, and returns the first entry VideoUtil
     * does not classify as video, unchanged, or null when there is none.
     */
    @JsonIgnore
    public String getVideoCoverImage() {
        if (!DataUtil.listIsNull(this.imgUrls)) {
            for (String imgUrl : imgUrls) {
                if (!VideoUtil.isVideoFile(imgUrl)) {
                    return imgUrl;
                }
            }
        }
        return null;
    }

    /**
     * Counterpart of getVideoCoverImage: the first entry VideoUtil classifies as video, passed
     * through makeHttpUrl, or null when imgUrls is null, empty or holds no video.
     */
    @JsonIgnore
    public String getVideoUrl() {
        if (!DataUtil.listIsNull(this.imgUrls)) {
            for (String imgUrl : imgUrls) {
                if (VideoUtil.isVideoFile(imgUrl)) {
                    return ImageProxy.makeHttpUrl(imgUrl);
                }
            }
        }
        return null;
    }

    private String fileAddress;
    private Integer fileFormatType;
    private String fileFormat;
    public static final int FILE_TYPE_WORD = 1;
    public static final int FILE_TYPE_PPT = 2;
    public static final int FILE_TYPE_EXCEL = 3;
    public static final int FILE_TYPE_PDF = 4;
    private Integer staffSeeStatus;//staffSeeStatus	员工可见 1-是 2-否

    public Integer getStaffSeeStatus() {
        return staffSeeStatus;
    }

    public Dynamic setStaffSeeStatus(Integer staffSeeStatus) {
        this.staffSeeStatus = staffSeeStatus;
        return this;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public Dynamic setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
        return this;
    }

    public Integer getFileFormatType() {
        return fileFormatType;
    }

    public Dynamic setFileFormatType(Integer fileFormatType) {
        this.fileFormatType = fileFormatType;
        return this;
    }

    public String getFileAddress() {
        return fileAddress;
    }

    public void setFileAddress(String fileAddress) {
        this.fileAddress = fileAddress;
    }

    @JsonIgnore
    public boolean is3D() {
        return DataUtil.equals(getMomentType(), MOMENT_TYPE_3D);
    }

    @JsonIgnore
    public boolean isFile() {
        return DataUtil.equals(getMomentType(), MOMENT_TYPE_FILE);
    }

    @JsonIgnore
    public boolean isSync() {
        return DataUtil.isYes(getIsSynchro());
    }

    /**
     * True for a moment owned by another organisation and not yet synchronised; testing orgId
     * first skips the AccountHelper lookup inside isSelf when orgId is null.
     */
    @JsonIgnore
    public boolean isFirstSync() {
        return orgId != null && !isSelf() && !isSync();
    }

    public List<DynamicInfo.RelativeProductInfo> getRelateProducts() {
        return relateProducts;
    }

    public void setRelateProducts(List<DynamicInfo.RelativeProductInfo> relateProducts) {
        this.relateProducts = relateProducts;
    }

    /**
     * Full product records, kept apart from the id list relateProductIds; haveRelativeProduct
     * reads only this list.
     */
    private List<DynamicInfo.RelativeProductInfo> relateProducts;

    public LiveShopInfo getRelateLiveInfo() {
        return relateLiveInfo;
    }

    public void setRelateLiveInfo(LiveShopInfo relateLiveInfo) {
        this.relateLiveInfo = relateLiveInfo;
    }

    public Integer getLinkDisplayStyle() {
        return linkDisplayStyle;
    }

    public void setLinkDisplayStyle(Integer linkDisplayStyle) {
        this.linkDisplayStyle = linkDisplayStyle;
    }

    public static final int LIVE_IS_SHARE = 3;//直播动态标志
}
