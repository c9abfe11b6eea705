/*
 * Inflates or attaches the item_off_line_task_info layout and exposes a cover ImageView plus
 * description and title TextViews for callers to fill directly. Like the other item bindings, the
 * overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads. Those call inflateInternal, or bind, with that layout id. The concrete
 * subclass locates the three views by id.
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

public abstract class ItemOffLineTaskInfoBinding extends ViewDataBinding {
  /**
   * Filled from bindings[1], found by R.id.ivCoverImage.
   */
  @NonNull
  public final android.widget.ImageView ivCoverImage;

  /**
   * Filled from bindings[2], found by R.id.tvDesc.
   */
  @NonNull
  public final android.widget.TextView tvDesc;

  /**
   * Filled from bindings[3], found by R.id.tvTitle.
   */
  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * _localFieldCount sizes the observer slots; the subclass passes 0. The three views are expected
   * in the order cover image, description, title.
   */
  protected ItemOffLineTaskInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCoverImage, android.widget.TextView tvDesc, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCoverImage = ivCoverImage;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemOffLineTaskInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOffLineTaskInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null parent, the root is added to that parent before
    // returning.
    return ViewDataBinding.<ItemOffLineTaskInfoBinding>inflateInternal(inflater, R.layout.item_off_line_task_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOffLineTaskInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOffLineTaskInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the root unattached.
    return ViewDataBinding.<ItemOffLineTaskInfoBinding>inflateInternal(inflater, R.layout.item_off_line_task_info, null, false, component);
  }

  public static ItemOffLineTaskInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOffLineTaskInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_off_line_task_info.
    return (ItemOffLineTaskInfoBinding)bind(component, view, R.layout.item_off_line_task_info);
  }
}
