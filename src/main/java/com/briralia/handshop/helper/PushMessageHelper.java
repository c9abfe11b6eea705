/*
 * Turns a raw push payload into a system notification and later turns the saved payload back into
 * the Intent of the page to open. dispatchPushMessage parses the outer JSON and its nested content
 * JSON, drops types that should not show for the current role or screen, copies the routing fields
 * into a Bundle, and wraps that Bundle in a LaunchAct intent for the notification to fire.
 * taskNotification adds a server round trip that chooses between a sounding task notification and
 * a plain one. getExtraIntent reads the same Bundle keys (msgType, busId, pageType, link,
 * sourceType, userId) to pick the destination. waitingLogin is the only mutable shared state.
 */
package com.briralia.handshop.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.MApplication;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.ActivityDataReviewActivity;
import com.briralia.handshop.activity.AllMomentActivity;
import com.briralia.handshop.activity.CommonAct;
import com.briralia.handshop.activity.LaunchAct;
import com.briralia.handshop.activity.LiveCenterActivity;
import com.briralia.handshop.activity.MomentCenterActivity;
import com.briralia.handshop.activity.MyStaffActivity;
import com.briralia.handshop.activity.SampleFragmentContainerActivity;
import com.briralia.handshop.activity.TaskCenterActivity;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.activity.YCMainActivity;
import com.briralia.handshop.activity.commission_record.CommissionRecordAct;
import com.briralia.handshop.activity.liveplan.ActivityPlanManagerActivity;
import com.briralia.handshop.fragment.BossLiveListFragment;
import com.briralia.handshop.fragment.CouponDataTabFragment;
import com.briralia.handshop.fragment.PromotePlanActivitysFragment;
import com.briralia.handshop.fragment.PromoteProductsFra;
import com.briralia.handshop.fragment.RealTimeCommentFragment;
import com.briralia.handshop.fragment.SpreadLiveFragment;
import com.briralia.handshop.fragment.StaffPromoteMomentFragment;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.utils.AppUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.NotificationUtil;
import com.briralia.handshop.utils.PreferUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * All members are static; the int constants are the push "what" codes shared by the dispatch
 * filters and the getExtraIntent switch.
 */
public class PushMessageHelper {

    /**
     * Key of the link both in the nested payload and in the Bundle; getExtraIntent opens it only
     * when pageType equals PAGE_TYPE_WEB.
     */
    public static final String KEY_URL = "link";
    public static final String PAGE_TYPE = "pageType";
    /**
     * A pageType of 2 sends getExtraIntent straight to WebActivity with the link, before msgType
     * is looked at.
     */
    public static final int PAGE_TYPE_WEB = 2;

    //消息聊天
    public static final int TYPE_CUSTOMER_SERVICE_MESSAGE = 10100;//客服消息
    public static final int TYPE_CHAT_MESSAGE = 10900;//用户聊天消息
    //业务消息
    private static final int TYPE_ORDER = 10200;//订单提醒
    private static final int TYPE_ATTENTION = 11700;//粉丝关注通知
    private static final int TYPE_ACTIVITY = 11800;//活动通知消息
    private static final int TYPE_ATTENTION_SUCCESS = 11900;//关注成功
    public static final int TYPE_CHAT_LIVE = 12000;//直播互动消息
    public static final int TYPE_SYSTEM_MSG = 12200; //平台消息
    public static final int TYPE_VISITOR_MSG = 12300;     //来店宾客
    public static final int TYPE_ACTIVITY_RESERVATION_MSG = 12400; //活动预约
    public static final int TYPE_SPREAD_TASK_MSG = 12500; //推广任务消息
    public static final int TYPE_NOTICE_MSG = 12600; //平台通知
    public static final int TYPE_COUPON_RECEIVE_MSG = 12700; //优惠券领取
    public static final int TYPE_COUPON_WRITE_OF_MSG = 12800; //优惠券核销
    public static final int TYPE_SUBMIT_FOMR = 12900; //表单提交
    /**
     * No branch here handles 13000, so it gets a plain notification and getExtraIntent falls
     * through to the default main screen.
     */
    public static final int TYPE_TINKER_PATCH = 13000; //替换补丁包消息
    public static final int TYPE_NEW_CUSTOMER_CLUE = 13100;//新客户线索
    public static final int TYPE_CUSTOMER_FOLLOW_UP = 13200;//客户跟进
    public static final int TYPE_CUSTOMER_WAIT_FOLLOW_UP = 13300;//客户待跟进
    public static final int TYPE_UPPER_RELEASE_NEW_GOODS = 13400;//上游发布新商品
    public static final int TYPE_UPPER_RELEASE_NEW_MOMENT = 13500;//上游发布新素材
    public static final int TYPE_UPPER_RELEASE_NEW_LIVE = 13600;//上游发布新直播
    public static final int TYPE_UPPER_RELEASE_NEW_ACTIVITY = 13700;//上游发布新活动
    public static final int TYPE_FOLLOW_STORE_RELEASE_NEW_GOODS = 13800;//关注门店发布新商品
    public static final int TYPE_FOLLOW_STORE_RELEASE_NEW_MOMENT = 13900;//关注门店发布新素材
    public static final int TYPE_FOLLOW_STORE_RELAY_UPPER = 14000;//关注门店转移上游
    public static final int TYPE_FOLLOW_STORE_UPPER_RELEASE_ACTIVITY = 14100;//关注门店上游发布活动
    public static final int TYPE_FOLLOW_STORE_RELEASE_NEW_TASK = 14200;//关注门店发布新任务
    public static final int TYPE_FOLLOW_STORE_COMMISSION_REFRESH = 14300;//关注门店经销商佣金刷新
    public static final int TYPE_FOLLOW_STORE_RELEASE_NEW_EXAMPLE = 14400;//关注门店发布新案例
    public static final int TYPE_FOLLOW_MERCHANT_RELEASE_NEW_EXAMPLE = 14500;//关注上游发布新案例
    public static final int TYPE_HAS_NEW_STAFF_WAIT_EXAMINE = 14600;//有新的员工待审核
    public static final int TYPE_EXAMINE_PASS = 14700;//审核通过
    public static final int TYPE_CUSTOMER_REMIND_MSG=15200;//客户定时提醒
    public static final int TYPE_CUSTOMER_BIRTHDAY_MSG=15300;//客户生日
    public static final int TYPE_NEW_AUDIENCE_COMMENT = 15100;//直播间有新评论

    /** The push bundle of a tap that had to log in first: the main screen opens its page once the user has. */
    public static Bundle waitingLogin;


    /**
     * The payload must be a JSON object whose content field is itself a JSON object serialized as
     * a string. With empty content nothing happens, and any parse error is caught and only
     * printed, so a malformed push is dropped without a notification.
     */
    public static void dispatchPushMessage(Context context, String string) {

        try {
            JSONObject jsonObject = new JSONObject(string);
            String url = jsonObject.optString(KEY_URL);
            String title = jsonObject.optString("title");
            // optLong gives 0 when busId is missing, and that 0 then flows into the Bundle and the
            // notification id.
            long busId = jsonObject.optLong("busId");

            String content = jsonObject.optString("content");

            if (!TextUtils.isEmpty(content)){
                // what is read from the outer object, while pageType, link, sourceType, userId and
                // msg come from the nested content object.
                int what = jsonObject.optInt("what");
                JSONObject contentObj = new JSONObject(content);
                String msg = contentObj.optString("msg");
                int ringtoneType = contentObj.optInt("ringtoneType");//0 不响铃 1响铃
                Bundle bundle = new Bundle();
                bundle.putInt("msgType", what);
                //刷新前台台标
                if (what == TYPE_FOLLOW_STORE_RELEASE_NEW_TASK || what == TYPE_FOLLOW_STORE_COMMISSION_REFRESH || what == TYPE_FOLLOW_STORE_RELEASE_NEW_EXAMPLE) {
                    ForegroundNotification.Companion.getInstance().refreshNotification();
                    // Returning here means these three types never post a notification of their
                    // own, though getExtraIntent still has routes for them.
                    return;
                }
                //客服和用户消息只在后台显示
                if ((what == TYPE_CHAT_MESSAGE || what == TYPE_CUSTOMER_SERVICE_MESSAGE) && !AppUtil.isBackground(context)) {
                    // Chat and customer service pushes are dropped while the app is in the
                    // foreground, as judged by AppUtil.isBackground.
                    return;
                }
                //员工推广任务不推送给老板
                if(!AccountHelper.isFromStaff() && what == TYPE_SPREAD_TASK_MSG){
                    // Accounts not from staff never see spread task pushes.
                    return;
                }

                if(what == TYPE_NEW_AUDIENCE_COMMENT){
                    // The event is posted for every new comment, even when the notification itself
                    // is skipped just below.
                    EventBus.getDefault().post(new BossLiveListFragment.NewAudienceComment());

                    //在实时评论页面不显示
                    if(MApplication.getInstance().getTopAct() instanceof CommonAct
                            && ((CommonAct)MApplication.getInstance().getTopAct()).getFragment() instanceof RealTimeCommentFragment){
                        // The notification is skipped only when the top activity is a CommonAct
                        // hosting RealTimeCommentFragment, so the user is already on that page.
                        return;
                    }
                }

                // Missing fields become 0 or empty strings, so getExtraIntent finds a value for
                // each of these keys.
                bundle.putInt(PAGE_TYPE, contentObj.optInt(PAGE_TYPE));
                bundle.putString(KEY_URL, contentObj.optString(KEY_URL));
                bundle.putInt("sourceType", contentObj.optInt("sourceType"));
                bundle.putLong("userId",contentObj.optLong("userId"));


                // A one-element array because the NotificationUtil methods take an Intent array.
                Intent[] intents = new Intent[1];

                final Intent intent = new Intent();
                bundle.putLong("busId", busId);
                intent.putExtra("YC_EXTRA_DATA", bundle);
                // The tap opens LaunchAct first, with the Bundle under YC_EXTRA_DATA, rather than
                // the destination page; the Bundle carries what getExtraIntent needs to choose
                // that page.
                intent.setClass(context, LaunchAct.class);
                intents[0] = intent;

                //员工不显示直播互动消息
                if(AccountHelper.isFromStaff() && what == TYPE_CHAT_LIVE){
                    // Staff accounts get no notification for live interaction messages.
                    return;
                }
                //刷新前台通知
                if((what == TYPE_UPPER_RELEASE_NEW_GOODS
                        || what == TYPE_UPPER_RELEASE_NEW_MOMENT
                        || what == TYPE_UPPER_RELEASE_NEW_LIVE) && AccountHelper.isFromStaff()
                        || what == TYPE_FOLLOW_STORE_RELEASE_NEW_GOODS
                        || what == TYPE_FOLLOW_STORE_RELEASE_NEW_MOMENT
                        || what == TYPE_FOLLOW_STORE_RELAY_UPPER){
                    // && binds tighter than ||, so the staff check only gates the three upstream
                    // release types, while the three followed-store types refresh for every
                    // account. Unlike the earlier refresh, this one still falls through and posts
                    // a notification.
                    ForegroundNotification.Companion.getInstance().refreshNotification();
                }

                NotificationUtil notificationUtil;
                // These six types get an id from the current time, so each push adds a new
                // notification; all other types use busId, so pushes sharing a busId share an id.
                // Both casts keep only the low 32 bits of the long.
                notificationUtil = (what == TYPE_VISITOR_MSG
                        || what == TYPE_ACTIVITY_RESERVATION_MSG
                        || what == TYPE_SPREAD_TASK_MSG
                        || what == TYPE_COUPON_RECEIVE_MSG
                        || what == TYPE_COUPON_WRITE_OF_MSG
                        || what == TYPE_SUBMIT_FOMR) ?
                        new NotificationUtil(context, (int) System.currentTimeMillis()) :
                        new NotificationUtil(context, (int) busId);

                // Any ringtoneType above 0 goes through the config check in taskNotification; for
                // example 2 may get the task-style notification but no sound, since only 1 plays
                // the ringtone. 0 or a missing field posts a plain notification at once.
                if(ringtoneType > 0){
                    taskNotification(notificationUtil,
                            intents,
                            R.mipmap.app_logo,
                            "",
                            TextUtils.isEmpty(title) ? context.getResources().getString(R.string.app_name) : title,
                            msg,
                            null,
                            ringtoneType);
                }else{
                    notificationUtil.normal_notification(intents, R.mipmap.app_logo, "", TextUtils.isEmpty(title) ? context.getResources().getString(R.string.app_name) : title, msg, null);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks the server config whether task sounds are enabled before posting, so the notification
     * appears only after the request returns. On success with enableTaskSoundNotice set it posts a
     * task notification and, for ringtoneType 1 only, plays the sound; with the flag unset, or
     * when the request fails, it posts the same content as a normal notification.
     */
    public static void taskNotification(NotificationUtil notificationUtil,
                                        Intent[] intents,
                                        int smallIcon,
                                        String ticker,
                                        String title,
                                        String msg,
                                        Bitmap largeIcon,
                                        int ringtoneType) {

        HttpApiService.api.getNewConfig()
                .compose(HttpApiService.schedulersTransformer())
                .subscribe(new BaseObserver<HttpResult<JsonNode>>() {

                    @Override
                    protected void fire(HttpResult<JsonNode> result) throws Exception {
                        super.fire(result);

                        // The JsonNode data is re-serialized and parsed with org.json to read one
                        // flag; a missing flag reads as 0 before DataUtil.isYes judges it.
                        JSONObject jsonObject = new JSONObject(result.getData().toString());
                        int enableTaskSoundNotice = jsonObject.optInt("enableTaskSoundNotice");
                        boolean isNeedNotifySound = DataUtil.isYes(enableTaskSoundNotice);

                        if(isNeedNotifySound){
                            notificationUtil.taskNotification(intents, smallIcon, ticker, title, msg, largeIcon);
                            if (ringtoneType != 1) { //不是1都不响铃
                                return;
                            }
                            //任务提示音资源
                            Uri uri = Uri.parse("android.resource://" +
                                    MApplication.getInstance().getPackageName() +
                                    "/2131755010");
                            if (uri != null) {
                                NotifyRingtoneManager.Companion.getINSTANCE().play(MApplication.getInstance(),uri);
                            }
                        }else {
                            notificationUtil.normal_notification(intents, smallIcon, ticker,  title, msg, largeIcon);
                        }
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        super.onError(code, errMsg);
                        // Falling back here means a failed config request still shows the
                        // notification, only without the task sound.
                        notificationUtil.normal_notification(intents, smallIcon, ticker,  title, msg, largeIcon);
                    }
                });
    }

    /**
     * Maps a Bundle built by dispatchPushMessage to the Intent of the page to open. A pageType of
     * PAGE_TYPE_WEB wins over msgType; otherwise msgType chooses a case, and unknown or missing
     * types (getInt gives 0) open the main screen. Some cases have side effects: two write a user
     * setting, and one starts an activity itself and returns null, so callers must handle a null
     * Intent.
     */
    public static Intent getExtraIntent(Context context, Bundle bundle) {
        Intent intent=new Intent();
        final int extraType = bundle.getInt("msgType");
        // busId means different things per case: an order, customer, coupon or announcement id,
        // or, for spread tasks, a tab selector; it is 0 when absent.
        long busId = bundle.getLong("busId");

        if (bundle.getInt(PAGE_TYPE) == PAGE_TYPE_WEB) {
            return WebActivity.obtainIntent(context, WebUrlHelper.obtainUrl(bundle.getString(KEY_URL), null), "");
        }

        switch (extraType) {
            //消息聊天
            case TYPE_CUSTOMER_SERVICE_MESSAGE://客服消息
            case TYPE_CHAT_MESSAGE://用户聊天消息
            case TYPE_CHAT_LIVE:   //直播互动消息
                // All three chat types open the main screen on its message tab.
                intent = new Intent(context, YCMainActivity.class).putExtra("DISPLAY_TAB", "MESSAGE");
                break;

            //业务消息
            case TYPE_ORDER://订单消息
                // The order URL gets busId as a string and whether the user is only staff.
                intent = WebActivity.obtainIntent(context, WebUrlHelper.getOrderDetailUrl(busId + "", true, false, AccountHelper.getUser().isOnlyStaff()), "订单详情");
                break;
            case TYPE_ATTENTION://粉丝关注消息
                intent = WebActivity.obtainIntent(context, WebUrlHelper.getFansDetailUrl(), "我的客户");
                break;
            case TYPE_ACTIVITY://活动通知消息
                intent = WebActivity.obtainIntent(context, WebUrlHelper.getActivityUrl(), "");
                break;
            case TYPE_ATTENTION_SUCCESS://关注成功
                intent = new Intent(context, YCMainActivity.class).putExtra("DISPLAY_TAB", "HOME");
                break;
            case TYPE_VISITOR_MSG://来店宾客
                // sourceType 5 opens coupon data on tab 0 instead of the visitors web page.
                if(bundle.getInt("sourceType") == 5){
                    intent = CouponDataTabFragment.Companion.obtainIntent(context, busId,0);
                }else {
                    intent = WebActivity.obtainIntent(context,
                            WebUrlHelper.getVisitorsUrl(bundle.getInt("sourceType"),
                                    busId, AccountHelper.getUser().isStaff()),
                            "访客");
                }
                break;

            case TYPE_ACTIVITY_RESERVATION_MSG:
                intent = ActivityDataReviewActivity.Companion.buildIntent(context, busId,
                        !AccountHelper.getUser().isBoss(), 2);
                break;

            case TYPE_SUBMIT_FOMR:
                // Unlike the other web cases, this URL is built inline from Config.h5RootUrl,
                // busId, the org id, the user token and the device id from PhoneHelper.
                intent = WebActivity.obtainIntent(context,
                        Config.h5RootUrl + "fujintui/pushnearby.html#/adDetails?id=" + busId + "&orgId=" + AccountHelper.getUser().getOrgId() + "&authorization=" +
                                AccountHelper.getUser().getToken() + "&deviceID=" + PhoneHelper.getIMEI(MApplication.getContext()), "");
                break;

            case TYPE_SPREAD_TASK_MSG:
                // The whole Bundle is passed on; tabTitle picks the ended tab when busId is 2 and
                // the in-progress tab for any other value.
                intent = new Intent(context, YCMainActivity.class).putExtra("YC_EXTRA_DATA", bundle)
                        .putExtra("tabTitle", (busId == 2) ? "已结束" : "进行中");
                break;

            case TYPE_COUPON_RECEIVE_MSG:
                // Receive and write-off open the same coupon page, on tabs 1 and 2 respectively.
                intent = CouponDataTabFragment.Companion.obtainIntent(context, busId,1);
                break;

            case TYPE_COUPON_WRITE_OF_MSG:
                intent = CouponDataTabFragment.Companion.obtainIntent(context, busId,2);
                break;

            case TYPE_NOTICE_MSG: //平台通知
                intent = WebActivity.obtainIntent(context, WebUrlHelper.getAnnouncementDetailUrl(busId, true), "");
                break;

            case TYPE_NEW_CUSTOMER_CLUE: //新客户线索
                Map<String, String> clueArgs = new HashMap<>();
                clueArgs.put("orgId", AccountHelper.getUser().getOrgId() + "");
                clueArgs.put("navActive","2");
                // isStaff=1 is added only for users who are only staff; navActive is fixed at 2.
                if (AccountHelper.getUser().isOnlyStaff())
                    clueArgs.put("isStaff", "1");
                intent = WebActivity.obtainIntent(context, WebUrlHelper.obtainUrl("customerRadar/radar.html#/clue", clueArgs), "");
                break;

            case TYPE_CUSTOMER_FOLLOW_UP://客户跟进
            case TYPE_CUSTOMER_REMIND_MSG://客户提醒
            case TYPE_CUSTOMER_BIRTHDAY_MSG://客户生日

                // busId is sent as customerId and the payload's separate userId as userId; isStaff
                // follows isFromStaff here, unlike the clue case above, which uses isOnlyStaff.
                long userId = bundle.getLong("userId");
                Map<String, String> customerDetailArgs = new HashMap<>();
                customerDetailArgs.put("orgId", AccountHelper.getUser().getOrgId() + "");
                if (AccountHelper.isFromStaff())
                    customerDetailArgs.put("isStaff", "1");
                customerDetailArgs.put("customerId",busId + "");
                customerDetailArgs.put("userId",userId + "");
                intent = WebActivity.obtainIntent(context, WebUrlHelper.obtainUrl("customerRadar/radar.html#/customerDetail", customerDetailArgs), "");
                break;

            case TYPE_CUSTOMER_WAIT_FOLLOW_UP://客户待跟进
                // busId is passed as the last argument of getClueUrl, alongside fixed flags.
                String waitTempUrl = WebUrlHelper.getClueUrl(
                        null,
                        null,
                        1,
                        true,
                        1,
                        busId);
                intent = WebActivity.obtainIntent(context, waitTempUrl, "");
                break;
            case TYPE_UPPER_RELEASE_NEW_GOODS://上游发布新货品
                if (AccountHelper.isFromStaff()) {
                    // Staff go to the promote products fragment in CommonAct; other accounts go to
                    // the all-moment page on its product tab.
                    intent = CommonAct.obtainIntent(new Intent(context, CommonAct.class),PromoteProductsFra.class,new Bundle(),"");
                } else {
                    //设置展示页面
                    PreferUtil.getInstance().putUserAppSetting("SHOW_MY_SUPPLIER_TAB", "true");
                    intent = AllMomentActivity.Companion.obtainIntentDefShowMyProductTab(context);
                }
                break;

            case TYPE_UPPER_RELEASE_NEW_MOMENT://上游发布新素材
                if (AccountHelper.isFromStaff()) {
                    intent = SampleFragmentContainerActivity.Companion.obtainIntent(
                            context,
                            StaffPromoteMomentFragment.class,
                            "推广素材",
                            null);
                } else {
                    //设置展示页面
                    PreferUtil.getInstance().putUserAppSetting("SHOW_MY_SUPPLIER_TAB", "true");
                    intent = AllMomentActivity.Companion.obtainIntentDefShowMyMomentTab(context);

                }

                break;
            case TYPE_UPPER_RELEASE_NEW_LIVE://上游发布新直播
                if (AccountHelper.isFromStaff()) {
                    intent = SampleFragmentContainerActivity.Companion.obtainIntent(
                            context,
                            SpreadLiveFragment.class,
                            "推广直播",
                            null);
                } else {
                    intent = LiveCenterActivity.Companion.obtainIntent(context, "直播中心");
                }
                break;
            case TYPE_UPPER_RELEASE_NEW_ACTIVITY://上游发布新活动
                if (AccountHelper.isFromStaff()) {
                    intent = SampleFragmentContainerActivity.Companion.obtainIntent(
                            context,
                            PromotePlanActivitysFragment.class,
                            "推广活动",
                            null);
                }else {
                    // Non-staff accounts get the activity plan manager, titled through the
                    // activity_title extra.
                    intent = new Intent(context, ActivityPlanManagerActivity.class);
                    intent.putExtra("activity_title","我的活动中心");
                }
                break;
            case TYPE_FOLLOW_STORE_RELEASE_NEW_GOODS://关注门店发布新货品
                // The followed-store types open the same staff promotion pages that the upstream
                // types open for staff, with no role check.
                intent = CommonAct.obtainIntent(new Intent(context, CommonAct.class),PromoteProductsFra.class,new Bundle(),"");
                break;

            case TYPE_FOLLOW_STORE_RELEASE_NEW_MOMENT://关注门店发布新素材
                intent = SampleFragmentContainerActivity.Companion.obtainIntent(
                        context,
                        StaffPromoteMomentFragment.class,
                        "推广素材",
                        null);
                break;
            case TYPE_FOLLOW_STORE_RELAY_UPPER://关注门店转移上游
                intent = SampleFragmentContainerActivity.Companion.obtainIntent(
                        context,
                        SpreadLiveFragment.class,
                        "推广直播",
                        null);
                break;
            case TYPE_FOLLOW_STORE_UPPER_RELEASE_ACTIVITY://关注门店发布活动
                intent = SampleFragmentContainerActivity.Companion.obtainIntent(
                        context,
                        PromotePlanActivitysFragment.class,
                        "推广活动",
                        null);
                break;

            case TYPE_EXAMINE_PASS://审核通过
                if (AccountHelper.isFromStaff()) {
                    // Approval lands staff on STAFF_HOME and other accounts on HOME.
                    intent = new Intent(context, YCMainActivity.class).putExtra("DISPLAY_TAB", "STAFF_HOME");
                } else {
                    intent = new Intent(context, YCMainActivity.class).putExtra("DISPLAY_TAB", "HOME");
                }
                break;
            case TYPE_FOLLOW_STORE_RELEASE_NEW_TASK: //关注门店发布新任务
                intent = TaskCenterActivity.Companion.obtainStaffIntent(context);
                break;
            case TYPE_FOLLOW_STORE_COMMISSION_REFRESH: //经销商佣金刷新
                intent = new Intent(context, CommissionRecordAct.class);
                break;
            case TYPE_FOLLOW_STORE_RELEASE_NEW_EXAMPLE: //关注门店发布新案例
                intent = new Intent(context, YCMainActivity.class).putExtra("DISPLAY_TAB", "STAFF_HOME");
                break;
                case TYPE_FOLLOW_MERCHANT_RELEASE_NEW_EXAMPLE: //关注上游发布新案例
                    // The moment center is started directly and null is returned, so the caller
                    // gets no Intent to launch.
                    MomentCenterActivity.Companion.start();
                    return null;
                case TYPE_HAS_NEW_STAFF_WAIT_EXAMINE: //有新的员工待审核
                    intent = new Intent(context, MyStaffActivity.class).putExtra("onlyShowWaitApply", true);
                    break;
                case TYPE_NEW_AUDIENCE_COMMENT: //直播间有新评论
                    Bundle arguments = new Bundle();
                    // busId is passed under data as the argument of the comment fragment hosted in
                    // CommonAct.
                    arguments.putLong("data",busId);
                    intent = new Intent(context, CommonAct.class);
                    CommonAct.Companion.obtainIntent(intent,RealTimeCommentFragment.class, arguments,null);
                    break;
            default:
                // Covers unknown types, a missing msgType (0), and codes such as TYPE_TINKER_PATCH
                // that have no case of their own.
                intent = new Intent(context, YCMainActivity.class);
                break;

        }
        return intent;
    }

}
