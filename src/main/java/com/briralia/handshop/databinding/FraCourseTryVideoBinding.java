package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;

public abstract class FraCourseTryVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final SeekBar seekProgress;

  @NonNull
  public final TextView tvTime;

  protected FraCourseTryVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgCover, ImageView ivPlay, SeekBar seekProgress, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCover = imgCover;
    this.ivPlay = ivPlay;
    this.seekProgress = seekProgress;
    this.tvTime = tvTime;
  }

  @NonNull
  public static FraCourseTryVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraCourseTryVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FraCourseTryVideoBinding>inflateInternal(inflater, R.layout.fra_course_try_video, root, attachToRoot, component);
  }

  @NonNull
  public static FraCourseTryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraCourseTryVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FraCourseTryVideoBinding>inflateInternal(inflater, R.layout.fra_course_try_video, null, false, component);
  }

  public static FraCourseTryVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraCourseTryVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FraCourseTryVideoBinding)bind(component, view, R.layout.fra_course_try_video);
  }
}
