/*
 * Exposes the refresh container and the business list of the business module fragment layout as
 * typed fields, with no bound variables. The inflate methods build the layout and bind wraps an
 * existing root, both through ViewDataBinding. ViewDataBinding creates the concrete subclass that
 * finds both views by id.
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

public abstract class FraBusinessModuleBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvBusiness;

  /**
   * The subclass supplies both views already cast and passes zero as the local field count.
   */
  protected FraBusinessModuleBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView rvBusiness) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvBusiness = rvBusiness;
  }

  /**
   * attachToRoot decides whether the new tree joins root or only takes layout parameters from it.
   */
  @NonNull
  public static FraBusinessModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraBusinessModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout resource id decides which binding class is made, so it must stay matched to this
    // class.
    return ViewDataBinding.<FraBusinessModuleBinding>inflateInternal(inflater, R.layout.fra_business_module, root, attachToRoot, component);
  }

  @NonNull
  public static FraBusinessModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraBusinessModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is used, so the root comes back unattached and without parent layout parameters.
    return ViewDataBinding.<FraBusinessModuleBinding>inflateInternal(inflater, R.layout.fra_business_module, null, false, component);
  }

  public static FraBusinessModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraBusinessModuleBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root of a tree inflated from this layout.
    return (FraBusinessModuleBinding)bind(component, view, R.layout.fra_business_module);
  }
}
