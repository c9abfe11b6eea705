/*
 * Declares the binding for a current-sort row that shows a name and a progress text. It holds the
 * two TextViews and one bindable TaskTarget. setData is abstract so the Impl subclass can both
 * store the target and flag a rebind, while getData just returns the stored field. The static
 * inflate and bind factories route to inflateInternal or the framework bind with
 * item_staff_task_current_sort, using the default component when none is passed.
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

public abstract class ItemStaffTaskCurrentSortBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvProgress;

  @Bindable
  protected com.briralia.handshop.task.task_target.model.TaskTarget mData;

  /**
   * The subclass passes the views in after finding them. The fields are final and set only here.
   */
  protected ItemStaffTaskCurrentSortBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvName, android.widget.TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvProgress = tvProgress;
  }

  public abstract void setData(@Nullable com.briralia.handshop.task.task_target.model.TaskTarget data);

  @Nullable
  public com.briralia.handshop.task.task_target.model.TaskTarget getData() {
    return mData;
  }

  /**
   * With attachToRoot true, the row is added to root. Otherwise root only supplies layout params.
   */
  @NonNull
  public static ItemStaffTaskCurrentSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStaffTaskCurrentSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStaffTaskCurrentSortBinding>inflateInternal(inflater, R.layout.item_staff_task_current_sort, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must add the returned root.
   */
  @NonNull
  public static ItemStaffTaskCurrentSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStaffTaskCurrentSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemStaffTaskCurrentSortBinding>inflateInternal(inflater, R.layout.item_staff_task_current_sort, null, false, component);
  }

  /**
   * Casts the framework result, so the view must come from item_staff_task_current_sort.
   */
  public static ItemStaffTaskCurrentSortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStaffTaskCurrentSortBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemStaffTaskCurrentSortBinding)bind(component, view, R.layout.item_staff_task_current_sort);
  }
}
