/*
 * Typed holder for the item_fra_sort_task_publish layout, exposing a divider-style view named line
 * and two text views, tvDes and tvTitle, as final fields. The static factories inflate the layout
 * or wrap an existing view. Each delegates through a deprecated overload carrying
 * DataBindingUtil's default component to ViewDataBinding's inflateInternal or bind with this
 * layout's id.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;

public abstract class ItemFraSortTaskPublishBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View line;

  @NonNull
  public final android.widget.TextView tvDes;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Called by the concrete subclass with views already found in the inflated tree;
   * _localFieldCount goes directly to ViewDataBinding.
   */
  protected ItemFraSortTaskPublishBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View line, android.widget.TextView tvDes, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  /**
   * The parent provides layout params, and attachToRoot chooses whether the row is added to it at
   * once.
   */
  @NonNull
  public static ItemFraSortTaskPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFraSortTaskPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFraSortTaskPublishBinding>inflateInternal(inflater, R.layout.item_fra_sort_task_publish, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent; the overload below passes null and false.
   */
  @NonNull
  public static ItemFraSortTaskPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFraSortTaskPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemFraSortTaskPublishBinding>inflateInternal(inflater, R.layout.item_fra_sort_task_publish, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the result is cast to this type.
   */
  public static ItemFraSortTaskPublishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFraSortTaskPublishBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFraSortTaskPublishBinding)bind(component, view, R.layout.item_fra_sort_task_publish);
  }
}
