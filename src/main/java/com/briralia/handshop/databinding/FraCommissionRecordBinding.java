/*
 * Exposes the ten views of the commission record fragment layout as typed fields: three linear
 * containers, a refresh container, a tab bar, four text views and a ViewPager2. The layout
 * declares no variables, so nothing here writes to these views; whatever they show has to be set
 * through the fields. The static inflate methods build the layout through ViewDataBinding, and
 * bind wraps a root that already exists. Either way, the concrete subclass finds the views by id
 * and passes them to the constructor in a fixed order.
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

public abstract class FraCommissionRecordBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bntTotalCommission;

  @NonNull
  public final LinearLayout btnDirectCommission;

  @NonNull
  public final LinearLayout btnIndirectCommission;

  @NonNull
  public final SmartRefreshLayout fcrRefreshLayout;

  @NonNull
  public final TabLayout fcrTabLayout;

  @NonNull
  public final TextView fcrTvAll;

  @NonNull
  public final TextView fcrTvDirect;

  @NonNull
  public final TextView fcrTvFilter;

  @NonNull
  public final TextView fcrTvIndirect;

  @NonNull
  public final ViewPager2 fcrViewPager;

  /**
   * The parameter order must match the order in which the subclass passes its slots 1 to 10.
   * Swapping two views of the same type, such as the three LinearLayouts, would still compile but
   * bind the wrong views.
   */
  protected FraCommissionRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bntTotalCommission, LinearLayout btnDirectCommission, LinearLayout btnIndirectCommission, SmartRefreshLayout fcrRefreshLayout, TabLayout fcrTabLayout, TextView fcrTvAll, TextView fcrTvDirect, TextView fcrTvFilter, TextView fcrTvIndirect, ViewPager2 fcrViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bntTotalCommission = bntTotalCommission;
    this.btnDirectCommission = btnDirectCommission;
    this.btnIndirectCommission = btnIndirectCommission;
    this.fcrRefreshLayout = fcrRefreshLayout;
    this.fcrTabLayout = fcrTabLayout;
    this.fcrTvAll = fcrTvAll;
    this.fcrTvDirect = fcrTvDirect;
    this.fcrTvFilter = fcrTvFilter;
    this.fcrTvIndirect = fcrTvIndirect;
    this.fcrViewPager = fcrViewPager;
  }

  /**
   * Uses the default binding component; with attachToRoot false, the parent only lends layout
   * parameters.
   */
  @NonNull
  public static FraCommissionRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraCommissionRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The resource id selects the binding class that is created, so this layout and this class
    // must stay paired.
    return ViewDataBinding.<FraCommissionRecordBinding>inflateInternal(inflater, R.layout.fra_commission_record, root, attachToRoot, component);
  }

  @NonNull
  public static FraCommissionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraCommissionRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FraCommissionRecordBinding>inflateInternal(inflater, R.layout.fra_commission_record, null, false, component);
  }

  /**
   * Delegates to the deprecated overload with the default component.
   */
  public static FraCommissionRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraCommissionRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from this layout.
    return (FraCommissionRecordBinding)bind(component, view, R.layout.fra_commission_record);
  }
}
