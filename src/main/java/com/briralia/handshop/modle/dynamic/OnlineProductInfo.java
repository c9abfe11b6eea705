/*
 * Holds one product as exchanged with the server through Jackson, combining shop, supply,
 * live-room, flash-sale, commission and group-help data, and turns those values into display text
 * for list items. Most members are plain accessors. The derived members read several fields
 * together. Flash-sale checks pick one of three activity objects and compare its end time with
 * Config.serverTime(). Price and profit text combine the nested GoodsSupply with
 * OnlineProductListHelper and PriceHelper, while commission text reads product fields and the
 * current user from AccountHelper. Equality and hashing use only the product id, and the
 * SelectItem members let the object sit in selectable lists through the isSelected flag.
 */
package com.briralia.handshop.modle.dynamic;

import android.text.TextUtils;
import android.view.View;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.MApplication;
import com.briralia.handshop.R;
import com.briralia.handshop.helper.OnlineProductListHelper;
import com.briralia.handshop.helper.PriceHelper;
import com.briralia.handshop.helper.TextSpanHelper;
import com.briralia.handshop.modle.Res.GoodsSupply;
import com.briralia.handshop.modle.Res.GroupInfo;
import com.briralia.handshop.modle.SecKillActivityDetail;
import com.briralia.handshop.modle.SelectItem;
import com.briralia.handshop.modle.Task;
import com.briralia.handshop.modle.goods.BatchPriceSetting;
import com.briralia.handshop.utils.BigDecimalUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class OnlineProductInfo implements Serializable, SelectItem {

    public Integer getSupplyModel() {
        return supplyModel;
    }

    public void setSupplyModel(Integer supplyModel) {
        this.supplyModel = supplyModel;
    }

    /**
     * isS2BModel() treats the value 2 as the S2B supply model; null or any other value is not S2B.
     */
    private Integer supplyModel;

    /**
     * isRecommendProduct() compares productTagId against this value.
     */
    public static final int TAG_RECOMMEND = 6;
    private Long productHelpId;

    public Long getProductHelpId() {
        return productHelpId;
    }

    public void setProductHelpId(Long productHelpId) {
        this.productHelpId = productHelpId;
    }

    /**
     * Starts at 1 so a product is treated as multi-spec unless the server sends another value.
     */
    private int isMultiSku=1;//商品是否多规格

    public int getIsMultiSku() {
        return isMultiSku;
    }

    public void setIsMultiSku(int isMultiSku) {
        this.isMultiSku = isMultiSku;
    }

    public Long getHelpPrice() {
        return helpPrice;
    }

    public void setHelpPrice(Long helpPrice) {
        this.helpPrice = helpPrice;
    }


    public long getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(long commissionAmount) {
        this.commissionAmount = commissionAmount;
    }


    public long getSecondCommissionAmount() {
        return secondCommissionAmount;
    }

    public void setSecondCommissionAmount(long secondCommissionAmount) {
        this.secondCommissionAmount = secondCommissionAmount;
    }

    /**
     * 商品是否加入群组
     */

    private String relateGroupName;//关联圈子名称
    private Long relateGroupId;
    /**
     * getRetailPrice() shows this price instead of the supply retail price only when isHelp() is
     * true and this value is not null.
     */
    private Long helpPrice;//助力商品价格
    private long commissionAmount;
    private long secondCommissionAmount;

    public String getRelateGroupName() {
        return relateGroupName;
    }

    public void setRelateGroupName(String relateGroupName) {
        this.relateGroupName = relateGroupName;
    }

    public Long getRelateGroupId() {
        return relateGroupId;
    }

    public void setRelateGroupId(Long relateGroupId) {
        this.relateGroupId = relateGroupId;
    }

    private Integer isChecked;//转货架界面 是否选中 1选中

    public Integer getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(Integer isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * 助力贸易数据
     */
    public Long getHelpSalesNum() {
        return helpSalesNum;
    }

    public void setHelpSalesNum(Long helpSalesNum) {
        this.helpSalesNum = helpSalesNum;
    }

    private Long helpSalesNum;
    private Long transferShopNum;//助力商家参与店铺数

    public Long getTransferShopNum() {
        return transferShopNum;
    }

    public void setTransferShopNum(Long transferShopNum) {
        this.transferShopNum = transferShopNum;
    }

    /**
     * 利润区间
     */
    public Integer getMaxProfit() {
        return maxProfit;
    }

    public void setMaxProfit(Integer maxProfit) {
        this.maxProfit = maxProfit;
    }

    /**
     * 利润率区间
     */
    public Integer getMaxProfitRate() {
        return maxProfitRate;
    }

    public void setMaxProfitRate(Integer maxProfitRate) {
        this.maxProfitRate = maxProfitRate;
    }

    public Integer getMinProfit() {
        return minProfit;
    }

    public void setMinProfit(Integer minProfit) {
        this.minProfit = minProfit;
    }

    /**
     * 利润率区间
     */

    public Integer getMinProfitRate() {
        return minProfitRate;
    }

    public void setMinProfitRate(Integer minProfitRate) {
        this.minProfitRate = minProfitRate;
    }

    private Integer maxProfit;
    private Integer maxProfitRate;
    private Integer minProfit;
    private Integer minProfitRate;
    private String goodsMessage;

    public String getGoodsMessage() {
        return goodsMessage;
    }

    public void setGoodsMessage(String goodsMessage) {
        this.goodsMessage = goodsMessage;
    }

    private int weixinAuditStatus;

    public int getWeixinAuditStatus() {
        return weixinAuditStatus;
    }

    public void setWeixinAuditStatus(int weixinAuditStatus) {
        this.weixinAuditStatus = weixinAuditStatus;
    }

    private int oneOpenShopStatus;

    public int getOneOpenShopStatus() {
        return oneOpenShopStatus;
    }

    public void setOneOpenShopStatus(int oneOpenShopStatus) {
        this.oneOpenShopStatus = oneOpenShopStatus;
    }

    private int productStatus;

    public int getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }


    private Integer isNew;

    public Integer getIsNew() {
        return isNew;
    }

    public void setIsNew(Integer isNew) {
        this.isNew = isNew;
    }

    private String coverVideo;

    public String getCoverVideo() {
        return coverVideo;
    }

    public OnlineProductInfo setCoverVideo(String coverVideo) {
        this.coverVideo = coverVideo;
        return this;
    }

    private Integer isHelpProduct;

    public Integer getIsHelpProduct() {
        return isHelpProduct;
    }

    public void setIsHelpProduct(Integer isHelpProduct) {
        this.isHelpProduct = isHelpProduct;
    }


    /*** 是否是任务商品*/
    public boolean isTaskProduct() {
        // True only when a task exists and it is not closed; a closed task counts the same as no
        // task.
        return getTaskInfo()!=null && !getTaskInfo().isClose();
    }

    /**
     * 任务类
     */
    private Task taskInfo;

    public Task getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(Task taskInfo) {
        this.taskInfo = taskInfo;
    }

    private List<String> avatarUrlList;

    public List<String> getAvatarUrlList() {
        return avatarUrlList;
    }

    public void setAvatarUrlList(List<String> avatarUrlList) {
        this.avatarUrlList = avatarUrlList;
    }

    private List<String> visitNicknames;

    public List<String> getVisitNicknames() {
        return visitNicknames;
    }

    public void setVisitNicknames(List<String> visitNicknames) {
        this.visitNicknames = visitNicknames;
    }

    private long viewNum = 0;

    public long getViewNum() {
        return viewNum;
    }

    public void setViewNum(long viewNum) {
        this.viewNum = viewNum;
    }

    /**
     * 浏览次数
     */
    private long viewCount;

    public long getViewCount() {
        return viewCount;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    /*** 标签id*/
    private Integer productTagId;

    public Integer getProductTagId() {
        return productTagId;
    }

    public void setProductTagId(Integer productTagId) {
        this.productTagId = productTagId;
    }

    /**
     * Three fields can carry the flash-sale activity, each bound to its own JSON key; this one is
     * read from "seckillActivityVo". getSeckillActivityInfo() merges them, and Jackson prefers
     * that getter when writing, so the merged value is written under this key.
     */
    @JsonProperty("seckillActivityVo")
    private SecKillActivityDetail seckillActivityInfo;
    private SecKillActivityDetail seckillActivity;
    private SecKillActivityDetail seckillActivityDto;

    public SecKillActivityDetail getSeckillActivityInfo() {

        // Fallback order is seckillActivityVo, then seckillActivityDto, then seckillActivity. The
        // first non-null one wins, and null comes back only when all three are null.
        SecKillActivityDetail activityInfo = seckillActivityInfo == null ? seckillActivityDto : seckillActivityInfo;
        return activityInfo == null ? seckillActivity : activityInfo;
    }

    public SecKillActivityDetail getSeckillActivity() {
        return seckillActivity;
    }

    public void setSeckillActivity(SecKillActivityDetail seckillActivity) {
        this.seckillActivity = seckillActivity;
    }

    private Long liveId;

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    public void setSeckillActivityInfo(SecKillActivityDetail seckillActivityInfo) {
        this.seckillActivityInfo = seckillActivityInfo;
    }


    public SecKillActivityDetail getSeckillActivityDto() {
        return seckillActivityDto;
    }

    public void setSeckillActivityDto(SecKillActivityDetail seckillActivityDto) {
        this.seckillActivityDto = seckillActivityDto;
    }

    public boolean activityIsAvailable() {
        // Checks the merged activity from getSeckillActivityInfo(), not the seckillEndTime field
        // on this product.
        SecKillActivityDetail item = getSeckillActivityInfo();
        return activityIsAvailable(item);
    }

    public boolean activityIsAvailable(SecKillActivityDetail item) {
        // An end time equal to the server time still counts as available, because the comparison
        // is >=. Using Config.serverTime() keeps the check independent of the device clock.
        return item != null && item.getSeckillEndTime() >= Config.serverTime();
    }

    public long getSeckillEndTime() {
        return seckillEndTime;
    }

    public void setSeckillEndTime(long seckillEndTime) {
        this.seckillEndTime = seckillEndTime;
    }

    public long getSeckillStartTime() {
        return seckillStartTime;
    }

    public void setSeckillStartTime(long seckillStartTime) {
        this.seckillStartTime = seckillStartTime;
    }

    public static final int LIVE_PRODUCT_TYPE_NORMAL = 1;
    public static final int LIVE_PRODUCT_TYPE_SEC_KILL = 2;
    public static final int LIVE_PRODUCT_TYPE_SECOND_SHOT = 3;

    private int liveProductType;

    public int getLiveProductType() {
        return liveProductType;
    }

    public OnlineProductInfo setLiveProductType(int liveProductType) {
        this.liveProductType = liveProductType;
        return this;
    }

    private int hide;
    private long seckillEndTime;
    private long seckillStartTime;

    public int getHide() {
        return hide;
    }

    public void setHide(int hide) {
        this.hide = hide;
    }

    public boolean isSeckillProduct() {
        // Needs both an activity and a non-zero price from getSeckillPrice(). An activity whose
        // own price is zero does not make this a flash-sale product when the seckillPrice field is
        // also zero.
        return getSeckillActivityInfo() != null && !DataUtil.isZero(getSeckillPrice());
    }

    public boolean isSeckillProductStrictModel(){
        // Stricter than isSeckillProduct(): the server-sent hasSeckill flag must be set and the
        // activity must not have ended yet.
        return isHasSeckill()&&isSeckillNow();
    }
    /**秒杀相关*/
    private boolean hasSeckill;
    public boolean isHasSeckill() {
        return hasSeckill;
    }
    /** 是否为普通商品*/
    public boolean isOrdinaryProduct() {return !DataUtil.isYes(isHelpProduct) && !isSeckillProduct();}

    public void setHasSeckill(boolean hasSeckill) {
        this.hasSeckill = hasSeckill;
    }

    private Long seckillPrice;

    public Long getSeckillPrice() {
        // The field takes priority when DataUtil.isZero reports it as non-zero. Otherwise the
        // merged activity's price is used, and 0 is returned when there is no activity at all.
        if (DataUtil.isZero(seckillPrice)) {
            if (getSeckillActivityInfo() != null) {
                return getSeckillActivityInfo().getPrice();
            }
            return 0l;
        }
        return seckillPrice;
    }

    public void setSeckillPrice(Long seckillPrice) {
        this.seckillPrice = seckillPrice;
    }

    /**
     * 是否启用保证金
     * 1 不启用
     * 2 启用
     */
    private Integer enableDeposit = 1;
    /**
     * 是否启用直播间价格
     * 1 不启用
     * 2 启用
     */
    private Integer enableLivePrice = 2;

    /**
     * Defaults to 1, the "not enabled" value, until the server or a setter changes it;
     * enableLivePrice defaults to 2, the "enabled" value.
     */
    public Integer getEnableDeposit() {
        return enableDeposit;
    }

    public OnlineProductInfo setEnableDeposit(Integer enableDeposit) {
        this.enableDeposit = enableDeposit;
        return this;
    }


    public Integer getEnableLivePrice() {
        return enableLivePrice;
    }

    public OnlineProductInfo setEnableLivePrice(Integer enableLivePrice) {
        this.enableLivePrice = enableLivePrice;
        return this;
    }

    /**
     * 商品保证金
     */
    private Long deposit;

    public Long getDeposit() {
        return deposit;
    }

    public OnlineProductInfo setDeposit(Long deposit) {
        this.deposit = deposit;
        return this;
    }

    /*** 第二级提成比例*/
    Integer minSecondCommissionScale,maxSecondCommissionScale,towLevelDistributionSwitch;

    public Integer getMinSecondCommissionScale() {
        return minSecondCommissionScale;
    }

    public void setMinSecondCommissionScale(Integer minSecondCommissionScale) {
        this.minSecondCommissionScale = minSecondCommissionScale;
    }

    public Integer getMaxSecondCommissionScale() {
        return maxSecondCommissionScale;
    }

    public void setMaxSecondCommissionScale(Integer maxSecondCommissionScale) {
        this.maxSecondCommissionScale = maxSecondCommissionScale;
    }

    public Integer getTowLevelDistributionSwitch() {
        return towLevelDistributionSwitch;
    }

    public void setTowLevelDistributionSwitch(Integer towLevelDistributionSwitch) {
        this.towLevelDistributionSwitch = towLevelDistributionSwitch;
    }

    /*** 是否支持建立二级分销商品*/
    public boolean enableSecondCommissionScale() {
        // Both switches must be on: the product's two-level distribution flag and the current
        // user's flag. This calls AccountHelper.getUser(), so it expects a logged-in user to be
        // available.
        return DataUtil.isYes(towLevelDistributionSwitch) && DataUtil.isYes(AccountHelper.getUser().getTwoDistrSwitch());
    }
    /*** 是否含有二级分佣比例*/
    public boolean haveSecondCommissionScale() {
        // Second-level scales are only used when the feature is enabled and the maximum
        // second-level scale is non-zero. A range with only a minimum set is ignored.
        return enableSecondCommissionScale() && !DataUtil.isZero(maxSecondCommissionScale);
    }


    /*** 是否含有分佣比例*/
    public boolean haveCommissionScale() {
        // Only the minimum scale decides whether a commission exists, so getCommissionStr() shows
        // nothing when minCommissionScale is zero even if a maximum is set.
        return !DataUtil.isZero(getMinCommissionScale());
    }

    /**
     * Package-private fields; the scale values are formatted through
     * PriceHelper.convertCommissionToString in getCommissionScale().
     */
    Integer minCommissionScale, maxCommissionScale, commission;

    public Integer getMinCommissionScale() {
        return minCommissionScale;
    }

    public void setMinCommissionScale(Integer minCommissionScale) {
        this.minCommissionScale = minCommissionScale;
    }

    public Integer getMaxCommissionScale() {
        return maxCommissionScale;
    }

    public void setMaxCommissionScale(Integer maxCommissionScale) {
        this.maxCommissionScale = maxCommissionScale;
    }

    public Integer getCommission() {
        return commission;
    }

    public void setCommission(Integer commission) {
        this.commission = commission;
    }

    /**
     * Raw amounts that the static getCommission(Long, Long) divides by 1,000,000 before showing
     * them as a price.
     */
    Long minCommission, maxCommission;

    public Long getMinCommission() {
        return minCommission;
    }

    public OnlineProductInfo setMinCommission(Long minCommission) {
        this.minCommission = minCommission;
        return this;
    }

    public Long getMaxCommission() {
        return maxCommission;
    }

    public OnlineProductInfo setMaxCommission(Long maxCommission) {
        this.maxCommission = maxCommission;
        return this;
    }

    private Integer buyLimit;

    public Integer getBuyLimit() {
        return buyLimit;
    }

    public OnlineProductInfo setBuyLimit(Integer buyLimit) {
        this.buyLimit = buyLimit;
        return this;
    }


    private ArrayList<GroupInfo> groupCommissionSetting;

    public ArrayList<GroupInfo> getGroupCommissionSetting() {
        return groupCommissionSetting;
    }

    public OnlineProductInfo setGroupCommissionSetting(ArrayList<GroupInfo> groupCommissionSetting) {
        this.groupCommissionSetting = groupCommissionSetting;
        return this;
    }

    private int currentLiveStatus;

    public int getCurrentLiveStatus() {
        return currentLiveStatus;
    }

    public void setCurrentLiveStatus(int currentLiveStatus) {
        this.currentLiveStatus = currentLiveStatus;
    }

    private int isLiveShare;

    public int getIsLiveShare() {
        return isLiveShare;
    }

    public void setIsLiveShare(int isLiveShare) {
        this.isLiveShare = isLiveShare;
    }

    public boolean canExpand() {
        // Expansion is offered only when there are more related moments than the default display
        // count. For example, 3 moments against a count of 2 gives true, and 2 moments gives
        // false.
        return DataUtil.getListSize(getRelativeMoments())>DEFAULT_MOMENT_DISPLAY_COUNT;
    }

    private int sellGoodsNums;//商家版 售卖件数

    public int getSellGoodsNums() {
        return sellGoodsNums;
    }

    public OnlineProductInfo setSellGoodsNums(int sellGoodsNums) {
        this.sellGoodsNums = sellGoodsNums;
        return this;
    }

    private Integer liveStock;//商家版 总件数

    public Integer getLiveStock() {
        return liveStock;
    }

    public int getSurplusLiveStock() {
        // A missing total stock is reported as 0 left, not as unlimited.
        if (liveStock == null) return 0;
        // Plain int subtraction, for example 10 in stock and 3 sold gives 7. The result goes
        // negative when sold units exceed stock.
        return liveStock - sellGoodsNums;
    }

    public OnlineProductInfo setLiveStock(Integer liveStock) {
        this.liveStock = liveStock;
        return this;
    }

    private boolean isExpandAllMoment;//是否显示全部动态认为 否则显示前两条
    /**
     * Number of related moments shown before expanding; canExpand() compares against it.
     */
    public static final int DEFAULT_MOMENT_DISPLAY_COUNT=2;

    public boolean isExpandAllMoment() {
        return isExpandAllMoment;
    }

    public void setExpandAllMoment(boolean expandAllMoment) {
        isExpandAllMoment = expandAllMoment;
    }

    /**
     * Mapped from the JSON key "num" rather than the field name.
     */
    @JsonProperty("num")
    private int momentUpdateCount;//动态更新总数

    public int getMomentUpdateCount() {
        return momentUpdateCount;
    }

    public void setMomentUpdateCount(int momentUpdateCount) {
        this.momentUpdateCount = momentUpdateCount;
    }

    private long salesTotal;//总销量

    public long getSalesTotal() {
        return salesTotal;
    }

    public void setSalesTotal(long salesTotal) {
        this.salesTotal = salesTotal;
    }

    /**
     * Mapped from the JSON key "orgMomentDtos"; canExpand() counts this list.
     */
    @JsonProperty("orgMomentDtos")
    private List<DynamicInfo> relativeMoments;

    public List<DynamicInfo> getRelativeMoments() {
        return relativeMoments;
    }

    public void setRelativeMoments(List<DynamicInfo> relativeMoments) {
        this.relativeMoments = relativeMoments;
    }

    private Long livePrice;

    public Long getLivePrice() {
        return livePrice;
    }

    public OnlineProductInfo setLivePrice(Long livePrice) {
        this.livePrice = livePrice;
        return this;
    }

    private Integer increasePriceStatus;// 做一件 加一件标识 1开启 2关闭

    public Integer getIncreasePriceStatus() {
        return increasePriceStatus;
    }

    public OnlineProductInfo setIncreasePriceStatus(Integer increasePriceStatus) {
        this.increasePriceStatus = increasePriceStatus;
        return this;
    }

    private long sharedTimes;

    public long getSharedTimes() {
        return sharedTimes;
    }

    public void setSharedTimes(long sharedTimes) {
        this.sharedTimes = sharedTimes;
    }

    private long shareNum;

    public long getShareNum() {
        return shareNum;
    }

    public void setShareNum(long shareNum) {
        this.shareNum = shareNum;
    }

    private int isShare;

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public OnlineProductInfo setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
        return this;
    }

    private int liveStatus;

    private int hideLivePrice;

    private int sort;

    public int getSort() {
        return sort;
    }

    public OnlineProductInfo setSort(int sort) {
        this.sort = sort;
        return this;
    }

    public boolean isSelf() {
        // Compares the current user's org id from AccountHelper with this product's orgId through
        // DataUtil.equals.
        return DataUtil.equals(AccountHelper.getUser().getOrgId(), getOrgId());
    }

    public boolean selfPriceIsNull() {
        // True only for the user's own product when both the minimum and maximum price fields are
        // zero; another org's product never counts here.
        if (isSelf() && DataUtil.isZero(getMaxPrice()) && DataUtil.isZero(getMinPrice()))
            return true;

        return false;
    }

    private ArrayList<BatchPriceSetting> batchPriceSettings;

    public ArrayList<BatchPriceSetting> getBatchPriceSettings() {
        return batchPriceSettings;
    }

    public void setBatchPriceSettings(ArrayList<BatchPriceSetting> batchPriceSettings) {
        this.batchPriceSettings = batchPriceSettings;
    }

    private int hasRelateToLive;

    public int getHasRelateToLive() {
        return hasRelateToLive;
    }

    public void setHasRelateToLive(int hasRelateToLive) {
        this.hasRelateToLive = hasRelateToLive;
    }

    private Integer isRecommend;

    public Integer getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(Integer isRecommend) {
        this.isRecommend = isRecommend;
    }

    private String myGoodsCode;//商品代码

    public String getMyGoodsCode() {
        return myGoodsCode;
    }

    public void setMyGoodsCode(String myGoodsCode) {
        this.myGoodsCode = myGoodsCode;
    }

    private int originalProductStatus;

    public int getOriginalProductStatus() {
        return originalProductStatus;
    }

    public void setOriginalProductStatus(int originalProductStatus) {
        this.originalProductStatus = originalProductStatus;
    }


    public Long getOriginalProductId() {
        // The supply's original product id wins whenever the supply exists and that id is
        // non-null; the field value is only a fallback.
        if (getGoodsSupply() != null&&getGoodsSupply().getOriginalProductId()!=null){//优先使用货源中的原始商品id
            return getGoodsSupply().getOriginalProductId();
        }
        return originalProductId;
    }

    public void setOriginalProductId(Long originalProductId) {
        this.originalProductId = originalProductId;
    }

    private Long originalProductId;

    public String getOriginalOrgName() {
        return originalOrgName;
    }

    public void setOriginalOrgName(String originalOrgName) {
        this.originalOrgName = originalOrgName;
    }

    private String originalOrgName;

    private int   status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private Integer tradePrice;//商品交易价
    private Integer minTradePrice;//全平台售卖价(分)
    private Integer maxTradePrice;//全平台售卖价(分)

    public Integer getTradePrice() {
        return tradePrice;
    }

    public void setTradePrice(Integer tradePrice) {
        this.tradePrice = tradePrice;
    }

    public Integer getMinTradePrice() {
        return minTradePrice;
    }

    public void setMinTradePrice(Integer minTradePrice) {
        this.minTradePrice = minTradePrice;
    }

    public Integer getMaxTradePrice() {
        return maxTradePrice;
    }

    public void setMaxTradePrice(Integer maxTradePrice) {
        this.maxTradePrice = maxTradePrice;
    }

    private Long    id;
    /**
     * 商品名称
     */
    private String  name = "";
    /**
     * 最小价格(分)
     */
    private int     minPrice;
    /**
     * 最大价格(分)
     */
    private int     maxPrice;
    /**
     * 原价(分)
     * 商家版:代表采购价
     */
    @Deprecated
    private Integer originalPrice;
    private Long liveOriginalPrice;

    public Long getLiveOriginalPrice() {
        return liveOriginalPrice;
    }

    public OnlineProductInfo setLiveOriginalPrice(Long liveOriginalPrice) {
        this.liveOriginalPrice = liveOriginalPrice;
        return this;
    }

    private int     price;
    private Long    orgId;
    private boolean sync;//是否同步
    private String  coverImage;//封面主图
    private String nickName;//昵称

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    private boolean isSelected;


    private List<String> mainImagesUrl;
    private String       avatarImg;
    private int          isSpecial;  //是否参与有货优选
    private int          moneyType;
    private List<Object> productAttrs;
    private long         topOriginalOrgId; // 防刷单判定逻辑关联id
    private long         publishTime;

    //商家商品
    private GoodsSupply goodsSupply;

    public GoodsSupply getGoodsSupply() {
        return goodsSupply;
    }

    public OnlineProductInfo setGoodsSupply(GoodsSupply goodsSupply) {
        this.goodsSupply = goodsSupply;
        return this;
    }

    //我的店铺货架id
    private Long myProductId;

    public Long getMyProductId() {
        return myProductId;
    }

    public void setMyProductId(Long myProductId) {
        this.myProductId = myProductId;
    }

    /**
     * 是否置顶 1是 2否
     */
    private Integer topStatus;

    public Integer getTopStatus() {
        return topStatus;
    }

    public void setTopStatus(Integer topStatus) {
        this.topStatus = topStatus;
    }

    /**
     * 采购价(分)
     */
    private Integer buyingPrice;

    public Integer getBuyingPrice() {
        // A non-zero buying price on the supply takes priority; otherwise the local field is
        // returned, and it may be null.
        if (getGoodsSupply() != null && !DataUtil.isZero(getGoodsSupply().getBuyingPrice()))
            return getGoodsSupply().getBuyingPrice();
        return buyingPrice;
    }

    public OnlineProductInfo setBuyingPrice(Integer buyingPrice) {
        this.buyingPrice = buyingPrice;
        return this;
    }


    /**
     * 本地设置 类别 1分享 2车库 3货架
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int productType;//商品类型 1商品 2活动

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }


    private int activityType;

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    String [] attrGroupName;
    String [] attrName;

    public String[] getAttrGroupName() {
        return attrGroupName;
    }

    public void setAttrGroupName(String[] attrGroupName) {
        this.attrGroupName = attrGroupName;
    }

    public String[] getAttrName() {
        return attrName;
    }

    public void setAttrName(String[] attrName) {
        this.attrName = attrName;
    }


    private Long       distrCount   = 0l;//分销数目
    private List<String> distrHeaderUrls;

    public Long getDistrCount() {
        return distrCount;
    }

    public void setDistrCount(Long distrCount) {
        this.distrCount = distrCount;
    }

    public List<String> getDistrHeaderUrls() {
        return distrHeaderUrls;
    }

    public void setDistrHeaderUrls(List<String> distrHeaderUrls) {
        this.distrHeaderUrls = distrHeaderUrls;
    }

    private int     helpPeopleCount;//?人销量
    private int helpPeople;//?人助力

    public int getHelpPeopleCount() {
        return helpPeopleCount;
    }

    public void setHelpPeopleCount(int helpPeopleCount) {
        this.helpPeopleCount = helpPeopleCount;
    }

    public int getHelpPeople() {
        return helpPeople;
    }

    public void setHelpPeople(int helpPeople) {
        this.helpPeople = helpPeople;
    }

    @Override
    public boolean equals(Object obj) {
        // Two products are equal when DataUtil.equals says their ids match, so all other fields
        // are ignored. A non-product argument falls back to identity comparison through
        // Object.equals.
        return obj instanceof OnlineProductInfo ? DataUtil.equals(((OnlineProductInfo) obj).getId(), getId()) :
                super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals by hashing only the id; a null id hashes to 0.
        Long productId = getId();
        return productId == null ? 0 : productId.hashCode();
    }

    @JsonIgnore
    public boolean priceIsVisible(){
        // Visibility depends only on the supply object, so a product without a supply relies on
        // how OnlineProductListHelper handles null.
        return OnlineProductListHelper.priceIsVisible(getGoodsSupply());
    }

    @JsonIgnore
    public CharSequence getCommission(boolean showZeroIfEmpty) {
        // Formats minCommission and maxCommission through the static overload. When
        // showZeroIfEmpty is set and that text is empty, a zero RMB price is shown instead.
        CharSequence commission = getCommission(getMinCommission(), getMaxCommission());
        return showZeroIfEmpty && TextUtils.isEmpty(commission)
                ? StringUtil.getRMBPrice(0)
                : commission;
    }


    @JsonIgnore
    public CharSequence getCommissionScale(boolean showZeroIfEmpty) {
        // Starts from the first-level scale range and widens it with the second-level range when
        // one applies.
        Integer minScale = getMinCommissionScale();
        Integer maxScale = getMaxCommissionScale();

        if (haveSecondCommissionScale()) {

            // For example, a first-level range of 5..10 and a second-level range of 3..12 become
            // 3..12. The minimum drops to 3 here and the maximum rises to 12 below.
            if (DataUtil.compare(getMinSecondCommissionScale(), getMinCommissionScale()) < 0)
                minScale = getMinSecondCommissionScale();


            if (DataUtil.compare(getMaxSecondCommissionScale(), getMaxCommissionScale()) > 0)
                maxScale = getMaxSecondCommissionScale();

        }

        // The " ~ max" part appears only for a real range, where max is greater than min, and only
        // when showZeroIfEmpty is false; otherwise just the minimum is shown.
        boolean haveMoument = DataUtil.compare(maxScale, minScale) > 0 && !showZeroIfEmpty;

        return TextSpanHelper.newInstance()
                .append(PriceHelper.convertCommissionToString(minScale))
                .append(haveMoument ? (" ~ " + PriceHelper.convertCommissionToString(maxScale)) : "")
                .build();
    }

    @JsonIgnore
    public static CharSequence getCommission(Long minCommission, Long maxCommission) {

        // Amounts are divided by one million and rounded to two decimals. For example, 1,500,000
        // becomes 1.5 and 3,000,000 becomes 3.0, giving the minimum price followed by " ~ " and
        // the maximum.
        Long million = 1000000L;
        Float minCommissionF = BigDecimalUtil.divide(minCommission, million, 2).floatValue();
        Float maxCommissionF = BigDecimalUtil.divide(maxCommission, million, 2).floatValue();

        // When both rounded values are zero, a zero RMB price is returned, so an empty range still
        // shows a price.
        if (DataUtil.isZero(minCommissionF) && DataUtil.isZero(maxCommissionF)) {
            return StringUtil.getRMBPrice(0);
        }

        // When max is not above min, only the minimum is printed, which covers equal values and a
        // max smaller than min.
        return new StringBuffer()
                .append(StringUtil.getRMBPrice(minCommissionF))
                .append(DataUtil.compare(maxCommissionF, minCommissionF) <= 0
                        ? ""
                        : (" ~ " + StringUtil.getPriceRMB(maxCommissionF)))
                .toString();
    }

    @JsonIgnore
    public CharSequence getCommissionStr(boolean showZeroIfEmpty) {
        // Returns an empty string unless a minimum commission scale exists; the shown text is the
        // commission amount, not the scale.
        return haveCommissionScale() ? "佣金 " + getCommission(showZeroIfEmpty) : "";
    }

    @JsonIgnore
    public CharSequence getBuyingPriceStr() {

        // Red text on a transparent background is used for both the normal and pressed states of
        // the inquiry link.
        int color  = MApplication.getAppColor(R.color.red_f0142d);
        int bgColor = MApplication.getAppColor(R.color.transparent);
        CharSequence priceStr = getBuyingPrice(false);
        // An empty price text turns into a tappable "询价" link instead of a blank.
        return TextUtils.isEmpty(priceStr) ?
                TextSpanHelper.newInstance()
                        .append("询价", new QMUITouchableSpan(color, color, bgColor, bgColor) {
                            @Override
                            public void onSpanClick(View widget) {
                                // Tapping the link passes this product to
                                // OnlineProductListHelper.contactMerchant, so the span holds a
                                // reference to this instance.
                                OnlineProductListHelper.contactMerchant(OnlineProductInfo.this);
                            }
                        })
                        .build() : priceStr;
    }


    @JsonIgnore
    public boolean haveBuyingPrice() {
        // Decided from the formatted text of OnlineProductListHelper.getPrice, not from the
        // buyingPrice field, so a hidden price counts as missing.
        return !TextUtils.isEmpty(getBuyingPrice(false));
    }

    @JsonIgnore
    public CharSequence getBuyingPrice(boolean showZeroIfEmpty) {
        return OnlineProductListHelper.getPrice(this, showZeroIfEmpty);
    }

    @JsonIgnore
    public boolean isMultiBuyingPrice() {
        // Uses the minPrice and maxPrice fields of this product, not the supply's prices; a range
        // exists only when max is greater than min.
        return haveBuyingPrice() && DataUtil.compare(getMaxPrice(), getMinPrice()) > 0;
    }

    @JsonIgnore
    public boolean isMultiRetailPrice() {
        // haveRetailPrice() comes first and ensures goodsSupply is non-null before its retail
        // prices are read.
        return haveRetailPrice() && DataUtil.compare(getGoodsSupply().getMaxRetailPrice(), getGoodsSupply().getMinRetailPrice()) > 0;
    }

    @JsonIgnore
    public CharSequence getBuyingPriceStr(String color) {
        // Builds a label from the account's purchase price name plus the price text in the given
        // color. When no buying price exists, the "询价" link is shown in the fixed grey "#5b698a"
        // instead.
        return TextSpanHelper.newInstance()
                .append(AccountHelper.purchasePriceName() + ": ", TextSpanHelper.createForegroundColorSpan(color))
                .append(getBuyingPriceStr(), TextSpanHelper.createForegroundColorSpan(haveBuyingPrice() ? color : "#5b698a"))
                .build();
    }


    @JsonIgnore
    public CharSequence getProfitStr() {

        // Stays empty when there is no profit, and the "¥???" placeholder below is used instead.
        StringBuffer stringBuffer = new StringBuffer();

        if (haveProfit()) {


            // With a profit range, the minimum is shown followed by "起"; with a single value, only
            // that value is shown.
            boolean multiProfit = DataUtil.compare(getMaxProfit(), getMinProfit()) > 0;

            stringBuffer
                    .append(StringUtil.getRMBPrice(minProfit))
                    .append(multiProfit ? "起" : "");
        }


        // haveProfit() is evaluated again here rather than reusing the first result.
        return TextSpanHelper.newInstance()
                .append(!haveProfit() ? "¥???" : stringBuffer)
                .build();
    }

    @JsonIgnore
    public String getProfitRateStr() {
        // Returns an empty string when haveProfit() is false, so callers can hide the rate.
        if (haveProfit()) {
            boolean multi = DataUtil.compare(getMaxProfitRate(), getMinProfitRate()) > 0;
            // The minimum rate is divided by 100 to two decimals. For example, 1250 becomes 12.5
            // and prints as "12.5%", with "起" added when the maximum rate is higher.
            return new StringBuffer()
                    .append(BigDecimalUtil.divide(getMinProfitRate(), 100, 2).floatValue())
                    .append("%")
                    .append(multi ? "起" : "")
                    .toString();
        }
        return "";
    }

    @JsonIgnore
    public boolean haveProfit() {
        // All four must hold: buying price text, a supply retail price, a non-null minProfit and
        // not a group-help product. Help products never show a profit.
        return haveBuyingPrice() && haveRetailPrice() && getMinProfit() != null&&!isHelp();
    }

    @JsonIgnore
    public boolean haveRetailPrice() {
        // Reads the goodsSupply field directly and requires a non-zero minimum retail price.
        return goodsSupply != null && !DataUtil.isZero(goodsSupply.getMinRetailPrice());
    }

    @JsonIgnore
    public CharSequence getRetailPrice() {
        // Help products with a helpPrice show that price. A help product without helpPrice falls
        // back to the supply retail price.
        return isHelp()&&helpPrice!=null?StringUtil.getRMBPrice(helpPrice): PriceHelper.getRetailPrice(getGoodsSupply());
    }

    @JsonIgnore
    public CharSequence getLinePrice( ) {
        // Line price text comes only from the supply through PriceHelper.
        return PriceHelper.getLinePrice(getGoodsSupply());
    }

    @JsonIgnore
    public boolean isOnline() {
        // Only status 1 counts as online; every other value, including the default 0, is offline.
        return DataUtil.equals(1, getStatus());
    }

    @JsonIgnore
    public boolean enableDistr() {
        // Needs a supply whose distribution-show flag passes DataUtil.isYes; no supply means
        // false.
        return goodsSupply != null && DataUtil.isYes(goodsSupply.getEnableDistrShow());
    }

    @JsonIgnore
    public boolean isRecommendProduct() {
        // True only when productTagId matches TAG_RECOMMEND (6); a null tag id is not recommended.
        return DataUtil.equals(getProductTagId(),TAG_RECOMMEND);
    }


    @JsonIgnore
    public CharSequence getCommissionDesc(boolean showZeroIfEmpty) {
        // Same result as getCommission(boolean); the scale fields are not read.
        return getCommission(showZeroIfEmpty);
    }

    /**
     * 获取主图为null,采用主图中的第一个
     */
    @JsonIgnore
    public String getMainImageUrl() {
        // Picks the main image from mainImagesUrl through DataUtil.getMainImageUrl; the coverImage
        // field is not read.
        return DataUtil.getMainImageUrl(getMainImagesUrl());
    }

    @JsonIgnore
    public boolean isHelp() {
        // Only the value 2 marks a group-help product; null and other values do not.
        return DataUtil.equals(isHelpProduct, 2);
    }
    @JsonIgnore
    public CharSequence getSellingPriceName(){
        // Help products use the fixed label "助力价"; others use the retail price name from the
        // global display settings.
        return isHelp()?"助力价":AccountHelper.getGlobleDisplayInfo().getRetailPriceName();
    }
    @JsonIgnore
    public CharSequence getSellingPrice(){
        // Joins the label and getRetailPrice() with a space, so help products show their helpPrice
        // when it is set.
        return getSellingPriceName()+" "+getRetailPrice();
    }

    @JsonIgnore
    public boolean isEnableSeckill() {
        // Same result as isSeckillProduct().
        return isSeckillProduct();
    }

    /*** 秒杀活动是否未结束*/
    public boolean isSeckillNow() {
        // isEnableSeckill() is checked first and ensures the merged activity is non-null before
        // its end time is read. An end time equal to the server time still counts as running.
        return isEnableSeckill() && getSeckillActivityInfo().getSeckillEndTime() >= Config.serverTime();
    }

    @JsonIgnore
    public CharSequence getSeckillPriceDesc() {
        // getSeckillActivityInfo() is dereferenced without a null check, so this expects a
        // flash-sale activity to be present, for example after isSeckillProduct() returns true. "
        // (已隐藏)" is appended when the activity's price flag is not enabled.
        return new StringBuilder()
                .append("秒杀价 ")
                .append(StringUtil.getRMBPrice(getSeckillPrice()))
                .append(DataUtil.isYes(getSeckillActivityInfo().getEnablePrice()) ? "" : " (已隐藏)")
                .toString();
    }

    @JsonIgnore
    public boolean isS2BModel() {
        // Supply model 2 means S2B; null and other values give false.
        return DataUtil.equals(supplyModel, 2);
    }

    @Override
    public int getItemType() {
        // Every product reports item type 0, no type name and always enabled, so selectable lists
        // treat all items the same way.
        return 0;
    }

    @Override
    public String getTypeName() {
        return null;
    }

    @Override
    public boolean isEnable() {
        return true;
    }

    @Override
    public void setSelect(boolean select) {
        // setSelect and setSelected both write the same isSelected flag, and isSelected() reads
        // it.
        isSelected =select;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * The id alone drives equals() and hashCode(), so changing it while the object sits in a set
     * or map breaks lookups.
     */
    public Long getId() {
        return id;
    }

    public OnlineProductInfo setId(Long id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public OnlineProductInfo setName(String name) {
        this.name = name;
        return this;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public OnlineProductInfo setMinPrice(int minPrice) {
        this.minPrice = minPrice;
        return this;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public OnlineProductInfo setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
        return this;
    }

    public Integer getOriginalPrice() {
        return originalPrice;
    }

    public OnlineProductInfo setOriginalPrice(Integer originalPrice) {
        this.originalPrice = originalPrice;
        return this;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public Long getOrgId() {
        return orgId;
    }

    public OnlineProductInfo setOrgId(Long orgId) {
        this.orgId = orgId;
        return this;
    }

    public boolean isSync() {
        return sync;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public OnlineProductInfo setCoverImage(String coverImage) {
        this.coverImage = coverImage;
        return this;
    }

    public List<Object> getProductAttrs() {
        return productAttrs;
    }

    public void setProductAttrs(List<Object> productAttrs) {
        this.productAttrs = productAttrs;
    }

    public int getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(int isSpecial) {
        this.isSpecial = isSpecial;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public List<String> getMainImagesUrl() {
        return mainImagesUrl;
    }

    public OnlineProductInfo setMainImagesUrl(List<String> mainImagesUrl) {
        this.mainImagesUrl = mainImagesUrl;
        return this;
    }

    public String getAvatarImg() {
        return avatarImg;
    }

    public void setAvatarImg(String avatarImg) {
        this.avatarImg = avatarImg;
    }

    public long getTopOriginalOrgId() {
        return topOriginalOrgId;
    }

    public void setTopOriginalOrgId(long topOriginalOrgId) {
        this.topOriginalOrgId = topOriginalOrgId;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }
}
