/*
 * Holds typed references to a QMUIViewPager and an MSlidingTabLayout from the fra_product_module
 * layout, and gives static ways to obtain them. inflate builds the tree from the layout resource,
 * and bind wraps a view already inflated from it. The overloads without a component supply
 * DataBindingUtil's default component and forward to the deprecated overloads that take one.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;
import com.briralia.handshop.view.MSlidingTabLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;

public abstract class FraProductModuleBinding extends ViewDataBinding {
  @NonNull
  public final QMUIViewPager mViewPager;

  @NonNull
  public final MSlidingTabLayout tabLayout;

  /**
   * The constructor only stores the views that a subclass resolved. It does not connect the tab
   * layout to the pager.
   */
  protected FraProductModuleBinding(Object _bindingComponent, View _root, int _localFieldCount, QMUIViewPager mViewPager, MSlidingTabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mViewPager = mViewPager;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static FraProductModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraProductModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding. With attachToRoot
    // false, root only lends layout parameters.
    return ViewDataBinding.<FraProductModuleBinding>inflateInternal(inflater, R.layout.fra_product_module, root, attachToRoot, component);
  }

  @NonNull
  public static FraProductModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraProductModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the tree is unattached and has no container layout parameters.
    return ViewDataBinding.<FraProductModuleBinding>inflateInternal(inflater, R.layout.fra_product_module, null, false, component);
  }

  public static FraProductModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraProductModuleBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding under the fra_product_module layout id and casts it to this type.
    return (FraProductModuleBinding)bind(component, view, R.layout.fra_product_module);
  }
}
