/*
 * Carries the paging and filter values of one moment list request, which Jackson writes as JSON.
 * Because of @JsonInclude NON_NULL, every boxed filter left at null is dropped from the body,
 * while the primitive pageIndex and pageSize are always sent. A request usually starts from
 * createReqData with source, type and label, then gets further filters through its setters, and
 * can be cloned to derive a sibling request. The @JsonIgnore fields hold client-side state, such
 * as the permission data that hasPermission reads. isVideoMoment, isArticleMoment and isLiveMoment
 * test informationType against the TYPE_ constants.
 */
package com.briralia.handshop.modle.dynamic;

import com.briralia.handshop.ext.MomentInfoExtKt;
import com.briralia.handshop.modle.HasWhiteListFunctionData;
import com.briralia.handshop.modle.JsonObject;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.List;

/** Filters of a moment list request. */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AllMomentReqData implements JsonObject, Serializable, Cloneable {
    /**
     * A value for the informationSource filter.
     */
    public static final int INFORMATION_SOURCE_OTHERS = 2;
    /**
     * Values for informationType; isVideoMoment, isArticleMoment and isLiveMoment compare against
     * TYPE_VIDEO, TYPE_ARTICLE and TYPE_LIVE. The numbering skips 2 to 4.
     */
    public static final int TYPE_PRODUCT = 1;
    public static final int TYPE_IMAGE = 5;
    public static final int TYPE_VIDEO = 6;
    public static final int TYPE_LIVE = 7;
    public static final int TYPE_ARTICLE = 8;

    /**
     * These are primitives with defaults, so a new request asks for the first page of 20, and
     * NON_NULL never drops either key.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * From here on, the boxed fields, lists and arrays mean "no filter" while null, and NON_NULL
     * leaves their keys out of the body.
     */
    private Long id;
    private Long firstCategoryId;
    private Long secondCategoryId;
    private Long materialTypeId;
    /**
     * An empty list is not null, so NON_NULL still sends it as [] rather than omitting the filter.
     */
    private List<Long> materialTypeIds;
    private Integer relationType;
    private Integer informationSource;
    private Integer informationType;
    private List<Integer> includeInformationTypes;
    private String keyword;
    private String imgComps;
    private Integer labelId;
    private Integer sortType;
    private Integer sortFiled;
    private Integer sendToCaseBase;
    private Integer isMyCollect;
    private Integer categoryType;
    private Integer staffSelectBossTaskList;
    private Long bossOrgId;
    /**
     * clone shares arrays and lists instead of copying them, so editing an element through a clone
     * also changes the original.
     */
    private Long[] orgIds;
    /** Only moments promoted to this short-video platform (its enName). */
    private String platformName;

    /**
     * Plain accessors for the platform filter; a null value keeps it out of the JSON.
     */
    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }
    private Long groupId;
    private Integer promoteFlag;
    private Integer isSeckill;
    private Integer isHelpProduct;
    private Integer isZeroYuanBuy;
    private Integer isShare;
    private Integer supplyType;
    private Integer supplyModel;
    private Integer status;
    private Long startTime;
    private Long endTime;
    private List<Integer> liveStatus;
    private List<Integer> liveTypes;
    private Integer enableVideo;
    private Long[] categoryIds;
    /**
     * The two bounds are separate keys, so leaving one null sends only the other.
     */
    private Long buyingPriceStart;
    private Long buyingPriceEnd;
    private Long activityId;
    private Integer productType;
    private Integer functionId;
    private Integer materialCheckStatus;
    private Integer productCheckStatus;
    /**
     * Client-side only; hasPermission treats a null value here as no restriction.
     */
    @JsonIgnore private HasWhiteListFunctionData permissionData;
    @JsonIgnore private boolean isSelf;
    @JsonIgnore private boolean isS2BModel;

    /**
     * Shorthand that passes a null label, which NON_NULL then leaves out of the JSON.
     */
    public static AllMomentReqData createReqData(Integer informationSource, Integer informationType) {
        return createReqData(informationSource, informationType, null);
    }

    /**
     * Builds a fresh request that keeps the page 1, size 20 defaults and sets only these three
     * filters. For example, createReqData(2, TYPE_VIDEO) gives informationSource 2,
     * informationType 6 and isVideoMoment true.
     */
    public static AllMomentReqData createReqData(Integer informationSource, Integer informationType, Integer labelId) {
        AllMomentReqData data = new AllMomentReqData();
        data.informationSource = informationSource;
        data.informationType = informationType;
        data.labelId = labelId;
        return data;
    }

    /** No permission data means no restriction. */
    public boolean hasPermission() {
        // Short-circuits on null, so the data's own hasPermission is only called when the data
        // exists.
        return permissionData == null || permissionData.hasPermission();
    }

    public boolean isVideoMoment() {
        // The null check must come first, because comparing an Integer to an int unboxes it and a
        // null would throw NullPointerException.
        return informationType != null && informationType == TYPE_VIDEO;
    }

    public boolean isArticleMoment() {
        // Uses the same null-first test; informationType 8 gives true, while null or 6 gives
        // false.
        return informationType != null && informationType == TYPE_ARTICLE;
    }

    @Override
    public Object clone() {
        // Object.clone gives a shallow copy. Primitive and boxed values are copied, while lists,
        // arrays and permissionData stay shared with the original.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen because the class implements Cloneable; AssertionError marks it
            // as a broken invariant rather than a checked failure.
            throw new AssertionError(e);
        }
    }

    /**
     * Plain accessors; Jackson takes the JSON key names from them, so getSortFiled and
     * getIsMyCollect write "sortFiled" and "isMyCollect" exactly as spelled.
     */
    public int getPageIndex() { return pageIndex; }
    public void setPageIndex(int pageIndex) { this.pageIndex = pageIndex; }
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public Long getFirstCategoryId() { return firstCategoryId; }
    public void setFirstCategoryId(Long firstCategoryId) { this.firstCategoryId = firstCategoryId; }
    public Long getSecondCategoryId() { return secondCategoryId; }
    public void setSecondCategoryId(Long secondCategoryId) { this.secondCategoryId = secondCategoryId; }
    public Long getMaterialTypeId() { return materialTypeId; }
    public void setMaterialTypeId(Long materialTypeId) { this.materialTypeId = materialTypeId; }
    public List<Long> getMaterialTypeIds() { return materialTypeIds; }
    public void setMaterialTypeIds(List<Long> materialTypeIds) { this.materialTypeIds = materialTypeIds; }
    public Integer getRelationType() { return relationType; }
    public void setRelationType(Integer relationType) { this.relationType = relationType; }
    public Integer getInformationSource() { return informationSource; }
    public void setInformationSource(Integer informationSource) { this.informationSource = informationSource; }
    public Integer getInformationType() { return informationType; }
    public void setInformationType(Integer informationType) { this.informationType = informationType; }
    public List<Integer> getIncludeInformationTypes() { return includeInformationTypes; }
    public void setIncludeInformationTypes(List<Integer> includeInformationTypes) { this.includeInformationTypes = includeInformationTypes; }
    public String getKeyword() { return keyword; }
    public void setKeyword(String keyword) { this.keyword = keyword; }
    public String getImgComps() { return imgComps; }
    public void setImgComps(String imgComps) { this.imgComps = imgComps; }
    public Integer getLabelId() { return labelId; }
    public void setLabelId(Integer labelId) { this.labelId = labelId; }
    public Integer getSortType() { return sortType; }
    public void setSortType(Integer sortType) { this.sortType = sortType; }
    public Integer getSortFiled() { return sortFiled; }
    public void setSortFiled(Integer sortFiled) { this.sortFiled = sortFiled; }
    public Integer getSendToCaseBase() { return sendToCaseBase; }
    public void setSendToCaseBase(Integer sendToCaseBase) { this.sendToCaseBase = sendToCaseBase; }
    public Integer getIsMyCollect() { return isMyCollect; }
    public void setIsMyCollect(Integer isMyCollect) { this.isMyCollect = isMyCollect; }
    public Integer getCategoryType() { return categoryType; }
    public void setCategoryType(Integer categoryType) { this.categoryType = categoryType; }
    public Integer getStaffSelectBossTaskList() { return staffSelectBossTaskList; }
    public void setStaffSelectBossTaskList(Integer staffSelectBossTaskList) { this.staffSelectBossTaskList = staffSelectBossTaskList; }
    public Long getBossOrgId() { return bossOrgId; }
    public void setBossOrgId(Long bossOrgId) { this.bossOrgId = bossOrgId; }
    public Long[] getOrgIds() { return orgIds; }
    public void setOrgIds(Long[] orgIds) { this.orgIds = orgIds; }
    public Long getGroupId() { return groupId; }
    public void setGroupId(Long groupId) { this.groupId = groupId; }
    public Integer getPromoteFlag() { return promoteFlag; }
    public void setPromoteFlag(Integer promoteFlag) { this.promoteFlag = promoteFlag; }
    public Integer getIsSeckill() { return isSeckill; }
    public void setIsSeckill(Integer isSeckill) { this.isSeckill = isSeckill; }
    public Integer getIsHelpProduct() { return isHelpProduct; }
    public void setIsHelpProduct(Integer isHelpProduct) { this.isHelpProduct = isHelpProduct; }
    public Integer getIsZeroYuanBuy() { return isZeroYuanBuy; }
    public void setIsZeroYuanBuy(Integer isZeroYuanBuy) { this.isZeroYuanBuy = isZeroYuanBuy; }
    public Integer getIsShare() { return isShare; }
    public void setIsShare(Integer isShare) { this.isShare = isShare; }
    public Integer getSupplyType() { return supplyType; }
    public void setSupplyType(Integer supplyType) { this.supplyType = supplyType; }
    public Integer getSupplyModel() { return supplyModel; }
    public void setSupplyModel(Integer supplyModel) { this.supplyModel = supplyModel; }
    public Integer getStatus() { return status; }
    public void setStatus(Integer status) { this.status = status; }
    public Long getStartTime() { return startTime; }
    public void setStartTime(Long startTime) { this.startTime = startTime; }
    public Long getEndTime() { return endTime; }
    public void setEndTime(Long endTime) { this.endTime = endTime; }
    public List<Integer> getLiveStatus() { return liveStatus; }
    public void setLiveStatus(List<Integer> liveStatus) { this.liveStatus = liveStatus; }
    public List<Integer> getLiveTypes() { return liveTypes; }
    public void setLiveTypes(List<Integer> liveTypes) { this.liveTypes = liveTypes; }
    public Integer getEnableVideo() { return enableVideo; }
    public void setEnableVideo(Integer enableVideo) { this.enableVideo = enableVideo; }
    public Long[] getCategoryIds() { return categoryIds; }
    public void setCategoryIds(Long[] categoryIds) { this.categoryIds = categoryIds; }
    public Long getBuyingPriceStart() { return buyingPriceStart; }
    public void setBuyingPriceStart(Long buyingPriceStart) { this.buyingPriceStart = buyingPriceStart; }
    public Long getBuyingPriceEnd() { return buyingPriceEnd; }
    public void setBuyingPriceEnd(Long buyingPriceEnd) { this.buyingPriceEnd = buyingPriceEnd; }
    public Long getActivityId() { return activityId; }
    public void setActivityId(Long activityId) { this.activityId = activityId; }
    public Integer getProductType() { return productType; }
    public void setProductType(Integer productType) { this.productType = productType; }
    public Integer getFunctionId() { return functionId; }
    public void setFunctionId(Integer functionId) { this.functionId = functionId; }
    public Integer getMaterialCheckStatus() { return materialCheckStatus; }
    public void setMaterialCheckStatus(Integer materialCheckStatus) { this.materialCheckStatus = materialCheckStatus; }
    public Integer getProductCheckStatus() { return productCheckStatus; }
    public void setProductCheckStatus(Integer productCheckStatus) { this.productCheckStatus = productCheckStatus; }
    public HasWhiteListFunctionData getPermissionData() { return permissionData; }
    public void setPermissionData(HasWhiteListFunctionData permissionData) { this.permissionData = permissionData; }
    public boolean isSelf() { return isSelf; }
    public void setSelf(boolean isSelf) { this.isSelf = isSelf; }
    public boolean isS2BModel() { return isS2BModel; }
    public void setS2BModel(boolean isS2BModel) { this.isS2BModel = isS2BModel; }
    /** Goods: told by the material type (isProductMaterial). */
    @JsonIgnore
    public boolean isProductMoment() { return MomentInfoExtKt.isProductMaterial(this); }

    /** A staff request for the boss's task list. */
    @JsonIgnore
    public boolean isTask() {
        // Only the value 1 counts; null, 0 or any other value gives false.
        return staffSelectBossTaskList != null && staffSelectBossTaskList == 1;
    }

    /**
     * Keeps this derived flag out of the JSON body, which Jackson would otherwise write from a
     * boolean is-getter as "liveMoment".
     */
    @JsonIgnore
    public boolean isLiveMoment() {
        return informationType != null && informationType == TYPE_LIVE;
    }

    /**
     * Like the other lists, null omits the key and an empty list is sent as [].
     */
    private java.util.List<Integer> notIncludedLiveType;

    public java.util.List<Integer> getNotIncludedLiveType() { return notIncludedLiveType; }

    public void setNotIncludedLiveType(java.util.List<Integer> notIncludedLiveType) { this.notIncludedLiveType = notIncludedLiveType; }
}
