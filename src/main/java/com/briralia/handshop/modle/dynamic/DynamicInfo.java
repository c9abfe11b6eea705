/*
 * Extends the Dynamic moment with the counters, follow and live state, linked activity and page,
 * and visitor data that a moment list shows. It also serves as a multi-type adapter item whose
 * view type is the moment type. Jackson fills it from server JSON and skips unknown keys. Several
 * getters build display text from these fields: getRelativeMomentDesc walks the product, activity,
 * live and page links in that order, and getPromotionDetailsDesc adds the distributor count. The
 * nested RelativeProductInfo keeps every product key it does not declare in a map, so it can be
 * read field by field or turned into an OnlineProductInfo.
 */
package com.briralia.handshop.modle.dynamic;

import com.briralia.handshop.modle.activityplan.Activity;
import com.briralia.handshop.utils.TimeUtil;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A moment as lists show it: the moment with its counts, follow state and live status. A list item
 * itself where a list holds moments without their AllMomentInfo (the video player's single video).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DynamicInfo extends Dynamic implements MultiItemEntity {
    /** Its moment type, as a list item's type. */
    @JsonIgnore
    @Override
    public int getItemType() {
        // Unboxes the moment type inherited from Dynamic. A null type becomes view type 0, so such
        // items still get a layout, and momentType 6 gives item type 6.
        return getMomentType() == null ? 0 : getMomentType();
    }

    private Integer followStatus;
    private Long updateTime;
    /**
     * Primitive counters read 0 when the JSON lacks them, unlike the boxed fields, which stay
     * null.
     */
    private long viewNum;
    private int publicPlayCount;
    private int privatePlayCount;
    private Integer currentLiveStatus;
    private Integer materialStatus;
    private Activity brandActivityDto;
    /**
     * Client-side state set through setFristItem and kept out of the JSON.
     */
    @JsonIgnore
    private boolean fristItem;
    private com.briralia.handshop.modle.DiyPageInfo diyPageInfo;
    private String nickName;
    private String avatarImg;
    /**
     * Starts at 0, so getVirtualPlayCount returns 0 rather than null when the JSON omits the key;
     * an explicit JSON null still sets it to null.
     */
    private Long virtualPlayCount = 0L;
    private int makeCount;
    private Long createTime;

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
    private String sourceInfo;
    private long viewCount;

    public String getSourceInfo() {
        return sourceInfo;
    }

    public void setSourceInfo(String sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarImg() {
        return avatarImg;
    }

    public void setAvatarImg(String avatarImg) {
        this.avatarImg = avatarImg;
    }

    public Long getVirtualPlayCount() {
        return virtualPlayCount;
    }

    public void setVirtualPlayCount(Long virtualPlayCount) {
        this.virtualPlayCount = virtualPlayCount;
    }

    public int getMakeCount() {
        return makeCount;
    }

    public void setMakeCount(int makeCount) {
        this.makeCount = makeCount;
    }

    public com.briralia.handshop.modle.DiyPageInfo getDiyPageInfo() {
        return diyPageInfo;
    }

    public void setDiyPageInfo(com.briralia.handshop.modle.DiyPageInfo diyPageInfo) {
        this.diyPageInfo = diyPageInfo;
    }

    @JsonIgnore
    public boolean isAvailableZeroDollarActivity() {
        // Only tests that the zero-yuan data is present; its contents are not examined.
        return getZeroYuanBuy() != null;
    }

    @JsonIgnore
    public boolean haveDiyPageInfo() {
        // getRelativeMomentDesc relies on this non-null check before it reads the page name.
        return diyPageInfo != null;
    }

    private java.util.List<String> avatarUrlList;
    private com.briralia.handshop.modle.Task taskInfo;
    private java.util.List<String> visitNicknames;
    private boolean top;
    private int distrCount;
    private String zeroDollarActivityDesc;
    private String visibleDesc;

    /** Head images of the latest visitors. */
    public java.util.List<String> getAvatarUrlList() { return avatarUrlList; }
    public void setAvatarUrlList(java.util.List<String> avatarUrlList) { this.avatarUrlList = avatarUrlList; }
    public com.briralia.handshop.modle.Task getTaskInfo() { return taskInfo; }
    public void setTaskInfo(com.briralia.handshop.modle.Task taskInfo) { this.taskInfo = taskInfo; }
    public java.util.List<String> getVisitNicknames() { return visitNicknames; }
    public void setVisitNicknames(java.util.List<String> visitNicknames) { this.visitNicknames = visitNicknames; }
    public boolean isTop() { return top; }
    public void setTop(boolean top) { this.top = top; }
    /** Number of shops distributing the moment. */
    public int getDistrCount() { return distrCount; }
    public void setDistrCount(int distrCount) { this.distrCount = distrCount; }
    public String getZeroDollarActivityDesc() { return zeroDollarActivityDesc; }
    public void setZeroDollarActivityDesc(String zeroDollarActivityDesc) { this.zeroDollarActivityDesc = zeroDollarActivityDesc; }
    /** Who may see the moment, as the server words it. */
    public String getVisibleDesc() { return visibleDesc; }
    public void setVisibleDesc(String visibleDesc) { this.visibleDesc = visibleDesc; }

    private Integer hasPromoteData;
    private int sharedTimes;
    private Integer isNew;
    private Integer isCollected;

    /** 2 when the moment has promotion figures to show. */
    public Integer getHasPromoteData() { return hasPromoteData; }
    public void setHasPromoteData(Integer hasPromoteData) { this.hasPromoteData = hasPromoteData; }
    public int getSharedTimes() { return sharedTimes; }
    public void setSharedTimes(int sharedTimes) { this.sharedTimes = sharedTimes; }
    public Integer getIsNew() { return isNew; }
    public void setIsNew(Integer isNew) { this.isNew = isNew; }
    public Integer getIsCollected() { return isCollected; }
    public void setIsCollected(Integer isCollected) { this.isCollected = isCollected; }

    /** Label of the promotion-details button, with the number of distributing shops when there are any. */
    public CharSequence getPromotionDetailsDesc() {
        // For example, distrCount 3 gives "推广详情 · 3人参与", while 0 or less gives just "推广详情".
        return distrCount > 0 ? "推广详情 · " + distrCount + "人参与" : "推广详情";
    }

    public boolean haveRelativeActivity() {
        // Either the activity object or a non-zero id is enough, so an id alone still counts as a
        // link.
        return brandActivityDto != null || !com.briralia.handshop.utils.DataUtil.isZero(getBrandActivityId());
    }

    public boolean haveRelativeLive() {
        // Applies the same rule to the live link: the info object or a non-zero relateLiveId.
        return getRelateLiveInfo() != null || !com.briralia.handshop.utils.DataUtil.isZero(getRelateLiveId());
    }

    /** What the moment links to (product, activity, live broadcast or page), for its guide button. */
    public CharSequence getRelativeMomentDesc() {
        // The checks run in this order and the first match wins, so a moment with both a product
        // and an activity shows only the product.
        if (haveRelativeProduct()) {
            // Takes the first linked product; a null name gives the bare label with no colon.
            String name = getRelateProducts().get(0).getName();
            return name == null ? "关联商品" : "关联商品：" + name;
        }
        // With only an id and no activity object, the label carries no name.
        if (haveRelativeActivity()) return brandActivityDto != null ? "关联活动：" + brandActivityDto.getName() : "关联活动";
        if (haveRelativeLive()) return getRelateLiveInfo() != null ? "关联直播：" + getRelateLiveInfo().getName() : "关联直播";
        // haveDiyPageInfo has just confirmed that diyPageInfo is non-null, so getName is called on
        // a present object.
        if (haveDiyPageInfo()) return "关联页面：" + getDiyPageInfo().getName();
        // A moment with no link of any kind yields an empty string.
        return "";
    }

    public Integer getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(Integer followStatus) {
        this.followStatus = followStatus;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public long getViewNum() {
        return viewNum;
    }

    public void setViewNum(long viewNum) {
        this.viewNum = viewNum;
    }

    public int getPublicPlayCount() {
        return publicPlayCount;
    }

    public void setPublicPlayCount(int publicPlayCount) {
        this.publicPlayCount = publicPlayCount;
    }

    public int getPrivatePlayCount() {
        return privatePlayCount;
    }

    public void setPrivatePlayCount(int privatePlayCount) {
        this.privatePlayCount = privatePlayCount;
    }

    public Integer getCurrentLiveStatus() {
        return currentLiveStatus;
    }

    public void setCurrentLiveStatus(Integer currentLiveStatus) {
        this.currentLiveStatus = currentLiveStatus;
    }

    public Integer getMaterialStatus() {
        return materialStatus;
    }

    public void setMaterialStatus(Integer materialStatus) {
        this.materialStatus = materialStatus;
    }

    public Activity getBrandActivityDto() {
        return brandActivityDto;
    }

    public void setBrandActivityDto(Activity brandActivityDto) {
        this.brandActivityDto = brandActivityDto;
    }

    @JsonIgnore
    public boolean is3D() {
        // Integer.equals tolerates a null moment type and returns false, where unboxing would
        // throw.
        return Integer.valueOf(MOMENT_TYPE_3D).equals(getMomentType());
    }

    /** The month the moment was last updated in, as yyyy-MM; lists start a new section on a change. */
    @JsonIgnore
    public String getCurrentDate() {
        // A null updateTime gives "", so all undated moments fall into one section. Otherwise, two
        // updates in the same month give the same string.
        return updateTime == null ? "" : TimeUtil.formatTime("yyyy-MM", updateTime);
    }

    @JsonIgnore
    public boolean isFristItem() {
        return fristItem;
    }

    public void setFristItem(boolean fristItem) {
        this.fristItem = fristItem;
    }

    /**
     * A product a moment links to.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RelativeProductInfo implements Serializable {
        /**
         * Kept apart from name; covertToPoductInfo carries name into its result but not
         * productName.
         */
        private String productName;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
        private Long productId;
        private String name;
        /** The product's other fields as the server sent them. */
        private final java.util.LinkedHashMap<String, Object> fields = new java.util.LinkedHashMap<>();

        /**
         * Jackson calls this for every JSON key that has no declared property here, and the
         * LinkedHashMap keeps those keys in arrival order.
         */
        @com.fasterxml.jackson.annotation.JsonAnySetter
        public void setField(String key, Object value) { fields.put(key, value); }

        /**
         * On serialization, the stored keys are written back as top-level properties, so
         * undeclared fields survive a round trip.
         */
        @com.fasterxml.jackson.annotation.JsonAnyGetter
        public java.util.Map<String, Object> getFields() { return fields; }

        /** The related product as a full product record (same fields, id from productId). */
        public OnlineProductInfo covertToPoductInfo() {
            // Works on a copy, so the stored map stays unchanged. productId and name overwrite any
            // "id" or "name" in the copy before Jackson converts it to OnlineProductInfo.
            java.util.Map<String, Object> map = new java.util.LinkedHashMap<>(fields);
            if (productId != null) map.put("id", productId);
            if (name != null) map.put("name", name);
            return com.briralia.handshop.utils.JacksonUtil.getMapper().convertValue(map, OnlineProductInfo.class);
        }

        /** Price shown unless the product switches it off (flag 1). */
        public boolean enablePriceShow() {
            Object flag = fields.get("enablePriceShow");
            // String.valueOf makes a number 1 and a string "1" both count as off; a value of 2 or
            // a missing key keeps the price shown.
            return flag == null || !"1".equals(String.valueOf(flag));
        }

        public Long getProductId() { return productId; }
        public void setProductId(Long productId) { this.productId = productId; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }

        public Long getOrgId() {
            Object v = fields.get("orgId");
            // Only numeric values count. Jackson may store a JSON integer as Integer or Long, and
            // Number covers both, while a string "12" gives null.
            return v instanceof Number ? ((Number) v).longValue() : null;
        }

        public String getCoverImage() {
            Object v = fields.get("coverImage");
            // Any non-null value is turned into text, whatever its JSON type.
            return v == null ? null : String.valueOf(v);
        }

        public Integer getEnablePictureShow() {
            Object v = fields.get("enablePictureShow");
            return v instanceof Number ? ((Number) v).intValue() : null;
        }

        /** The price as the server formats it. */
        public String getPrice() {
            Object v = fields.get("price");
            // A missing price gives "", and a number 12.5 gives "12.5".
            return v == null ? "" : String.valueOf(v);
        }

        public boolean enableSeckill() {
            Object v = fields.get("enableSeckill");
            // True only for 2, whether sent as a number or a string; a missing key or any other
            // value gives false.
            return v != null && "2".equals(String.valueOf(v));
        }
    }

    private Long liveId;
    /**
     * sourceLiveId is a primitive and reads 0 when absent, while the boxed live fields stay null.
     */
    private long sourceLiveId;
    private Long livePeopleCount;
    private Long liveOrderCount;

    /**
     * Read-only accessors; the class declares no setters for these four fields.
     */
    public Long getLiveId() {
        return liveId;
    }

    public long getSourceLiveId() {
        return sourceLiveId;
    }

    public Long getLivePeopleCount() {
        return livePeopleCount;
    }

    public Long getLiveOrderCount() {
        return liveOrderCount;
    }
}
