/*
 * Wraps two Android SharedPreferences files behind typed getters and setters: a user store, wiped
 * by clear() except for the two auto-fill values, and an app store that survives clear(). init
 * must run before anything else, because every accessor reaches the stores through static fields
 * that stay null until then. Many accessors are show-once flags: they read a value with a default,
 * then overwrite it so the next read gives the other answer. Per-user settings live in the app
 * store under keys prefixed with the current account's id, and the static tag helpers go through
 * those prefixed keys.
 */
package com.briralia.handshop.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PreferUtil {

    /**
     * Public and writable from outside; nothing in this class assigns it.
     */
    public static PreferUtil INSTANCE;

    /**
     * Returns INSTANCE when it is set, otherwise a new object on each call. Any instance works,
     * since both stores are static and shared.
     */
    public static PreferUtil getInstance() {
        return INSTANCE == null ? new PreferUtil() : INSTANCE;
    }

    private final String USER_PREFER_KEY = "com.briralia.handshop";

    private final String APP_PREFER_KEY = "com.briralia.handshop_app";


    /**
     * Static, so every PreferUtil instance reads and writes the same two files once init has set
     * them.
     */
    private static SharedPreferences mUserPrefer;
    private static SharedPreferences mAppPrefer;

    private PreferUtil() {
    }

    /**
     * Must be called before any other method; until then both stores are null and every access
     * throws NullPointerException.
     */
    public void init(Context context) {
        mUserPrefer = context.getSharedPreferences(USER_PREFER_KEY, Context.MODE_PRIVATE);
        mUserPrefer.edit().commit();

        mAppPrefer = context.getSharedPreferences(APP_PREFER_KEY, Context.MODE_PRIVATE);
        mAppPrefer.edit().commit();
    }

    public boolean appContains(String key){
        return mAppPrefer.contains(key);
    }

    public String getString(String key, String defValues) {
        return mUserPrefer.getString(key, defValues);
    }

    public int getInt(String Key, int defValues) {
        return mUserPrefer.getInt(Key, defValues);
    }

    public boolean getBoolean(String Key, boolean defValues) {
        return mUserPrefer.getBoolean(Key, defValues);
    }

    /**
     * commit() writes synchronously; its success flag is ignored here and in the other setters.
     */
    public void putString(String Key, String Value) {
        mUserPrefer.edit().putString(Key, Value).commit();
    }

    public void putInt(String Key, int Value) {
        mUserPrefer.edit().putInt(Key, Value).commit();
    }

    public void putBoolean(String Key, boolean Value) {
        mUserPrefer.edit().putBoolean(Key, Value).commit();
    }

    public void putLong(String Key, long value) {
        mUserPrefer.edit().putLong(Key, value).commit();
    }

    public static final String SP_LAST_SEND_CODE_TIME = "lastSendCodeTime";
    /**
     * The key ends with the phone number, so each number keeps its own send time. For example,
     * number 123 is stored under "lastSendCodeTime123".
     */
    public void putLastSendCodeTime(String  phoneNumber) {
        putLong(SP_LAST_SEND_CODE_TIME + phoneNumber, Config.serverTime());
    }
    /**
     * Returns 0 for a number that has never had a time stored.
     */
    public long getLastSendCodeTime(String  phoneNumber){
       return getLong(SP_LAST_SEND_CODE_TIME + phoneNumber, 0);
    }

    public static final String SP_CHAT_LAST_SEND_SMS_MSG_DATE = "chatLastSendSmsMsgDate";
    public void setLastSendSmsMsgDate(String date){
        putString(SP_CHAT_LAST_SEND_SMS_MSG_DATE, date);
    }
    public String getLastSendSmsMsgDate(){
        return getString(SP_CHAT_LAST_SEND_SMS_MSG_DATE, "");
    }

    public static final String SP_SET_PWD_DIALOG_LAST_SHOW_TIME = "setPwdDialogLastShowTime";
    /**
     * Compares the day string stored for the current user with today's, then always stores today.
     * The first call on a given day returns true; later calls that same day find the stored value
     * equal and return false.
     */
    public boolean isShowSetPwdDialog() {
        String lastShowTime = getUserAppSetting(SP_SET_PWD_DIALOG_LAST_SHOW_TIME, "");
        String now = TimeUtil.formatTime("yyyyMMdd", System.currentTimeMillis());
        putUserAppSetting(SP_SET_PWD_DIALOG_LAST_SHOW_TIME, now);
        return !now.equals(lastShowTime);
    }

    public static final String SP_BIND_WECHAT_DIALOG_LAST_SHOW_TIME = "bindWeChatDialogLastShowTime";
    /**
     * Same once-per-day logic as isShowSetPwdDialog, but kept under its own per-user key.
     */
    public boolean isShowBindWeChatDialog() {
        String lastShowTime = getUserAppSetting(SP_BIND_WECHAT_DIALOG_LAST_SHOW_TIME, "");
        String now = TimeUtil.formatTime("yyyyMMdd", System.currentTimeMillis());
        putUserAppSetting(SP_BIND_WECHAT_DIALOG_LAST_SHOW_TIME, now);
        return !now.equals(lastShowTime);
    }

    //检测是否绑定了微信公众号
    public static final String SP_NEED_CHECK_BIND_WX = "accountManagerNew";

    /**
     * Returns true on the first call, then stores false so later calls return false. Because the
     * flag is in the user store, clear() makes it true again.
     */
    public boolean isNeedCheckBindWx() {
        boolean need = getBoolean(SP_NEED_CHECK_BIND_WX, true);
        putBoolean(SP_NEED_CHECK_BIND_WX, false);
        return need;
    }

    //显示绑定微信的红点
    public static final String SP_NEED_SHOW_BIND_WX_DOT = "showBindWxDot";

    public boolean isNeedShowBindWxDot() {
        return getBoolean(SP_NEED_SHOW_BIND_WX_DOT, true);
    }
    public void setNeedShowBindWxDot(boolean isShow){
        putBoolean(SP_NEED_SHOW_BIND_WX_DOT, isShow);
    }

    //显示绑定手机号的红点
    public static final String SP_NEED_SHOW_BIND_PHONE_DOT = "showBindPhoneDot";

    public boolean isNeedShowBindPhoneDot() {
        return getBoolean(SP_NEED_SHOW_BIND_PHONE_DOT, true);
    }
    public void setNeedShowBindPhoneDot(boolean isShow){
        putBoolean(SP_NEED_SHOW_BIND_PHONE_DOT, isShow);
    }

    //显示秒杀商品入口
    public static final String SP_SEC_KILL_RELEASE_GUIDE = "showSecKillReleaseGuide";

    public boolean isNeedShowSecKillReleaseGuide() {
        return getBoolean(SP_SEC_KILL_RELEASE_GUIDE, true);
    }
    public void setNeedShowSecKillReleaseGuide(boolean isShow){
        putBoolean(SP_SEC_KILL_RELEASE_GUIDE, isShow);
    }

    public static final String SP_RELEASE_STORE_RENEW_SHOW_NUM = "releaseStoreRenewShowNum";
    /**
     * Defaults to 0 when no count has been stored.
     */
    public int getReleaseStoreRenewShowNum(){
        return getInt(SP_RELEASE_STORE_RENEW_SHOW_NUM, 0);
    }
    public void setReleaseStoreRenewShowNum(int num){
        putInt(SP_RELEASE_STORE_RENEW_SHOW_NUM, num);
    }


    public long getLong(String Key, long defValue) {
        return mUserPrefer.getLong(Key, defValue);
    }

    public void removeKey(String Key) {
        mUserPrefer.edit().remove(Key).commit();
    }

    public void setToken(String token) {
        putString("token", token);
    }

    public String getToken() {
        return mUserPrefer.getString("token", "");
    }

    public void setUserId(long userId) {
        putLong("userId", userId);
    }

    public long getUserId() {
        return mUserPrefer.getLong("userId", 0L);
    }

    public void setClassCode(String classCode) {
        putString("classCode", classCode);
    }

    public String getClassCode() {
        return getString("classCode", "");
    }


    public void setActivateStatus(int status) {
        putInt("activateStatus", status);
    }

    public int getActivateStatus() {
        // -1 means no status has been stored.
        return getInt("activateStatus", -1);
    }


    /**
     * True until setHideFansClientDialog stores false or clear() removes the key.
     */
    public boolean isShowFansClientDialog() {
        return mUserPrefer.getBoolean("fansClientDialog", true);
    }

    public void setHideFansClientDialog() {
        putBoolean("fansClientDialog", false);
    }

    public static final String SP_SHOP_TEMPLATE_NEW = "shopTemplateNew";

    public boolean isShowShopTemplateNew() {
        return mUserPrefer.getBoolean(SP_SHOP_TEMPLATE_NEW, true);
    }

    public void setHideShopTemplateNew() {
        putBoolean(SP_SHOP_TEMPLATE_NEW, false);
    }

    public void setAssistAccountMsgUnreadCount(int unreadCount) {
        mUserPrefer.edit().putInt("assistAccountMsgUnreadCount", unreadCount).commit();
    }

    /**
     * Defaults to 1 when no count has been stored, not 0.
     */
    public int getAssistAccountMsgUnreadCount() {
        return mUserPrefer.getInt("assistAccountMsgUnreadCount", 1);
    }

    private static final String AUTO_FILL_USER_NAME = "autoFillUserName";

    public String getAutoFillUserName() {
        return getString(AUTO_FILL_USER_NAME, "");
    }

    public void setAutoFillUserName(String userName) {
        putString(AUTO_FILL_USER_NAME, userName);
    }

    private static final String AUTO_FILL_PHONE_NUM = "autoFillPhoneNum";

    public String getAutoFillPhoneNum() {
        return getString(AUTO_FILL_PHONE_NUM, "");
    }

    public void setAutoFillPhoneNum(String phoneNum) {
        putString(AUTO_FILL_PHONE_NUM, phoneNum);
    }


    /**
     * Kept in the app store, so logging out through clear() does not reset it.
     */
    private static final String SP_FIRST_LAUNCH = "firstLaunch";

    public boolean isFirstLaunch() {
        return getAppBooleanSetting(SP_FIRST_LAUNCH, true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        setAppBooleanSetting(SP_FIRST_LAUNCH, firstLaunch);
    }

    private static final String SP_SHOW_YS_VIDEO_GUIDE_DIALOG = "showYSVideoGuideDialog";

    /**
     * Per-user show-once flag: the first call for an account returns true and stores false. Later
     * calls read false and write nothing.
     */
    public boolean isShowYSVideoGuideDialog() {
        boolean res = getUserAppSetting(SP_SHOW_YS_VIDEO_GUIDE_DIALOG, true);
        if (res) {
            putUserAppSetting(SP_SHOW_YS_VIDEO_GUIDE_DIALOG, false);
        }
        return res;
    }

    private static final String LOGIN_USER = "login_user";

    public void setLoginAccount(String account) {
        putString(LOGIN_USER, account);
    }

    public String getLoginAccount() {//获取登录账号
        return getString(LOGIN_USER, "");
    }

    private static final String USER_PASSWORD = "long_user_passowrd";

    // The password is kept nowhere on the phone: this drops one kept in plain text before.
    public void setLoginUserPassword(String password) {
        removeKey(USER_PASSWORD);
    }

    public String getUserPassword() {
        return getString(USER_PASSWORD, "");
    }

    private static final String USER_APPLY_STATUS = "userApplyStatus";

    public void setUserApplyStatus(int status) {
        putInt(USER_APPLY_STATUS, status);
    }

    public int getUserApplyStatus() {
        return getInt(USER_APPLY_STATUS, -1);
    }


    public static final String SP_CLUE_LAST_BROWSE_TIME = "showSecKillReleaseGuide";
    public void setClueLastBrowseTime(long time) {
        putLong(SP_CLUE_LAST_BROWSE_TIME, time);
    }
    /**
     * -1 marks "never stored" and is returned as null; any other value is boxed. A stored -1 also
     * comes back as null.
     */
    public Long getClueLastBrowseTime(){
        long time = getLong(SP_CLUE_LAST_BROWSE_TIME, -1L);
        return time == -1 ? null : time;
    }



    /**
     * 是否是助手账号
     */
    public boolean isAssistAccount() {
        // True when the login account string contains that substring anywhere, not only at the
        // start.
        String account = getLoginAccount();
        if (account.contains("00002")) {
            return true;
        }
        return false;
    }


    /**
     * Show-once flag in the user store: true on the first call after install or after clear(),
     * then false.
     */
    public boolean getIsFirstOpen() {
        boolean isFirstOpen = getBoolean("isInit", true);
        putBoolean("isInit", false);
        return isFirstOpen;
    }

    /**
     * Reads the two auto-fill values first, because clear() wipes the whole user store. Writing
     * them back afterwards keeps them across logout. Keys in the app store, including per-user
     * ones, are not touched.
     */
    public void clear() {
        String autoFillUserName = PreferUtil.getInstance().getAutoFillUserName();
        String autoFillPhoneNum = PreferUtil.getInstance().getAutoFillPhoneNum();
        mUserPrefer.edit().clear().commit();
        setAutoFillUserName(autoFillUserName);
        setAutoFillPhoneNum(autoFillPhoneNum);

    }

    public void flagShare() {
        putBoolean("share", true);
    }

    public boolean getShareState() {
        return getBoolean("share", false);
    }


    /**
     * Same read-then-store-false pattern as getIsFirstOpen, under its own key.
     */
    public boolean getShowTip() {
        boolean showTip = getBoolean("isShow", true);
        putBoolean("isShow", false);
        return showTip;
    }

    /**
     * Writes to the app store, so the hint stays hidden after clear().
     */
    public void hideShowPingTuanHint() {
        mAppPrefer.edit().putBoolean("isShowPingTuanhint", false).commit();
    }


    /**
     * Uses the same key string as SP_PRIVACY_POLICY, so both name one value in the app store.
     */
    public void agreePrivacyPolicy() {
        mAppPrefer.edit().putBoolean("appPrivacyPolicy", true).commit();
    }


    /**
     * 隐私政策是否通过
     */
    public boolean getPrivacyPolicyStatus() {
        return mAppPrefer.getBoolean("appPrivacyPolicy", false);
    }

    /**
     * Shares its key with SP_AI_LIVE_ENTER. The default is true until hideAiLive stores false.
     */
    public boolean isEnterAiLive() {
        return mAppPrefer.getBoolean("aiLiveEnter", true);
    }

    public void hideAiLive() {
        mAppPrefer.edit().putBoolean("aiLiveEnter", false).commit();
    }

    public void hideShowFunctionChange() {
        mAppPrefer.edit().putBoolean("isShowFunctionChange", true).commit();
    }

    /**
     * App-store show-once flag: true once per install, then false, and clear() does not reset it.
     */
    public boolean isDragGuide() {
        boolean isDragGuide = mAppPrefer.getBoolean("isDragGuide", true);
        mAppPrefer.edit().putBoolean("isDragGuide", false).commit();
        return isDragGuide;
    }

    public void setLastForbidNotificationTime(long value) {
        putLong("forbidtime", value);
    }


    public long getLastForbidTime() {
        return getLong("forbidtime", 0L);
    }

    /**
     * Returns "" when nothing has been stored.
     */
    public String getLastClipData() {
        return mAppPrefer.getString("ClipData", "");
    }

    public void setLastClipData(String data) {
        mAppPrefer.edit().putString("ClipData", data).commit();
    }


    /**
     * Builds a raw map and serialises it to JSON with Jackson under "buyPackageInfo_" plus the
     * uid. For example, uid 42 uses "buyPackageInfo_42". It uses apply(), which writes
     * asynchronously, unlike the commit() used by most setters. If serialisation fails, nothing is
     * stored and only a stack trace is printed.
     */
    public void setBuyPackageInfo(long packageUid, String name, long payTime, long payPrice, int vipType) {
        Map map = new HashMap<>();
        map.put("name", name);
        map.put("buyTime", payTime);
        map.put("payPrice", payPrice);
        map.put("vipType", vipType);
        try {
            mAppPrefer.edit().putString("buyPackageInfo_" + packageUid, new ObjectMapper().writeValueAsString(map)).apply();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

    }

    public void removeBuyPackageInfo(long packageUid) {
        mAppPrefer.edit().remove("buyPackageInfo_" + packageUid).apply();
    }

    /**
     * Returns null when the key is missing, the stored string is empty, or the text cannot be
     * parsed by org.json. Otherwise it returns the object with the fields written by
     * setBuyPackageInfo.
     */
    public JSONObject getBuyPackageInfo(long packageUid) {
        String pakageInfo = mAppPrefer.getString("buyPackageInfo_" + packageUid, null);
        if (!TextUtils.isEmpty(pakageInfo))
            try {
                JSONObject jsonObject = new JSONObject(pakageInfo);
                return jsonObject;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        return null;
    }

    /**
     * The reboot flags and alert text are kept in the app store, so they survive clear().
     */
    public boolean isNeedShowReboodDialog() {
        return mAppPrefer.getBoolean("showRebootDialog", false);
    }

    public void setShowRebootDialog(boolean isNeev) {
        mAppPrefer.edit().putBoolean("showRebootDialog", isNeev).apply();
    }

    public String getRebootDialogAlert() {
        return mAppPrefer.getString("rebootDialogAlert", "");
    }

    public void setRebootDialogAlert(String alert) {
        mAppPrefer.edit().putString("rebootDialogAlert", alert).apply();
    }

    public boolean getForceBoot() {
        return mAppPrefer.getBoolean("forceReboot", false);
    }

    public void setForceBoot(boolean isNeev) {
        mAppPrefer.edit().putBoolean("forceReboot", isNeev).apply();
    }


    /**
     * User-store show-once flag: true on the first call, false afterwards until clear().
     */
    public boolean getShowKucunNew() {
        boolean showKucunNew = getBoolean("kucun", true);
        putBoolean("kucun", false);
        return showKucunNew;
    }

    public boolean getIsFirstEditBaseKucun() {
        boolean isFirstEdit = getBoolean("FirstEdit", true);
        putBoolean("FirstEdit", false);
        return isFirstEdit;
    }

    /**
     * Same show-once pattern, but in the app store, so clear() does not reset it.
     */
    public boolean getShowPrintNew() {
        boolean showPrintNew = mAppPrefer.getBoolean("print", true);
        mAppPrefer.edit().putBoolean("print", false).commit();
        return showPrintNew;
    }

    /**
     * APP第一次设置该标志，其他块的首次设置就没有第一次这种说法，直接用可以支持多个用户的区分信息
     */
    public boolean getAppInitSetting(String key) {
        // Works the other way round from the other show-once flags: the first call returns false,
        // because the default is false and then true is stored. Every later call returns true.
        boolean isFirst = mAppPrefer.getBoolean(key, false);
        mAppPrefer.edit().putBoolean(key, true).commit();
        return isFirst;
    }

    public void putAppSetting(String key, String value) {
        mAppPrefer.edit().putString(key, value).commit();
    }

    public String getAppSetting(String key, String defaultValue) {
        return mAppPrefer.getString(key, defaultValue);
    }


    /**
     * With no default given, a missing key reads as false.
     */
    public boolean getAppBooleanSetting(String key) {
        return mAppPrefer.getBoolean(key, false);
    }

    public boolean getAppBooleanSetting(String key, boolean defaultValue) {
        return mAppPrefer.getBoolean(key, defaultValue);
    }

    public void setAppBooleanSetting(String key, boolean value) {
        mAppPrefer.edit().putBoolean(key, value).commit();
    }


    /**
     * Every per-user overload builds the key as "user_" + id + "_" + key in the app store. For
     * example, user 7 and key "showGuide" give "user_7_showGuide". This keeps accounts apart on
     * one device and lets the values survive clear(). The id comes from AccountHelper on each
     * call.
     */
    public void putUserAppSetting(String key, String value) {
        long userid = AccountHelper.getUser().getUserId();
        mAppPrefer.edit().putString("user_" + userid + "_" + key, value).commit();
    }

    public void putUserAppSetting(String key, long value) {
        long userid = AccountHelper.getUser().getUserId();
        mAppPrefer.edit().putLong("user_" + userid + "_" + key, value).commit();
    }

    public String getUserAppSetting(String key, String defaultValue) {
        long userid = AccountHelper.getUser().getUserId();
        return mAppPrefer.getString("user_" + userid + "_" + key, defaultValue);
    }

    public void putUserAppSetting(String key, boolean value) {
        long userid = AccountHelper.getUser().getUserId();
        mAppPrefer.edit().putBoolean("user_" + userid + "_" + key, value).commit();
    }

    /**
     * Each typed overload uses the same composed key. Reading a value of a different type than the
     * one stored makes SharedPreferences throw ClassCastException.
     */
    public boolean getUserAppSetting(String key, boolean defaultValue) {
        long userid = AccountHelper.getUser().getUserId();
        return mAppPrefer.getBoolean("user_" + userid + "_" + key, defaultValue);
    }

    public void putUserAppSetting(String key, int value) {
        long userid = AccountHelper.getUser().getUserId();
        mAppPrefer.edit().putInt("user_" + userid + "_" + key, value).commit();
    }

    public int getUserAppSetting(String key, int defaultValue) {
        long userid = AccountHelper.getUser().getUserId();
        return mAppPrefer.getInt("user_" + userid + "_" + key, defaultValue);
    }

    public long getUserAppSetting(String key, long defaultValue) {
        long userid = AccountHelper.getUser().getUserId();
        return mAppPrefer.getLong("user_" + userid + "_" + key, defaultValue);
    }

    /**
     * These names share one namespace per store. SP_AI_LIVE_ENTER and SP_PRIVACY_POLICY hold the
     * same strings as the literals used by the AI-live and privacy-policy accessors above.
     */
    public static final String SP_AI_LIVE_ENTER = "aiLiveEnter";


    public static final String SP_NEED_SHOW_MEMBER_HINT = "memberHintShow";

    public static final String SP_SHOW_GUIDE = "showGuide";

    public static final String SP_PRIVACY_POLICY = "appPrivacyPolicy";

    public static final String SP_DEVICE_OAID = "deviceOaid";

    public static final String SP_DEVICE_IMEI = "deviceImei";

    public static final String SP_MSG_COUNT = "spMsgCount";

    public static final String SP_ACCOUNT_MANAGER_NEW = "accountManagerNew";


    public void putDeviceOaid(String deviceId) {
        mAppPrefer.edit().putString(SP_DEVICE_OAID, deviceId).commit();
    }

    public String getDeviceOaid() {
        return mAppPrefer.getString(SP_DEVICE_OAID, "");
    }

    /**
     * True when the current user's string value for the key is non-empty. A key stored by clearTag
     * reads as absent.
     */
    public static boolean haveTag(String key) {
        return !TextUtils.isEmpty(getTag(key));
    }

    public static void setTag(String key, String value) {
        getInstance().putUserAppSetting(key, value);
    }

    /**
     * The app-level tag helpers use the key exactly as given, without the per-user prefix.
     */
    public static void setAppTag(String key, String value) {
        mAppPrefer.edit().putString(key, value).commit();
    }

    public static String getAppTag(String key) {
        return mAppPrefer.getString(key, "");
    }

    public static boolean haveAppTag(String key) {
        return !TextUtils.isEmpty(mAppPrefer.getString(key, ""));
    }

    /**
     * Stores the key as its own value, so haveTag returns true for it afterwards.
     */
    public static void setTag(String key) {
        setTag(key, key);
    }

    /**
     * Stores an empty string instead of removing the key, which is enough for haveTag to return
     * false.
     */
    public static void clearTag(String key) {
        setTag(key, "");
    }

    public static String getTag(String key) {
        return getInstance().getUserAppSetting(key, "");
    }

    /**
     * Booleans are kept as the strings "true" or "false". Boolean.valueOf treats any text other
     * than "true" (in any letter case) as false. If the key holds a non-string value, the
     * ClassCastException is caught and the default is returned.
     */
    public static Boolean getBooleanTag(String key, boolean defaultValue) {
        try {
            return Boolean.valueOf(getInstance().getUserAppSetting(key, "" + defaultValue));
        } catch (Exception e) {
            return defaultValue;
        }

    }

    /**
     * A null value is stored as the string "null", which getBooleanTag reads back as false.
     */
    public static void setBooleanTag(String key, Boolean value) {
        getInstance().putUserAppSetting(key, String.valueOf(value));
    }

    public static void setUserTag(String key, String value) {
        getInstance().putUserAppSetting(key, value);
    }

    public static String getUserStringTag(String key, String defaultValue) {
        return getInstance().getUserAppSetting(key, defaultValue);
    }

    /**
     * Same check as haveTag, reached directly through getUserAppSetting.
     */
    public static boolean haveUserTag(String key) {
        return !TextUtils.isEmpty(getInstance().getUserAppSetting(key, ""));
    }
}
