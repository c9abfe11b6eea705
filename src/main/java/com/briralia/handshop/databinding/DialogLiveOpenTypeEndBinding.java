/*
 * Holds a typed reference to each view of the dialog_live_open_type_end layout and offers static
 * entry points that inflate or bind that layout. The overloads without a component argument fetch
 * DataBindingUtil's default component and forward to the deprecated overloads. Those pass the
 * layout id to the library's inflateInternal or bind, and the library builds the concrete
 * subclass, which supplies every view to the protected constructor. The fields are final and set
 * once there, so callers read them only after inflate or bind has returned.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briralia.handshop.R;

/**
 * Callers outside this package get instances only through inflate or bind, because the constructor
 * is protected.
 */
public abstract class DialogLiveOpenTypeEndBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentChild;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Flow flowContent;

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
  public final AppCompatTextView tvSure;

  /**
   * This field holds the binding of an included layout rather than a view, so the picker's own
   * views are reached through it.
   */
  @NonNull
  public final LayoutPickerSimpleBinding viewDate;

  @NonNull
  public final ImageView viewLine;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The subclass passes 1,
   * reserved for the included viewDate binding.
   */
  protected DialogLiveOpenTypeEndBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentChild, ConstraintLayout contentLayout, Flow flowContent, Flow flowStartNow,
      Flow flowStartNowText, Flow flowStartTiming, Flow flowStartTimingText, ImageView imgClose,
      ImageView imgStartNow, ImageView imgStartTiming, FrameLayout layoutSure, TextView tvStartNow,
      TextView tvStartNowDes, TextView tvStartTiming, TextView tvStartTimingDes, AppCompatTextView tvSure,
      LayoutPickerSimpleBinding viewDate, ImageView viewLine) {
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
   * root supplies layout parameters. When attachToRoot is true, the inflated tree is also added to
   * root under LayoutInflater's usual rules.
   */
  @NonNull
  public static DialogLiveOpenTypeEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLiveOpenTypeEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLiveOpenTypeEndBinding>inflateInternal(inflater, R.layout.dialog_live_open_type_end, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a window or
   * parent itself.
   */
  @NonNull
  public static DialogLiveOpenTypeEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLiveOpenTypeEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLiveOpenTypeEndBinding>inflateInternal(inflater, R.layout.dialog_live_open_type_end, null, false, component);
  }

  /**
   * view should be the root of an already inflated dialog_live_open_type_end tree. The library
   * uses the layout id to choose the concrete binding, and the result is cast to this type.
   */
  public static DialogLiveOpenTypeEndBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLiveOpenTypeEndBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLiveOpenTypeEndBinding)bind(component, view, R.layout.dialog_live_open_type_end);
  }
}
