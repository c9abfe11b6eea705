package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;

public abstract class FraCreateTaskSortBinding extends ViewDataBinding {
  protected FraCreateTaskSortBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FraCreateTaskSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraCreateTaskSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FraCreateTaskSortBinding>inflateInternal(inflater, R.layout.fra_create_task_sort, root, attachToRoot, component);
  }

  @NonNull
  public static FraCreateTaskSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraCreateTaskSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FraCreateTaskSortBinding>inflateInternal(inflater, R.layout.fra_create_task_sort, null, false, component);
  }

  public static FraCreateTaskSortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraCreateTaskSortBinding bind(@NonNull View view, @Nullable Object component) {
    return (FraCreateTaskSortBinding)bind(component, view, R.layout.fra_create_task_sort);
  }
}
