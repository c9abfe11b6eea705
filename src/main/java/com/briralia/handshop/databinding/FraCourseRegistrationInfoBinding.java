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

public abstract class FraCourseRegistrationInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView fcriTvLecturer;

  protected FraCourseRegistrationInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView fcriTvLecturer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fcriTvLecturer = fcriTvLecturer;
  }

  @NonNull
  public static FraCourseRegistrationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraCourseRegistrationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FraCourseRegistrationInfoBinding>inflateInternal(inflater, R.layout.fra_course_registration_info, root, attachToRoot, component);
  }

  @NonNull
  public static FraCourseRegistrationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraCourseRegistrationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FraCourseRegistrationInfoBinding>inflateInternal(inflater, R.layout.fra_course_registration_info, null, false, component);
  }

  public static FraCourseRegistrationInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraCourseRegistrationInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FraCourseRegistrationInfoBinding)bind(component, view, R.layout.fra_course_registration_info);
  }
}
