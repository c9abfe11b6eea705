/*
 * Holds one shop owner's profile as parsed from the server, covering membership, payment
 * activation, live-stream offers, mini-program and enterprise WeChat state. Every membership check
 * goes through getBaseVipType, which maps the raw vipType through VipHelper to a base type and
 * falls back to VIP_FREE. isVipType, isBasicVip, isCanLiveVip and the other checks compare that
 * base type. The time checks compare expire and createTime with Config.serverTime(). getShowType
 * combines the paid check, the expiry window and the four-hour new-user window into one display
 * code from 1 to 4.
 */
package com.briralia.handshop.modle;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.briralia.handshop.Config;
import com.briralia.handshop.helper.TextSpanHelper;
import com.briralia.handshop.helper.VipHelper;
import com.briralia.handshop.utils.DataUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * When serialized, null or empty values are left out. When parsed, JSON keys with no matching
 * property are skipped instead of failing.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class OwnInfo implements Serializable {
    /**
     * Codes carried by openPayStatus; getPayStatus turns each one into its display label.
     */
    public final static int
            PAY_STAUTS_OFF = 0,//未开通
            PAY_STAUTS_ON = 1,//已开通
            PAY_STAUTS_UNDERREVIEW = 2,//待审核
            PAY_STAUTS_INVALID = 3;//审核不通过


    /**
     * A base type that isBasicVip treats as basic and that VIP_ARRAY counts as paid.
     */
    public final static int VIP_BASIS_YEAR = 6;//手淘圈基础版
    /**
     * Default for vipType and the fallback result of getBaseVipType; it is not in VIP_ARRAY, so it
     * never counts as paid.
     */
    public final static int VIP_FREE = 5;//手淘圈免费版


    /**
     * This and the monthly type are both accepted by isCanLiveVip and both listed in VIP_ARRAY.
     */
    public final static int VIP_PROFESSION_YEAR = 7;//手淘圈 专业版-1元活动-年
    public final static int VIP_PROFESSION_MONTH = 8; //手淘圈 专业版-1元活动-月
    /**
     * The only type that isWeChatAppVip accepts; isCanLiveVip and VIP_ARRAY also include it.
     */
    public final static int VIP_WECHAT_APP = 11;//微信全渠道营销矩阵套餐


    /* 注销,直播变现-1元活动 */
    @Deprecated
    public static final int VIP_PROFESSION_ADVANCED = 9; //专业版-高级版 永久
    /**
     * Still in VIP_ARRAY and accepted by isBasicVip alongside VIP_BASIS_YEAR.
     */
    public static final int VIP_OLD_TYPE_YEAR = 2; //手淘圈 旧的专业版 1元活动-年
    /**
     * Not in VIP_ARRAY, so a base type equal to this is not treated as paid.
     */
    @Deprecated
    public static final int VIP_TYPE_HALF_A_YEAR = 1; //1元活动 - 半年
    /**
     * Also absent from VIP_ARRAY, so it never counts as a paid type.
     */
    @Deprecated
    public static final int VIP_TYPE_EXPERIENCE = 3; //4小时体验卡



    /* 这个即为模版使用数组: vipType , func.isVipType 即方法作用 */
    public static final List<Integer> VIP_ARRAY = Arrays.asList(VIP_OLD_TYPE_YEAR, VIP_BASIS_YEAR,
            VIP_PROFESSION_YEAR, VIP_PROFESSION_MONTH,
            VIP_PROFESSION_ADVANCED,
            VIP_WECHAT_APP);



    /**
     * userId : 123
     * corpName : 我的客户
     * bzAppDownloadPage
     */
    private String bzAppDownloadPage;

    /**
     * 是否springboot后台(除了sso-server,smm-router,halo-server)
     * 前端传入url含，sso-server 的 domain且 含isPartition=true，才用sso-server 做路由, 否则用bz-server-pro做路由
     */
    @JsonProperty("isPartition")
    private boolean isPartition;

    /* 是否定制应用 */
    @JsonProperty("isAppConfirm")
    private boolean isAppConfirm;


    /**
     * Starts as an empty string, so the getter returns non-null unless a null is set or parsed.
     */
    private String corpName = "";

    private int latestPayMethod;

    private int onlineCollection;
    /**
     * 是否开启了粉丝验证
     */
    private int openFansCheck;


    /**
     * 开通状态 0 未开通 1 已开通 2 待审核 3 审核不通过
     */
    private int openPayStatus;

    /**
     * 过期时间 ,时间戳
     */
    private long expire;

    /**
     * businessScope 经营范围
     * orgName 机构名称
     * orgLogo 机构logo
     */
    private String businessScope;
    private String orgName;
    private String orgLogo;
    /**
     * vipType : 会员类型
     * productTip : str
     */

    private String phone;
    private String wechatNumber;
    /**
     * Defaults to VIP_FREE, so a profile whose JSON has no vipType is handled as a free member.
     */
    private int vipType = VIP_FREE;
    private String productTip;

    /* 当前会员类型对应的基础类型，查不到时为免费版 */
    public int getBaseVipType(){
            // Looks up the type description for the raw vipType; every membership check below goes
            // through this result.
            MemberTypeInfo info =  VipHelper.getVipTypeInfo(vipType);
            // A null lookup falls back to VIP_FREE. For example, an unlisted vipType of 42 makes
            // isFreeMember true and isVipType false.
            return info != null ? info.getBaseVipType() : VIP_FREE;
    }
    public int getEnableShowPromoCode() {
        return enableShowPromoCode;
    }

    /**
     * Returns this so that calls can be chained, unlike the void setters.
     */
    public OwnInfo setEnableShowPromoCode(int enableShowPromoCode) {
        this.enableShowPromoCode = enableShowPromoCode;
        return this;
    }

    /**
     * Declared after its accessors; Java allows field use before the declaration inside a class.
     */
    private int enableShowPromoCode;
    /**
     * 开启微信视频号 1开启 0关闭
     */
    private int openWeixinVideoAccountStatus;
    private String shareVideoUrl;
    private int showVideoCondition;

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getShareVideoUrl() {
        return shareVideoUrl;
    }

    public void setShareVideoUrl(String shareVideoUrl) {
        this.shareVideoUrl = shareVideoUrl;
    }

    public int getShowVideoCondition() {
        return showVideoCondition;
    }

    public void setShowVideoCondition(int showVideoCondition) {
        this.showVideoCondition = showVideoCondition;
    }


    private int registerAloneXcxFlow;

    public int getRegisterAloneXcxFlow() {
        return registerAloneXcxFlow;
    }

    public void setRegisterAloneXcxFlow(int registerAloneXcxFlow) {
        this.registerAloneXcxFlow = registerAloneXcxFlow;
    }


    /* 是否代理商（平台返回） */
    private int isApply;
    /* 可提现余额（平台返回） */
    private long balance;


    /* 官方小程序、上线状态（平台返回） */
    private int dlXcxIsOnline;
    /* 官方小程序 app id（平台返回） */
    private String dlXcxAppId;
    /* 官方小程序码的path链接（平台返回） */
    private String dlXcxPath;

    /* 是否是前端小程序（企业微信） */
    private Integer isOpenCorpWeiXin;


    public int getIsApply() {
        return isApply;
    }

    public void setIsApply(int isApply) {
        this.isApply = isApply;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public int getDlXcxIsOnline() {
        return dlXcxIsOnline;
    }

    public void setDlXcxIsOnline(int dlXcxIsOnline) {
        this.dlXcxIsOnline = dlXcxIsOnline;
    }

    public String getDlXcxAppId() {
        return dlXcxAppId;
    }

    public void setDlXcxAppId(String dlXcxAppId) {
        this.dlXcxAppId = dlXcxAppId;
    }

    public String getDlXcxPath() {
        return dlXcxPath;
    }

    public void setDlXcxPath(String dlXcxPath) {
        this.dlXcxPath = dlXcxPath;
    }


    public String getBzAppDownloadPage() {
        return bzAppDownloadPage;
    }

    public OwnInfo setBzAppDownloadPage(String bzAppDownloadPage) {
        this.bzAppDownloadPage = bzAppDownloadPage;
        return this;
    }

    private long rebateTotalAmount;

    public boolean isPartition() {
        return isPartition;
    }

    public void setPartition(boolean partition) {
        isPartition = partition;
    }

    public boolean isAppConfirm() {
        return isAppConfirm;
    }

    public void setAppConfirm(boolean appConfirm) {
        isAppConfirm = appConfirm;
    }

    public int getOpenPayStatus() {
        return openPayStatus;
    }

    public void setOpenPayStatus(int openPayStatus) {
        this.openPayStatus = openPayStatus;
    }

    /**
     * Static, so it can label any status code and not only this profile's. It returns CharSequence
     * so the rejected case can carry a span.
     */
    public static CharSequence getPayStatus(int openPayStatus) {
        switch (openPayStatus) {
            case PAY_STAUTS_OFF:
                return "未开通";
            case PAY_STAUTS_ON:
                return "已开通";
            case PAY_STAUTS_UNDERREVIEW:
                return "审核中";
            case PAY_STAUTS_INVALID:
                // Only the rejected status is styled: the text gets a foreground colour span,
                // while the other labels are plain strings.
                return TextSpanHelper.newInstance()
                        .append("审核未通过", TextSpanHelper.createForegroundColorSpan(0xFFF94448)).build();
            default:
                // Codes outside 0..3 give an empty label instead of throwing.
                return "";
        }
    }

    public int getUnionPayStauts() {
        return unionPayStauts;
    }

    public void setUnionPayStauts(int unionPayStauts) {
        this.unionPayStauts = unionPayStauts;
    }

    private int unionPayStauts;

    public String getUseLiveAllowance() {
        return useLiveAllowance;
    }

    public OwnInfo setUseLiveAllowance(String useLiveAllowance) {
        this.useLiveAllowance = useLiveAllowance;
        return this;
    }

    /**
     * Kept as text that defaults to "0", so a missing JSON value still yields a zero string rather
     * than null.
     */
    private String useLiveAllowance = "0";

    //直播可用津贴
    public String getLiveAllowance() {
        return liveAllowance;
    }

    public OwnInfo setLiveAllowance(String liveAllowance) {
        this.liveAllowance = liveAllowance;
        return this;
    }

    /**
     * Same default as useLiveAllowance: "0" when the server sends nothing.
     */
    private String liveAllowance = "0";

    public int getLatestPayMethod() {
        return latestPayMethod;
    }

    public void setLatestPayMethod(int latestPayMethod) {
        this.latestPayMethod = latestPayMethod;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    /**
     * AI直播相关变量
     */
    //第一次登录的时间(首次免费)
    private long firstLoginTime;
    //创建时间
    private long createTime;

    public long getFirstLoginTime() {
        return firstLoginTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public OwnInfo setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    public void setFirstLoginTime(long firstLoginTime) {
        this.firstLoginTime = firstLoginTime;
    }

    //免费直播剩余次数
    private int liveFreeRestTimes;
    //免费直播到期时间
    private long liveFreeAt;
    //直播限时优惠的结束时间
    private long vipLimitAt;
    //当前直播定的限时优惠
    private long vipLimitDiscount;
    //当前直播定的最低价格
    private long vipLowestPrice;

    public int getLiveFreeRestTimes() {
        return liveFreeRestTimes;
    }

    public void setLiveFreeRestTimes(int liveFreeRestTimes) {
        this.liveFreeRestTimes = liveFreeRestTimes;
    }

    public long getLiveFreeAt() {
        return liveFreeAt;
    }

    public void setLiveFreeAt(long liveFreeAt) {
        this.liveFreeAt = liveFreeAt;
    }

    public long getVipLimitAt() {
        return vipLimitAt;
    }

    public void setVipLimitAt(long vipLimitAt) {
        this.vipLimitAt = vipLimitAt;
    }

    public long getVipLimitDiscount() {
        return vipLimitDiscount;
    }

    public void setVipLimitDiscount(long vipLimitDiscount) {
        this.vipLimitDiscount = vipLimitDiscount;
    }

    public long getVipLowestPrice() {
        return vipLowestPrice;
    }

    public void setVipLowestPrice(long vipLowestPrice) {
        this.vipLowestPrice = vipLowestPrice;
    }


    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgLogo() {
        return orgLogo;
    }

    public void setOrgLogo(String orgLogo) {
        this.orgLogo = orgLogo;
    }

    public long getRebateTotalAmount() {
        return rebateTotalAmount;
    }

    public void setRebateTotalAmount(long rebateTotalAmount) {
        this.rebateTotalAmount = rebateTotalAmount;
    }

    public int getOnlineCollection() {
        return onlineCollection;
    }

    public void setOnlineCollection(int onlineCollection) {
        this.onlineCollection = onlineCollection;
    }

    public int getOpenFansCheck() {
        return openFansCheck;
    }

    public void setOpenFansCheck(int openFansCheck) {
        this.openFansCheck = openFansCheck;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWechatNumber() {
        return wechatNumber;
    }

    public void setWechatNumber(String wechatNumber) {
        this.wechatNumber = wechatNumber;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public String getProductTip() {
        return productTip;
    }

    public void setProductTip(String productTip) {
        this.productTip = productTip;
    }

    public int getOpenWeixinVideoAccountStatus() {
        return openWeixinVideoAccountStatus;
    }

    public void setOpenWeixinVideoAccountStatus(int openWeixinVideoAccountStatus) {
        this.openWeixinVideoAccountStatus = openWeixinVideoAccountStatus;
    }


    /**
     * 是否是会员 : vipType会员是否到期,判断是否为付费会员
     */
    public boolean isOpenVip() {
        // Needs both a paid base type and an unexpired timestamp. A basic member whose expire is
        // one hour past server time returns false.
        return isVipType() && !isOverTime();
    }


    /**
     * 若不支持升级返回false
     */
    public boolean canUpgrade(){
        // Upgrade targets come from the type info as a comma-separated upVersion list.
        MemberTypeInfo vipTypeInfo = VipHelper.getVipTypeInfo(vipType);
        // There is nothing to upgrade to when the lookup fails or the list is empty.
        if (vipTypeInfo == null || TextUtils.isEmpty(vipTypeInfo.getUpVersion())) return  false;
        String[] versionArr = vipTypeInfo.getUpVersion().split(",");
        // The only list that blocks an upgrade is a single entry naming the current type. With
        // vipType 7, "7" returns false, while "7,8" or "8" returns true.
        if (versionArr.length == 1 && versionArr[0].equals(String.valueOf(vipType))){
            return  false;
        }
        return true;

    }

    // 是否是付费会员类型（不判断是否到期）
    public boolean isVipType() {
        // Compares the base type, not the raw vipType. VIP_ARRAY also contains the deprecated
        // VIP_PROFESSION_ADVANCED, while free, half-year and experience types are excluded. Expiry
        // is not checked here.
        return VIP_ARRAY.contains(getBaseVipType());
    }

    //是否是基础版
    public boolean isBasicVip() {
        // Both the current and the old yearly basic types count as basic.
        return getBaseVipType() == VIP_BASIS_YEAR || getBaseVipType()== VIP_OLD_TYPE_YEAR;
    }


    /**
     *  专业版(年/月)或微信全渠道
     *  */
    public boolean isCanLiveVip() {
        // The live-capable set is the professional yearly, professional monthly and WeChat channel
        // base types; basic types are excluded.
        return getBaseVipType() == VIP_PROFESSION_YEAR ||
                getBaseVipType()== VIP_PROFESSION_MONTH ||
                getBaseVipType() == VIP_WECHAT_APP;
    }

    public boolean isWeChatAppVip(){
        return getBaseVipType() == VIP_WECHAT_APP;
    }




    /**
     * 是否是免费会员
     */
    public boolean isFreeMember() {
        // True also when the VipHelper lookup failed, because getBaseVipType then returns
        // VIP_FREE.
        return getBaseVipType()== VIP_FREE;
    }

    /**
     * 到期时间和当前时间比较
     */
    public boolean isOverTime() {
        // Uses a strict comparison, so an expire equal to the current server time is not yet over.
        return expire < Config.serverTime();
    }


    /**
     * 会员7天内要过期
     */
    public boolean isAboutToExpire() {
        // The window is 7*24*3600*1000 = 604,800,000, and the trailing l makes the last
        // multiplication long. isOpenVip already excludes expired members. A paid member with 3
        // days left returns true; one with 10 days left returns false.
        return isOpenVip() && (getExpire() - Config.serverTime() < 7 * 24 * 3600 * 1000l);
    }

    /**
     * 是否是创建4小时内的新用户
     *
     * @return true -新手
     */
    public boolean is4HourExperience() {
        // The window is 4*60*60*1000 = 14,400,000. A profile created 3 hours earlier returns true.
        // A createTime left at 0 gives a difference far above the limit, so it returns false.
        return Config.serverTime() - getCreateTime() <= 4 * 60 * 60 * 1000l;
    }


    /**
     * 是否显示优惠提示
     */
    public boolean isShowDiscountPro() {
        /* 非付费用户 && 创建4小时内 */
        return !isVipType() && is4HourExperience();
    }

    public Integer getIsOpenCorpWeiXin() {
        return isOpenCorpWeiXin;
    }

    public void setIsOpenCorpWeiXin(Integer isOpenCorpWeiXin) {
        this.isOpenCorpWeiXin = isOpenCorpWeiXin;
    }

    /* 是否开通企业微信*/
    @JsonIgnore
    public   boolean isOpenWorkWeixin(){
        // Derived from the nullable isOpenCorpWeiXin, and the @JsonIgnore above keeps this
        // computed flag out of the JSON.
        return DataUtil.isYes(isOpenCorpWeiXin);
    }
    /**
     * 获取es中店主信息显示方式
     */
    public int getShowType() {
        /* 付费用户，到期提示，专业版在即将到期时（7天之内）显示。 */

        if (isVipType()) {
            // isAboutToExpire is only true for unexpired members, so this branch covers both
            // expired members and those within seven days. Here basic gives 3 and other paid types
            // give 2.
            if (isOverTime() || isAboutToExpire()) {
                return isBasicVip() ? 3 : 2;
            }
            // A paid member more than seven days from expiry gets 4 if basic and 2 otherwise. For
            // example, a professional-yearly member with 30 days left gets 2.
            return isBasicVip() ? 4 : 2;
        } else {
            /* 非付费用户 && 创建4小时内 */
            return is4HourExperience() ? 1 : 2;
        }
    }


}
