package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;

public abstract class ItemStaffSortTaskListRewardBinding extends ViewDataBinding {
  protected ItemStaffSortTaskListRewardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemStaffSortTaskListRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStaffSortTaskListRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStaffSortTaskListRewardBinding>inflateInternal(inflater, R.layout.item_staff_sort_task_list_reward, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStaffSortTaskListRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStaffSortTaskListRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemStaffSortTaskListRewardBinding>inflateInternal(inflater, R.layout.item_staff_sort_task_list_reward, null, false, component);
  }

  public static ItemStaffSortTaskListRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStaffSortTaskListRewardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemStaffSortTaskListRewardBinding)bind(component, view, R.layout.item_staff_sort_task_list_reward);
  }
}
