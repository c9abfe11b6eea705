/*
 * Common base for the app's activities. onCreate either reboots the app or sets the screen up in a
 * fixed order: register with MApplication, create the main handler, inflate layoutId(), bind
 * views, create and attach the presenter, run initView, then apply the status bar color and wire
 * the back button. onDestroy undoes the presenter attachment, the registration and the bindings.
 * On each resume, onResume runs the dialog observables queued by addDialogOB one after another.
 * The class also has helpers for the photo picker, a confirm dialog and a DataStateView that is
 * attached lazily.
 */
package com.briralia.handshop.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.briralia.handshop.Config;
import com.briralia.handshop.Constants;
import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.MApplication;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.helper.ActionStatisticsHelper;
import com.briralia.handshop.helper.AppPermissionHelper;
import com.briralia.handshop.helper.PageTrackerHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.others.GlideEngine;
import com.briralia.handshop.utils.AppUtil;
import com.briralia.handshop.utils.KeyBoardUtils;
import com.briralia.handshop.utils.MessageUtil;
import com.briralia.handshop.utils.NetUtils;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.datastateview.DataStateView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * 基类activity
 *
 */
public abstract class BasicAct<P extends IPresenter> extends FragmentActivity {
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int REQUEST_CODE_ADD_IMAGE = 1000;
    public Handler mMainHandler;
    public String title;
    private Unbinder mUnbinder;
    /**
     * Page name for MobclickAgent, taken from the runtime subclass so each screen reports under
     * its own class name.
     */
    private final String mClassNameUmeng = getClass().getName();
    protected P mPresenter;
    /**
     * Observables queued by addDialogOB; onResume chains them so they run one after another.
     */
    private List<Observable<Boolean>> dialogTask = new ArrayList<>();
    /**
     * True when no dialog chain is running. It is set false on subscribe and back to true in
     * doFinally, so a resume during a running chain starts no second one.
     */
    private boolean dialogIsFinally = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full setup runs only for LaunchAct and WebActivity, or for a start without saved state
        // when Config reports the URL config as initialised. Any other case, including every
        // restore of other activities, reboots through AppUtil.reboot.
        if (this instanceof LaunchAct || this instanceof WebActivity
                || (savedInstanceState == null && Config.isInitUrlConfig())) {
            title = getIntent().getStringExtra("activity_title");
            // 记录所有activity
            MApplication.addAct(this);

            // Fullscreen is forced only on KitKat (API 19).
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            // Every message to mMainHandler goes to the overridable handleMessage and is reported
            // as handled.
            mMainHandler =
                    new Handler(
                            new Handler.Callback() {
                                @Override
                                public boolean handleMessage(Message msg) {

                                    BasicAct.this.handleMessage(msg);
                                    return true;
                                }
                            });

            // A layoutId of 0 skips content, binding, presenter and initView, but status bar and
            // back-button setup still run. Binding comes first because the presenter and initView
            // may use bound views.
            if (layoutId() != 0) {
                setContentView(layoutId());
                mUnbinder = ButterKnife.bind(this);
                mPresenter = initPresenter();
                if (mPresenter != null) {
                    // takeView hands this activity to the presenter; onDestroy reverses it with
                    // dropView.
                    mPresenter.takeView(this);
                }

                initView();
            }
            setStatusBar(getStatusBarColor());
            initCommonEvent();
        } else {
            AppUtil.reboot(this);
        }
    }

    protected void addDialogOB(Observable<Boolean> ob) {
        // Errors become true, so a failing task does not break the chain onResume builds.
        dialogTask.add(ob.onErrorReturnItem(true));
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        /*
          非默认值
         */
        try {
            // Any font scale other than 1 makes each lookup apply a fully default Configuration,
            // so the system font size does not change the app's text sizes.
            if (res.getConfiguration().fontScale != 1) { //非默认值
                Configuration newConfig = new Configuration();
                newConfig.setToDefaults();//设置默认
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    protected void setStatusBar(int color) {
        ViewUtils.setStatusBar(color, this);
    }

    protected void initCommonEvent() {
        // The back button is wired only when the layout has btn_back and no listener is set yet.
        // Because this runs after initView, a listener set there wins.
        View backView = findViewById(com.briralia.sswb.R.id.btn_back);
        if (backView != null && !backView.hasOnClickListeners()) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BasicAct.this.onBackPressed();
                }
            });
        }
    }

    protected int layoutId() {
        return 0;
    }

    protected void initView() {

    }


    protected P initPresenter(){
        return null;
    }



    @Override
    protected void onDestroy() {
        // The presenter is detached and the activity unregistered before super.onDestroy; view
        // bindings are released last.
        if (mPresenter != null) {
            mPresenter.dropView();
        }
        MApplication.remove(this);

        super.onDestroy();
        mPresenter = null;
        // Unbinder.EMPTY holds nothing to release, so it is skipped.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * Color that onCreate passes to setStatusBar.
     */
    protected int getStatusBarColor() {
        return Color.WHITE;
    }

    protected void addFragmentToActivity(
            @NonNull FragmentManager fragmentManager,
            @NonNull Fragment fragment,
            @IdRes int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace drops any fragment already in frameId. commit is asynchronous and throws if
        // called after the state has been saved.
        transaction.replace(frameId, fragment);
        transaction.commit();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mClassNameUmeng);
        MobclickAgent.onResume(this);
        MessageUtil.getInstance().startReadMessages();
        ActionStatisticsHelper.checkReportListAndRetry();
        PageTrackerHelper.onActivityPageResume(this);
        // Builds just(true) flatMapped into each queued task in turn, so each one subscribes only
        // after the previous emits. Example: with tasks A and B, B starts once A emits, and B's
        // value ends the chain in fire.
        if (dialogIsFinally) {
            Observable<Boolean> observable = Observable.just(true);
            for (Observable<Boolean> ob : dialogTask) {
                observable = observable.flatMap(aBoolean -> ob);
            }
            // The chain is tied to the lifecycle. doFinally resets the flag whether the chain
            // completes, errors or is disposed.
            observable.compose(HttpApiService.schedulersTransformer())
                    .doFinally(() -> dialogIsFinally = true)
                    .as(HttpApiService.autoDisposable(getLifecycle()))
                    .subscribe(
                            new BaseObserver<Boolean>() {
                                Disposable disposable;

                                @Override
                                public void onSubscribe(Disposable d) {
                                    super.onSubscribe(d);
                                    disposable = d;
                                    // The flag is cleared here rather than when the chain is
                                    // built, so it blocks only while a subscription exists.
                                    dialogIsFinally = false;
                                }

                                @Override
                                protected void fire(Boolean aBoolean) throws Exception {
                                    super.fire(aBoolean);
                                    // Disposes after the first value, so the chain ends even if
                                    // the last task keeps emitting.
                                    disposable.dispose();
                                }
                            });
        }
    }

    @Override
    public void onPause() {
        super.onPause(); // Always call the superclass method first
        MobclickAgent.onPageEnd(mClassNameUmeng);
        MobclickAgent.onPause(this);
    }

    public static final String TAG = "permission";

    /**
     * 请求授权页面
     *
     * @return
     */
    protected String[] getPermissions() {
        // Default permission list; subclasses override it to ask for a different set.
        return new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE};
    }

    /**
     * 关闭键盘
     */
    public void keyBoardCancle() {

        // peekDecorView is null before the window has a decor view, in which case nothing happens.
        View tv = getWindow().peekDecorView();
        if (tv != null) {

            InputMethodManager imm =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(tv.getWindowToken(), 0); // 隐藏键盘

        }
    }

    /**
     * 有的地方  close和finish区分开，
     */
    public void close() {
        // Calls the framework finish directly, skipping the keyboard closing and slide animation
        // added in finish().
        super.finish();
    }

    @Override
    public void finish() {
        super.finish();
        KeyBoardUtils.closeKeybord(this);
        // The transition override must follow super.finish to apply to this exit.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    public void post(Runnable r) {


    }

    /**
     * 是否也选 gif图
     *
     * @param reqestCode
     * @param maxCount
     * @param isloadGift
     */
    public void openPhote(int reqestCode, int maxCount, boolean isloadGift) {

        // A maxCount of zero or less does nothing. Camera permission is checked first because
        // capture(true) offers taking a photo; a denial only shows a toast.
        if (maxCount > 0) {
            AppPermissionHelper.getInstance()
                    .checkPermission(BasicAct.this, Manifest.permission.CAMERA)
                    .as(HttpApiService.autoDisposable(getLifecycle()))
                    .subscribe(
                            new BaseObserver<Boolean>() {
                                @Override
                                protected void fire(Boolean aBoolean) throws Exception {
                                    if (!aBoolean) {
                                        ViewUtils.showToast("获取权限失败");
                                        return;
                                    }
                                    // GIF joins JPEG and PNG only when isloadGift is true.
                                    EnumSet<MimeType> enumSet =
                                            isloadGift
                                                    ? EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF)
                                                    : EnumSet.of(MimeType.JPEG, MimeType.PNG);
                                    // Selections are numbered, at most maxCount, and captured
                                    // photos go through the FileProvider authority
                                    // Constants.FILEPROVIDER. The result returns to
                                    // onActivityResult under reqestCode.
                                    Matisse.from(BasicAct.this)
                                            .choose(enumSet, false)
                                            .countable(true)
                                            .capture(true)
                                            .addFilter(
                                                    new Filter() {
                                                        /**
                                                         * @return 需要过滤的类型
                                                         */
                                                        @Override
                                                        protected Set<MimeType> constraintTypes() {
                                                            return null;
                                                        }

                                                        @Nullable
                                                        @Override
                                                        public IncapableCause filter(Context context, Item item) {
                                                            return null;
                                                        }
                                                    })
                                            .captureStrategy(new CaptureStrategy(true, Constants.FILEPROVIDER))
                                            .maxSelectable(maxCount)
                                            .gridExpectedSize(BasicAct.this.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                            .thumbnailScale(0.85f)
                                            .imageEngine(new GlideEngine())
                                            .theme(R.style.YK_Matisse_Zhihu)
                                            .forResult(reqestCode);
                                }
                            });
        }
    }

    /**
     * 相册获取 图片
     *
     * @param reqestCode
     * @param maxCount
     */
    protected void openPhote(int reqestCode, int maxCount) {
        openPhote(reqestCode, maxCount, false);
    }


    /**
     * 确定对话框
     *
     * @param tips
     * @param callBack
     */
    public void showConfirmDialog(String tips, CallBack callBack) {
        final CommonConfirmDialog dialog = new CommonConfirmDialog(this, true);
        dialog.setAlertStr(tips);
        dialog.getCenter_line().setVisibility(View.VISIBLE);
        // 给Button添加点击事件
        dialog.getTvOk()
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // OK dismisses the dialog first, then runs callBack when one is
                                // given; cancel only dismisses.
                                if (dialog.isShow()) {
                                    dialog.dismiss();
                                }
                                if (callBack != null) {
                                    callBack.onCall();
                                }
                            }
                        });
        dialog.getTvCancel()
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
        dialog.getTvOk().setText("确定");
        dialog.getTvCancel().setText("取消");
        dialog.getTvCancel().setTextColor(Color.parseColor("#333333"));
        dialog.getTvOk().setVisibility(View.VISIBLE);
        dialog.show();
    }

    @BindView(R.id.dataStateView)
    DataStateView stateView;

    protected int pageId(){
        return 0;
    }
    /**
     * 默认页面都继承BasicAct， 通过设置stateview隐藏显示
     *
     * @param state {@link DataStateView}
     */
    public void setState(int state) {
        // A first call with no state view attaches one and adds the states from initStates. The
        // retry listener is set again on every call before the state switches.
        if (this.stateView == null) {
            this.stateView = DataStateView.attachToActivity(this);
            DataStateView.StateInfo[] states = initStates();
            if (stateView != null && states != null) {
                stateView.addState(states);
            }
        }
        if (stateView != null) {
            stateView.setOnClickRetryListener(v -> onClickRetryLoad());
            stateView.setCurrentState(state);
        }
    }

    protected int getCurState(){
        // Returns -1 while no state view exists.
        int state = -1;
        if(stateView != null){
            state = stateView.getCurrentState().getState();
        }
        return state;
    }

    /**
     * Hook run when the state view's retry is clicked; empty by default.
     */
    protected void onClickRetryLoad() {
    }

    /**
     * States added when setState first attaches a state view; null adds none.
     */
    protected DataStateView.StateInfo[] initStates(){
        return null;
    }


    /**
     * Receives every message sent to mMainHandler; empty by default.
     */
    protected void handleMessage(Message msg) {
    }

    /**
     * 设置屏幕方向  ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
     * @param portrait
     */
    public void setO(int portrait) {
        setRequestedOrientation(portrait);
    }

    /**
     * 网络状态监听
     */
    protected void onNetworkDisConnected() {
    }

    protected void onNetworkConnected(NetUtils.NetType netType) {
    }
}
