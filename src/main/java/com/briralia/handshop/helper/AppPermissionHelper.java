/*
 * Wraps runtime permission requests in RxJava observables that emit one Boolean and then complete.
 * checkPermission returns Observable.just(true) at once when nothing is requested or everything is
 * already granted. Otherwise it starts a request and returns a PublishSubject, which the private
 * onNext later fills. That result comes from the grant outcome, the refusal dialog, or the return
 * from the system settings page. The pending subject sits in a field of the shared singleton, and
 * each new request replaces it. The class also offers a throttled notification reminder, an
 * app-details settings launcher and the startup check for required permissions.
 */
package com.briralia.handshop.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.yanzhenjie.permission.runtime.Permission;
import com.yanzhenjie.permission.runtime.setting.SettingPage;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.others.activityutil.AvoidOnResultFragment;
import com.briralia.handshop.others.andpsermission.FragmentSource;
import com.briralia.handshop.permission.Result;
import com.briralia.handshop.permission.RxPermissions;
import com.briralia.handshop.utils.AppUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.Arrays;
import java.util.List;

public class AppPermissionHelper {
    /**
     * Created lazily on the first getInstance call and then reused by every caller.
     */
    private static AppPermissionHelper helper;

    public static AppPermissionHelper getInstance() {
        if (helper == null) {
            helper = new AppPermissionHelper();
        }
        return helper;
    }


    /**
     * Subject for the request currently in flight; the dialog and settings callbacks all complete
     * this one.
     */
    PublishSubject<Boolean> publishSubject;
    String[] permissions;
    FragmentActivity activity;

    public Observable<Boolean> checkPermission(FragmentActivity activity, String... permissions) {
        return checkPermission(activity, true, permissions);
    }

    /**
     * When showSettingPermissionDialog is true, a denial opens the explanation dialog instead of
     * emitting false directly.
     */
    public Observable<Boolean> checkPermission(FragmentActivity activity, Boolean showSettingPermissionDialog, String... permissions) {
        if (!DataUtil.arrayIsNull(permissions) && !RxPermissions.isAllGranted(activity, permissions)) {
            this.permissions = permissions;
            this.activity = activity;
            publishSubject = PublishSubject.create();
            new RxPermissions(activity)
                    .request(permissions)
                    .subscribe(new BaseObserver<Result>() {
                        @Override
                        protected void fire(Result result) throws Exception {
                            // Only status 1 counts as granted; any other status is treated as a
                            // refusal.
                            boolean hasPermission = result.getStatus() == 1;
                            if (hasPermission) {
                                AppPermissionHelper.this.onNext(true);
                            } else if (showSettingPermissionDialog)
                                AppPermissionHelper.this.showSettingPermissionFaildDialog(activity, Arrays.asList(result.getPermissions()));
                            else AppPermissionHelper.this.onNext(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            AppPermissionHelper.this.onNext(false);
                        }
                    });
            // Callers must subscribe straight away: a PublishSubject replays nothing, so a
            // subscriber that arrives after onNext sees only completion.
            return publishSubject;
        } else {
            return Observable.just(true);
        }
    }

    /**
     * Emits and then completes, so each subject carries exactly one result; it relies on
     * checkPermission having already created publishSubject.
     */
    private void onNext(boolean result) {
        publishSubject.onNext(result);
        publishSubject.onComplete();

    }

    private void showSettingPermissionFaildDialog(FragmentActivity activity, List<String> permissions) {
        // Formats the string resource with the human-readable names of the refused permissions,
        // one per line.
        String message = activity.getString(R.string.message_permission_always_failed, TextUtils.join("\n", Permission.transformText(activity, permissions)));

        // Not cancelable, so the dialog can end only through one of its two buttons, and each
        // button resolves the pending subject.
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("\u63d0\u793a")
                .setMessage(message)
                .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After returning from settings, re-checks every refused permission; true
                        // is emitted only if all of them are now granted, otherwise false.
                        startPermissionSettingsAct(activity)
                                .subscribe(new BaseObserver<ActivityResultInfo>() {
                                    @Override
                                    protected void fire(ActivityResultInfo activityResultInfo) throws Exception {
                                        AppPermissionHelper.this.onNext(RxPermissions.isAllGranted(activity, permissions.toArray(new String[permissions.size()])));
                                    }

                                    @Override
                                    public void onError(int e, String errorStr) {
                                        AppPermissionHelper.this.onNext(false);
                                    }
                                });
                    }
                })

                .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative button resolves the pending request as refused.
                        onNext(false);
                    }
                })
                .show();

    }

    public Observable<ActivityResultInfo> startPermissionSettingsAct(FragmentActivity activity) {
        PublishSubject<ActivityResultInfo> subject = PublishSubject.create();
        try {
            // Uses a headless result fragment to launch the settings page with request code 100.
            AvoidOnResultFragment avoidFragment = new ActivityResultUtil(activity).getAvoidOnResultFragment(activity);
            new SettingPage(new FragmentSource(avoidFragment)).start(100);
            // The subject is handed to the fragment only when the returned observable is
            // subscribed, so the caller must subscribe to receive the ActivityResultInfo.
            return subject.doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    avoidFragment.subject = subject;
                }
            });
        } catch (Exception e) {//打开系统权限设置失败
            // On failure the pending permission request is resolved as false; the subject returned
            // here never emits.
            ViewUtils.showToast("打开系统权限设置失败！");
            onNext(false);
            return subject;
        }
    }


    public static void checkPermissionOfNotification(FragmentActivity activity) {
        if (!AppUtil.isNotificationEnabled()) {//没有打开通知
            long time = System.currentTimeMillis() / 1000;
            // Both times are in seconds; 259200 s is 3 × 86400, so the reminder appears at most
            // once every three days after a refusal.
            if ((time - PreferUtil.getInstance().getLastForbidTime()) > 259200) {//三天弹一次提醒
                showOpenNotificationDialog(activity);
            }
        }
    }


    public static void showOpenNotificationDialog(FragmentActivity activity) {
        CommonConfirmDialog.build(activity, true)
                .setRightBtnText("去开启")
                .setLeftBtnText("取消")
                .setAlertStr("检测到您关闭了消息通知,将不能收到客服消息和订单提醒,建议开启消息通知。")
                .rxShow()
                .subscribe(new BaseObserver<Boolean>(activity, false) {
                    @Override
                    protected void fire(Boolean confirmed) {
                        // Confirming stores nothing, so only the last recorded refusal time
                        // governs the next prompt.
                        if (confirmed) {
                            goToSetting(activity);
                        } else {
                            PreferUtil.getInstance().setLastForbidNotificationTime(System.currentTimeMillis() / 1000);
                        }
                    }

                    // Errors from the dialog are ignored, so no refusal time is recorded.
                    @Override
                    public void onError(int e, String errorStr) {

                    }
                });

    }


    public static void goToSetting(Context context) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK allows starting the screen from a non-Activity Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On API 9 and above this opens the system app-details screen for this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(intent);
    }

    /**
     * Requests storage and phone-state permissions without the settings dialog; a refusal passes
     * through as false, while success first records button-click action "1000" and then emits
     * true.
     */
    public static Observable<Boolean> applyRequiredPermission(FragmentActivity activity) {
        return AppPermissionHelper.getInstance()
                .checkPermission(activity, false, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_PHONE_STATE)
                .flatMap(aBoolean -> {
                    if (!aBoolean) {
                        return Observable.just(false);
                    } else {
                        ActionStatisticsHelper.addButtonClickAction("1000", null, null);
                        return Observable.just(true);
                    }
                });

    }

}
