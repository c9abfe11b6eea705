package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;

public abstract class FraSortTaskDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTaskObject;

  @NonNull
  public final TextView tvTaskRewardPrefix;

  protected FraSortTaskDataBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvEndTime, TextView tvStartTime, TextView tvTaskObject, TextView tvTaskRewardPrefix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTaskObject = tvTaskObject;
    this.tvTaskRewardPrefix = tvTaskRewardPrefix;
  }

  @NonNull
  public static FraSortTaskDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraSortTaskDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FraSortTaskDataBinding>inflateInternal(inflater, R.layout.fra_sort_task_data, root, attachToRoot, component);
  }

  @NonNull
  public static FraSortTaskDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraSortTaskDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FraSortTaskDataBinding>inflateInternal(inflater, R.layout.fra_sort_task_data, null, false, component);
  }

  public static FraSortTaskDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraSortTaskDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (FraSortTaskDataBinding)bind(component, view, R.layout.fra_sort_task_data);
  }
}
