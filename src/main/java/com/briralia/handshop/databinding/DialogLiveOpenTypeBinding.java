/*
 * Binds the dialog_live_open_type layout, built around a MotionLayout inside a FrameLayout, to
 * typed references for its views and to a LiveVM variable. Views arrive through the constructor
 * and stay fixed, while the LiveVM is replaced through an abstract setter whose implementation
 * drives what the layout reads from it. Two parallel view groups, layoutStartNow and
 * layoutStartTiming, each hold an image, Flow helpers and two texts. They sit beside a
 * CustomBgButton and an embedded picker whose own binding is exposed as viewDate. Instances come
 * from the inflate overloads, which build a fresh tree, or from bind, which wraps an already
 * inflated one.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;
import com.briralia.handshop.view.CustomBgButton;
import com.briralia.handshop.vm.LiveVM;

public abstract class DialogLiveOpenTypeBinding extends ViewDataBinding {
  @NonNull
  public final MotionLayout contentChild;

  @NonNull
  public final FrameLayout contentLayout;

  /**
   * A ConstraintLayout Layer helper, which applies rotation, scale and translation to the views it
   * references as one group.
   */
  @NonNull
  public final Layer flowContent;

  @NonNull
  public final Flow flowStartNow;

  @NonNull
  public final Flow flowStartNowText;

  @NonNull
  public final Flow flowStartTiming;

  @NonNull
  public final Flow flowStartTimingText;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgStartNow;

  @NonNull
  public final ImageView imgStartTiming;

  @NonNull
  public final ConstraintLayout layoutStartNow;

  @NonNull
  public final ConstraintLayout layoutStartTiming;

  @NonNull
  public final FrameLayout layoutSure;

  @NonNull
  public final TextView tvStartNow;

  @NonNull
  public final TextView tvStartNowDes;

  @NonNull
  public final TextView tvStartTiming;

  @NonNull
  public final TextView tvStartTimingDes;

  @NonNull
  public final CustomBgButton tvSure;

  /**
   * Holds the binding of an included layout rather than a plain view, so the picker's inner views
   * and variables are reached through this object.
   */
  @NonNull
  public final LayoutPickerSimpleBinding viewDate;

  @NonNull
  public final ImageView viewLine;

  /**
   * Holds the last LiveVM passed to setLiveVM. It is null until one is set and is returned
   * unchanged by getLiveVM.
   */
  @Bindable
  protected LiveVM mLiveVM;

  /**
   * Parameters are matched by position, so their order must stay in step with every call of this
   * constructor.
   */
  protected DialogLiveOpenTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, MotionLayout contentChild, FrameLayout contentLayout, Layer flowContent, Flow flowStartNow, Flow flowStartNowText, Flow flowStartTiming, Flow flowStartTimingText, ImageView imgClose, ImageView imgStartNow, ImageView imgStartTiming, ConstraintLayout layoutStartNow, ConstraintLayout layoutStartTiming, FrameLayout layoutSure, TextView tvStartNow, TextView tvStartNowDes, TextView tvStartTiming, TextView tvStartTimingDes, CustomBgButton tvSure, LayoutPickerSimpleBinding viewDate, ImageView viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentChild = contentChild;
    this.contentLayout = contentLayout;
    this.flowContent = flowContent;
    this.flowStartNow = flowStartNow;
    this.flowStartNowText = flowStartNowText;
    this.flowStartTiming = flowStartTiming;
    this.flowStartTimingText = flowStartTimingText;
    this.imgClose = imgClose;
    this.imgStartNow = imgStartNow;
    this.imgStartTiming = imgStartTiming;
    this.layoutStartNow = layoutStartNow;
    this.layoutStartTiming = layoutStartTiming;
    this.layoutSure = layoutSure;
    this.tvStartNow = tvStartNow;
    this.tvStartNowDes = tvStartNowDes;
    this.tvStartTiming = tvStartTiming;
    this.tvStartTimingDes = tvStartTimingDes;
    this.tvSure = tvSure;
    this.viewDate = viewDate;
    this.viewLine = viewLine;
  }

  /**
   * Abstract, so storing the view model is tied to whatever rebinding the implementing class
   * performs.
   */
  public abstract void setLiveVM(@Nullable LiveVM liveVM);

  @Nullable
  public LiveVM getLiveVM() {
    return mLiveVM;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component.
   */
  @NonNull
  public static DialogLiveOpenTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters for the inflated
   * dialog_live_open_type view.
   */
  @NonNull
  @Deprecated
  public static DialogLiveOpenTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLiveOpenTypeBinding>inflateInternal(inflater, R.layout.dialog_live_open_type, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLiveOpenTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attachment, so the caller places the returned root itself.
   */
  @NonNull
  @Deprecated
  public static DialogLiveOpenTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogLiveOpenTypeBinding>inflateInternal(inflater, R.layout.dialog_live_open_type, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from dialog_live_open_type instead of creating new
   * views.
   */
  public static DialogLiveOpenTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLiveOpenTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLiveOpenTypeBinding)bind(component, view, R.layout.dialog_live_open_type);
  }
}
