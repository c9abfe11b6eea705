package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;

public abstract class ItemStaffContentTaskListBinding extends ViewDataBinding {
  protected ItemStaffContentTaskListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemStaffContentTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStaffContentTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStaffContentTaskListBinding>inflateInternal(inflater, R.layout.item_staff_content_task_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStaffContentTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStaffContentTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemStaffContentTaskListBinding>inflateInternal(inflater, R.layout.item_staff_content_task_list, null, false, component);
  }

  public static ItemStaffContentTaskListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStaffContentTaskListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemStaffContentTaskListBinding)bind(component, view, R.layout.item_staff_content_task_list);
  }
}
