/*
 * Gives typed access to fra_integrated_nav_bar, which holds an MSlidingTabLayout and a
 * QMUIViewPager. All inflate and bind overloads go through ViewDataBinding with
 * R.layout.fra_integrated_nav_bar. That call creates the concrete subclass, which passes both
 * views to the protected constructor, where the two final fields are set once.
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

public abstract class FraIntegratedNavBarBinding extends ViewDataBinding {
  @NonNull
  public final MSlidingTabLayout mTabLayout;

  @NonNull
  public final QMUIViewPager mViewPager;

  /**
   * Both views are stored exactly as passed, in this parameter order.
   */
  protected FraIntegratedNavBarBinding(Object _bindingComponent, View _root, int _localFieldCount, MSlidingTabLayout mTabLayout, QMUIViewPager mViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
  }

  @NonNull
  public static FraIntegratedNavBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraIntegratedNavBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null. Attaching happens only when attachToRoot is true and root is non-null.
    return ViewDataBinding.<FraIntegratedNavBarBinding>inflateInternal(inflater, R.layout.fra_integrated_nav_bar, root, attachToRoot, component);
  }

  @NonNull
  public static FraIntegratedNavBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraIntegratedNavBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the view is returned detached.
    return ViewDataBinding.<FraIntegratedNavBarBinding>inflateInternal(inflater, R.layout.fra_integrated_nav_bar, null, false, component);
  }

  public static FraIntegratedNavBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraIntegratedNavBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of an inflated fra_integrated_nav_bar layout.
    return (FraIntegratedNavBarBinding)bind(component, view, R.layout.fra_integrated_nav_bar);
  }
}
