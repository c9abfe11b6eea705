/*
 * Typed binding for the view_refresh layout, exposing no child views as fields, only the root
 * through ViewDataBinding. The static inflate overloads inflate R.layout.view_refresh through
 * ViewDataBinding.inflateInternal. The bind overloads return the binding for a view that is
 * already this layout's root. The single-argument forms pass DataBindingUtil's default component,
 * and the deprecated forms take the component from the caller.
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

public abstract class ViewRefreshBinding extends ViewDataBinding {
  /**
   * No views are passed in; the subclass gives 0 as the count of observed fields.
   */
  protected ViewRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewRefreshBinding>inflateInternal(inflater, R.layout.view_refresh, root, attachToRoot, component);
  }

  @NonNull
  public static ViewRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root is inflated with no parent and is not attached to one.
    return ViewDataBinding.<ViewRefreshBinding>inflateInternal(inflater, R.layout.view_refresh, null, false, component);
  }

  public static ViewRefreshBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRefreshBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewRefreshBinding)bind(component, view, R.layout.view_refresh);
  }
}
