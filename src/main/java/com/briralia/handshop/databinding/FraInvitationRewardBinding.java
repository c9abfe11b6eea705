/*
 * Holds typed references for fra_invitation_reward: three LinearLayouts, a SmartRefreshLayout, a
 * Material TabLayout, four TextViews and a ViewPager2. All inflate and bind overloads end in
 * ViewDataBinding with R.layout.fra_invitation_reward. That call creates the concrete subclass,
 * which passes the views to the protected constructor, where each final field is set once. There
 * is no included layout and no variable, so this class only exposes views.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.briralia.handshop.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FraInvitationRewardBinding extends ViewDataBinding {
  /**
   * Filled from the view with id bntTotalCommission, which is slot 1 in the subclass.
   */
  @NonNull
  public final LinearLayout bntTotalCommission;

  @NonNull
  public final LinearLayout btnDirectCommission;

  @NonNull
  public final LinearLayout btnIndirectCommission;

  @NonNull
  public final SmartRefreshLayout firRefreshLayout;

  /**
   * This is the Material Components TabLayout class, not a project tab view.
   */
  @NonNull
  public final TabLayout firTabLayout;

  @NonNull
  public final TextView firTvAll;

  @NonNull
  public final TextView firTvDirect;

  @NonNull
  public final TextView firTvFilter;

  @NonNull
  public final TextView firTvIndirect;

  /**
   * A ViewPager2, so paging is driven by a RecyclerView-based adapter.
   */
  @NonNull
  public final ViewPager2 firViewPager;

  /**
   * Each argument is stored as given, so callers must keep this exact order and these types.
   */
  protected FraInvitationRewardBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bntTotalCommission, LinearLayout btnDirectCommission, LinearLayout btnIndirectCommission, SmartRefreshLayout firRefreshLayout, TabLayout firTabLayout, TextView firTvAll, TextView firTvDirect, TextView firTvFilter, TextView firTvIndirect, ViewPager2 firViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bntTotalCommission = bntTotalCommission;
    this.btnDirectCommission = btnDirectCommission;
    this.btnIndirectCommission = btnIndirectCommission;
    this.firRefreshLayout = firRefreshLayout;
    this.firTabLayout = firTabLayout;
    this.firTvAll = firTvAll;
    this.firTvDirect = firTvDirect;
    this.firTvFilter = firTvFilter;
    this.firTvIndirect = firTvIndirect;
    this.firViewPager = firViewPager;
  }

  @NonNull
  public static FraInvitationRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraInvitationRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The view is attached only when attachToRoot is true and root is non-null.
    return ViewDataBinding.<FraInvitationRewardBinding>inflateInternal(inflater, R.layout.fra_invitation_reward, root, attachToRoot, component);
  }

  @NonNull
  public static FraInvitationRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraInvitationRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false: the view is returned detached.
    return ViewDataBinding.<FraInvitationRewardBinding>inflateInternal(inflater, R.layout.fra_invitation_reward, null, false, component);
  }

  public static FraInvitationRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraInvitationRewardBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fra_invitation_reward layout, or the cast fails.
    return (FraInvitationRewardBinding)bind(component, view, R.layout.fra_invitation_reward);
  }
}
