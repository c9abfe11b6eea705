/*
 * Wraps the item_product_category_name layout, an ImageView and a TextView, in a binding with
 * typed final fields. Its static inflate and bind factories fill in
 * DataBindingUtil.getDefaultComponent() and forward to deprecated forms that call
 * ViewDataBinding.inflateInternal or bind with this layout's id.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;

/**
 * Abstract: a subclass provides the rebinding methods and the views.
 */
public abstract class ItemProductCategoryNameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelectIcon;

  @NonNull
  public final TextView tvTitle;

  /**
   * Hands the root and local field count to ViewDataBinding and keeps the two views in the order a
   * subclass passes them.
   */
  protected ItemProductCategoryNameBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSelectIcon, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelectIcon = ivSelectIcon;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemProductCategoryNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A given parent only supplies layout parameters unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductCategoryNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_product_category_name and returns its binding as this type.
    return ViewDataBinding.<ItemProductCategoryNameBinding>inflateInternal(inflater, R.layout.item_product_category_name, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductCategoryNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductCategoryNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching: the root comes back detached.
    return ViewDataBinding.<ItemProductCategoryNameBinding>inflateInternal(inflater, R.layout.item_product_category_name, null, false, component);
  }

  public static ItemProductCategoryNameBinding bind(@NonNull View view) {
    // For a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductCategoryNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the matching binding. The cast holds only for a view from
    // item_product_category_name.
    return (ItemProductCategoryNameBinding)bind(component, view, R.layout.item_product_category_name);
  }
}
