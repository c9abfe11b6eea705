/*
 * Declares the typed view handles and the two bindable variables, a LiveHelper and a LiveVM, for
 * the layout_live_setting layout, along with the static factories that create or attach the
 * binding. A subclass supplies the setters, while the constructor here only stores the views
 * passed to it. The inflate overloads create views through inflateInternal, and the bind overloads
 * attach to a view that is already inflated. The shorter overloads of each fill in
 * DataBindingUtil's default component.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briralia.handshop.R;

/**
 * Abstract because setLiveHelper and setLiveVM have no body here, so every instance the factories
 * return is a subclass cast to this type.
 */
public abstract class LayoutLiveSettingBinding extends ViewDataBinding {

    /**
     * Every view field is final and marked non-null; each is set once in the constructor and never
     * reassigned.
     */
    @NonNull
    public final com.briralia.handshop.view.RoundButton btnUnCreateShopNum;

    @NonNull
    public final CheckBox checkOpenRecord;

    @NonNull
    public final CheckBox checkTimingEnableVideo;

    @NonNull
    public final TextView imgBeauty;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView imgFlipCamera;

    @NonNull
    public final ImageView imgMoreHintClose;

    @NonNull
    public final TextView imgObtainShop;

    @NonNull
    public final TextView imgSettingMore;

    @NonNull
    public final ImageView imgToLiveBack;

    @NonNull
    public final android.widget.LinearLayout layoutCheck;

    @NonNull
    public final android.widget.LinearLayout layoutIntroduce;

    @NonNull
    public final RelativeLayout layoutLiveSetting;

    @NonNull
    public final LinearLayout layoutMenu;

    @NonNull
    public final LinearLayout layoutMoreSetting;

    /**
     * A nested binding rather than a plain view, so the included layout's own views and variables
     * are reached through this field.
     */
    @NonNull
    public final LayoutLivePushBinding layoutPublish;

    @NonNull
    public final RelativeLayout layoutRecordTiming;

    @NonNull
    public final android.widget.LinearLayout layoutShare;

    @NonNull
    public final TextView tvFlowDes;

    @NonNull
    public final TextView tvFunDes;

    @NonNull
    public final TextView tvFunIntroduce;

    @NonNull
    public final TextView tvFunUnderline;

    @NonNull
    public final TextView tvHistory;

    @NonNull
    public final TextView tvPauseHint;

    @NonNull
    public final TextView tvRecordTimingCancel;

    @NonNull
    public final TextView tvRecordTimingShare;

    @Bindable
    protected com.briralia.handshop.helper.LiveHelper mLiveHelper;

    /**
     * Backing field for getLiveVM, null until a view model is set.
     */
    @Bindable
    protected com.briralia.handshop.vm.LiveVM mLiveVM;

    /**
     * _localFieldCount tells the superclass how many observable fields may be registered; the view
     * arguments arrive in a fixed order that a subclass must match exactly.
     */
    protected LayoutLiveSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.briralia.handshop.view.RoundButton btnUnCreateShopNum, CheckBox checkOpenRecord, CheckBox checkTimingEnableVideo, TextView imgBeauty, ImageView imgClose
        , TextView imgFlipCamera, ImageView imgMoreHintClose, TextView imgObtainShop, TextView imgSettingMore
        , ImageView imgToLiveBack, android.widget.LinearLayout layoutCheck, android.widget.LinearLayout layoutIntroduce
        , RelativeLayout layoutLiveSetting, LinearLayout layoutMenu, LinearLayout layoutMoreSetting
        , LayoutLivePushBinding layoutPublish, RelativeLayout layoutRecordTiming, android.widget.LinearLayout layoutShare
        , TextView tvFlowDes, TextView tvFunDes, TextView tvFunIntroduce, TextView tvFunUnderline
        , TextView tvHistory, TextView tvPauseHint, TextView tvRecordTimingCancel, TextView tvRecordTimingShare
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnUnCreateShopNum = btnUnCreateShopNum;
        this.checkOpenRecord = checkOpenRecord;
        this.checkTimingEnableVideo = checkTimingEnableVideo;
        this.imgBeauty = imgBeauty;
        this.imgClose = imgClose;
        this.imgFlipCamera = imgFlipCamera;
        this.imgMoreHintClose = imgMoreHintClose;
        this.imgObtainShop = imgObtainShop;
        this.imgSettingMore = imgSettingMore;
        this.imgToLiveBack = imgToLiveBack;
        this.layoutCheck = layoutCheck;
        this.layoutIntroduce = layoutIntroduce;
        this.layoutLiveSetting = layoutLiveSetting;
        this.layoutMenu = layoutMenu;
        this.layoutMoreSetting = layoutMoreSetting;
        this.layoutPublish = layoutPublish;
        this.layoutRecordTiming = layoutRecordTiming;
        this.layoutShare = layoutShare;
        this.tvFlowDes = tvFlowDes;
        this.tvFunDes = tvFunDes;
        this.tvFunIntroduce = tvFunIntroduce;
        this.tvFunUnderline = tvFunUnderline;
        this.tvHistory = tvHistory;
        this.tvPauseHint = tvPauseHint;
        this.tvRecordTimingCancel = tvRecordTimingCancel;
        this.tvRecordTimingShare = tvRecordTimingShare;
    }

    /**
     * The subclass decides how a new helper is stored and bound; null is accepted, as the
     * annotation allows.
     */
    public abstract void setLiveHelper(@Nullable com.briralia.handshop.helper.LiveHelper liveHelper);
    @Nullable
    public com.briralia.handshop.helper.LiveHelper getLiveHelper() {
        return mLiveHelper;
    }

    public abstract void setLiveVM(@Nullable com.briralia.handshop.vm.LiveVM liveVM);
    @Nullable
    public com.briralia.handshop.vm.LiveVM getLiveVM() {
        return mLiveVM;
    }

    @NonNull
    public static LayoutLiveSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with whatever component is registered as DataBindingUtil's default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutLiveSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on layout_live_setting resolving to a subclass of this type; with
        // attachToRoot false the view is created but not added to root.
        return (LayoutLiveSettingBinding)inflateInternal(inflater, R.layout.layout_live_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutLiveSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutLiveSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and attachToRoot false give a detached view that the caller must add to a
        // container itself.
        return (LayoutLiveSettingBinding)inflateInternal(inflater, R.layout.layout_live_setting, null, false, bindingComponent);
    }
    @NonNull
    public static LayoutLiveSettingBinding bind(@NonNull View view) {
        // For a view already inflated from layout_live_setting, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutLiveSettingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the binding for view under layout_live_setting's id and casts the result to
        // this type.
        return (LayoutLiveSettingBinding)bind(bindingComponent, view, R.layout.layout_live_setting);
    }
}
