/*
 * Binding type for layout_picker_simple with no exposed child views and no variables; callers use
 * getRoot() to reach the layout. The inflate methods create the tree and the bind methods wrap an
 * existing one. Both go through ViewDataBinding with the default component or a given one.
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

public abstract class LayoutPickerSimpleBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the layout exposes no view through a field.
   */
  protected LayoutPickerSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutPickerSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPickerSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout params.
    return ViewDataBinding.<LayoutPickerSimpleBinding>inflateInternal(inflater, R.layout.layout_picker_simple, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPickerSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPickerSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<LayoutPickerSimpleBinding>inflateInternal(inflater, R.layout.layout_picker_simple, null, false, component);
  }

  public static LayoutPickerSimpleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPickerSimpleBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a layout_picker_simple inflation; the cast relies on it.
    return (LayoutPickerSimpleBinding)bind(component, view, R.layout.layout_picker_simple);
  }
}
