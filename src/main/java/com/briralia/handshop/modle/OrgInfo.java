/*
 * Describes one organization as received through Jackson: profile text, contact fields, feature
 * switches stored as ints or booleans, recommendation counts, and the viewer's follow relation.
 * Unknown properties are ignored and empty values are omitted when writing. Nearly every member is
 * a plain accessor. The relation helpers interpret isFollowRelation, and three setters return the
 * instance so calls can be chained.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.briralia.handshop.utils.DataUtil;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class OrgInfo implements Serializable {
    private String businessScope;
    private String logo;
    private Long orgId;
    private String orgName;
    private String infoPhone;
    /**
     * Jackson strips the is prefix from isIsOpenPay and the set prefix from setIsOpenPay, so both
     * map to the JSON key isOpenPay. isPartition works the same way through isIsPartition and
     * setIsPartition.
     */
    private boolean isOpenPay;
    private boolean isPartition;
    private boolean enableCs;

    public String getShareVideoUrl() {
        return shareVideoUrl;
    }

    public void setShareVideoUrl(String shareVideoUrl) {
        this.shareVideoUrl = shareVideoUrl;
    }

    private String shareVideoUrl;
    private int openRecordingWhite;//是否开通录屏白名单,1是,0不是
    private int enableCommunity;//是否开启云上群，1是，其他否
    private int enableAssistant;//是否开启客服， 1是， 其他否
    /**
     * enableOffLinePay, enableShowAllCategory and isSupportRefund are int switches whose accessors
     * pass the raw number through without turning it into a boolean; when absent from JSON they
     * stay 0.
     */
    private int enableOffLinePay;
    private int enableShowAllCategory;
    private int isSupportRefund;

    public String getWechatNumber() {
        return wechatNumber;
    }

    public void setWechatNumber(String wechatNumber) {
        this.wechatNumber = wechatNumber;
    }

    private String wechatNumber;

    public int getOrgBusinessType() {
        return orgBusinessType;
    }

    public void setOrgBusinessType(int orgBusinessType) {
        this.orgBusinessType = orgBusinessType;
    }

    private int orgBusinessType;


    public int getEnableOffLinePay() {
        return enableOffLinePay;
    }

    public void setEnableOffLinePay(int enableOffLinePay) {
        this.enableOffLinePay = enableOffLinePay;
    }

    private int liveStatus;
    private int navigateTab;
    // 是否有关系， 1，没有关系， 2，互相关注，  3是粉丝
    private int isFollowRelation;
    private String cityName;
    private String provinceName;

    public String getCityName() {
        return cityName;
    }

    /**
     * Returns this so it can be chained with setProvinceName and setOpenRecordingWhite, which also
     * return the same instance.
     */
    public OrgInfo setCityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public OrgInfo setProvinceName(String provinceName) {
        this.provinceName = provinceName;
        return this;
    }

    public int getIsSupportRefund() {
        return isSupportRefund;
    }

    public void setIsSupportRefund(int isSupportRefund) {
        this.isSupportRefund = isSupportRefund;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    private int payType;
    public int getEnableCommunity() {
        return enableCommunity;
    }

    public void setEnableCommunity(int enableCommunity) {
        this.enableCommunity = enableCommunity;
    }

    public int getEnableAssistant() {
        return enableAssistant;
    }

    public void setEnableAssistant(int enableAssistant) {
        this.enableAssistant = enableAssistant;
    }

    public int getEnableShowAllCategory() {
        return enableShowAllCategory;
    }

    public void setEnableShowAllCategory(int enableShowAllCategory) {
        this.enableShowAllCategory = enableShowAllCategory;
    }

    /**
     * The isFollowRelation values tested by isFollow and isFans; 0 and 1 are handled only inside
     * haveRelation.
     */
    public static final int RELATION_FOLLOW = 2;
    public static final int RELATION_FANS = 3;

    /**
     * True only when isFollowRelation equals 2, compared through DataUtil.equals. A value of 3
     * returns false here and true from isFans.
     */
    public boolean isFollow() {
        return DataUtil.equals(getIsFollowRelation(), RELATION_FOLLOW);
    }

    public boolean isFans() {
        return DataUtil.equals(getIsFollowRelation(), RELATION_FANS);
    }

    /**
     * Returns false when DataUtil.isZero reports the value as zero or when it equals 1. So 2 and 3
     * return true, 0 and 1 return false, and any other number also returns true.
     */
    public boolean haveRelation() {
        return !DataUtil.isZero(getIsFollowRelation()) && !DataUtil.equals(1, getIsFollowRelation());
    }

    public int getIsFollowRelation() {
        return isFollowRelation;
    }

    public void setIsFollowRelation(int isFollowRelation) {
        this.isFollowRelation = isFollowRelation;
    }

    public int getNavigateTab() {
        return navigateTab;
    }

    public void setNavigateTab(int navigateTab) {
        this.navigateTab = navigateTab;
    }

    private String indexQrCode;

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    private int goodsRecommendNum;//商品推荐数量
    private int goodsTopNum;//商品置顶数量
    private String address;

    public String getInfoPhone() {
        return infoPhone;
    }

    public void setInfoPhone(String infoPhone) {
        this.infoPhone = infoPhone;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public boolean isIsOpenPay() {
        return isOpenPay;
    }

    public void setIsOpenPay(boolean isOpenPay) {
        this.isOpenPay = isOpenPay;
    }

    public boolean isIsPartition() {
        return isPartition;
    }

    public void setIsPartition(boolean isPartition) {
        this.isPartition = isPartition;
    }

    public boolean isEnableCs() {
        return enableCs;
    }

    public void setEnableCs(boolean enableCs) {
        this.enableCs = enableCs;
    }


    public int getOrgXcxType() {
        return orgXcxType;
    }

    public void setOrgXcxType(int orgXcxType) {
        this.orgXcxType = orgXcxType;
    }

    private int orgXcxType;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIndexQrCode() {
        return indexQrCode;
    }

    public void setIndexQrCode(String indexQrCode) {
        this.indexQrCode = indexQrCode;
    }

    public int getGoodsRecommendNum() {
        return goodsRecommendNum;
    }

    public void setGoodsRecommendNum(int goodsRecommendNum) {
        this.goodsRecommendNum = goodsRecommendNum;
    }

    public int getGoodsTopNum() {
        return goodsTopNum;
    }

    public void setGoodsTopNum(int goodsTopNum) {
        this.goodsTopNum = goodsTopNum;
    }

    public int getOpenRecordingWhite() {
        return openRecordingWhite;
    }

    public OrgInfo setOpenRecordingWhite(int openRecordingWhite) {
        this.openRecordingWhite = openRecordingWhite;
        return this;
    }

    /**
     * The long orgId is boxed into the Long field; every field not passed keeps its default of
     * null, false or 0.
     */
    public OrgInfo(long orgId, String orgName, String logo) {
        this.logo = logo;
        this.orgId = orgId;
        this.orgName = orgName;
    }

    /**
     * Declaring the three-argument constructor removes the implicit default one. This no-argument
     * constructor lets Jackson create an instance before it applies the setters.
     */
    public OrgInfo() {

    }
}
