/*
 * A mutable bean for a goods record exchanged as JSON. Its fluent setters return this so that
 * calls can be chained. Three getters never return null: both attribute-name arrays fall back to
 * empty arrays, and getBatchPriceSettings creates and stores an empty list on its first read.
 * isBatchPrice derives the pricing mode from pricingType. toOnlineProductInfo copies part of the
 * record into an OnlineProductInfo.
 */
package com.briralia.handshop.modle;

import com.briralia.fdtx.bean.GoodsSkuPurchasePrice;
import com.briralia.fdtx.bean.GoodsSkuSetting;
import com.briralia.handshop.modle.Res.GoodsSupply;
import com.briralia.handshop.modle.Res.GroupInfo;
import com.briralia.handshop.modle.dynamic.OnlineProductInfo;
import com.briralia.handshop.modle.goods.BatchPriceSetting;
import com.briralia.handshop.modle.goods.ClientGroupPrice;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A goods as released or edited (goodsAdd, goodsEdit, newGoodsInfo); prices in cents, flags 1 = yes, 2 = no. */
public class Goods implements JsonObject, Serializable {
    /**
     * The identity and ownership fields are boxed, so an unset id or orgId stays null rather than
     * 0.
     */
    private Long id;
    private String name;
    private String coverImage;
    private List<String> mainImagesUrl;
    private Long orgId;
    private String orgName;
    /**
     * status, inventory, isMultiSku and the switch fields are Integer, so null means the value was
     * not given, which is distinct from any code.
     */
    private Integer status;
    private Integer inventory;
    private Integer isMultiSku;
    /**
     * pricingType is a primitive int, so it is 0 until set; isBatchPrice treats only 2 as batch
     * pricing.
     */
    private int pricingType;
    private Integer groupId;
    private Integer helpSwitch;
    private Integer isHelpProduct;
    private Integer towLevelDistributionSwitch;
    private Long categoryId;
    /**
     * Parallel arrays of attribute group names and attribute names. Their getters never return
     * null.
     */
    private String[] attrGroupName;
    private String[] attrName;
    private List<ProductAttrInfo> productAttrs;
    /**
     * The supply object and the price and SKU lists are nested values; any of them may be null
     * except through getBatchPriceSettings.
     */
    private GoodsSupply goodsSupply;
    private ArrayList<ClientGroupPrice> clientGroupPriceList;
    private ArrayList<GroupInfo> groupCommissionSetting;
    private List<GoodsSkuSetting> goodsSkuSettingList;
    private ArrayList<GoodsSkuPurchasePrice> productSkuDetailsDtos;
    /** 1 customer-group prices, 2 batch prices */
    private ArrayList<BatchPriceSetting> batchPriceSettings;
    /**
     * This is the only list set at construction, so its getter is non-null unless the setter is
     * passed null.
     */
    private List<ImageTextHybrid> imgTextHybridList = new ArrayList<>();

    public List<ImageTextHybrid> getImgTextHybridList() { return imgTextHybridList; }
    public void setImgTextHybridList(List<ImageTextHybrid> imgTextHybridList) { this.imgTextHybridList = imgTextHybridList; }
    public Long getId() { return id; }
    public Goods setId(Long id) { this.id = id; return this; }
    public String getName() { return name; }
    public Goods setName(String name) { this.name = name; return this; }
    public String getCoverImage() { return coverImage; }
    public Goods setCoverImage(String coverImage) { this.coverImage = coverImage; return this; }
    public List<String> getMainImagesUrl() { return mainImagesUrl; }
    public Goods setMainImagesUrl(List<String> mainImagesUrl) { this.mainImagesUrl = mainImagesUrl; return this; }
    public Long getOrgId() { return orgId; }
    public Goods setOrgId(Long orgId) { this.orgId = orgId; return this; }
    public String getOrgName() { return orgName; }
    public Goods setOrgName(String orgName) { this.orgName = orgName; return this; }
    public Integer getStatus() { return status; }
    public Goods setStatus(Integer status) { this.status = status; return this; }
    public Integer getInventory() { return inventory; }
    public Goods setInventory(Integer inventory) { this.inventory = inventory; return this; }
    public Integer getIsMultiSku() { return isMultiSku; }
    public Goods setIsMultiSku(Integer isMultiSku) { this.isMultiSku = isMultiSku; return this; }
    public int getPricingType() { return pricingType; }
    public Goods setPricingType(int pricingType) { this.pricingType = pricingType; return this; }
    public Integer getGroupId() { return groupId; }
    public Goods setGroupId(Integer groupId) { this.groupId = groupId; return this; }
    /**
     * Kept as Strings, so the typed text, even an empty value, is stored unchanged.
     */
    private String helpPeople;
    private String helpTime;
    private String helpStock;
    /** Boost settings as entered: helpers needed, hours to finish, activity stock. */
    public String getHelpPeople() { return helpPeople; }
    public Goods setHelpPeople(String helpPeople) { this.helpPeople = helpPeople; return this; }
    public String getHelpTime() { return helpTime; }
    public Goods setHelpTime(String helpTime) { this.helpTime = helpTime; return this; }
    public String getHelpStock() { return helpStock; }
    public Goods setHelpStock(String helpStock) { this.helpStock = helpStock; return this; }
    public Integer getHelpSwitch() { return helpSwitch; }
    public Goods setHelpSwitch(Integer helpSwitch) { this.helpSwitch = helpSwitch; return this; }
    public Integer getIsHelpProduct() { return isHelpProduct; }
    public Goods setIsHelpProduct(Integer isHelpProduct) { this.isHelpProduct = isHelpProduct; return this; }
    public Integer getTowLevelDistributionSwitch() { return towLevelDistributionSwitch; }
    public Goods setTowLevelDistributionSwitch(Integer towLevelDistributionSwitch) { this.towLevelDistributionSwitch = towLevelDistributionSwitch; return this; }
    public Long getCategoryId() { return categoryId; }
    public Goods setCategoryId(Long categoryId) { this.categoryId = categoryId; return this; }
    /**
     * Returns a new empty array on each call while the field is unset, without storing it, so
     * callers can loop without a null check.
     */
    public String[] getAttrGroupName() { return attrGroupName == null ? new String[0] : attrGroupName; }
    public Goods setAttrGroupName(String[] attrGroupName) { this.attrGroupName = attrGroupName; return this; }
    public String[] getAttrName() { return attrName == null ? new String[0] : attrName; }
    public Goods setAttrName(String[] attrName) { this.attrName = attrName; return this; }
    public List<ProductAttrInfo> getProductAttrs() { return productAttrs; }
    public Goods setProductAttrs(List<ProductAttrInfo> productAttrs) { this.productAttrs = productAttrs; return this; }
    public GoodsSupply getGoodsSupply() { return goodsSupply; }
    public Goods setGoodsSupply(GoodsSupply goodsSupply) { this.goodsSupply = goodsSupply; return this; }
    public ArrayList<ClientGroupPrice> getClientGroupPriceList() { return clientGroupPriceList; }
    public Goods setClientGroupPriceList(ArrayList<ClientGroupPrice> clientGroupPriceList) { this.clientGroupPriceList = clientGroupPriceList; return this; }
    public ArrayList<GroupInfo> getGroupCommissionSetting() { return groupCommissionSetting; }
    public Goods setGroupCommissionSetting(ArrayList<GroupInfo> groupCommissionSetting) { this.groupCommissionSetting = groupCommissionSetting; return this; }
    public List<GoodsSkuSetting> getGoodsSkuSettingList() { return goodsSkuSettingList; }
    public Goods setGoodsSkuSettingList(List<GoodsSkuSetting> goodsSkuSettingList) { this.goodsSkuSettingList = goodsSkuSettingList; return this; }
    public ArrayList<GoodsSkuPurchasePrice> getProductSkuDetailsDtos() { return productSkuDetailsDtos; }
    public Goods setProductSkuDetailsDtos(ArrayList<GoodsSkuPurchasePrice> productSkuDetailsDtos) { this.productSkuDetailsDtos = productSkuDetailsDtos; return this; }
    /**
     * Creates the list once and keeps it, so items a caller adds to the returned list belong to
     * this Goods. After setBatchPriceSettings(null), the next read creates a fresh list.
     */
    public ArrayList<BatchPriceSetting> getBatchPriceSettings() {
        if (batchPriceSettings == null) batchPriceSettings = new ArrayList<>();
        return batchPriceSettings;
    }
    public Goods setBatchPriceSettings(ArrayList<BatchPriceSetting> batchPriceSettings) { this.batchPriceSettings = batchPriceSettings; return this; }

    @JsonIgnore
    public boolean isBatchPrice() { return pricingType == 2; }

    /**
     * Copies only part of the record. orgName, inventory, pricingType, groupId, categoryId, the
     * help and distribution fields, productAttrs and the SKU and client-group price lists are not
     * carried over.
     */
    public OnlineProductInfo toOnlineProductInfo() {
        OnlineProductInfo info = new OnlineProductInfo().setId(id).setName(name).setOrgId(orgId)
                .setCoverImage(coverImage).setMainImagesUrl(mainImagesUrl).setGoodsSupply(goodsSupply);
        info.setIsHelpProduct(isHelpProduct);
        // The raw fields are passed rather than the getters' empty fallbacks, so a null array
        // stays null in the copy.
        info.setAttrGroupName(attrGroupName);
        info.setAttrName(attrName);
        // isMultiSku and status are copied only when non-null; otherwise the OnlineProductInfo
        // keeps whatever value it starts with.
        if (isMultiSku != null) info.setIsMultiSku(isMultiSku);
        if (status != null) info.setStatus(status);
        info.setGroupCommissionSetting(groupCommissionSetting);
        // The field is read directly, so a list that was never created stays null here, even
        // though getBatchPriceSettings would create one.
        info.setBatchPriceSettings(batchPriceSettings);
        return info;
    }
}
