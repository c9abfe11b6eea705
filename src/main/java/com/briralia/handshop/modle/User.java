/*
 * Holds a signed-in account's profile and its organisation's settings, filled from JSON by Jackson
 * and also Java-serializable. Most members are plain field accessors. The derived checks turn
 * numeric codes for account type, role type, mini-program edition and business type into booleans
 * or display names. Role checks combine roleType with the app channel reported by
 * AppChannelConfig, and the "first headquarters" checks also search roleTypeList. A separate
 * static pair keeps the current role as a preference tag that is not tied to any instance, and
 * equality depends only on userId.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.briralia.handshop.AppChannelConfig;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.PreferUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Unknown JSON keys are skipped instead of failing deserialization, so the server can add fields
 * without breaking the client.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User implements Serializable {

    /**
     * Fixed so that Java-serialized copies stay readable after fields are added or removed.
     */
    private static final long serialVersionUID = -5200925981274611606L;

    public static final int ACCOUNT_TYPE_1 = 1;//体验账号, 强制购买
    public static final int ACCOUNT_TYPE_2 = 2;//体验账号, 不强制购买
    public static final int ACCOUNT_TYPE_3 = 3;//付费用户
    public static final int ACCOUNT_TYPE_4 = 4;//极河码客户
    public static final int VIP_TYPE_BEGGAR = 4;

    private long userId;
    private long orgId;
    private long mchid;
    private long aiLiveId;
    private int orgXcxType;//1:基础版、3:专业版、9：社群版
    private String orgName = "";
    private String token;
    private String logo = "";
    private String qrCode = "";
    private String indexQrCode;
    private String squareQrCode = "";
    private String address = "";
    private String weChatNickName;
    private int goodsTopNum;//首页商品推荐置顶数
    private String phoneNumber;
    /**
     * Defaults to 4, the same value setAccountType substitutes for zero or negative input, so an
     * unset account counts as isProAccount.
     */
    private int accountType = 4;
    private int navigateTab;
    private int isAuthorized;
    private int communityId;
    private int isSupportRefund;
    /**
     * Defaults to 1 (password set) until the server sends another value.
     */
    private int bindPassword = 1;
    private int payType;
    private boolean toHtmlLogin;
    /**
     * Pins the JSON key to "isPartition"; bean naming for isPartition()/setPartition would
     * otherwise map the field to "partition".
     */
    @JsonProperty("isPartition")
    private boolean isPartition;
    private int orgBusinessType;
    private int roleType;//2:老板，4:员工，5:大区管理员，6:总部
    public static final int ROLE_TYPE_STAFF = 4;//员工
    public static final int ROLE_TYPE_LARGE_AREA_ADMIN = 5;//大区管理员
    public static final int ROLE_TYPE_HEADQUARTERS = 6;//地区管理员，总部
    private List<RoleInfo> roleTypeList;//老板+员工双类型
    public static final int ROLE_TYPE_BOTH = 3;//老板+员工兼有类型
    public static final int ROLE_TYPE_BOSS = 2;//老板类型
    public static final int ORG_XCX_TYPE_BASIC = 1;//基础版小程序
    public static final int ORG_XCX_TYPE_PROFESSIONAL = 3;//专业版小程序
    public static final int ORG_XCX_TYPE_SHEQUN = 9;//社群版小程序
    public static final int SHOP_TYPE_ORDINARY = 1;//普通店铺

    String account;
    /**
     * transient keeps the password out of Java serialization, so a deserialized copy has a null
     * password.
     */
    transient String password;

    /**
     * Pins the JSON key to "isOpenPay", which the isOpenPay()/setOpenPay accessor names would
     * otherwise turn into "openPay".
     */
    @JsonProperty("isOpenPay")
    private boolean isOpenPay;//是否开通支付

    //首页风格跳转
    public static final int HOME_PAGE_1 = 1; //默认首页：顾客类型+渠道类型+销量，广告，多分类+二级跳转
    public static final int HOME_PAGE_2 = 2;//极简首页：渠道类型+销量，广告，分类+二级跳转
    public static final int HOME_PAGE_3 = 3;//消息页：顾客类型，固定4个消息框
    public static String ROLE_TYPE = "ROLE_TYPE";

    //当前企业是否支持社群
    private int enableCommunity;
    private String unionId;
    @JsonProperty("enableCs")
    private boolean enableCs;//是否开通客服
    private int enableSecondDistributionInviteReward;//是否开启二级分销邀请奖励
    /**
     * Defaults to 2 (off) when the JSON omits the key.
     */
    private int twoDistrSwitch = 2;//二级分销开关, 1打开, 2关闭
    private int enableShowAllCategory;//是否显示全部分类
    private int enableAssistant;//是否开启智能助手

    public int getGoodsRecommendNum() {
        return goodsRecommendNum;
    }

    private int goodsRecommendNum;//首页商品推荐数量

    public int getEnableSecondDistributionInviteReward() {
        return enableSecondDistributionInviteReward;
    }

    public void setEnableSecondDistributionInviteReward(int enableSecondDistributionInviteReward) {
        this.enableSecondDistributionInviteReward = enableSecondDistributionInviteReward;
    }

    /*1:密码已经设置过；0：未设置密码*/
    public int getBindPassword() {
        return bindPassword;
    }

    public void setBindPassword(int bindPassword) {
        this.bindPassword = bindPassword;
    }


    //    引导下标，默认引导 首页tab：0,智能运营tab：1 ，直播tab：2
    public int getNavigateTab() {
        return navigateTab;
    }

    public void setNavigateTab(int navigateTab) {
        this.navigateTab = navigateTab;
    }

    public void setGoodsRecommendNum(int goodsRecommendNum) {
        this.goodsRecommendNum = goodsRecommendNum;
    }

    public boolean isYAMAccount() {
        // Business type 1 is the only value that counts here; any other code, including the
        // default 0, gives false.
        return getOrgBusinessType() == 1;
    }

    public boolean isBasicEdition() {
        return getOrgXcxType() == ORG_XCX_TYPE_BASIC;
    }

    public int getTwoDistrSwitch() {
        return twoDistrSwitch;
    }

    public void setTwoDistrSwitch(int twoDistrSwitch) {
        this.twoDistrSwitch = twoDistrSwitch;
    }

    public long getAiLiveId() {
        return aiLiveId;
    }

    public void setAiLiveId(long aiLiveId) {
        this.aiLiveId = aiLiveId;
    }

    public int getGoodsTopNum() {
        return goodsTopNum;
    }

    public void setGoodsTopNum(int goodsTopNum) {
        this.goodsTopNum = goodsTopNum;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getSquareQrCode() {
        return squareQrCode;
    }

    public void setSquareQrCode(String squareQrCode) {
        this.squareQrCode = squareQrCode;
    }

    public String getToken() {
        // Callers get an empty string instead of null before a token is set or after it is
        // cleared.
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public boolean isEnableCs() {
        return enableCs;
    }

    public void setEnableCs(boolean enableCs) {
        this.enableCs = enableCs;
    }

    @JsonIgnore
    public boolean isOpenPay() {
        return isOpenPay;
    }

    public void setOpenPay(boolean openPay) {
        isOpenPay = openPay;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getOrgXcxType() {
        return orgXcxType;
    }

    public void setOrgXcxType(int orgXcxType) {
        this.orgXcxType = orgXcxType;
    }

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

    //0:不能使用 1:能够使用
    private int enableOffLinePay;

    public int getEnableOffLinePay() {
        return enableOffLinePay;
    }

    public int getIsSupportRefund() {
        return isSupportRefund;
    }

    public void setIsSupportRefund(int isSupportRefund) {
        this.isSupportRefund = isSupportRefund;
    }

    public void setEnableOffLinePay(int enableOffLinePay) {
        this.enableOffLinePay = enableOffLinePay;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public boolean isToHtmlLogin() {
        return toHtmlLogin;
    }

    public void setToHtmlLogin(boolean toHtmlLogin) {
        this.toHtmlLogin = toHtmlLogin;
    }

    public long getMchid() {
        return mchid;
    }

    public void setMchid(long mchid) {
        this.mchid = mchid;
    }

    public int getCommunityId() {
        return communityId;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }

    @Override
    public boolean equals(Object obj) {
        // Two users are equal when their userId values match, whatever their other fields hold; a
        // non-User or null argument gives false.
        if (obj instanceof User) {
            User u = (User) obj;
            return u.userId == userId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits of userId into the low 32, as Long.hashCode does, so it agrees
        // with equals. Example: userId 0x100000001 gives 0x100000001 ^ 0x1 = 0x100000000, which
        // casts to 0.
        return (int) (userId ^ (userId >>> 32));
    }

    public int getOrgBusinessType() {
        return orgBusinessType;
    }

    public void setOrgBusinessType(int orgBusinessType) {
        this.orgBusinessType = orgBusinessType;
    }

    public boolean isPartition() {
        return isPartition;
    }

    public void setPartition(boolean partition) {
        isPartition = partition;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getEnableCommunity() {
        return enableCommunity;
    }

    public void setEnableCommunity(int enableCommunity) {
        this.enableCommunity = enableCommunity;
    }

    public int getEnableShowAllCategory() {
        return enableShowAllCategory;
    }

    public void setEnableShowAllCategory(int enableShowAllCategory) {
        this.enableShowAllCategory = enableShowAllCategory;
    }

    public int getEnableAssistant() {
        return enableAssistant;
    }

    public void setEnableAssistant(int enableAssistant) {
        this.enableAssistant = enableAssistant;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getWeChatNickName() {
        return weChatNickName;
    }

    public void setWeChatNickName(String weChatNickName) {
        this.weChatNickName = weChatNickName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        //未设置时默认为极河码客户
        if (accountType <= 0) {
            accountType = ACCOUNT_TYPE_4;
        }
        this.accountType = accountType;
    }

    public int getIsAuthorized() {
        return isAuthorized;
    }

    public void setIsAuthorized(int isAuthorized) {
        this.isAuthorized = isAuthorized;
    }

    public boolean isNewUser() {
        // True for types 1, 2 and 3, so only type 4 or an unlisted code counts as not new.
        return accountType == ACCOUNT_TYPE_1 || accountType == ACCOUNT_TYPE_3 || accountType == ACCOUNT_TYPE_2;
    }

    public boolean isExperience() {
        // Narrower than isNewUser: it leaves out type 3.
        return accountType == ACCOUNT_TYPE_1 || accountType == ACCOUNT_TYPE_2;
    }

    public boolean isProAccount() {
        // Because setAccountType maps values of zero or below to 4, an account whose type was
        // never set also passes this check.
        return accountType == ACCOUNT_TYPE_4;
    }

    //是否为老板，MRTP应用下不视为老板
    public boolean isBoss() {
        return isOnlyBoss() && !AppChannelConfig.isMrtpApp();
    }

    public boolean isOnlyBoss() {
        // Compares the raw roleType through DataUtil.equals and ignores the app channel, unlike
        // isBoss.
        return DataUtil.equals(getRoleType(), ROLE_TYPE_BOSS);
    }

    //是否为员工，MRTP应用下总视为员工
    public boolean isStaff() {
        // In the MRTP channel this returns true even for a boss or headquarters role.
        return isOnlyStaff() || AppChannelConfig.isMrtpApp();
    }

    public boolean isOnlyStaff() {
        return DataUtil.equals(getRoleType(), ROLE_TYPE_STAFF);
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public static String getCurrentRloeType() {
        // Reads the stored role as a string, not as an int, so callers must parse it themselves.
        return PreferUtil.getTag(ROLE_TYPE);
    }

    public static void setCurrentRloeType(int roloType) {
        // A positive role is stored as its decimal string; zero or a negative value clears the tag
        // by storing an empty string.
        PreferUtil.setTag(ROLE_TYPE, roloType > 0 ? String.valueOf(roloType) : "");
    }

    /**
     * 首先判断当前是否员工，如果是则返回员工身份
     * 其它角色二次登录优先进入总部
     */
    public int getFirstHeadquarters() {
        // A staff-only user keeps the staff role (4) whatever roleTypeList holds.
        if (isOnlyStaff()) {
            return getRoleType();
        }
        // indexOf returns -1 when no entry matches; which entries match depends on how RoleInfo
        // defines equality for a headquarters role with an empty name.
        int index = getRoleTypeList().indexOf(new RoleInfo(ROLE_TYPE_HEADQUARTERS, ""));

        // Example: roleType 2 with a headquarters entry in the list returns 6; with no such entry
        // it falls through and returns 2.
        if (index >= 0 && index < getRoleTypeList().size()) {
            return ROLE_TYPE_HEADQUARTERS;
        }
        return getRoleType();
    }

    //员工老板集合只有一个
    public Boolean isSingleIdentity() {
        // Works on the lazily created list, so an empty or never-set list gives false here and in
        // isMultiIdentity rather than throwing.
        return getRoleTypeList().size() == 1;
    }

    //包含多种身份
    public Boolean isMultiIdentity() {
        return getRoleTypeList().size() > 1;
    }

    //是否总部
    public boolean isHeadquarters() {
        return DataUtil.equals(getRoleType(), ROLE_TYPE_HEADQUARTERS);
    }

    //最初登录是不是总部
    public boolean isFirstHeadquarters() {
        // Unlike isHeadquarters, this can be true while roleType is still the boss role, as long
        // as roleTypeList holds a headquarters entry.
        return DataUtil.equals(getFirstHeadquarters(), ROLE_TYPE_HEADQUARTERS);
    }

    public boolean isLargeAreaAdmin() {
        return DataUtil.equals(getRoleType(), ROLE_TYPE_LARGE_AREA_ADMIN);
    }

    //是否是总部客户
    public boolean isAdminClient() {
        // True for role 6 or role 5; the boss, staff and both-role values give false.
        return isHeadquarters() || isLargeAreaAdmin();
    }

    public List<RoleInfo> getRoleTypeList() {
        // Creates and keeps an empty list on first access, so callers can use the result without
        // checking for null, and later calls return that same list.
        if (roleTypeList == null) {
            roleTypeList = new ArrayList<>();
        }
        return roleTypeList;
    }

    public void setRoleTypeList(List<RoleInfo> roleTypeList) {
        this.roleTypeList = roleTypeList;
    }

    public static String getEditionName(int editionCode) {
        // Maps the edition codes 1, 3 and 9 to their display names; any other code, including an
        // unset 0, returns an empty string.
        switch (editionCode) {
            case ORG_XCX_TYPE_BASIC:
                return "基础版";
            case ORG_XCX_TYPE_PROFESSIONAL:
                return "专业版";
            case ORG_XCX_TYPE_SHEQUN:
                return "社群版";
            default:
                return "";
        }
    }
}
