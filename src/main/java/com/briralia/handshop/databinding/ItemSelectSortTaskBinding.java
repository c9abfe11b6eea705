/*
 * Gives typed access to four TextViews of the item_select_sort_task layout: btnCycleType,
 * btnRewardType, btnCopy and tvTitle. All inflate overloads end in ViewDataBinding.inflateInternal
 * with this layout resource. The bind overloads go through the base lookup for an already inflated
 * view. The concrete subclass locates the views and passes them to the protected constructor. When
 * the caller gives no component, the default binding component is used.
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

public abstract class ItemSelectSortTaskBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnCycleType;

  @NonNull
  public final android.widget.TextView btnRewardType;

  @NonNull
  public final android.widget.TextView btnCopy;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * All four parameters share one type, so only their position decides which field each view lands
   * in. The subclass's cast order must keep that order.
   */
  protected ItemSelectSortTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnCycleType, android.widget.TextView btnRewardType, android.widget.TextView btnCopy, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCycleType = btnCycleType;
    this.btnRewardType = btnRewardType;
    this.btnCopy = btnCopy;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemSelectSortTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // True adds the view under root. False keeps it detached, and root then serves only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectSortTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Both the deprecated and default-component paths reach this call with the same layout
    // resource.
    return ViewDataBinding.<ItemSelectSortTaskBinding>inflateInternal(inflater, R.layout.item_select_sort_task, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectSortTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent, no attachment and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectSortTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view comes back detached with no parent, so it must be added to a container by the
    // caller.
    return ViewDataBinding.<ItemSelectSortTaskBinding>inflateInternal(inflater, R.layout.item_select_sort_task, null, false, component);
  }

  public static ItemSelectSortTaskBinding bind(@NonNull View view) {
    // Wraps an existing hierarchy using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectSortTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be this layout's root. The result is cast to this binding type.
    return (ItemSelectSortTaskBinding)bind(component, view, R.layout.item_select_sort_task);
  }
}
