/*
 * Typed binding for the act_commission_record layout that exposes its tab strip, back text and
 * ViewPager2 as final fields. Every inflate overload ends in inflateInternal with that layout id,
 * and bind casts the binding resolved for an existing view. The non-deprecated forms fill in
 * DataBindingUtil's default component.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.briralia.handshop.R;

public abstract class ActCommissionRecordBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout acrTabLayout;

  @NonNull
  public final TextView acrTvBack;

  @NonNull
  public final ViewPager2 acrViewPager;

  /**
   * Subclasses pass the three views already located in the inflated layout. _localFieldCount is
   * the number of observable fields they track.
   */
  protected ActCommissionRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout acrTabLayout, TextView acrTvBack, ViewPager2 acrViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acrTabLayout = acrTabLayout;
    this.acrTvBack = acrTvBack;
    this.acrViewPager = acrViewPager;
  }

  @NonNull
  public static ActCommissionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the returned binding's
    // root view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActCommissionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActCommissionRecordBinding>inflateInternal(inflater, R.layout.act_commission_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActCommissionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActCommissionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root has no container layout parameters until it is
    // added to a parent.
    return ViewDataBinding.<ActCommissionRecordBinding>inflateInternal(inflater, R.layout.act_commission_record, null, false, component);
  }

  public static ActCommissionRecordBinding bind(@NonNull View view) {
    // view must be the root of an act_commission_record layout for the cast in the two-argument
    // overload to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActCommissionRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActCommissionRecordBinding)bind(component, view, R.layout.act_commission_record);
  }
}
