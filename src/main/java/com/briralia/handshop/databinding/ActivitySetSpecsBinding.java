package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;

public abstract class ActivitySetSpecsBinding extends ViewDataBinding {
  protected ActivitySetSpecsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySetSpecsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetSpecsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySetSpecsBinding>inflateInternal(inflater, R.layout.activity_set_specs, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetSpecsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetSpecsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySetSpecsBinding>inflateInternal(inflater, R.layout.activity_set_specs, null, false, component);
  }

  public static ActivitySetSpecsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetSpecsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySetSpecsBinding)bind(component, view, R.layout.activity_set_specs);
  }
}
