/*
 * Gives typed access to layout_task_reward: a ViewPager, an MSlidingTabLayout and two text views
 * for the total amounts, held in public final fields that the constructor sets. The static inflate
 * overloads create the layout through inflateInternal, and bind wraps a root that has already been
 * inflated. The overloads that take no component pass the default one.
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
import androidx.viewpager.widget.ViewPager;
import com.briralia.handshop.R;
import com.briralia.handshop.view.MSlidingTabLayout;

public abstract class LayoutTaskRewardBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final MSlidingTabLayout slidingTabLayout;

  @NonNull
  public final TextView tvTotalRewardAmount;

  @NonNull
  public final TextView tvTotalUnReachAmount;

  /**
   * Subclasses pass the views in this order; each one is stored in the field at the same position.
   */
  protected LayoutTaskRewardBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager mViewPager, MSlidingTabLayout slidingTabLayout, TextView tvTotalRewardAmount, TextView tvTotalUnReachAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mViewPager = mViewPager;
    this.slidingTabLayout = slidingTabLayout;
    this.tvTotalRewardAmount = tvTotalRewardAmount;
    this.tvTotalUnReachAmount = tvTotalUnReachAmount;
  }

  @NonNull
  public static LayoutTaskRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTaskRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutTaskRewardBinding>inflateInternal(inflater, R.layout.layout_task_reward, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTaskRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTaskRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent, so the inflated root comes back detached.
    return ViewDataBinding.<LayoutTaskRewardBinding>inflateInternal(inflater, R.layout.layout_task_reward, null, false, component);
  }

  public static LayoutTaskRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTaskRewardBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so the view should be the root of layout_task_reward.
    return (LayoutTaskRewardBinding)bind(component, view, R.layout.layout_task_reward);
  }
}
