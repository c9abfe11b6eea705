/*
 * Typed holder for the views of the fra_course_try_video layout: a video surface with a cover
 * image, play and back controls, a seek bar with a time label, and a status view. The constructor
 * stores each view once in a final field. The static inflate and bind methods hand the layout
 * resource to the data binding runtime, which returns the concrete subclass with the views filled
 * in.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;

public abstract class FraCourseTryVideoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnBack;

  @NonNull
  public final android.widget.ImageView imgCover;

  @NonNull
  public final android.widget.ImageView ivPlay;

  @NonNull
  public final android.widget.SeekBar seekProgress;

  @NonNull
  public final android.widget.TextView tvTime;

  /**
   * Kept as the video library's own view type, so its API is reachable without a cast.
   */
  @NonNull
  public final com.tencent.rtmp.ui.TXCloudVideoView txVideoView;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final android.view.View viewStatus;

  /**
   * Only stores the references; the subclass must pass the views in this parameter order.
   */
  protected FraCourseTryVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView btnBack, android.widget.ImageView imgCover, android.widget.ImageView ivPlay, android.widget.SeekBar seekProgress, android.widget.TextView tvTime, com.tencent.rtmp.ui.TXCloudVideoView txVideoView, android.view.View viewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.imgCover = imgCover;
    this.ivPlay = ivPlay;
    this.seekProgress = seekProgress;
    this.tvTime = tvTime;
    this.txVideoView = txVideoView;
    this.viewStatus = viewStatus;
  }

  /**
   * A null parent is accepted; with attachToRoot false the inflated view is not added to it.
   */
  @NonNull
  public static FraCourseTryVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form with an explicit component; the three-argument overload routes here with the
   * default one.
   */
  @NonNull
  @Deprecated
  public static FraCourseTryVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FraCourseTryVideoBinding>inflateInternal(inflater, R.layout.fra_course_try_video, root, attachToRoot, component);
  }

  /**
   * Parent-less inflation; the result is never attached to a container.
   */
  @NonNull
  public static FraCourseTryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraCourseTryVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FraCourseTryVideoBinding>inflateInternal(inflater, R.layout.fra_course_try_video, null, false, component);
  }

  /**
   * Binds a view already inflated from fra_course_try_video; the cast depends on that.
   */
  public static FraCourseTryVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraCourseTryVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FraCourseTryVideoBinding)bind(component, view, R.layout.fra_course_try_video);
  }
}
