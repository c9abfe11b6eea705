/*
 * Builds the URLs of the app's H5 pages and share pages by joining a base address, a page path and
 * a query built from a map. Most builders fill a HashMap with page values taken from the logged-in
 * user in AccountHelper and hand it to obtainUrl. obtainUrl runs generalArgs to add deviceID,
 * authorization and twoDistrSwitch, then prefixes Config.h5RootUrl. Share links go through
 * obtainNewUrlNotGeneralArgs on getH5ShareBaseUrl, with the target page in a path parameter and no
 * session values. Some builders write their query by hand, a few collect report values from the
 * ShareInfo singleton, and the last helpers split a URL back into path and arguments.
 */
package com.briralia.handshop.helper;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.AccountHelperKt;
import com.briralia.handshop.AppChannelConfig;
import com.briralia.handshop.Config;
import com.briralia.handshop.MApplication;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.ShareInfo;
import com.briralia.handshop.modle.Task;
import com.briralia.handshop.modle.TaskCenterContentModel;
import com.briralia.handshop.modle.User;
import com.briralia.handshop.modle.activityplan.Activity;
import com.briralia.handshop.modle.activityplan.ActivityPlanDto;
import com.briralia.handshop.modle.dynamic.DynamicInfo;
import com.briralia.handshop.modle.req.ReportData;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.PreferUtil;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 管理H5链接URL
 */
public class WebUrlHelper {

  /**
   * Withdrawal source type codes; 5 covers fans and staff together.
   */
  public static final int SOURCE_TYPE_FOLLOW = 2; //粉丝提现
  public static final int SOURCE_TYPE_STAFF = 4; //直购员工 推广员的提现
  public static final int SOURCE_TYPE_FOLLOW_AND_STAFF = 5; //请求提现账户列表

  /**
   * Values for the sourceSetion query parameter read by getCustomerUrl and getClueUrl.
   * getVisitorsUrl picks one of them from a VISIT_TYPE code.
   */
  public static final String CLUE_SOURCE_SECTION_COUPON = "coupon";//优惠券传 coupon
  public static final String CLUE_SOURCE_SECTION_PRODUCT = "product";//产品传 product
  public static final String CLUE_SOURCE_SECTION_MOMENT = "moment";//短视频或图文传 moment
  public static final String CLUE_SOURCE_SECTION_TASK = "task";// 任务传 task
  public static final String CLUE_SOURCE_SECTION_LIVE = "live";//直播传 live
  public static final String CLUE_SOURCE_SECTION_ACTIVITY = "activity";//活动传 Activity
  public static final String CLUE_SOURCE_SECTION_ORDER = "order";//订单传 order
  /**
   * Visit type codes; getClueUrl sends the chosen one as showVisity. Only 2, 3 and 4 have a
   * section mapping in getVisitorsUrl.
   */
  public static final int VISIT_TYPE_SHOP = 1;//走访店铺
  public static final int VISIT_TYPE_PRODUCT = 2;//走访产品
  public static final int VISIT_TYPE_MOMENT = 3;//走访朋友圈
  public static final int VISIT_TYPE_ACTIVITY = 4;//走访活动
  public static final int VISIT_TYPE_LIVE = 5;//走访直播
  /**
   * Hash-route paths under the share host. ARTICLE_PATH is used by getArticleUrl and
   * SHARE_PAGE_PATH by getH5ShareBaseUrl. FOLLOW_PATH is joined to the H5 root by the invite and
   * transfer builders.
   */
  public static final String ARTICLE_PATH = "#/subPackages/cloud/dynamic/dynamicDetailRuanwen";
  public static final String SHARE_PAGE_PATH = "#/subPackages/cloud/transferPage/transferPage";
  public static final String FOLLOW_PATH = "oneClickAuth/attention.html#/transferPage";
  public static final String VIDEO_XCX_HOME_PATH = "subPackages/cloud/video/videoHome";
  public static final int PROMOTE_TYPE_ALL = 1;//全部
  public static final int PROMOTE_TYPE_ITEM = 2;//商品
  public static final String COUPUN_XCX_PATH = "subPackages/cloud/coupon/receiveCoupon";
  /**
   * Status codes sent as the status parameter of the purchase and sale order lists;
   * getPurchasedGoods uses ORDER_STATUS_ALL.
   */
  public static final int ORDER_STATUS_ALL = 0;//全部
  public static final int PURCHASE_ORDER_STATUS_DFK = 1;//待付款
  public static final int PURCHASE_ORDER_STATUS_DFH = 2;//待发货（或待下载）
  public static final int PURCHASE_ORDER_STATUS_DSH = 3;//待收货
  public static final int PURCHASE_ORDER_STATUS_YSH = 4;//已完成
  public static final int PURCHASE_ORDER_STATUS_YQX = 5;//已取消
  public static final int SALE_ORDER_STATUS_DSK = 1;//待收款
  public static final int SALE_ORDER_STATUS_DFK = 2;//待付款
  public static final int SALE_ORDER_STATUS_DFH = 2;//待发货
  public static final int SALE_ORDER_STATUS_YFH = 3;//已发货
  public static final int SALE_ORDER_STATUS_YQX = 5;//已取消
  public static final int SALE_ORDER_STATUS_YSH = 5;//已收货
  /**
   * Tag and value pair that getVipUpgradeUrl puts into the vipBuy query.
   */
  public static final String VIP_VERSION_TAG = "vipVersion";
  public static final String VIP_VERSION = "1";
  public static final int TYPE_SHOP_DECORATION = 1;// 店铺装修 
  public static final int TYPE_RELEASE_ACTIVITY = 2;// 发布活动
  public static final int TYPE_ADVERTISING_MANAGER = 3;// 广告管理
  public static final int TYPE_CREATE_ADVERTISING = 4;// 创建广告
  public static final int TYPE_BATCH_SHIPMENT = 5;// 批量出货
  public static final int TYPE_RELEASE_ARTICLE = 6;// 发布图文
  public static final int TYPE_RELEASE_FILE = 7;// 发布文件
  public static final int TYPE_ALREADY_DELETE = 8;// 已删除

  /**
   * 人气值说明
   */
  public final static Map.Entry<String, String> AGREEMENT_POPULARITY_PROTOCOL = new AbstractMap.SimpleEntry<>(
      "人气值说明", "http://devoss.mall.example/app/agreement/popularity_desc.html");
  /**
   * 委托代收代付协议
   */
  public final static Map.Entry<String, String> AGREEMENT_PROXY_PROTOCOL = new AbstractMap.SimpleEntry<>(
      "委托代收代付协议", AppChannelConfig.agreementPopularityProtocol());

  // 获取商品详情的链接
  public static String getGoodsDetailUrl(Context context, long goodId,
      boolean isJoinCustom) {
    // The flag becomes the supplyGoodsId argument, "1" or null, and so ends up behind the visual
    // key. This overload passes no set meal, allows sharing and leaves the supply model to the
    // full overload's default of 1.
    return getGoodsDetailUrl(context, goodId, isJoinCustom ? "1" : null,
        false,
        true, null, null);
  }

  /**
   * Same as the two-argument form, but forwards the caller's supply model and supply type.
   */
  public static String getGoodsDetailUrl(Context context, long goodId,
      boolean isJoinCustom, Integer supplyModel, Integer supplyType) {
    return getGoodsDetailUrl(context, goodId, isJoinCustom ? "1" : null,
        false,
        true, supplyModel, supplyType);
  }

  // 获取商品详情的链接
  public static String getGoodsDetailUrl(Context context, long goodId,
      String supplyGoodsId,
      boolean isShowSetMeal, boolean canShare) {
    // Passes null for both supply values, so the full overload writes supplyModel=1 and no
    // supplyType.
    return getGoodsDetailUrl(context, goodId, supplyGoodsId, isShowSetMeal,
        canShare, null, null);
  }

  // 获取商品详情的链接
  public static String getGoodsDetailUrl(Context context, long goodId,
      String supplyGoodsId,
      boolean isShowSetMeal, boolean canShare, Integer supplyModel, Integer supplyType) {
    // Goods detail query: goods id, the user's orgId, optional task and visual flags, canShare,
    // supply model and type, and loginType.
    Map<String, String> args = new HashMap<>();
    args.put("id", String.valueOf(goodId));
    args.put("orgId", String.valueOf(AccountHelper.getUser().getOrgId()));
    // isTaskGoods gets "1" only when the set meal is shown; otherwise DataUtil.append is handed
    // null.
    DataUtil.append(args, "isTaskGoods", isShowSetMeal ? "1" : null);
    DataUtil.append(args, "visual", supplyGoodsId == null ? null : supplyGoodsId);
    // The boolean is turned into the page's status number by DataUtil.getStatus before it is sent.
    DataUtil.append(args, "canShare", String.valueOf(DataUtil.getStatus(canShare)));
    // A missing supply model is sent as 1, so the page always receives some supplyModel value.
    if (supplyModel != null) {
      args.put("supplyModel", String.valueOf(supplyModel));
    } else {
      args.put("supplyModel", String.valueOf(1));
    }
    // supplyType has no default and is left out of the query when null.
    if (supplyType != null) {
      args.put("supplyType", String.valueOf(supplyType));
    }
    args.put("loginType", "" + AccountHelper.getUser().getRoleType());
    // obtainUrl adds the general session arguments and prefixes the H5 root.
    return obtainUrl("nvzhuang/womencloth.html#/shopdetail", args);
  }


  /**
   * isStaff is 1 or 0 and comes from AccountHelper.isFromStaff.
   */
  public static String getSaleOrderList(int status) {
    Map<String, String> args = new HashMap<>();
    args.put("status", String.valueOf(status));
    args.put("isStaff", String.valueOf(AccountHelper.isFromStaff() ? 1 : 0));
    return getSaleOrderList(args);
  }

  /**
   * Staff sale list for one org: sourceSetion is fixed to live and sourceId carries the given org
   * id.
   */
  public static String getStaffSaleOrderList(long userOrgId) {
    Map<String, String> args = new HashMap<>();
    args.put("sourceId", "" + userOrgId);
    args.put("sourceSetion", "live");
    args.put("staffList", "1");
    args.put("isStaff", String.valueOf(AccountHelper.isFromStaff() ? 1 : 0));
    return getSaleOrderList(args);
  }

  public static String getStaffSaleOrderList() {
    Map<String, String> args = new HashMap<>();
    args.put("staffList", "1");
    args.put("isStaff", String.valueOf(AccountHelper.isFromStaff() ? 1 : 0));
    return getSaleOrderList(args);
  }

  /**
   * Shared sink for the sale order list builders; the map is extended in place by generalArgs
   * inside obtainUrl.
   */
  public static String getSaleOrderList(Map<String, String> args) {
    return obtainUrl("cloudHouse/cloudStore.html#/saleOrderList", args);
  }

  // 核销功能
  public static String getWriteOffByOrderIdUrl() {
    // A new mutable map is passed because generalArgs writes the session keys into it.
    return obtainUrl("cloudHouse/cloudStore.html#/writeOffByOrderId",
        new HashMap<>());
  }


  // 核销功能 返回 核验记录页面
  public static String getWriteoffRecord() {
    Map<String, String> args = new HashMap<>();
    // This page gets the staff flag under the key staffList, not isStaff.
    args.put("staffList", String.valueOf(AccountHelper.isFromStaff() ? 1 : 0));
    return obtainUrl("cloudHouse/cloudStore.html#/writeoffRecord", args);
  }


  public static String getWebGuideUrl(int pageType) {
    Map<String, String> args = new HashMap<>();
    args.put("pageType", pageType + "");
    return obtainUrl("cloudHouse/cloudStore.html#/tipPage", args);
  }

  //跳到已采购商品页面
  public static String getPurchasedGoods() {
    // The empty order id fails the TextUtils.isEmpty check, so no orderId parameter is added.
    return getPurchasedGoods("");
  }

  //跳到已采购商品页面
  public static String getPurchasedGoods(String orderId) {
    Map<String, String> args = new HashMap<>();
    args.put("status", String.valueOf(ORDER_STATUS_ALL));
    args.put("isStaff", String.valueOf(AccountHelper.isFromStaff() ? 1 : 0));
    // type is fixed to 4 for the purchased goods list.
    args.put("type", "4");
    if (!TextUtils.isEmpty(orderId)) {
      args.put("orderId",orderId);
    }
    return obtainUrl("cloudHouse/cloudStore.html#/purchaseOrderList", args);
  }

  /**
   * Query written by hand in a fixed order: status, deviceID, authorization, isStaff. There is no
   * twoDistrSwitch, and values are appended as they are.
   */
  public static String getPurchaseOrderList(int status) {
    StringBuilder sb = new StringBuilder().append(Config.h5RootUrl);
    sb.append("cloudHouse/cloudStore.html#/purchaseOrderList?");
    sb.append("status=").append(status);
    sb.append("&deviceID=").append(PhoneHelper.getIMEI(MApplication.getInstance()));
    sb.append("&authorization=").append(AccountHelper.getUser().getToken());
    sb.append("&isStaff=").append(AccountHelper.isFromStaff() ? "1" : "0");
    return sb.toString();
  }

  /**
   * Only orderId is sent; no device or token values are added here.
   */
  public static String getPurchaseOrderDetail(String orderId) {
    StringBuilder sb = new StringBuilder().append(Config.h5RootUrl);
    sb.append("cloudHouse/cloudStore.html#/purchaseOrderDetail?");
    sb.append("orderId=").append(orderId);
    return sb.toString();
  }

  /**
   * 我的粉丝
   *
   * @return
   */
  public static String getMyFansUrl() {
    // Hand-built like getPurchaseOrderList, carrying only the device ID and the current user's
    // token.
    StringBuilder sb = new StringBuilder().append(Config.h5RootUrl);
    sb.append("nvzhuang/womencloth.html#/myFans?");
    sb.append("deviceID=").append(PhoneHelper.getIMEI(MApplication.getInstance()));
    sb.append("&authorization=").append(AccountHelper.getUser().getToken());
    return sb.toString();
  }

  /**
   * 订单详情
   *
   * @param saleOrderId
   * @return
   */
  public static String getOrderDetailUrl(String saleOrderId) {
    // Defaults to showing buttons and to a not-done order, so neither noNeedBtn nor back is given
    // a value.
    return getOrderDetailUrl(saleOrderId, true);
  }

  /**
   * 销售订单
   *
   * @return
   */
  public static String getOrderDetailUrl(String saleOrderId, boolean showBtn) {
    // Adds wasDone false, so the back flag gets null.
    return getOrderDetailUrl(saleOrderId, showBtn, false);
  }

  /**
   * 订单详情
   *
   * @param orderId
   * @return
   */
  public static String getOrderDetailUrl(String orderId, boolean showBtn, boolean wasDone) {
    // Three-argument detail builder; the four-argument overload below adds the staffList flag.
    Map<String, String> args = new HashMap<>();
    args.put("orderId", orderId);
    // The value is inverted: noNeedBtn is "1" only when the buttons are to be hidden.
    DataUtil.append(args, "noNeedBtn", showBtn ? null : "1");
    DataUtil.append(args, "back", wasDone ? "1" : null);
    return obtainUrl("cloudHouse/cloudStore.html#/saleOrderDetail", args);
  }

  // 获取客户数据页面
  public static String getCustomerUrl(String clueSource, String id) {
    // Customer radar page; isStaff is "1" for staff and "2" otherwise, unlike the 1/0 used for the
    // order pages.
    Map<String, String> args = new HashMap<>();
    args.put("orgId", "" + AccountHelper.getUser().getOrgId());
    args.put("userId", "" + AccountHelper.getUserId());
    args.put("isStaff", AccountHelper.isFromStaff() ? "1" : "2");
    if (clueSource != null) {
      args.put("sourceSetion", clueSource);
    }
    if (id != null) {
      args.put("sourceId", id);
    }

    return obtainUrl("customerRadar/radar.html#/fissionCustomer", args);
  }

  public static String getClueUrl(String clueSource, String id) {
    // Defaults: product visit type, showKeFang true (which also records the browse time), and
    // needHead 1.
    return getClueUrl(clueSource, id, VISIT_TYPE_PRODUCT, true, 1);
  }

  /**
   * 获取URL
   *
   * @param clueSource 线索来源
   * @param id         线索ID
   * @return
   */
  public static String getClueUrl(String clueSource, String id, int visitType, boolean showKeFang,
      int needHead) {
    // Forwards with no bossOrgId, so that key is left out.
    return getClueUrl(clueSource, id, visitType, showKeFang, needHead, null);
  }

  /**
   * 获取URL
   *
   * @param clueSource 线索来源
   * @param id         线索ID
   * @return
   */
  public static String getClueUrl(String clueSource, String id, int visitType, boolean showKeFang,
      int needHead, Long bossOrgId) {
    // Side effect before the URL is built: with showKeFang set, the current server time is saved
    // as the last clue browse time in PreferUtil.
    if (showKeFang) {
      PreferUtil.getInstance().setClueLastBrowseTime(Config.serverTime());
    }
    Map<String, String> args = new HashMap<>();
    args.put("orgId", "" + AccountHelper.getUser().getOrgId());
    args.put("userId", "" + AccountHelper.getUserId());
    // isStaff is only added for staff users, and here it comes from getUser().isStaff() rather
    // than isFromStaff.
    if (AccountHelper.getUser().isStaff()) {
      args.put("isStaff", "1");
    }
    // A null invite sales switch in the org extra config is sent as 1.
    Integer inviteSalesSwitch = AccountHelper.getOrgExtConfigInfo()
        .getInviteSalesSwitch();
    args.put("inviteSalesSwitch",
        String.valueOf(inviteSalesSwitch == null ? 1 : inviteSalesSwitch));
    args.put("showVisity", String.valueOf(visitType));
    // needHead is passed through as the immersive flag, for example 1 from the two-argument
    // overload.
    args.put("isImmersive", String.valueOf(needHead)); //是否沉浸式
    if (clueSource != null) {
      args.put("sourceSetion", clueSource);
    }
    if (id != null) {
      args.put("sourceId", id);
    }
    if (bossOrgId != null) {
      args.put("bossOrgId", "" + bossOrgId);
    }
    args.put("loginType", "" + AccountHelper.getUser().getRoleType());
    return obtainUrl("customerRadar/radar.html#/clue", args);
  }

  /**
   * Plain substring test for the clue route; url must be non-null, since String.contains throws on
   * null.
   */
  public static boolean isClueUrl(String url) {
    return url.contains("customerRadar/radar.html#/clue");
  }

  /**
   * 达人内容-微信视频采集链接
   */
  public static String getYSVideoDataWeChatVisitorUrl(long id) {
    // Visitor page for one moment; isStaff uses "1" and "2".
    Map<String, String> args = new HashMap<>();
    args.put("momentId", "" + id);
    args.put("isStaff", AccountHelper.isFromStaff() ? "1" : "2");
    return obtainUrl("cloudHouse/cloudStore.html#/wxVisitor", args);
  }

  /**
   * 达人内容-定制视频页面
   */
  public static String getYSMakeVideoUrl() {
    return obtainUrl("cloudHouse/cloudStore.html#/internetCelebrityVdeo",
        new HashMap<String, String>());
  }

  /**
   * 达人内容-平台视频采集
   */
  public static String getYSOtherChannelMomentUrl(String activity, String shortVideoType,
      long id) {
    Map<String, String> args = new HashMap<>();
    args.put("orgId", "" + AccountHelper.getUser().getOrgId());

    // Maps the platform name to platformType: 西瓜视频 gives 2, 快手 gives 3, 小红书 gives 4, and any other
    // name gives 1 through default, even though default is written first. The initial 2 is always
    // replaced. activity must be non-null, because a switch on a null String throws
    // NullPointerException.
    int type = 2;
    switch (activity) {
      default:
        type = 1;
        break;
      case "西瓜视频":
        type = 2;
        break;
      case "快手":
        type = 3;
        break;
      case "小红书":
        type = 4;
        break;
    }
    args.put("enName", shortVideoType);
    args.put("platformType", type + "");
    args.put("itemId", id + "");
    return obtainUrl("cloudHouse/cloudStore.html#/comment", args);
  }


  /**
   * bossOrgId is added only when orgId is given; the type argument is sent under customerId.
   */
  public static String getCustomerDetailUrl(String userId, Long orgId, String type) {
    Map<String, String> args = new HashMap<>();
    args.put("userId", userId);
    args.put("isStaff", AccountHelper.getUser().isStaff() ? "1" : "0");
    args.put("orgId", String.valueOf(AccountHelper.getUser().getOrgId()));
    if (orgId != null) {
      args.put("bossOrgId", String.valueOf(orgId));
    }
    DataUtil.append(args, "customerId", type);
    return obtainUrl("customerRadar/radar.html#/customerDetail", args);
  }

  /**
   * Same as the three-argument detail builder, plus staffList=1 when the staff list is requested.
   */
  public static String getOrderDetailUrl(String orderNo, boolean showBtn, boolean wasDone,
      boolean staffList) {
    Map<String, String> args = new HashMap<>();
    args.put("orderId", orderNo);
    DataUtil.append(args, "noNeedBtn", showBtn ? null : "1");
    DataUtil.append(args, "back", wasDone ? "1" : null);
    DataUtil.append(args, "staffList", staffList ? "1" : null);
    return obtainUrl("cloudHouse/cloudStore.html#/saleOrderDetail", args);
  }

  /**
   * 粉丝详情
   *
   * @return
   */
  public static String getFansDetailUrl() {
    // Hand-built query with only the device ID and token.
    StringBuilder sb = new StringBuilder().append(Config.h5RootUrl);
    sb.append("nvzhuang/womencloth.html#/fansListNotice?");
    sb.append("deviceID=").append(PhoneHelper.getIMEI(MApplication.getInstance()));
    sb.append("&authorization=").append(AccountHelper.getUser().getToken());
    return sb.toString();
  }

  public static String getJoinPlatforms() {
    // Hand-built query with only the device ID and token.
    StringBuilder sb = new StringBuilder().append(Config.h5RootUrl);
    sb.append("cloudHouse/cloudStore.html#/platform?");
    sb.append("deviceID=").append(PhoneHelper.getIMEI(MApplication.getInstance()));
    sb.append("&authorization=").append(AccountHelper.getUser().getToken());
    return sb.toString();
  }

  public static String getActivityUrl() {
    // Hand-built query with only the device ID and token; getActivityNotice reaches the same route
    // through obtainUrl with the full general arguments.
    StringBuilder sb = new StringBuilder().append(Config.h5RootUrl);
    sb.append("cloudHouse/cloudStore.html#/activityNotice?");
    sb.append("deviceID=").append(PhoneHelper.getIMEI(MApplication.getInstance()));
    sb.append("&authorization=").append(AccountHelper.getUser().getToken());
    return sb.toString();
  }

  public static String getTemplateUrl() {
    // Hand-built query with the token and orgId but no device ID.
    StringBuilder sb = new StringBuilder().append(Config.h5RootUrl);
    sb.append("cloudHouse/cloudStore.html#/shopTempIndex?");
    sb.append("authorization=").append(AccountHelper.getUser().getToken());
    sb.append("&orgId=").append(AccountHelper.getUser().getOrgId());
    return sb.toString();
  }

  public static String getRefundConfirmUrl(long saleOrderId) {
    Map<String, String> args = new HashMap<>();
    args.put("orderId", String.valueOf(saleOrderId));
    // refundType is fixed to 2 for this confirm page.
    args.put("refundType", String.valueOf(2));
    args.put("orgId", String.valueOf(AccountHelper.getUser().getOrgId()));
    return obtainUrl("cloudHouse/cloudStore.html#/refundConfirm", args);
  }

  /**
   * 员工模块
   *
   * @param userOrgId
   * @param activateType
   * @param roleType
   * @return
   */
  public static String getTeamMemberDetailUrl(long userOrgId, int activateType, int roleType) {
    // Team member page; the caller's roleType and activateType describe the member shown, and
    // loginType describes the current user.
    Map<String, String> args = new HashMap<>();
    args.put("roleType", "" + roleType);//审核通过状态的值（0：工人；1：经理；2：管家；3：老板；4：店员；5：供货商）
    /**
     * 1：发起人身份（设置推广员页面）
     * 2：共建人身份（设置推广员页面）
     * 3：店主身份（管家，经理，老板队长，老板成员）拉粉页面
     * 4：推广员身份（拉粉页面）
     */
    args.put("activateType", "" + activateType);
    args.put("loginType", "" + AccountHelper.getUser().getRoleType());//当前登录人身份
    args.put("teamUserId", String.valueOf(userOrgId));//teamUserId为当前聊天人的orgId
    args.put("orgId", String.valueOf(AccountHelper.getUser().getOrgId()));//当前登录人的orgId
    return obtainUrl("cloudHouse/cloudStore.html#/new-staffDetail", args);
  }
  public static String getLabelUrl() {
    // Label page; it sends the current role as loginType and the user's orgId.
    Map<String, String> args = new HashMap<>();
    args.put("loginType", "" + AccountHelper.getUser().getRoleType());
    args.put("orgId", String.valueOf(AccountHelper.getUser().getOrgId()));
    return obtainUrl("cloudHouse/cloudStore.html#/labelManage", args);
  }

  public static String getMySpreadGroup() {
    // false gives isBottomTabMenu=1; passing true gives 2.
    return getMySpreadGroup(false);
  }

  public static String getMySpreadGroup(boolean cyeryinc) {
    Map<String, String> args = new HashMap<>();
    args.put("loginType", "" + AccountHelper.getUser().getRoleType());
    args.put("orgId", String.valueOf(AccountHelper.getUser().getOrgId()));
    args.put("isBottomTabMenu", cyeryinc ? "2" : "1");
    return obtainUrl("cloudHouse/cloudStore.html#/mySpreadGroup", args);
  }

  public static String getTeamInviteMemberUrl() {
    // Both ids are null, so neither selOrgId nor selGroupId is sent.
    return getTeamInviteMemberUrl(null, null);
  }

  public static String getTeamInviteMemberUrl(Long orgId, Long groupId) {
    Map<String, String> args = new HashMap<>();
    // pageType is fixed to 2 for the invite member page.
    args.put("pageType", "2");
    args.put("loginType", "" + AccountHelper.getUser().getRoleType());
    args.put("orgId", String.valueOf(AccountHelper.getUser().getOrgId()));
    if (orgId != null) {
      args.put("selOrgId", String.valueOf(orgId));
    }
    if (groupId != null) {
      args.put("selGroupId", String.valueOf(groupId));
    }
    return obtainUrl("cloudHouse/cloudStore.html#/teamInviteMember", args);
  }

  public static String getMyJoinGroupUrl() {
    // false gives isBottomTabMenu=1.
    return getMyJoinGroupUrl(false);
  }

  public static String getMyJoinGroupUrl(boolean cybrinc) {
    Map<String, String> args = new HashMap<>();
    args.put("orgId", String.valueOf(AccountHelper.getUser().getOrgId()));
    args.put("isBottomTabMenu", cybrinc ? "2" : "1");
    return obtainUrl("cloudHouse/cloudStore.html#/myJoinGroup", args);
  }

  public static String getTeamCommunicationUrl() {
    Map<String, String> args = new HashMap<>();
    args.put("loginType", "" + AccountHelper.getUser().getRoleType());
    args.put("orgId", String.valueOf(AccountHelper.getUser().getOrgId()));
    return obtainUrl("cloudHouse/cloudStore.html#/groupCommunicate", args);
  }

  public static String getRecentActivityUrl() {
    Map<String, String> args = new HashMap<>();
    args.put("loginType", "" + AccountHelper.getUser().getRoleType());
    args.put("orgId", String.valueOf(AccountHelper.getUser().getOrgId()));
    // 2 when AccountHelperKt reports a headquarters identity, otherwise 1.
    args.put("haveHeadquartersIdentity", AccountHelperKt.INSTANCE.haveHeadquartersIdentity() ? "2" : "1");
    return obtainUrl("cloudHouse/cloudStore.html#/recentActivity", args);
  }

  /**
   * showInviteShop is passed through as is, and the boolean picks isBottomTabMenu 2 or 1.
   */
  public static String getTeamGroupUrl(int showInviteShop, boolean cybrinc) {
    Map<String, String> args = new HashMap<>();
    args.put("loginType", "" + AccountHelper.getUser().getRoleType());
    args.put("orgId", String.valueOf(AccountHelper.getUser().getOrgId()));
    args.put("showInviteShop", String.valueOf(showInviteShop));
    args.put("isBottomTabMenu", cybrinc ? "2" : "1");
    return obtainUrl("cloudHouse/cloudStore.html#/teamGroup", args);
  }

  public static String getTeamInviteList() {
    Map<String, String> args = new HashMap<>();
    args.put("loginType", "" + AccountHelper.getUser().getRoleType());
    args.put("orgId", String.valueOf(AccountHelper.getUser().getOrgId()));
    return obtainUrl("cloudHouse/cloudStore.html#/teamInviteList", args);
  }

  public static String getOnKeyLiveShare(long liveID, long orgId) {
    Map<String, String> args = new HashMap<>();
    args.put("liveId", "" + liveID);
    // The key is sent spelled exactly as srouceOrgId.
    args.put("srouceOrgId", "" + orgId);
    args.put("sourceType", "2");//来源，1: 员工，2: 管家
    args.put("queryType", "1");//查询的角色，1:员工，2:管家
    return obtainUrl("cloudHouse/cloudStore.html#/onLineLive", args);
  }

  public static String getTeamNotice() {
    Map<String, String> args = new HashMap<>();
    args.put("roleType",  "" + AccountHelper.getUser().getRoleType());
    args.put("orgId",  "" + AccountHelper.getUser().getOrgId());
    // orgId and staffOrgId both carry the logged-in user's org id.
    args.put("staffOrgId", "" + AccountHelper.getUser().getOrgId());
    args.put("isStaff", AccountHelper.getUser().isStaff() ? "1" :"0");
    return obtainUrl("cloudHouse/cloudStore.html#/teamNotice", args);
  }

  public static String getCreateNewTeam() {
    Map<String, String> args = new HashMap<>();
    args.put("loginType", "" + AccountHelper.getUser().getRoleType());
    args.put("orgId", String.valueOf(AccountHelper.getUser().getOrgId()));
    args.put("homeOrigin", "2");// 1是分群页面 2是推广群列表
    return obtainUrl("cloudHouse/cloudStore.html#/teamGroupAdd", args);
  }

  public static String getSelectGroupUrl() {
    // The page gets only the general session arguments.
    return obtainUrl("cloudHouse/cloudStore.html#/assignGroupSelect", new HashMap<>());
  }

  public static String getReportUrl() {
    // No query at all, so no session values; getUserReportUrl is the same route with an orgId.
    StringBuilder sb = new StringBuilder().append(Config.h5RootUrl);
    sb.append("cloudHouse/cloudStore.html#/report"); //报表
    return sb.toString();
  }

  /**
   * Adds the general session arguments to args, writing into the caller's map, then appends the
   * query to url without any root prefix, so url must already be complete. args must be non-null
   * and mutable, because generalArgs calls put on it.
   */
  public static String obtainNewUrl(String url, Map<String, String> args) {
    return obtainNewUrlNotGeneralArgs(url, generalArgs(args));
  }

  /**
   * Appends a query to url without session values. For example "a#/b" with {x=1} gives "a#/b?x=1",
   * and "a?y=2" with {x=1} gives "a?y=2&x=1". An empty or null url is treated as "", and an empty
   * query returns url unchanged.
   */
  public static String obtainNewUrlNotGeneralArgs(String url, Map<String, String> args) {
    String urlArgs = createUrlArgs(args);
    if (TextUtils.isEmpty(url)) {
      url = "";
    }

    if (TextUtils.isEmpty(urlArgs)) {
      return url;
    }

    // Any '?' in the string, even one inside the hash route, makes the next arguments join with
    // '&'.
    String defaultRth = url.indexOf("?") != -1 ? "&" : "?";

    return url + defaultRth + urlArgs;
  }

  /**
   * Writes each entry as "&key=value" and then removes the first '&'; for example {a=1, b=2}
   * becomes "a=1&b=2". Order follows the map's iteration order, which is not fixed for HashMap.
   * Keys and values are not encoded, and string concatenation writes a null as the text null. When
   * DataUtil.mapIsNull reports the map as absent, the result is "".
   */
  public static String createUrlArgs(Map<String, String> args) {
    StringBuffer buffer = new StringBuffer();
    if (!DataUtil.mapIsNull(args)) {
      Set<Map.Entry<String, String>> entries = args.entrySet();
      for (Map.Entry<String, String> entry : entries) {
        buffer.append("&" + entry.getKey() + "=" + entry.getValue());
      }
    }
    return buffer.toString().replaceFirst("&", "");
  }

  /**
   * Main builder: a null or empty map is replaced by a new HashMap so generalArgs can write into
   * it, then the result is h5RootUrl + suffix + '?' or '&' + query. For example ("x.html#/p",
   * {id=5}) gives root + "x.html#/p?" followed by id, deviceID, authorization and twoDistrSwitch
   * in map order.
   */
  public static String obtainUrl(String urlSuffix, Map<String, String> args) {
    if (DataUtil.mapIsNull(args)) {
      args = new HashMap();
    }
    // obtainNewUrl runs generalArgs once more on the same map; it writes the same three keys
    // again.
    args = generalArgs(args);
    StringBuffer buffer = new StringBuffer().append(Config.h5RootUrl);
    buffer.append(obtainNewUrl(urlSuffix, args));
    return buffer.toString();
  }

  /**
   * Writes the device ID, the current token and the two-level distribution switch into the given
   * map and returns that same map. Any value a caller put under these keys is overwritten, so
   * getTaskDataUrl's authorization ends up as getUser().getToken().
   */
  public static Map<String, String> generalArgs(Map<String, String> args) {
    args.put("deviceID", PhoneHelper.getIMEI(MApplication.getInstance()));
    args.put("authorization", AccountHelper.getUser().getToken());
    args.put("twoDistrSwitch", String.valueOf(AccountHelper.getUser().getTwoDistrSwitch()));
    return args;
  }

  public static String getOrderList(boolean isStaff) {
    Map<String, String> args = new HashMap<>();
    // staffList is only added for staff lists; otherwise the page gets just the general arguments.
    if (isStaff) {
      args.put("staffList", "1");
    }
    return WebUrlHelper.obtainUrl("cloudHouse/cloudStore.html#/orderList", args);
  }

  public static String getNotificationSet() {
    // A null map is allowed here, because obtainUrl swaps in a new one.
    return WebUrlHelper.obtainUrl("cloudHouse/cloudStore.html#/notificationSet", null);
  }

  // 上报活动
  public static String getActivityNotice() {
    return WebUrlHelper.obtainUrl("cloudHouse/cloudStore.html#/activityNotice", null);
  }

  public static String getClientUrl(Long orgId, String type) {
    Map<String, String> args = new HashMap<>();
    // orgId and the type are turned into text by concatenation.
    args.put("orgId", orgId + "");
    args.put("from", type + "");
    return WebUrlHelper.obtainUrl("nvzhuang/womencloth.html#/fansDetail", args);
  }

  public static String getFansGroupUrl(String status) {
    // The map stays null when status is empty, and obtainUrl then creates one, so from is only
    // sent for a non-empty status.
    Map<String, String> args = null;
    if (!TextUtils.isEmpty(status)) {
      args = new HashMap<>();
      args.put("from", String.valueOf(status));
    }
    return obtainUrl("nvzhuang/womencloth.html#/fansItem", args);
  }


  public static String getNewFansUrl() {
    Map<String, String> args = new HashMap<>();
    args.put("orgId", String.valueOf(AccountHelper.getUser().getOrgId()));
    return obtainUrl("nvzhuang/womencloth.html#/newFans", args);
  }


  public static String getClientRecordUrl(Long orgId) {
    Map<String, String> args = new HashMap<>();
    args.put("orgId", orgId + "");
    return obtainUrl("nvzhuang/womencloth.html#/record", args);
  }


  /**
   * 人气值活动详情
   *
   * @param activityId
   * @return
   */
  public static String getPopularityActivityDetailUrl(long activityId, long orgId) {
    // This page has no hash route, so the query follows popularity.html directly.
    Map<String, String> args = new HashMap<>();
    args.put("activityId", String.valueOf(activityId));
    args.put("orgId", String.valueOf(orgId));
    return obtainUrl("shopRenewal/popularity.html", args);
  }

  /**
   * 直播分享
   *
   * @param orgId
   * @param activityId
   * @return
   */
  public static String getLivingShareUrl(Long orgId, Long activityId) {
    // Query written by hand: share base + "?path=subPackages/cloud/h5Activity/scanCode&" + the
    // other arguments, with no session values. pageBack is given a non-null value, so an argument
    // follows the '&'.
    HashMap<String, String> args = new HashMap<>();
    DataUtil.append(args, "orgId", orgId == null ? null : orgId + "");
    DataUtil.append(args, "activityId", activityId == null ? null : activityId + "");
    DataUtil.append(args, "pageBack", "2");
    return getH5ShareBaseUrl() + "?"
        + "path=subPackages/cloud/h5Activity/scanCode&" + createUrlArgs(args);
  }


  /**
   * Share link to the live room: the share base with only the path parameter.
   */
  public static String getLivingShareUrl() {
    Map<String, String> args = new HashMap<>();
    args.put("path", "subPackages/cloud/live/room");
    return obtainNewUrlNotGeneralArgs(getH5ShareBaseUrl(), args);
  }

  /**
   * Same path as getVideoMomentShareUrl, built privately for live recordings.
   */
  private static String getLiveRecordShareUrl() {
    Map<String, String> args = new HashMap<>();
    args.put("path", "subPackages/cloud/video/swiperVideo");
    return obtainNewUrlNotGeneralArgs(getH5ShareBaseUrl(), args);
  }

  /**
   * General form of the share builders below: the share base plus path=<path>, with no session
   * arguments.
   */
  public static String obtainShareUrl(String path) {
    Map<String, String> args = new HashMap<>();
    args.put("path", path);
    return obtainNewUrlNotGeneralArgs(getH5ShareBaseUrl(), args);
  }


  /**
   * Every share link opens the transfer page on the share host and names its real target in the
   * path parameter.
   */
  public static String getH5ShareBaseUrl() {
    return Config.h5ShareUrl + SHARE_PAGE_PATH;
  }


  public static String getVideoMomentShareUrl() {
    Map<String, String> args = new HashMap<>();
    args.put("path", "subPackages/cloud/video/swiperVideo");
    return obtainNewUrlNotGeneralArgs(getH5ShareBaseUrl(), args);
  }

  public static String getImageMomentShareUrl() {
    Map<String, String> args = new HashMap<>();
    args.put("path", "subPackages/cloud/dynamic/dynamicDetailYc");
    return obtainNewUrlNotGeneralArgs(getH5ShareBaseUrl(), args);
  }

  public static String getGoodsShareUrl() {
    Map<String, String> args = new HashMap<>();
    args.put("path", "subPackages/cloud/goods/goods_detail");
    return obtainNewUrlNotGeneralArgs(getH5ShareBaseUrl(), args);
  }


  /**
   * @param showState   显示状态（0冻结，1试用，2正常，3代收好到期，4预警，5未支付注册，6已删除）
   * @param openVersion 开通版本（0普通版本，1普通未到期，2 VIP版本，3VIP未到期）
   * @return
   */
  public static String getVipUpgradeUrl(int showState, int openVersion) {
    // The caller's showState and openVersion are sent as showType and openOrReNew, together with
    // vipVersion=1.
    Map<String, String> map = new HashMap<>();
    map.put("showType", String.valueOf(showState));
    map.put("openOrReNew", String.valueOf(openVersion));
    map.put(VIP_VERSION_TAG, VIP_VERSION);
    return obtainUrl("cloudHouse/cloudStore.html#/vipBuy", map);
  }

  public static String getClientDetailsUrl() {
    return obtainUrl("cloudHouse/cloudStore.html#/myCustomer", null);
  }

  public static String getStoreInfoUrl(boolean isStaff) {
    HashMap<String, String> args = new HashMap<>();
    // isStaff is handed "1" for staff and null otherwise; how null is stored is up to
    // DataUtil.addValue.
    DataUtil.addValue(args, "isStaff", isStaff ? "1" : null);
    DataUtil.addValue(args, "orgId", String.valueOf(AccountHelper.getUser().getOrgId()));
    return obtainUrl("cloudHouse/cloudStore.html#/stallsInfo", args);
  }

  /**
   * Common invite code arguments used by getSupplierInviteUrl and getShopQRCodeUrl. String.valueOf
   * turns a null Long into the text null, and promoteOrgId gets the user's org id only for staff,
   * otherwise a null value.
   */
  public static HashMap<String, String> obtainInviteArgs(Long orgId) {
    HashMap<String, String> args = new HashMap<>();
    DataUtil.addValue(args, "orgId", String.valueOf(orgId));
    args.put("type", "2");
    args.put("from", "2");
    args.put("mediaSourceCode", AppChannelConfig.getMediaSourceCode() + "");
    args.put("promoteOrgId",
        AccountHelper.isFromStaff() ? String.valueOf(AccountHelper.getUser().getOrgId()) : null);
    return args;
  }

  public static String getUserReportUrl(long orgId) {
    // Hand-built report URL with only orgId and no session values.
    StringBuilder sb = new StringBuilder().append(Config.h5RootUrl);
    sb.append("cloudHouse/cloudStore.html#/report?"); //报表
    sb.append("orgId=").append(orgId);
    return sb.toString();
  }

  /**
   * Picks a clue source section from the visit type: 2 gives product, 3 gives moment, and 4
   * (activity) gives live. Any other value or null gives no section. The null check comes before
   * the switch because unboxing a null Integer throws. The result comes from the two-argument
   * getClueUrl, so building it also records the clue browse time.
   */
  public static String getVisitorsUrl(Integer typePage, Long id, boolean isTick) {
    String typeValue = null;
    if (typePage != null) {
      switch (typePage) {
        case VISIT_TYPE_PRODUCT:
          typeValue = CLUE_SOURCE_SECTION_PRODUCT;
          break;
        case VISIT_TYPE_MOMENT:
          typeValue = CLUE_SOURCE_SECTION_MOMENT;
          break;
        case VISIT_TYPE_ACTIVITY:
          typeValue = CLUE_SOURCE_SECTION_LIVE;
          break;
      }
    }

    return getClueUrl(typeValue, id != null ? String.valueOf(id) : null);
  }


  /**
   * @param orgId 产品所属组织id
   * @param id  商品Id
   * @return
   */
  public static String getStaffInfoUrl(Long orgId, Long id) {
    Map<String, String> args = new HashMap<>();
    args.put("orgId", String.valueOf(orgId));
    args.put("id", String.valueOf(id));
    // staffOrgId is set to the user's own org id only when the user comes from staff.
    DataUtil.append(args, "staffOrgId",
        !AccountHelper.isFromStaff() ? null : String.valueOf(AccountHelper.getUser().getOrgId()));
    return obtainUrl("cloudHouse/cloudStore.html#/staffSetting", args);
  }

  /**
   * 发起直播邀约
   * liveId 直播间Id
   *
   * @return
   */
  public static String getInviteChannelRelay(Long liveId, Long orgId) {
    // Built with obtainNewUrl, so unlike the other share links this one carries deviceID,
    // authorization and twoDistrSwitch.
    Map<String, String> args = new HashMap<>();
    args.put("orgId", String.valueOf(orgId));
    args.put("liveId", String.valueOf(liveId));
    args.put("path", "subPackages/cloud/down/inviteChannelRelaySellGoods");
    return obtainNewUrl(getH5ShareBaseUrl(), args);
  }


  /**
   * 角色管理
   *
   * @return
   */
  public static String getRoleManagementUrl(Long orgId) {
    // orgId is placed in the suffix behind '?', so obtainNewUrl joins the general arguments with
    // '&'.
    return obtainUrl("cloudHouse/cloudStore.html#/roleList?orgId=" + orgId,
        null);
  }

  //邀请员工码列表
  public static String getInviteStaffCodeListUrl(Long orgId, Long staffOrgId) {
    Map<String, String> args = new HashMap<>();
    args.put("orgId", String.valueOf(orgId));
    args.put("staffOrgId", String.valueOf(staffOrgId));
    // isStaff is only added for staff users.
    if (AccountHelper.isFromStaff()) {
      args.put("isStaff", "1");
    }
    return obtainUrl("cloudHouse/cloudStore.html#/inviteStaffCodeList", args);
  }

  /**
   * 员工分群列表
   *
   * @param orgId
   * @return
   */
  public static String getStaffGroupList(Long orgId) {
    Map<String, String> args = new HashMap<>();
    args.put("orgId", String.valueOf(orgId));
    return obtainUrl("cloudHouse/cloudStore.html#/staffGroupList", args);
  }

  /**
   * 分群详情
   *
   * @param orgId
   * @param groupId
   * @return
   */
  public static String getStaffGroupListDetail(Long orgId, Long groupId) {
    Map<String, String> args = new HashMap<>();
    args.put("orgId", String.valueOf(orgId));
    args.put("groupId", String.valueOf(groupId));
    return obtainUrl("cloudHouse/cloudStore.html#/staffGroupListDetail", args);
  }

  /**
   * 配置上下游供应商码
   *
   * @return
   */
  public static String getSupplierInviteUrl(Long orgId) {
    // Supplier invite: the common invite arguments plus appid and supplier=1, on root +
    // FOLLOW_PATH, with no session arguments.
    HashMap<String, String> args = obtainInviteArgs(orgId);
    DataUtil.addValue(args, "appid", AppChannelConfig.getWXOpenId());
    args.put("supplier", "1");
    return obtainNewUrlNotGeneralArgs(Config.h5RootUrl + FOLLOW_PATH, args);
  }

    /**
     * 邀请员工码
     *
     * @return
     */
  public static String getInviteStaffUrl(Long orgId){

    // The org ids are put inside the path value, so in the final link they appear as separate
    // query parameters after path. For example, with orgId 7 and a user org of 9:
    // "...transferPage?path=subPackages/cloud/my/distribution/applyDistributor&orgId=7&promoteOrgId=9".
    String url =  "subPackages/cloud/my/distribution/applyDistributor&orgId=" + orgId +
            "&promoteOrgId=" + AccountHelper.getUser().getOrgId();

    Map<String,String> pathParams = new HashMap<>();

    pathParams.put("path",url);

    return obtainNewUrlNotGeneralArgs(getH5ShareBaseUrl(),pathParams);
  }

  /**
   * 邀请码
   *
   * @return
   */
  public static String getShopQRCodeUrl(Long orgId) {
    // Shop invite code: the common invite arguments plus the staff org id for staff and the WeChat
    // appid, on root + FOLLOW_PATH.
    HashMap<String, String> args = obtainInviteArgs(orgId);
    DataUtil.append(args, "staffOrgId",
        !AccountHelper.isFromStaff() ? null : String.valueOf(AccountHelper.getUser().getOrgId()));
    DataUtil.append(args, "appid", AppChannelConfig.getWXOpenId());
    return obtainNewUrlNotGeneralArgs(Config.h5RootUrl + FOLLOW_PATH, args);
  }

  /**
   * 获取H5 员工管理数据 获取所有信息
   */
  public static String getStaffDetailDataUrl(Long orgId) {
    HashMap<String, String> args = new HashMap<>();
    DataUtil.append(args, "orgId", String.valueOf(orgId));
    // isStaff is sent as "2" for this all-staff detail page.
    DataUtil.append(args, "isStaff", "2");
    return obtainUrl("cloudHouse/cloudStore.html#/staffSaleAllDetail", args);
  }

  /**
   * The caller's map is extended only with path-free share joining; it must already hold path and
   * the other share values.
   */
  public static String get3DMomentShareUrl(HashMap<String, String> args) {
    return obtainNewUrlNotGeneralArgs(getH5ShareBaseUrl(), args);
  }

  public static String getAgentWebUrl() {
    // The debug flag picks the test host or the release host, and the token is appended as the
    // only query value.
    if (Config.isDebugMode) {
      return "http://testbzagent.mall.example?token=" + AccountHelper.getToken();
    } else {
      return "http://bzagent.mall.example?token=" + AccountHelper.getToken();
    }
  }

  /**
   * Reads the moment currently being shared from ShareInfo and adds sub_buz_type only when there
   * is one; otherwise the map is empty.
   */
  public static Map<String, String> obtainMomentArgs() {
    Map<String, String> args = new HashMap<>();
    DynamicInfo momentInfo = ShareInfo.getInstance().getDynamicInfo();
    if (momentInfo != null) {
      args.put("sub_buz_type", ReportData.getMomentSubType(momentInfo));
    }
    return args;
  }

  public static Map<String, String> obtainShareContentType() {
    HashMap<String, String> args = new HashMap<>();
    // promote_way carries the share type from ShareInfo's report data, which must be non-null
    // here.
    DataUtil.append(args, "promote_way", ShareInfo.getInstance().getReportData().getShare_type());
    return args;
  }

  /**
   * An activity plan takes priority over a moment. For a plan, liveId is set only when the live
   * record id is non-zero by DataUtil.isZero, then the activity's arguments are merged. Without a
   * plan, a moment's brand activity supplies them; with neither, the map is empty.
   */
  public static Map<String, String> obtainActivityPlanArgs() {
    Map<String, String> args = new HashMap<>();
    ActivityPlanDto activityPlan = ShareInfo.getInstance().getActivityInfo();
    DynamicInfo momentInfo = ShareInfo.getInstance().getDynamicInfo();
    if (activityPlan != null) {
      DataUtil.append(args, "liveId",
          DataUtil.isZero(Long.valueOf(activityPlan.getLiveRecord().getId())) ?
              null : String.valueOf(activityPlan.getLiveRecord().getId()));
      args.putAll(obtainPlanActivityArgs(activityPlan.getActivity(),
          ShareInfo.getInstance().isStaffShare()));
    } else if (momentInfo != null && momentInfo.getBrandActivityDto() != null) {
      args.putAll(obtainPlanActivityArgs(momentInfo.getBrandActivityDto(),
          ShareInfo.getInstance().isStaffShare()));
    }
    return args;
  }


  /**
   * Builds the promotion arguments for one activity; a null activity gives an empty map.
   */
  public static Map<String, String> obtainPlanActivityArgs(Activity activity, boolean isStaffShare) {
    HashMap<String, String> args = new HashMap<>();
    if (activity != null) {
      args.put("from", "app");
      // orgId is only set outside moment shares, and this is judged from the shared ShareInfo
      // state, not from the arguments.
      if (ShareInfo.getInstance().getDynamicInfo() == null) { // 不是动态分享
        args.put("orgId", "" + activity.getOrgId());
      }
      args.put("activityOrgId", "" + activity.getOrgId());
      args.put("activityId", "" + activity.getId());
      // promotionIdentify is 2 for a staff share and 1 otherwise; both promoter keys carry the
      // current user's org id.
      args.put("promotionIdentify", isStaffShare ? "2" : "1");
      args.put("promotionUserId", "" + AccountHelper.getUser().getOrgId());
      args.put("activityPromoteOrgId", "" + AccountHelper.getUser().getOrgId());
    }
    return args;
  }

  public static Map<String, String> obtainTaskUrlArgs(TaskCenterContentModel task) {
    HashMap<String, String> args = new HashMap<>();
    if (task != null) {
      // The task, its org and the boss org; the boss org id is sent both as boss_org_id and as
      // orgId.
      DataUtil.append(args, "buz_id", String.valueOf(task.getTask().getId()));
      DataUtil.append(args, "buz_type", "task");
      DataUtil.append(args, "top_org_id", String.valueOf(task.getTask().getOrgId()));
      DataUtil.append(args, "boss_org_id", String.valueOf(task.getBossOrgId()));
      DataUtil.append(args, "orgId", String.valueOf(task.getBossOrgId()));
    }
    return args;
  }

  public static Map<String, String> obtainGoldGoinActivityArgs() {
    HashMap<String, String> args = new HashMap<>();
    // Filled only while ShareInfo reports a gold coin activity; its id is read from the static
    // goldCoinActivity field.
    if (ShareInfo.getInstance().haveGoldCoinActivity()) {
      args.put("buz_from", "gold");
      args.put("buz_from_value", String.valueOf(ShareInfo.goldCoinActivity.getId()));
      args.put("boss_org_id", String.valueOf(ShareInfo.getInstance().getShareOrgId()));
    }
    return args;
  }

  public static String getBossAnnouncementDetailUrl(Long id) {
    // Boss view, so isStaff is "2".
    return getAnnouncementDetailUrl(id, false);
  }

  public static String getAnnouncementDetailUrl(Long id, boolean isStaff) {
    Map<String, String> args = new HashMap<>();
    args.put("id", String.valueOf(id));
    args.put("isStaff", isStaff ? "1" : "2");
    return WebUrlHelper.obtainUrl("missionCenter/mission.html#/missionCenter/noticeDetail", args);
  }

  public static String getAnnouncementListUrl(boolean isReadOnly) {
    Map<String, String> args = new HashMap<>();
    // isStaff is always 1 here, and queryNew is "1" for read-only, otherwise "2".
    args.put("isStaff", String.valueOf(1));
    args.put("orgId", String.valueOf(AccountHelper.getUser().getOrgId()));
    args.put("queryNew", isReadOnly ? "1" : "2");
    return WebUrlHelper.obtainUrl("missionCenter/mission.html#/missionCenter/publicNotice", args);
  }

  /**
   * Adds one argument after '?' or '&' as needed: "a?" gives "a?k=v", "a?x=1" gives "a?x=1&k=v",
   * and "a" gives "a?k=v". url must be non-null, and nothing is encoded.
   */
  public static String joinUrl(String url, String argName, String argValue) {
    if (url.endsWith("?")) {
      return url + argName + "=" + argValue;
    } else if (url.contains("?")) {
      return url + "&" + argName + "=" + argValue;
    } else {
      return url + "?" + argName + "=" + argValue;
    }
  }


  /**
   * Same joining for a ready-made query string; an empty url or empty args returns url unchanged.
   */
  public static String joinUrl(String url, String args) {
    if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(args)) {
      if (url.endsWith("?")) {
        return url + args;
      } else if (url.contains("?")) {
        return url + "&" + args;
      } else {
        return url + "?" + args;
      }
    }
    return url;
  }

  public static String getTaskDataUrl(Long id, int isHeadTask) {
    HashMap<String, String> args = new HashMap<>();
    // obtainUrl later overwrites this authorization with the token written by generalArgs.
    DataUtil.append(args, "authorization", AccountHelper.getToken());
    DataUtil.append(args, "id", String.valueOf(id));
    DataUtil.append(args, "isHeadTask", String.valueOf(isHeadTask));
    // roleType carries the user's first headquarters value, not getRoleType.
    DataUtil.append(args, "roleType", String.valueOf(AccountHelper.getUser().getFirstHeadquarters())); //身份信息
    DataUtil.append(args, "orgId", String.valueOf(AccountHelper.getUser().getOrgId()));

    return obtainUrl("missionCenter/mission.html#/missionCenter/taskData", args);
  }

  public static String getSortTaskDetailUrl(Task task) {
    HashMap<String, String> args = new HashMap<>();
    DataUtil.append(args, "id", String.valueOf(task.getId()));
    DataUtil.append(args, "orgId", String.valueOf(AccountHelper.getUser().getOrgId()));
    DataUtil.append(args, "roleType", String.valueOf(AccountHelper.getUser().getFirstHeadquarters())); //身份信息
    // Tasks that have not started open the mission detail route; all others open the mission data
    // route.
    if (task.isUnStart()) {
      return obtainUrl("missionCenter/mission.html#/missionDetail", args);
    } else {
      return obtainUrl("missionCenter/mission.html#/missionData", args);
    }
  }


  public static String getTaskJoinDataUrl(Long id, boolean isHeadTask, long bossOrgId) {
    Map<String, String> args = new HashMap<>();
    DataUtil.append(args, "authorization", AccountHelper.getToken());
    DataUtil.append(args, "id", String.valueOf(id));
    // isHeadTask is "1" only for head tasks, and roleType here is the plain role type.
    DataUtil.append(args, "isHeadTask", isHeadTask ? "1" : null);
    args.put("bossOrgId", String.valueOf(bossOrgId));
    args.put("roleType", AccountHelper.getUser().getRoleType() + "");
    return obtainUrl("missionCenter/mission.html#/missionCenter/taskJoinInfo", args);
  }

  public static String getTaskJoinShopRange(Long id, boolean isHeadTask, long headOrgId,
      Long taskId) {
    HashMap<String, String> args = new HashMap<>();
    DataUtil.append(args, "authorization", AccountHelper.getToken());
    DataUtil.append(args, "id", String.valueOf(id));
    DataUtil.append(args, "isView", String.valueOf(1));
    DataUtil.append(args, "isHeadTask", isHeadTask ? "1" : null);
    // headOrgId is only given a value for head tasks; isView is always 1.
    DataUtil.append(args, "headOrgId", isHeadTask ? String.valueOf(headOrgId) : null);
    DataUtil.append(args, "taskId", String.valueOf(taskId));

    return obtainUrl("missionCenter/mission.html#/missionCenter/shopRange", args);
  }


  public static Map<String, String> getTaskDetailArgs(Long taskId, long shopOrgId, long ossOrgId) {
    HashMap<String, String> args = new HashMap<>();
    DataUtil.append(args, "taskId", String.valueOf(taskId));
    // shopOrgId of zero or less leaves orgId empty, and ossOrgId is sent as bossOrgId; isPreview
    // is fixed to 1.
    DataUtil.append(args, "orgId", shopOrgId <= 0 ? null : String.valueOf(shopOrgId));
    DataUtil.append(args, "isStaff", AccountHelper.isFromStaff() ? "1" : null); //是否是员工
    DataUtil.append(args, "bossOrgId", String.valueOf(ossOrgId));
    DataUtil.append(args, "isPreview", "1");
    return args;
  }

  public static String getTaskDetailUrl(Long taskId, long shopOrgId, long ossOrgId) {
    // Same arguments as getTaskDetailArgs, opened on the task detail route.
    Map<String, String> args = getTaskDetailArgs(taskId, shopOrgId, ossOrgId);
    return obtainUrl("missionCenter/mission.html#/taskDetail", args);
  }


  public static String getGoldCoinActivityRankUrl(long id) {
    Map<String, String> args = new HashMap<>();
    args.put("activityId", String.valueOf(id));
    return obtainUrl("goldCoin/goldCoin.html#/winList", args);
  }

  public static String getGoldCoinActivityDetailUrl(long activityId, long processId) {
    Map<String, String> args = new HashMap<>();
    args.put("activityId", String.valueOf(activityId));
    // processId is sent under the key coinNum.
    args.put("coinNum", String.valueOf(processId));
    return obtainUrl("goldCoin/goldCoin.html#/coinDetails", args);
  }

  //注册商户页面
  public static String registerWechatApp(String registerPath) {
    // registerPath is the page suffix; the query adds orgId and the alone mini-program register
    // flow flag as oneOpenShop.
    Map<String, String> args = new HashMap<>();
    args.put("orgId", String.valueOf(AccountHelper.getUser().getOrgId()));
    args.put("oneOpenShop", String.valueOf(AccountHelper.getOwnInfo().getRegisterAloneXcxFlow()));
    return obtainUrl(registerPath, args);
  }

  /**
   * Requests the org info tied to the activity's lifecycle. On success it stores the returned
   * user, builds the intro page URL and opens it in WebActivity. The user is stored before
   * obtainUrl runs, so orgId and the token come from the refreshed user.
   */
  public static void applyOpenWechatApp(FragmentActivity activity) {
    HttpApiService.createLifecycleRequest(HttpApiService.api.orgInfo(), activity.getLifecycle()).subscribe(
        new RequestObserver<User>(activity, true) {
      @Override
      public void onSucceed(User user) throws Exception {
        AccountHelper.updateLoginUser(user);
        Map<String, String> args = new HashMap<>();
        args.put("orgBusinessType", String.valueOf(1));
        args.put("orgId", String.valueOf(AccountHelper.getUser().getOrgId()));
        // This second put replaces the orgBusinessType of 1 above, so the page gets the value from
        // the response.
        args.put("orgBusinessType", String.valueOf(user.getOrgBusinessType()));
        args.put("showType", "" + AccountHelper.getOwnInfo().getShowType());
        args.put("vipVersion", "1");
        WebActivity.start(activity,
            obtainUrl("indepdtXCX/indepdtBody.html#/xcxIntroduce", args),
            "独立小程序介绍");
      }
    });
  }

  public static String getArticleShareUrl() {
    // Share link whose path matches ARTICLE_PATH without the leading "#/".
    Map<String, String> args = new HashMap<>();
    args.put("path", "subPackages/cloud/dynamic/dynamicDetailRuanwen");
    return obtainNewUrlNotGeneralArgs(getH5ShareBaseUrl(), args);
  }

  /**
   * Puts id, orgId and isTaskCenter into a map and passes it as the extra arguments, so id and
   * orgId are written twice with the same values.
   */
  public static String getArticleUrl(Long articleId, Long orgId, boolean isTaskCenter) {
    Map<String, String> args = new HashMap<>();
    args.put("id", String.valueOf(articleId));
    args.put("orgId", String.valueOf(orgId));
    args.put("isTaskCenter", String.valueOf(DataUtil.getStatus(isTaskCenter)));
    return getArticleUrl(articleId, orgId, args);
  }

  /**
   * Returns null when either id is zero by DataUtil.isZero. Otherwise it builds on the share host
   * with ARTICLE_PATH, and obtainNewUrl adds the session arguments. Extra arguments are merged
   * last and can replace id, orgId or isPreview.
   */
  public static String getArticleUrl(Long articleId, Long orgId, Map<String, String> otherArgs) {
    if (DataUtil.isZero(articleId) || DataUtil.isZero(orgId)) {
      return null;
    }
    Map<String, String> args = new HashMap<>();
    args.put("id", String.valueOf(articleId));
    args.put("orgId", String.valueOf(orgId) + "");
    args.put("isPreview", "1"); //预览状态
    if (otherArgs != null) {
      args.putAll(otherArgs);
    }
    String url = Config.h5ShareUrl + ARTICLE_PATH;
    return obtainNewUrl(url, args);
  }

  public static String getEmployeeDetailUrl(Long staffOrgId) {
    Map<String, String> args = new HashMap<>();
    args.put("orgId", String.valueOf(AccountHelper.getUser().getOrgId()));
    args.put("staffOrgId", String.valueOf(staffOrgId));
    // Full URL from the root joined with obtainNewUrl, which gives the same result as obtainUrl
    // with the suffix.
    String url = Config.h5RootUrl + "cloudHouse/cloudStore.html#/staffDetail";
    return obtainNewUrl(url, args);
  }

  public static String getEmployeeDetailDataUrl() {
    Map<String, String> args = new HashMap<>();
    args.put("orgId", String.valueOf(AccountHelper.getUser().getOrgId()));
    // Root-based staff list; only orgId and the general session arguments are added.
    String url = Config.h5RootUrl + "cloudHouse/cloudStore.html#/staffList";
    return obtainNewUrl(url, args);
  }

  public static String getEmployeeGroupUrl() {
    Map<String, String> args = new HashMap<>();
    args.put("orgId", String.valueOf(AccountHelper.getUser().getOrgId()));
    // Same route as getStaffGroupList, but always for the logged-in user's org.
    String url = Config.h5RootUrl + "cloudHouse/cloudStore.html#/staffGroupList";
    return obtainNewUrl(url, args);
  }

  public static String getSpreadReturnSettingUrl() {
    Map<String, String> args = new HashMap<>();
    args.put("orgId", String.valueOf(AccountHelper.getUser().getOrgId()));
    // Root-based page built with obtainNewUrl; only orgId and the general session arguments are
    // added.
    String url = Config.h5RootUrl + "cloudHouse/cloudStore.html#/staffGroupScaleList";
    return obtainNewUrl(url, args);
  }

  public static String getRankListUrl() {
    Map<String, String> map = new HashMap<>();
    map.put("orgId", String.valueOf(AccountHelper.getUser().getOrgId()));
    // Rank list on the nearby push page for the current org.
    return obtainUrl("fujintui/pushnearby.html#/rankList", map);
  }

  // 带货员入口
  public static String getSalesmanPromote(long id) {
    Map<String, String> map = new HashMap<>();
    map.put("momentId", id + "");
    return obtainUrl("cloudHouse/cloudStore.html#/extendData?", map);
  }

  //全网推广
  public static String getAllNetWorkGround() {
    // Values from the user's own info: showType as is, openOrReNew 2 for a VIP type, otherwise 1,
    // and isOpenVip 2 when VIP is open, otherwise 1.
    Map<String, String> map = new HashMap<>();
    map.put("showType", AccountHelper.getOwnInfo().getShowType() + "");
    map.put("openOrReNew", AccountHelper.getOwnInfo().isVipType() ? "2" : "1");
    map.put("isOpenVip", AccountHelper.getOwnInfo().isOpenVip() ? "2" : "1");
    return obtainUrl("cloudHouse/cloudStore.html#/spreadNetworkGround", map);
  }

  public static String getAllNetPlatform(String url) {
    Map<String, String> map = new HashMap<>();
    map.put("showType", AccountHelper.getOwnInfo().getShowType() + "");
    map.put("openOrReNew", AccountHelper.getOwnInfo().isVipType() ? "2" : "1");
    map.put("isOpenVip", AccountHelper.getOwnInfo().isOpenVip() ? "2" : "1");
    // url is the route name after "#/"; it gets the same three VIP values.
    return obtainUrl("cloudHouse/cloudStore.html#/" + url, map);
  }

  //查看案例
  public static String getViewCaseBase() {
    // Sends showType and openOrReNew, without isOpenVip.
    Map<String, String> map = new HashMap<>();
    map.put("showType", AccountHelper.getOwnInfo().getShowType() + "");
    map.put("openOrReNew", AccountHelper.getOwnInfo().isVipType() ? "2" : "1");
    return obtainUrl("/cloudHouse/cloudStore.html#/viewCaseBase", map);
  }

  //指导付
  public static String getGuidePayIntroduce() {
    Map<String, String> map = new HashMap<>();
    // Sends showType and openOrReNew, without isOpenVip.
    map.put("showType", AccountHelper.getOwnInfo().getShowType() + "");
    map.put("openOrReNew", AccountHelper.getOwnInfo().isVipType() ? "2" : "1");
    return obtainUrl("cloudHouse/cloudStore.html#/guidePayIntroduce", map);
  }

  //百万客户
  public static String getVipMillionCustomers() {
    Map<String, String> map = new HashMap<>();
    map.put("showType", AccountHelper.getOwnInfo().getShowType() + "");
    map.put("openOrReNew", AccountHelper.getOwnInfo().isVipType() ? "2" : "1");
    map.put("isOpenVip", AccountHelper.getOwnInfo().isOpenVip() ? "2" : "1");
    // The route name ends in 3 when VIP is open and in 2 otherwise, for example
    // spreadNetworkGround3.
    return obtainUrl("cloudHouse/cloudStore.html#/spreadNetworkGround" +
        (AccountHelper.getOwnInfo().isOpenVip() ? "3" : "2"), map);
  }

  //百万客户
  public static String getVipAllNetworkGroundAll() {
    Map<String, String> map = new HashMap<>();
    map.put("showType", AccountHelper.getOwnInfo().getShowType() + "");
    map.put("openOrReNew", AccountHelper.getOwnInfo().isVipType() ? "2" : "1");
    map.put("isOpenVip", AccountHelper.getOwnInfo().isOpenVip() ? "2" : "1");
    // The route becomes spreadNetworkGroundAll2 when VIP is open, otherwise
    // spreadNetworkGroundAll.
    return obtainUrl("cloudHouse/cloudStore.html#/spreadNetworkGroundAll" +
        (AccountHelper.getOwnInfo().isOpenVip() ? "2" : ""), map);
  }

  //免费托管
  public static String getFreeHosting() {
    // Sends the same three VIP values as getAllNetWorkGround.
    Map<String, String> map = new HashMap<>();
    map.put("showType", AccountHelper.getOwnInfo().getShowType() + "");
    map.put("openOrReNew", AccountHelper.getOwnInfo().isVipType() ? "2" : "1");
    map.put("isOpenVip", AccountHelper.getOwnInfo().isOpenVip() ? "2" : "1");
    return obtainUrl("cloudHouse/cloudStore.html#/tuoguanCounter", map);
  }

  //提交资料页面
  public static String getSubmitRecordsInfo(long id) {
    Map<String, String> map = new HashMap<>();
    map.put("id", String.valueOf(id));
    return obtainUrl("cloudHouse/cloudStore.html#/requiredSubmitRecordsInfo", map);
  }


  //访客铺货雷达
  public static String visitorRadar() {
    Map<String, String> map = new HashMap<>();
    // Sends showType and openOrReNew only.
    map.put("showType", AccountHelper.getOwnInfo().getShowType() + "");
    map.put("openOrReNew", AccountHelper.getOwnInfo().isVipType() ? "2" : "1");
    return obtainUrl("cloudHouse/cloudStore.html#/visitorRadar", map);
  }

  //定制员工带货短视频类型
  public static String getStaffProductPromoteDataUrl(int type, long staffOrgId) {
    Map<String, String> map = new HashMap<>();
    map.put("type", "" + type);
    map.put("orgId", "" + AccountHelper.getUser().getOrgId());
    // id is given a value only for a positive staff org id.
    DataUtil.append(map, "id", staffOrgId > 0 ? String.valueOf(staffOrgId) : null);
    return obtainUrl("cloudHouse/cloudStore.html#/goodsStaffPromoteData", map);
  }

  //定制下游帮卖商品短视频类型
  public static String getGoodsDownstreamHelpToSellDataUrl(int type, long mGoodId) {
    Map<String, String> map = new HashMap<>();
    map.put("type", "" + type);
    map.put("orgId", "" + AccountHelper.getUser().getOrgId());
    // id is given a value only for a positive goods id.
    DataUtil.append(map, "id", mGoodId > 0 ? String.valueOf(mGoodId) : null);
    return obtainUrl("cloudHouse/cloudStore.html#/goodsDownstreamHelpToSellData", map);
  }

  //查看素材的员工推广数据
  public static String getMaterialStaffPromoteDataUrl(int type, long mGoodId) {
    Map<String, String> map = new HashMap<>();
    map.put("type", "" + type);
    map.put("orgId", "" + AccountHelper.getUser().getOrgId());
    // id is given a value only for a positive goods id.
    DataUtil.append(map, "id", mGoodId > 0 ? String.valueOf(mGoodId) : null);
    return obtainUrl("cloudHouse/cloudStore.html#/materialStaffPromoteData", map);
  }

  //查看素材的下游产品帮卖数据
  public static String getMaterialDownstreamHelpToSellDataUrl(int type, long mGoodId) {
    Map<String, String> map = new HashMap<>();
    map.put("type", "" + type);
    map.put("orgId", "" + AccountHelper.getUser().getOrgId());
    // id is given a value only for a positive goods id.
    DataUtil.append(map, "id", mGoodId > 0 ? String.valueOf(mGoodId) : null);
    return obtainUrl("cloudHouse/cloudStore.html#/materialDownstreamHelpToSellData", map);
  }


  public static String getWorkWeixinDownLoadUrl(String orgName) {
    Map<String, String> map = new HashMap<>();
    // orgName goes into the query without encoding.
    map.put("orgName", orgName);
    return obtainUrl("customerRadar/radar.html#/download", map);
  }

  public static String liveRecordTutorials() {
    // The empty map gets only the general session arguments.
    Map<String, String> args = new HashMap<>();
    return obtainUrl("liveBroadcast/broadcastPages.html#/helpCourse", args);
  }

  public static String settingXcxAccount() {
    return obtainUrl("/cloudHouse/cloudStore.html#/operateGuide", null);
  }

  public static String getLiveAudienceUrl(long id, int isOnLine) {
    Map<String, String> map = new HashMap<>();
    // The caller's flag is sent under the key isOnline.
    map.put("isOnline", isOnLine + "");
    map.put("liveId", id + "");
    map.put("orgId", AccountHelper.getUser().getOrgId() + "");
    map.put("isStaff", AccountHelper.getUser().isStaff() ? "1" : "0");
    return obtainUrl("liveBroadcast/broadcastPages.html#/LaddienceList", map);
  }

  public static String getLiveAudienceDetailUrl(long liveId) {
    Map<String, String> map = new HashMap<>();
    map.put("liveId", liveId + "");
    // Audience detail for one live; isStaff is 1 or 0 from getUser().isStaff().
    map.put("isStaff", AccountHelper.getUser().isStaff() ? "1" : "0");
    map.put("orgId", AccountHelper.getUser().getOrgId() + "");
    return obtainUrl("liveBroadcast/broadcastPages.html#/LaddienceDetail", map);
  }

  /**
   * @param moduleType    0 学员群
   * @param studyGlobalId globalId
   * @return
   */
  public static String getModuleEntry(int moduleType, Long studyGlobalId) {
    // moduleType becomes relationType, and the id becomes whiteGroupId; businessType comes from
    // AppChannelConfig.getSource.
    Map<String, String> map = new HashMap<>();
    map.put("relationType", String.valueOf(moduleType));
    map.put("whiteGroupId", String.valueOf(studyGlobalId));
    map.put("businessType", AppChannelConfig.getSource());
    return obtainUrl("cloudHouse/shopJoin.html", map);
  }

  /**
   * 我的名片详情
   *
   * @return
   */
  public static String getCardDetailUrl(Long bossOrgId) {
    HashMap<String, String> args = new HashMap<>();
    args.put("isStaff", String.valueOf(AccountHelper.isFromStaff() ? 1 : 0));
    // bossOrgId is unboxed, so it must be non-null; it is sent only when positive.
    if (bossOrgId > 0) {
      args.put("bossOrgId", String.valueOf(bossOrgId));
    }
    return obtainUrl("cloudHouse/cloudStore.html#/myBusinessCard", args);
  }

  public static String getTransferUrl(String orgId) {
    HashMap<String, String> args = new HashMap<>();
    args.put("orgId", orgId);
    // Unlike the invite builders, this goes through obtainUrl, so the session arguments are added.
    return obtainUrl(FOLLOW_PATH, args);
  }

  public static String getStaffCardListUrl() {
    HashMap<String, String> args = new HashMap<>();
    // isStaff is 1 or 0 from isFromStaff.
    args.put("isStaff", String.valueOf(AccountHelper.isFromStaff() ? 1 : 0));

    return obtainUrl("cloudHouse/cloudStore.html#/chooseBusinessCard", args);
  }


  /**
   * Non-static inner class that only holds VIP type codes, read as WebUrlHelper.VipType.NEW_PRO
   * and so on.
   */
  public class VipType {

    public static final int NEW_PRO = 1;
    public static final int YEAR_PRO = 2;
    public static final int BASIC_PRO = 3;
    public static final int PRO_BASIC = 4;
  }

  /**
   * Instance method: returns the text before the first '?', or "" when there is no '?'. getPath
   * instead returns the whole url in that case.
   */
  public String getUrl(String url) {
    if (url.contains("?")) {
      String[] urls = url.split("\\?");
      return urls[0];
    }
    return "";
  }

  /**
   * For example "a#/b?x=1" gives "a#/b"; null, empty or '?'-free input comes back unchanged.
   */
  public static String getPath(String url) {
    if (!TextUtils.isEmpty(url) && url.contains("?")) {
      String[] urls = url.split("\\?");
      return urls[0];
    }
    return url;
  }

  /**
   * Parses the query after the first '?' into an insertion-ordered map. For example "p?a=1&b=&c"
   * gives {a=1, b=""}: a part without '=' is skipped, and a later duplicate key replaces the
   * earlier value. Values are not decoded.
   */
  public static Map<String, String> getUrlArgs(String url) {
    Map<String, String> args = new LinkedHashMap<>();
    if (!TextUtils.isEmpty(url)) {
      String urlArgs = "";
      if (url.contains("?")) {
        urlArgs = url.split("\\?", 2)[1];
      }
      String[] params = null;
      if (urlArgs.contains("&")) {
        params = urlArgs.split("&");
      } else {
        params = new String[]{urlArgs};
      }
      for (String arg : params) {
        if (arg.contains("=")) {
          // split drops trailing empty strings, so "b=" yields one element, and that case is
          // stored as an empty value.
          String[] argValue = arg.split("=");
          if (argValue.length == 1) {
            args.put(argValue[0], "");
          } else {
            args.put(argValue[0], argValue[1]);
          }
        }
      }
    }
    return args;
  }


  /**
   * Null or empty input per DataUtil.stringIsNull is returned as is.
   */
  public static String updateEnv(String url, int env) {
    if (DataUtil.stringIsNull(url)) {
      return url;
    }
    // Finds the first "-stg" and takes it plus one following character, if any. replace then swaps
    // every occurrence of that text for "-stg" + env. For example "h5-stg1.host" with env 3 gives
    // "h5-stg3.host". Math.min keeps the substring inside the string when "-stg" is at the end. A
    // url without "-stg" is returned unchanged.
    int start = url.indexOf("-stg");
    if (start > -1) {
      return url.replace(url.substring(start, Math.min(start + 4 + 1, url.length())), "-stg" + env);
    }
    return url;
  }

  /**
   * Fixed mini-program webview path for 3D moments.
   */
  public static String get3DMomentXCXPath() {
    return "subPackages/cloud/webview/webview";
  }
}
