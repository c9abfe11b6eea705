package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;

public abstract class DialogStaffAnnouncementBinding extends ViewDataBinding {
  protected DialogStaffAnnouncementBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogStaffAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStaffAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogStaffAnnouncementBinding>inflateInternal(inflater, R.layout.dialog_staff_announcement, root, attachToRoot, component);
  }

  @NonNull
  public static DialogStaffAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStaffAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogStaffAnnouncementBinding>inflateInternal(inflater, R.layout.dialog_staff_announcement, null, false, component);
  }

  public static DialogStaffAnnouncementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStaffAnnouncementBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogStaffAnnouncementBinding)bind(component, view, R.layout.dialog_staff_announcement);
  }
}
