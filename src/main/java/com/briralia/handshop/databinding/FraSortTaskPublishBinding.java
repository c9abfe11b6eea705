/*
 * Typed handle for the fra_sort_task_publish layout. It exposes a LinearLayout container and an
 * ExpandClickTextView by id and holds a bindable CreateSortTaskVM. The switch and amount field
 * bound in this layout stay private to the subclass, so callers reach their values through the
 * model. The inflate and bind overloads all name the fra_sort_task_publish resource and differ
 * only in parent handling and component choice.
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

public abstract class FraSortTaskPublishBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout linearSortList;

  @NonNull
  public final com.briralia.handshop.task.sort_task.view.ExpandClickTextView tvTaskObject;

  /**
   * Null until setVm is called. The subclass reads it on each binding pass.
   */
  @Bindable
  protected com.briralia.handshop.task.sort_task.vm.CreateSortTaskVM mVm;

  /**
   * Both views arrive already cast from the subclass's mapped array.
   */
  protected FraSortTaskPublishBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout linearSortList, com.briralia.handshop.task.sort_task.view.ExpandClickTextView tvTaskObject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearSortList = linearSortList;
    this.tvTaskObject = tvTaskObject;
  }

  public abstract void setVm(@Nullable com.briralia.handshop.task.sort_task.vm.CreateSortTaskVM vm);

  @Nullable
  public com.briralia.handshop.task.sort_task.vm.CreateSortTaskVM getVm() {
    return mVm;
  }

  @NonNull
  public static FraSortTaskPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraSortTaskPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a given parent only supplies layout parameters.
    return ViewDataBinding.<FraSortTaskPublishBinding>inflateInternal(inflater, R.layout.fra_sort_task_publish, root, attachToRoot, component);
  }

  @NonNull
  public static FraSortTaskPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraSortTaskPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, leaving the caller to place the root view.
    return ViewDataBinding.<FraSortTaskPublishBinding>inflateInternal(inflater, R.layout.fra_sort_task_publish, null, false, component);
  }

  public static FraSortTaskPublishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraSortTaskPublishBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's general binding to this type for a view inflated from this layout.
    return (FraSortTaskPublishBinding)bind(component, view, R.layout.fra_sort_task_publish);
  }
}
