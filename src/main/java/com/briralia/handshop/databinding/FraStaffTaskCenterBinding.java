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

public abstract class FraStaffTaskCenterBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleLayoutBinding includeTitleLayout;

  @NonNull
  public final TextView tvCash;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvIntegral;

  protected FraStaffTaskCenterBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonTitleLayoutBinding includeTitleLayout, TextView tvCash, TextView tvGold, TextView tvIntegral) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitleLayout = includeTitleLayout;
    this.tvCash = tvCash;
    this.tvGold = tvGold;
    this.tvIntegral = tvIntegral;
  }

  @NonNull
  public static FraStaffTaskCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraStaffTaskCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FraStaffTaskCenterBinding>inflateInternal(inflater, R.layout.fra_staff_task_center, root, attachToRoot, component);
  }

  @NonNull
  public static FraStaffTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraStaffTaskCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FraStaffTaskCenterBinding>inflateInternal(inflater, R.layout.fra_staff_task_center, null, false, component);
  }

  public static FraStaffTaskCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraStaffTaskCenterBinding bind(@NonNull View view, @Nullable Object component) {
    return (FraStaffTaskCenterBinding)bind(component, view, R.layout.fra_staff_task_center);
  }
}
