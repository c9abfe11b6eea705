package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;

public abstract class FraSortTaskSettingBinding extends ViewDataBinding {
  protected FraSortTaskSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FraSortTaskSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraSortTaskSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FraSortTaskSettingBinding>inflateInternal(inflater, R.layout.fra_sort_task_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FraSortTaskSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraSortTaskSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FraSortTaskSettingBinding>inflateInternal(inflater, R.layout.fra_sort_task_setting, null, false, component);
  }

  public static FraSortTaskSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraSortTaskSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FraSortTaskSettingBinding)bind(component, view, R.layout.fra_sort_task_setting);
  }
}
