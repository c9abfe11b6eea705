package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;

public abstract class DialogAuthVideoShopBinding extends ViewDataBinding {
  protected DialogAuthVideoShopBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogAuthVideoShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAuthVideoShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAuthVideoShopBinding>inflateInternal(inflater, R.layout.dialog_auth_video_shop, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAuthVideoShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAuthVideoShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogAuthVideoShopBinding>inflateInternal(inflater, R.layout.dialog_auth_video_shop, null, false, component);
  }

  public static DialogAuthVideoShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAuthVideoShopBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogAuthVideoShopBinding)bind(component, view, R.layout.dialog_auth_video_shop);
  }
}
