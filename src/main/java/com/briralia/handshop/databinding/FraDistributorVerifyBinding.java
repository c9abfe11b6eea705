/*
 * Gives typed access to the fra_distributor_verify layout: one RecyclerView, a SmartRefreshLayout
 * and the included title binding. The static inflate and bind methods all reach ViewDataBinding
 * with R.layout.fra_distributor_verify. That call creates the concrete subclass, which hands the
 * views to the protected constructor, where the three final fields are set once.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.briralia.handshop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FraDistributorVerifyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fdvRvEmp;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This is a binding, not a View; the title's views are reached through its own fields.
   */
  @NonNull
  public final CommonTitleLayoutBinding titleLayout;

  /**
   * Arguments are stored as given, so callers must pass this layout's views in this order.
   */
  protected FraDistributorVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView fdvRvEmp, SmartRefreshLayout refreshLayout, CommonTitleLayoutBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fdvRvEmp = fdvRvEmp;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static FraDistributorVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraDistributorVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The view is attached to root only when attachToRoot is true and root is non-null.
    return ViewDataBinding.<FraDistributorVerifyBinding>inflateInternal(inflater, R.layout.fra_distributor_verify, root, attachToRoot, component);
  }

  @NonNull
  public static FraDistributorVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraDistributorVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FraDistributorVerifyBinding>inflateInternal(inflater, R.layout.fra_distributor_verify, null, false, component);
  }

  public static FraDistributorVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraDistributorVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of an inflated fra_distributor_verify layout.
    return (FraDistributorVerifyBinding)bind(component, view, R.layout.fra_distributor_verify);
  }
}
