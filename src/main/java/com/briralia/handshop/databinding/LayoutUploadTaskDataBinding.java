/*
 * Typed view holder for layout_upload_task_data, giving field access to its submit button, two
 * EditTexts, image picker, details container, three TextViews and the included header binding. A
 * subclass maps the inflated tree and passes the views into the constructor, which fixes them
 * once. The static inflate and bind methods go to ViewDataBinding.inflateInternal or the instance
 * bind with this layout's id. They use DataBindingUtil's default component unless a deprecated
 * overload supplies one.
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

public abstract class LayoutUploadTaskDataBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnSubmit;

  @NonNull
  public final android.widget.EditText etDesc;

  @NonNull
  public final android.widget.EditText etFinishCount;

  /**
   * A nested binding for the included header layout rather than a View; its views are reached
   * through it.
   */
  @NonNull
  public final LayoutUploadTaskHeaderBinding headerView;

  @NonNull
  public final com.briralia.handshop.view.ImagesPickView imagesPickView;

  @NonNull
  public final android.widget.LinearLayout layoutUploadDetails;

  @NonNull
  public final android.widget.TextView tvFinishCount;

  @NonNull
  public final android.widget.TextView tvReviewCount;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the implementation
   * passes 0.
   */
  protected LayoutUploadTaskDataBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnSubmit, android.widget.EditText etDesc, android.widget.EditText etFinishCount, LayoutUploadTaskHeaderBinding headerView, com.briralia.handshop.view.ImagesPickView imagesPickView, android.widget.LinearLayout layoutUploadDetails, android.widget.TextView tvFinishCount, android.widget.TextView tvReviewCount, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etDesc = etDesc;
    this.etFinishCount = etFinishCount;
    this.headerView = headerView;
    this.imagesPickView = imagesPickView;
    this.layoutUploadDetails = layoutUploadDetails;
    this.tvFinishCount = tvFinishCount;
    this.tvReviewCount = tvReviewCount;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutUploadTaskDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUploadTaskDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutUploadTaskDataBinding>inflateInternal(inflater, R.layout.layout_upload_task_data, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUploadTaskDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container to build LayoutParams from its layout attributes,
    // and the view comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUploadTaskDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutUploadTaskDataBinding>inflateInternal(inflater, R.layout.layout_upload_task_data, null, false, component);
  }

  public static LayoutUploadTaskDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUploadTaskDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already the root of this layout; the cast assumes the binding found or
    // created for R.layout.layout_upload_task_data is of this class.
    return (LayoutUploadTaskDataBinding)bind(component, view, R.layout.layout_upload_task_data);
  }
}
