/*
 * Typed view holder for layout_upload_task_header: an ImageView ivHeadIcon and the TextViews
 * labelCycle, tvOrgName, tvTaskTitle and tvTime, set once by the subclass constructor. It is used
 * on its own through the static inflate and bind methods, and as the headerView of
 * LayoutUploadTaskDataBinding, where the parent binding creates and drives it. The overloads go to
 * ViewDataBinding with this layout's id and DataBindingUtil's default component unless a
 * deprecated overload supplies one.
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

public abstract class LayoutUploadTaskHeaderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivHeadIcon;

  @NonNull
  public final android.widget.TextView labelCycle;

  @NonNull
  public final android.widget.TextView tvOrgName;

  @NonNull
  public final android.widget.TextView tvTaskTitle;

  @NonNull
  public final android.widget.TextView tvTime;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the implementation
   * passes 0.
   */
  protected LayoutUploadTaskHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivHeadIcon, android.widget.TextView labelCycle, android.widget.TextView tvOrgName, android.widget.TextView tvTaskTitle, android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeadIcon = ivHeadIcon;
    this.labelCycle = labelCycle;
    this.tvOrgName = tvOrgName;
    this.tvTaskTitle = tvTaskTitle;
    this.tvTime = tvTime;
  }

  @NonNull
  public static LayoutUploadTaskHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUploadTaskHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutUploadTaskHeaderBinding>inflateInternal(inflater, R.layout.layout_upload_task_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUploadTaskHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUploadTaskHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching; the caller adds the returned root view
    // itself.
    return ViewDataBinding.<LayoutUploadTaskHeaderBinding>inflateInternal(inflater, R.layout.layout_upload_task_header, null, false, component);
  }

  public static LayoutUploadTaskHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUploadTaskHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view that is already the root of this layout, then casts
    // it to this type.
    return (LayoutUploadTaskHeaderBinding)bind(component, view, R.layout.layout_upload_task_header);
  }
}
