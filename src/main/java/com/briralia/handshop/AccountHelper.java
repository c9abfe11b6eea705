/*
 * Keeps the signed-in account's state for the whole app in one static instance, which init creates
 * and which most other methods need. The User is loaded lazily from a private serialized file
 * named "user" and written back by saveLoginUser, so it survives restarts until exitLogin deletes
 * that file. The Observable methods send requests through HttpApiService and, in their map steps,
 * copy server results into the cached user, own info, org info, org extension config or global
 * display config. Several getters return a new empty object when nothing is cached, so callers of
 * those never get null.
 */
package com.briralia.handshop;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.helper.VipHelper;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.GlobleDisplayInfo;
import com.briralia.handshop.modle.MemberTypeInfo;
import com.briralia.handshop.modle.OrgInfo;
import com.briralia.handshop.modle.OwnInfo;
import com.briralia.handshop.modle.PageSetupDetail;
import com.briralia.handshop.modle.Res.BindStatusResp;
import com.briralia.handshop.modle.Res.OrgExtConfigInfo;
import com.briralia.handshop.modle.RoleInfo;
import com.briralia.handshop.modle.SpreadShopInfo;
import com.briralia.handshop.modle.User;
import com.briralia.handshop.utils.BigDecimalUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.MD5Util;
import com.briralia.handshop.utils.MessageUtil;
import com.briralia.handshop.utils.PreferUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用户帐户管理
 */
public class AccountHelper {

    /**
     * 全局配置
     */
    private static GlobleDisplayInfo globleDisplayInfo;


    /**
     * 定制页面配置
     */
    private static PageSetupDetail pageSetupDetail;

    private String QR_NO = "https://devoss.shop.example/ukcloud/image/cloud_qrcode_no.png";

    private Application application;
    private User user;
    private OwnInfo ownInfo;
    private OrgInfo orgInfo;
    /**
     * Set only by init; methods that read instances.user, ownInfo or orgInfo directly need init to
     * have run first.
     */
    private static AccountHelper instances;
    private static OrgExtConfigInfo orgExtConfigInfo;
    /**
     * Nullable on purpose; isNewUser() reads null, and a missing instance, as false.
     */
    private Boolean isNewUser;


    /**
     * The default object is not stored, so values set on it are lost and the next call builds
     * another one.
     */
    public static GlobleDisplayInfo getGlobleDisplayInfo() {
        return globleDisplayInfo == null ? new GlobleDisplayInfo() : globleDisplayInfo;
    }

    public static void setGlobleDisplayInfo(GlobleDisplayInfo globleDisplayInfo) {
        AccountHelper.globleDisplayInfo = globleDisplayInfo;
    }

    /**
     * Null until a caller sets it, and reset to null again by exitLogin.
     */
    public static PageSetupDetail getPageSetupDetail() {
        return pageSetupDetail;
    }

    public static void setPageSetupDetail(PageSetupDetail pageSetupDetail) {
        AccountHelper.pageSetupDetail = pageSetupDetail;
    }

    public static boolean isFromStaff() {
        return AccountHelper.getUser().isStaff();
    }

    private static boolean isFromStaff;

    public static void setFromStaff(boolean fromStaff) {
        isFromStaff = fromStaff;
    }

    /**
     * Staff wins first and gives 2; a large-area admin gives the user's own role type, for example
     * 6 after getRoleType picked it; everyone else gives 1.
     */
    public static int getOrgIdentity() {
        if (isFromStaff()) {
            return 2;
        } else if (AccountHelper.getUser().isLargeAreaAdmin()) {
            return AccountHelper.getUser().getRoleType();
        } else {
            return 1;
        }
    }

    public static boolean isNewUser() {
        if (instances == null || instances.isNewUser == null) {
            return false;
        }


        return instances.isNewUser;
    }

    public static void setIsNewUser(Boolean isNewUser) {
        if (instances != null) {
            instances.isNewUser = isNewUser;
        }
    }

    private AccountHelper(Application application) {
        this.application = application;
    }

    public static void init(Application app) {
        instances = new AccountHelper(app);
    }

    /**
     * Never returns null: memory first, then the "user" file, then a new User kept in memory.
     * Before init each call returns a different new User, so changes made through it are dropped.
     */
    public static synchronized User getUser() {

        if (instances == null) {
            return new User();
        }
        if (instances.user == null) {
            instances.user = readLoginUser();
        }
        if (instances.user == null) {
            instances.user = new User();
        }


        return instances.user;
    }


    /**
     * 退出的时候 清除用户信息
     */
    public static void exitLogin() {
        instances.user = null;
        instances.ownInfo = null;
        instances.orgInfo = null;
        // User was just set to null, so without this delete the next getUser would reload the old
        // account from disk.
        instances.application.deleteFile("user");
        setPageSetupDetail(null);
        PreferUtil.getInstance().clear();
        MessageUtil.getInstance().stopReadMessages();

    }

    /**
     * Both parts are needed: a user restored without a token, or a new User with id 0, counts as
     * logged out.
     */
    public static boolean isLogin() {
        return getUserId() > 0 && !TextUtils.isEmpty(getToken());
    }


    /**
     * Maps a null token to "", which lets isLogin use one emptiness check.
     */
    public static String getToken() {
        String token = getUser().getToken();
        return token == null ? "" : token;
    }

    public static String getUserName() {
        if (getUser() == null) {
            return "";
        }
        // The org name is preferred; the WeChat nickname is only the fallback when the org name is
        // empty.
        if (!TextUtils.isEmpty(getUser().getOrgName())) {
            return getUser().getOrgName();
        }
        return getUser().getWeChatNickName();
    }


    public static long getUserId() {
        return getUser().getUserId();
    }

    /**
     * Merges into the cached user first and then persists that cached object, not the argument, so
     * fields the argument lacks keep their stored values.
     */
    public static void initLoginUserCache(User user) {
        updateLoginUser(user);
        updateUserCache(getUser());
    }

    /**
     * Works only because getUser returns the same cached object on every call after init. It
     * changes memory only; call updateUserCache or initLoginUserCache to write the file.
     */
    public static void updateLoginUser(User user) {
        getUser().setEnableCs(user.isEnableCs());
        getUser().setOpenPay(user.isOpenPay());
        getUser().setLogo(user.getLogo());
        getUser().setOrgId(user.getOrgId());
        getUser().setPartition(user.isPartition());
        getUser().setOrgName(user.getOrgName());
        getUser().setOrgXcxType(user.getOrgXcxType());
        getUser().setAddress(user.getAddress());
        getUser().setIndexQrCode(user.getIndexQrCode());
        getUser().setGoodsRecommendNum(user.getGoodsRecommendNum());
        getUser().setGoodsTopNum(user.getGoodsTopNum());
        getUser().setOrgBusinessType(user.getOrgBusinessType());
        getUser().setUnionId(user.getUnionId());
        getUser().setNavigateTab(user.getNavigateTab());
        getUser().setTwoDistrSwitch(user.getTwoDistrSwitch());
        // These three are copied only when non-empty, so a blank value from the server does not
        // erase an account, phone or nickname already stored. The fields above are overwritten
        // even with null.
        if (!TextUtils.isEmpty(user.getAccount())) {
            getUser().setAccount(user.getAccount());
        }

        if (!TextUtils.isEmpty(user.getPhoneNumber())) {
            getUser().setPhoneNumber(user.getPhoneNumber());
        }

        if (!TextUtils.isEmpty(user.getWeChatNickName())) {
            getUser().setWeChatNickName(user.getWeChatNickName());
        }

    }

    public static void setUser(User user) {
        // A null argument leaves the current user in place rather than logging it out.
        if (user == null) {
            return;
        }


        if (instances.user != user) {
            instances.user = user;
        }
    }


    public static void updateUserCache(User user) {
        setUser(user);
        saveLoginUser(user);
    }

    public static void setOrgExtConfigInfo(OrgExtConfigInfo orgExtConfigInfo) {
        AccountHelper.orgExtConfigInfo = orgExtConfigInfo;
    }

    public static OrgExtConfigInfo getOrgExtConfigInfo() {
        return orgExtConfigInfo == null ? new OrgExtConfigInfo() : orgExtConfigInfo;
    }


    /**
     * The token saved comes from the cached user via getToken, not from the argument, so the
     * argument only decides what goes into the file.
     */
    public static void saveUserAndTokenToCache(User user) {
        PreferUtil.getInstance().setToken(getToken());
        saveLoginUser(user);
    }

    public static void saveLoginUser(User user) {
        // Writes the whole User with Java serialization, so User and its fields must stay
        // Serializable. Errors are printed and swallowed, and the caller cannot tell whether the
        // save worked.
        try (FileOutputStream fos = MApplication.getInstance().getApplicationContext().openFileOutput("user", Context.MODE_PRIVATE);
             ObjectOutputStream oos = new ObjectOutputStream(fos)) {
            oos.writeObject(user);
            oos.flush();
            oos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null when the file is missing or cannot be read or cast, and getUser then falls back
     * to a new User.
     */
    private static User readLoginUser() {
        User user = null;
        try (FileInputStream inputStream = instances.application.openFileInput("user");
             ObjectInputStream ois = new ObjectInputStream(inputStream)) {
            user = (User) ois.readObject();
            ois.close();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return user;
    }


    public static OwnInfo getOwnInfo() {

        // Creates an empty OwnInfo and keeps it, so later calls get the same object.
        if (instances.ownInfo == null) {
            instances.ownInfo = new OwnInfo();
        }
        return instances.ownInfo;
    }

    /**
     * The info must be non-null when a user is cached, because its logo and org name are copied
     * into the user, which is then saved to disk.
     */
    public static void setOwnInfo(OwnInfo info) {
        instances.ownInfo = info;
        if (instances.user != null) {
            instances.user.setLogo(info.getOrgLogo());
            instances.user.setOrgName(info.getOrgName());
            AccountHelper.updateUserCache(instances.user);
        }

    }

    public static Observable<OwnInfo> getOwnInfoIfCache() {
        // The cache counts only when it has a non-empty org name; an empty OwnInfo made by
        // getOwnInfo still triggers a network load.
        if (instances.ownInfo != null && !TextUtils.isEmpty(instances.ownInfo.getOrgName())) {
            return Observable.just(instances.ownInfo);
        }
        return getPersonalInfo();
    }


    public static Observable<OwnInfo> getPersonalInfo() {
        // Loading VIP types comes first, and its Boolean result is ignored; the own-info request
        // starts only after that step emits.
        return VipHelper.INSTANCE.loadVipTypes().flatMap(new Function<Boolean, ObservableSource<Data<OwnInfo>>>() {
            @Override
            public ObservableSource<Data<OwnInfo>> apply(Boolean aBoolean) throws Exception {
                return HttpApiService.createRequest(HttpApiService.api.queryOwnInfo());
            }
        }).map(new Function<Data<OwnInfo>, OwnInfo>() {
            @Override
            public OwnInfo apply(Data<OwnInfo> ownInfoData) throws Exception {
                // Caches through setOwnInfo, so a successful load also updates and saves the
                // user's logo and name.
                setOwnInfo(ownInfoData.getData());
                return ownInfoData.getData();
            }
        });
    }

    /**
     * 获取用户身份
     * 这个方法会缓存用户信息
     */
    public static Observable<User> getRoleType() {

        return HttpApiService.createRequest(HttpApiService.api.getRoleType())
                .map(new Function<Data<JsonNode>, User>() {
                         @Override
                         public User apply(Data<JsonNode> data) throws Exception {
                             final User user = getUser();
                             // A missing key defaults to 1 for all four flags, which is then
                             // judged by DataUtil.isYes.
                             JSONObject jsonObject =new JSONObject(data.getData().toString());
                             int topOrg=jsonObject.optInt("isTopOrg",1);
                             int businesses=jsonObject.optInt("isBusinesses",1);
                             int staff=jsonObject.optInt("isStaff",1);
                             int admin=jsonObject.optInt("isAdmin",1);

                             // Later checks win for the current role: if all four flags are yes,
                             // the role type ends as 2. The list gets staff appended at the end
                             // and each later match inserted at index 0, so it reads 2, 6, 5, 4
                             // after any existing entries are pushed back.
                             if (DataUtil.isYes(staff)) {
                                 user.getRoleTypeList().add(new RoleInfo(4, "员工端"));
                                 user.setRoleType(4);
                                 User.setCurrentRloeType(user.getRoleType());
                             }

                             if (DataUtil.isYes(admin)) {
                                 user.getRoleTypeList().add(0,new RoleInfo(5, "管理端"));
                                 user.setRoleType(5);
                                 User.setCurrentRloeType(user.getRoleType());

                             }
                             if (DataUtil.isYes(topOrg)) {
                                 user.getRoleTypeList().add(0,new RoleInfo(6, "管理端"));
                                 user.setRoleType(6);
                                 User.setCurrentRloeType(user.getRoleType());

                             }
                             if (DataUtil.isYes(businesses)) {
                                 user.getRoleTypeList().add(0,new RoleInfo(2, "商户端"));
                                 user.setRoleType(2);
                                 User.setCurrentRloeType(user.getRoleType());
                             }
                             // Saves the user to disk as well as returning it.
                             AccountHelper.updateUserCache(user);
                             return user;
                         }
                     }
                );
    }

    public static Observable<String> getProDiscount() {

        return HttpApiService.createRequest(HttpApiService.api.queryMemberTypeForApp()).map(resp -> {
            // Fallback used when no entry has VIP type 8; the first entry of type 8 replaces it
            // and stops the loop.
            long price = 29900;
            for (MemberTypeInfo memberTypeInfo : resp.getData()) {
                if (memberTypeInfo.getVipType() == 8) {
                    price = memberTypeInfo.getPrice();
                    break;
                }
            }
            // The price goes through BigDecimalUtil.changeF2Y and trim before becoming text, and
            // the result is delivered on the schedulers from schedulersTransformer.
            return String.valueOf(BigDecimalUtil.trim(BigDecimalUtil.changeF2Y(price)));
        }).compose(HttpApiService.schedulersTransformer());

    }


    /*
     * 获取商户信息
     * 这个方法会缓存商户信息
     * */
    public static Observable<OrgInfo> getOrgInfo(long orgId) {
        return HttpApiService.createRequest(HttpApiService.api.getOrgInfo(orgId))
                .map(new Function<Data<JsonNode>, OrgInfo>() {
                         @Override
                         public OrgInfo apply(Data<JsonNode> data) throws Exception {
                             OrgInfo info = JacksonUtil.readValue(data.getData().toString(), OrgInfo.class);
                             // The id is set from the argument so the result carries it whatever
                             // the JSON held.
                             info.setOrgId(orgId);
                             // Only the current user's own org is cached; looking up another org
                             // id returns the info without touching getOrgInfo().
                             if (DataUtil.equals(getUser().getOrgId(), orgId)) {
                                 AccountHelper.setOrgInfo(info);
                             }
                             return info;
                         }
                     }
                );
    }

    /**
     * 刷新org信息
     */
    public static void updateOrgInfo(FragmentActivity activity) {
        // The request is bound to the activity's lifecycle. On success the result is merged into
        // the cached user, but nothing is written to the file.
        HttpApiService.createLifecycleRequest(HttpApiService.api.orgInfo(),activity.getLifecycle()).subscribe(new RequestObserver<User>(activity, false) {
            @Override
            public void onSucceed(User result) throws Exception {
                AccountHelper.updateLoginUser(result);
            }
        });
    }


    /*
     * 获取绑定状态
     * */
    public static Observable<BindStatusResp> getBindStatus() {
        return HttpApiService.createRequest(HttpApiService.api.getBindStatus())
                .map(data -> data.getData());
    }

    public static boolean isOpenRecordingWhite() {
        // False while no org info is cached, for example before getOrgInfo(long) has run for the
        // user's own org.
        return instances.orgInfo != null && instances.orgInfo.getOpenRecordingWhite() == 2;
    }


    public final static ArrayList<SpreadShopInfo> bosslist = new ArrayList<>();



    public static Observable<List<SpreadShopInfo>> getBoosList() {
        Map<String, Object> maps = new HashMap<>();
        // Sends an empty parameter map. Any error is turned into an empty list, so subscribers
        // never get onError from this stream.
        return HttpApiService.createRequest(HttpApiService.api.getBoosList(maps))
                .map(new Function<Data<List<SpreadShopInfo>>, List<SpreadShopInfo>>() {
                    @Override
                    public List<SpreadShopInfo> apply(Data<List<SpreadShopInfo>> data) throws Exception {
                        return data.getData();
                    }
                }).onErrorReturn(new Function<Throwable, List<SpreadShopInfo>>() {
                    @Override
                    public List<SpreadShopInfo> apply(Throwable throwable) throws Exception {
                        return new ArrayList<SpreadShopInfo>();
                    }
                });
    }

    public static OrgInfo getOrgInfo() {
        return instances.orgInfo;
    }

    public static void setOrgInfo(OrgInfo orgInfo) {
        instances.orgInfo = orgInfo;
    }

    public static Observable<String> queryMobile() {
        // Uses the same bind-status endpoint as getBindStatus and emits only the phone field.
        return HttpApiService.createRequest(HttpApiService.api.getBindStatus()).flatMap(data -> Observable.just(data.getData().getPhone()));
    }

    public static Observable<OrgExtConfigInfo> orgExtConfigInfo() {

        // Sends null as the request argument; the result replaces the static ext config used by
        // getOrgExtConfigInfo.
        return HttpApiService.createRequest(HttpApiService.api.orgExtConfig(null)).map(new Function<Data<OrgExtConfigInfo>, OrgExtConfigInfo>() {
            @Override
            public OrgExtConfigInfo apply(Data<OrgExtConfigInfo> orgExtConfigInfoData) {
                setOrgExtConfigInfo(orgExtConfigInfoData.getData());
                return orgExtConfigInfoData.getData();
            }
        });
    }

    public static Observable<Data<JsonNode>> setPassword(final String phone, final String pwd, final String rePwd, String vcode) {
        // The checks run in this order and return an error stream rather than throwing: empty
        // password, empty repeat, length outside 6 to 14, mismatch. For example, "abc12" and
        // "abc12" fail the length check even though they match.
        if (TextUtils.isEmpty(pwd)) {
            return Observable.error(new AppException("密码不能为空"));
        } else if (TextUtils.isEmpty(rePwd)) {
            return Observable.error(new AppException("请再次输入密码"));
        } else if (pwd.length() < 6 || pwd.length() > 14) {
            return Observable.error(new AppException("密码为6-14位有效字符"));
        } else if (!pwd.equals(rePwd)) {
            return Observable.error(new AppException("两次输入的密码不一致，请重新输入"));
        }
        // Both entries are hashed with MD5Util.getPwdMD5Code before sending; the phone and code go
        // as given.
        return HttpApiService.createRequest(HttpApiService.api.setPhonePwdV1(phone, MD5Util.getPwdMD5Code(pwd), MD5Util.getPwdMD5Code(rePwd), vcode));
    }


    /**
     * 获取全局配置信息
     */

    public static Observable<GlobleDisplayInfo> loadGlobleDisplayConfigInfo() {
        // Caches the result, so later name lookups such as retailPriceName read it instead of the
        // empty default.
        return HttpApiService.createRequest(HttpApiService.api.getGlobleDisplayConfig()).map(resp -> {
            setGlobleDisplayInfo(resp.getData());
            return resp.getData();
        });

    }

    public static String retailPriceName() {
        return getGlobleDisplayInfo().getRetailPriceName();
    }

    public static String originalPriceName() {
        return getGlobleDisplayInfo().getOriginalPriceName();
    }


    public static String purchasePriceName(boolean isPlainPrice) {
        // True gives the fixed label "价格" whatever the global config says; the no-argument form
        // below passes false.
        return isPlainPrice ? "价格" : getGlobleDisplayInfo().getPurchasePriceName();
    }

    public static String purchasePriceName() {
        return purchasePriceName(false);
    }

}
