/*
 * Declares typed handles for the promotion analysis screen: two refresh layouts, an app bar,
 * filter and staff lists, a set of counter and ranking labels, and a nested title-layout binding.
 * A subclass locates these views and passes them to the protected constructor, which stores each
 * one in a public final field. The inflate overloads inflate R.layout.fra_promotion_analysis, and
 * the bind overloads attach to a view already inflated from it. Each shorter overload fills in the
 * default binding component and delegates to a longer one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briralia.handshop.R;
import com.briralia.handshop.view.AutoZoomTextView;

public abstract class FraPromotionAnalysisBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout fpaFazhanShop;

  @NonNull
  public final LinearLayout fpaInviteDistributors;

  @NonNull
  public final View fpaLine;

  @NonNull
  public final LinearLayout fpaLlFilter;

  @NonNull
  public final LinearLayout fpaLlPerformanceStatistics;

  @NonNull
  public final LinearLayout fpaLlStaffNum;

  @NonNull
  public final SmartRefreshLayout fpaRefreshLayoutBottom;

  @NonNull
  public final SmartRefreshLayout fpaRefreshLayoutTop;

  @NonNull
  public final RecyclerView fpaRvFilter;

  @NonNull
  public final RecyclerView fpaRvStaff;

  @NonNull
  public final TextView fpaTvBuyer;

  @NonNull
  public final TextView fpaTvCaseStudies;

  @NonNull
  public final TextView fpaTvInactiveMonth;

  @NonNull
  public final TextView fpaTvInactiveToday;

  @NonNull
  public final TextView fpaTvInactiveWeek;

  @NonNull
  public final TextView fpaTvLiveVisitors;

  @NonNull
  public final TextView fpaTvMaterial;

  @NonNull
  public final TextView fpaTvNewVisitors;

  @NonNull
  public final TextView fpaTvOnlinePush;

  @NonNull
  public final TextView fpaTvPromotionOrder;

  @NonNull
  public final TextView fpaTvPromotionTimes;

  @NonNull
  public final TextView fpaTvPromotionVisitors;

  @NonNull
  public final TextView fpaTvRankingTime;

  @NonNull
  public final TextView fpaTvRankingType;

  /**
   * Typed as AutoZoomTextView rather than TextView, so callers get that subclass without a cast.
   */
  @NonNull
  public final AutoZoomTextView fpaTvSalesVolume;

  @NonNull
  public final TextView fpaTvStaffNum;

  @NonNull
  public final TextView fpaTvTaskMotivation;

  @NonNull
  public final AppBarLayout fsAppBar;

  /**
   * Not a view but the binding of the included title layout; the title's views are reached through
   * its own fields.
   */
  @NonNull
  public final CommonTitleLayoutBinding titleLayout;

  /**
   * Stores each passed view without checks; the subclass supplies them already cast from its
   * mapped bindings array, and _localFieldCount tells the superclass how many observed fields to
   * track.
   */
  protected FraPromotionAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout fpaFazhanShop, LinearLayout fpaInviteDistributors, View fpaLine,
      LinearLayout fpaLlFilter, LinearLayout fpaLlPerformanceStatistics,
      LinearLayout fpaLlStaffNum, SmartRefreshLayout fpaRefreshLayoutBottom,
      SmartRefreshLayout fpaRefreshLayoutTop, RecyclerView fpaRvFilter, RecyclerView fpaRvStaff,
      TextView fpaTvBuyer, TextView fpaTvCaseStudies, TextView fpaTvInactiveMonth,
      TextView fpaTvInactiveToday, TextView fpaTvInactiveWeek, TextView fpaTvLiveVisitors,
      TextView fpaTvMaterial, TextView fpaTvNewVisitors, TextView fpaTvOnlinePush,
      TextView fpaTvPromotionOrder, TextView fpaTvPromotionTimes, TextView fpaTvPromotionVisitors,
      TextView fpaTvRankingTime, TextView fpaTvRankingType, AutoZoomTextView fpaTvSalesVolume,
      TextView fpaTvStaffNum, TextView fpaTvTaskMotivation, AppBarLayout fsAppBar,
      CommonTitleLayoutBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fpaFazhanShop = fpaFazhanShop;
    this.fpaInviteDistributors = fpaInviteDistributors;
    this.fpaLine = fpaLine;
    this.fpaLlFilter = fpaLlFilter;
    this.fpaLlPerformanceStatistics = fpaLlPerformanceStatistics;
    this.fpaLlStaffNum = fpaLlStaffNum;
    this.fpaRefreshLayoutBottom = fpaRefreshLayoutBottom;
    this.fpaRefreshLayoutTop = fpaRefreshLayoutTop;
    this.fpaRvFilter = fpaRvFilter;
    this.fpaRvStaff = fpaRvStaff;
    this.fpaTvBuyer = fpaTvBuyer;
    this.fpaTvCaseStudies = fpaTvCaseStudies;
    this.fpaTvInactiveMonth = fpaTvInactiveMonth;
    this.fpaTvInactiveToday = fpaTvInactiveToday;
    this.fpaTvInactiveWeek = fpaTvInactiveWeek;
    this.fpaTvLiveVisitors = fpaTvLiveVisitors;
    this.fpaTvMaterial = fpaTvMaterial;
    this.fpaTvNewVisitors = fpaTvNewVisitors;
    this.fpaTvOnlinePush = fpaTvOnlinePush;
    this.fpaTvPromotionOrder = fpaTvPromotionOrder;
    this.fpaTvPromotionTimes = fpaTvPromotionTimes;
    this.fpaTvPromotionVisitors = fpaTvPromotionVisitors;
    this.fpaTvRankingTime = fpaTvRankingTime;
    this.fpaTvRankingType = fpaTvRankingType;
    this.fpaTvSalesVolume = fpaTvSalesVolume;
    this.fpaTvStaffNum = fpaTvStaffNum;
    this.fpaTvTaskMotivation = fpaTvTaskMotivation;
    this.fsAppBar = fsAppBar;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static FraPromotionAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil; root and attachToRoot act as in
    // LayoutInflater.inflate, so the root supplies layout params and receives the view only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraPromotionAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout resource and returns the binding created for it; the type argument
    // only types the result.
    return ViewDataBinding.<FraPromotionAnalysisBinding>inflateInternal(inflater, R.layout.fra_promotion_analysis, root, attachToRoot, component);
  }

  @NonNull
  public static FraPromotionAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like the parent-aware form but with no parent, so the view is neither attached nor
    // given a container's layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraPromotionAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null and false for parent and attach match the one-argument overload.
    return ViewDataBinding.<FraPromotionAnalysisBinding>inflateInternal(inflater, R.layout.fra_promotion_analysis, null, false, component);
  }

  public static FraPromotionAnalysisBinding bind(@NonNull View view) {
    // Binds a view already inflated from fra_promotion_analysis, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraPromotionAnalysisBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id, then narrows the result to this
    // class.
    return (FraPromotionAnalysisBinding)bind(component, view, R.layout.fra_promotion_analysis);
  }
}
