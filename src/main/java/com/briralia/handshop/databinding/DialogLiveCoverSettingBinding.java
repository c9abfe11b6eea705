/*
 * Declares the typed binding for the live cover settings dialog: one public final field per
 * laid-out view, plus two bindable variables, a LiveVM and a LiveHelper. The concrete subclass
 * supplies the setters for those variables, and the getters here read back the protected fields
 * those setters store. The static inflate and bind factories all resolve to the
 * dialog_live_cover_setting layout. Callers either inflate a new view tree or attach to an
 * existing one, and both paths return an instance of this type.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.R;
import com.briralia.handshop.helper.LiveHelper;
import com.briralia.handshop.view.CustomBgButton;
import com.briralia.handshop.view.MultipleMonitorSwitchButton;
import com.briralia.handshop.view.RoundAngleFrameLayout;
import com.briralia.handshop.vm.LiveVM;

public abstract class DialogLiveCoverSettingBinding extends ViewDataBinding {
  /**
   * Holds the last view model passed to setLiveVM. It is null until a setter runs.
   */
  @Bindable
  protected LiveVM mLiveVM;

  /**
   * Holds the last helper passed to setLiveHelper. It is null until a setter runs.
   */
  @Bindable
  protected LiveHelper mLiveHelper;

  @NonNull
  public final FrameLayout btnActivityEndTime;

  @NonNull
  public final FrameLayout btnActivityStartTime;

  @NonNull
  public final LinearLayout btnLiveTime;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgEditLiveName;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final ConstraintLayout layoutBackSetting;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final FrameLayout layoutFrame;

  @NonNull
  public final RoundAngleFrameLayout layoutImg;

  @NonNull
  public final FrameLayout layoutLiveIntroduce;

  @NonNull
  public final LinearLayout layoutNotLesson;

  @NonNull
  public final View linePlanTime;

  @NonNull
  public final SwitchButton swLivePayWatch;

  @NonNull
  public final SwitchButton swLivePhone;

  @NonNull
  public final SwitchButton swLivePwd;

  @NonNull
  public final MultipleMonitorSwitchButton swSaveLive;

  @NonNull
  public final SwitchButton swShareStatus;

  @NonNull
  public final SwitchButton swVirtualAudienceStatus;

  @NonNull
  public final MultipleMonitorSwitchButton switchLiveIntroduce;

  @NonNull
  public final TextView tvActivityEndTime;

  @NonNull
  public final TextView tvActivityStartTime;

  @NonNull
  public final TextView tvBackDes;

  @NonNull
  public final TextView tvBck;

  @NonNull
  public final TextView tvChangeCover;

  @NonNull
  public final TextView tvLiveDes;

  @NonNull
  public final TextView tvLiveIntroduce;

  @NonNull
  public final TextView tvLiveName;

  @NonNull
  public final TextView tvLivePayWatch;

  @NonNull
  public final TextView tvLivePwd;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvLiveVirtualAudience;

  @NonNull
  public final TextView tvModifyLivePwd;

  @NonNull
  public final TextView tvModifyLiveVirtualAudience;

  @NonNull
  public final CustomBgButton tvSave;

  /**
   * Receives every view already located in the layout, in the order listed, and stores each one in
   * its matching field.
   */
  protected DialogLiveCoverSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnActivityEndTime, FrameLayout btnActivityStartTime, LinearLayout btnLiveTime,
      ImageView imgCover, ImageView imgEditLiveName, RelativeLayout layout1,
      ConstraintLayout layoutBackSetting, LinearLayout layoutContent, FrameLayout layoutFrame,
      RoundAngleFrameLayout layoutImg, FrameLayout layoutLiveIntroduce,
      LinearLayout layoutNotLesson, View linePlanTime, SwitchButton swLivePayWatch,
      SwitchButton swLivePhone, SwitchButton swLivePwd, MultipleMonitorSwitchButton swSaveLive,
      SwitchButton swShareStatus, SwitchButton swVirtualAudienceStatus,
      MultipleMonitorSwitchButton switchLiveIntroduce, TextView tvActivityEndTime,
      TextView tvActivityStartTime, TextView tvBackDes, TextView tvBck, TextView tvChangeCover,
      TextView tvLiveDes, TextView tvLiveIntroduce, TextView tvLiveName, TextView tvLivePayWatch,
      TextView tvLivePwd, TextView tvLiveTime, TextView tvLiveVirtualAudience,
      TextView tvModifyLivePwd, TextView tvModifyLiveVirtualAudience, CustomBgButton tvSave) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnActivityEndTime = btnActivityEndTime;
    this.btnActivityStartTime = btnActivityStartTime;
    this.btnLiveTime = btnLiveTime;
    this.imgCover = imgCover;
    this.imgEditLiveName = imgEditLiveName;
    this.layout1 = layout1;
    this.layoutBackSetting = layoutBackSetting;
    this.layoutContent = layoutContent;
    this.layoutFrame = layoutFrame;
    this.layoutImg = layoutImg;
    this.layoutLiveIntroduce = layoutLiveIntroduce;
    this.layoutNotLesson = layoutNotLesson;
    this.linePlanTime = linePlanTime;
    this.swLivePayWatch = swLivePayWatch;
    this.swLivePhone = swLivePhone;
    this.swLivePwd = swLivePwd;
    this.swSaveLive = swSaveLive;
    this.swShareStatus = swShareStatus;
    this.swVirtualAudienceStatus = swVirtualAudienceStatus;
    this.switchLiveIntroduce = switchLiveIntroduce;
    this.tvActivityEndTime = tvActivityEndTime;
    this.tvActivityStartTime = tvActivityStartTime;
    this.tvBackDes = tvBackDes;
    this.tvBck = tvBck;
    this.tvChangeCover = tvChangeCover;
    this.tvLiveDes = tvLiveDes;
    this.tvLiveIntroduce = tvLiveIntroduce;
    this.tvLiveName = tvLiveName;
    this.tvLivePayWatch = tvLivePayWatch;
    this.tvLivePwd = tvLivePwd;
    this.tvLiveTime = tvLiveTime;
    this.tvLiveVirtualAudience = tvLiveVirtualAudience;
    this.tvModifyLivePwd = tvModifyLivePwd;
    this.tvModifyLiveVirtualAudience = tvModifyLiveVirtualAudience;
    this.tvSave = tvSave;
  }

  /**
   * Implemented by the subclass, which stores the value in mLiveVM and schedules a rebind with
   * whatever flag handling it uses.
   */
  public abstract void setLiveVM(@Nullable LiveVM liveVM);

  @Nullable
  public LiveVM getLiveVM() {
    return mLiveVM;
  }

  /**
   * Like setLiveVM, the subclass decides how a new helper marks the binding dirty.
   */
  public abstract void setLiveHelper(@Nullable LiveHelper liveHelper);

  @Nullable
  public LiveHelper getLiveHelper() {
    return mLiveHelper;
  }

  /**
   * Uses the process-wide default component, so callers that need no custom adapters can skip
   * passing one.
   */
  @NonNull
  public static DialogLiveCoverSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLiveCoverSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the dialog_live_cover_setting layout and builds the matching
    // binding. When attachToRoot is true, the view is added to root.
    return ViewDataBinding.<DialogLiveCoverSettingBinding>inflateInternal(inflater, R.layout.dialog_live_cover_setting, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, which is the same as passing a null root and false.
   */
  @NonNull
  public static DialogLiveCoverSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLiveCoverSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, LayoutInflater gives the top view no parent layout params. Those params
    // must be set once the view is added somewhere.
    return ViewDataBinding.<DialogLiveCoverSettingBinding>inflateInternal(inflater, R.layout.dialog_live_cover_setting, null, false, component);
  }

  /**
   * For a view already inflated from this layout, such as one set as a dialog's content.
   */
  public static DialogLiveCoverSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLiveCoverSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the base class for a binding tied to the dialog_live_cover_setting layout id, then
    // casts it to this type.
    return (DialogLiveCoverSettingBinding)bind(component, view, R.layout.dialog_live_cover_setting);
  }
}
