/*
 * Gives typed access to layout_submit_record: an included header, a RecyclerView, a
 * SmartRefreshLayout and a title text view. headerView is itself a LayoutUploadTaskHeaderBinding
 * rather than a view, so callers reach the header's views through that nested binding. The static
 * inflate and bind methods create the binding or attach it to an existing view, and the short
 * overloads forward the default component.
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

public abstract class LayoutSubmitRecordBinding extends ViewDataBinding {
  @NonNull
  public final LayoutUploadTaskHeaderBinding headerView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleView;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Stores the arguments in the fields in the order given; subclasses must pass the header binding
   * first, then the three views.
   */
  protected LayoutSubmitRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutUploadTaskHeaderBinding headerView, androidx.recyclerview.widget.RecyclerView recycleView, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutSubmitRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSubmitRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutSubmitRecordBinding>inflateInternal(inflater, R.layout.layout_submit_record, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSubmitRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSubmitRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<LayoutSubmitRecordBinding>inflateInternal(inflater, R.layout.layout_submit_record, null, false, component);
  }

  public static LayoutSubmitRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSubmitRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the looked-up binding to this type, so the view should be the root of
    // layout_submit_record.
    return (LayoutSubmitRecordBinding)bind(component, view, R.layout.layout_submit_record);
  }
}
