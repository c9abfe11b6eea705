/*
 * Holds the filter, paging and sorting fields of a product list request, which Jackson writes as
 * JSON while skipping unknown incoming properties. obtainReqData builds a request for one org and
 * sets searchRole from whether that org is the signed-in user's, and isSelf later reads that role
 * back. isDefaultData reports whether any of eight filter fields is set, and reset clears three of
 * them, so a caller can drop the org, sync and category filters and then test whether other
 * filters remain.
 */
package com.briralia.handshop.modle.dynamic;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.utils.DataUtil;

import java.io.Serializable;
import java.util.List;

/**
 * NON_EMPTY keeps null fields and empty orgIds or categoryIds arrays out of the request body, so
 * an unset filter is absent rather than sent as null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class MomentProductReqData implements Serializable {

    /**
     * Named recommend status values; recommendStatus stays null, and so is not sent, until a
     * caller assigns one.
     */
    public static final int RECOMMEND_STATUS_NO = 1;
    public static final int RECOMMEND_STATUS_YES = 2;

    /**
     * Needs AccountHelper.getUser() to return the current user, because its org id is read on
     * every call; every other field of the new request keeps its default.
     */
    public static MomentProductReqData obtainReqData(long orgId) {
        MomentProductReqData reqData = new MomentProductReqData();
        reqData.setOrgId(orgId);
        // Compares the requested org with the user's own org: for a user in org 7, orgId 7 gives 1
        // and orgId 9 gives 0.
        int searchRole = orgId == AccountHelper.getUser().getOrgId() ? 1 : 0;
        // Maps that flag to the role codes the request carries, 1 for the user's own org and 2 for
        // any other, so searchRole is never 0 here and isSelf is true only in the first case.
        reqData.setSearchRole(searchRole != 0 ? 1 : 2);
        return reqData;
    }

    //是否助力产品
    private Integer isHelpProduct;

    public Integer getIsHelpProduct() {
        return isHelpProduct;
    }

    public void setIsHelpProduct(Integer isHelpProduct) {
        this.isHelpProduct = isHelpProduct;
    }

    /**
     * Defaults to true, so every new request carries this flag set unless a caller clears it.
     */
    private boolean hasSeckill = true;

    public boolean isHasSeckill() {
        return hasSeckill;
    }

    public void setHasSeckill(boolean hasSeckill) {
        this.hasSeckill = hasSeckill;
    }

    private boolean hasSelf;

    public boolean isHasSelf() {
        return hasSelf;
    }

    public void setHasSelf(boolean hasSelf) {
        this.hasSelf = hasSelf;
    }

    private List<Integer> pricingTypes;

    public List<Integer> getPricingTypes() {
        return pricingTypes;
    }

    private Integer isMultiSku;

    public Integer getIsMultiSku() {
        return isMultiSku;
    }

    public void setIsMultiSku(Integer isMultiSku) {
        this.isMultiSku = isMultiSku;
    }

    public void setPricingTypes(List<Integer> pricingTypes) {
        this.pricingTypes = pricingTypes;
    }

    /**
     * Paging starts at page 1 with 20 items per page unless the caller changes it.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    private Integer sortType;

    public Integer getSortType() {
        return sortType;
    }

    public void setSortType(Integer sortType) {
        this.sortType = sortType;
    }

    private Long liveId;

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    private Integer recommendStatus;

    public Integer getRecommendStatus() {
        return recommendStatus;
    }

    public void setRecommendStatus(Integer recommendStatus) {
        this.recommendStatus = recommendStatus;
    }

    private Long endTime;

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    private Long startTime;

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    private Integer informationSource;

    public Integer getInformationSource() {
        return informationSource;
    }

    public void setInformationSource(Integer informationSource) {
        this.informationSource = informationSource;
    }

    private Long orgId;
    private String name;


    /**
     * Defaults to 4 for every new request.
     */
    private int productType = 4;

    public int getProductType() {
        return productType;
    }

    /**
     * Returns this rather than void so the call can be chained, as in
     * obtainReqData(orgId).setProductType(type).
     */
    public MomentProductReqData setProductType(int productType) {
        this.productType = productType;
        return this;
    }

    public String getImgComps() {
        return imgComps;
    }

    public void setImgComps(String imgComps) {
        this.imgComps = imgComps;
    }

    private String imgComps;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    private Integer status;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    private Long[] orgIds;

    public Long[] getOrgIds() {
        return orgIds;
    }

    public void setOrgIds(Long[] orgIds) {
        this.orgIds = orgIds;
    }


    /**
     * A null request counts as default; otherwise the result is true only when orgIds, sync,
     * categoryIds, startTime, endTime, informationSource, recommendStatus and labelId are all
     * null. Paging, sorting, name, status and the other fields are not checked, so a request with
     * only a name set still counts as default.
     */
    public static boolean isDefaultData(MomentProductReqData momentProductReqData) {
        if (momentProductReqData == null) {
            return true;
        }

        return momentProductReqData.getOrgIds() == null
                && momentProductReqData.getSync() == null
                && momentProductReqData.getCategoryIds() == null
                && momentProductReqData.getStartTime() == null
                && momentProductReqData.getEndTime() == null
                && momentProductReqData.getInformationSource() == null
                && momentProductReqData.getRecommendStatus() == null
                && momentProductReqData.getLabelId() == null;
    }

    /**
     * Clears only orgIds, sync and categoryIds; the time range, information source, recommend
     * status and label stay set, so isDefaultData can still return false after a reset.
     */
    public void reset() {
        this.setOrgIds(null);
        this.setSync(null);
        this.setCategoryIds(null);
    }

    /**
     * Jackson ignores this property, so it stays on the object but is never written to or read
     * from the JSON.
     */
    @JsonIgnore
    private String selectInfo;

    public String getSelectInfo() {
        return selectInfo;
    }

    public void setSelectInfo(String selectInfo) {
        this.selectInfo = selectInfo;
    }

    private Integer sync;

    public Integer getSync() {
        return sync;
    }

    public void setSync(Integer sync) {
        this.sync = sync;
    }

    /**
     * obtainReqData sets this to 1 for the user's own org or 2 otherwise; isSelf checks for 1.
     */
    private Integer searchRole;

    public Integer getSearchRole() {
        return searchRole;
    }

    public void setSearchRole(Integer searchRole) {
        this.searchRole = searchRole;
    }

    private Long[] categoryIds;

    public Long[] getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(Long[] categoryIds) {
        this.categoryIds = categoryIds;
    }


    private Integer searchType;

    public Integer getSearchType() {
        return searchType;
    }

    public void setSearchType(Integer searchType) {
        this.searchType = searchType;
    }

    private Integer labelId;

    public Integer getLabelId() {
        return labelId;
    }

    public void setLabelId(Integer labelId) {
        this.labelId = labelId;
    }

    private Integer enableDistrShow;

    public Integer getEnableDistrShow() {
        return enableDistrShow;
    }

    public void setEnableDistrShow(Integer enableDistrShow) {
        this.enableDistrShow = enableDistrShow;
    }

    /**
     * JsonIgnore keeps this derived flag from being sent as a property; it is true when searchRole
     * equals 1 as compared by DataUtil.equals.
     */
    @JsonIgnore
    public boolean isSelf() {
        return DataUtil.equals(getSearchRole(), 1);
    }
}
