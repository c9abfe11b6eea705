package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;

public abstract class FragmentTaskCenterContentBinding extends ViewDataBinding {
  protected FragmentTaskCenterContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentTaskCenterContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskCenterContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTaskCenterContentBinding>inflateInternal(inflater, R.layout.fragment_task_center_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTaskCenterContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskCenterContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentTaskCenterContentBinding>inflateInternal(inflater, R.layout.fragment_task_center_content, null, false, component);
  }

  public static FragmentTaskCenterContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTaskCenterContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTaskCenterContentBinding)bind(component, view, R.layout.fragment_task_center_content);
  }
}
