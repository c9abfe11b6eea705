/*
 * Exposes the three TextViews of the item_upload_task_record layout (labelStatus, tvFinishCount
 * and tvSubmitTime) as final fields, and supplies static ways to obtain an instance. Inflate and
 * bind overloads without a component forward to the component-taking versions with
 * DataBindingUtil's default component. Those versions call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.item_upload_task_record. The concrete subclass finds the
 * views, so callers of these factories get fields that are already filled in.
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

public abstract class ItemUploadTaskRecordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView labelStatus;

  @NonNull
  public final android.widget.TextView tvFinishCount;

  @NonNull
  public final android.widget.TextView tvSubmitTime;

  /**
   * Arguments arrive in the subclass's array order: label, finish count, submit time. Each is
   * stored once in a final field and never replaced.
   */
  protected ItemUploadTaskRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView labelStatus, android.widget.TextView tvFinishCount, android.widget.TextView tvSubmitTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelStatus = labelStatus;
    this.tvFinishCount = tvFinishCount;
    this.tvSubmitTime = tvSubmitTime;
  }

  @NonNull
  public static ItemUploadTaskRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUploadTaskRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so each inflate call yields an item_upload_task_record tree; root
    // and attachToRoot only decide where that tree is placed.
    return ViewDataBinding.<ItemUploadTaskRecordBinding>inflateInternal(inflater, R.layout.item_upload_task_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUploadTaskRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUploadTaskRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, which the caller must add to
    // a view group.
    return ViewDataBinding.<ItemUploadTaskRecordBinding>inflateInternal(inflater, R.layout.item_upload_task_record, null, false, component);
  }

  public static ItemUploadTaskRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUploadTaskRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The framework uses the layout id to pick the binding type for the view, and the result is
    // cast to this class.
    return (ItemUploadTaskRecordBinding)bind(component, view, R.layout.item_upload_task_record);
  }
}
