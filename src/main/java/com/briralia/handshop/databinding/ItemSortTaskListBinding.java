/*
 * Exposes the title and the two button-like text views of one item_sort_task_list row, and carries
 * the row's two bindable variables: a TaskCenterContentModel and a SortTaskListVM. The getters
 * return the stored fields directly. The setters are abstract, so the subclass can both store the
 * value and mark the row for a rebind. Static inflate and bind overloads build instances for this
 * layout, and the ones without a component supply DataBindingUtil.getDefaultComponent().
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

public abstract class ItemSortTaskListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btLookTask;

  @NonNull
  public final android.widget.TextView btnStart;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Row data. It stays null until setData is called, and getData returns it as stored.
   */
  @Bindable
  protected com.briralia.handshop.modle.TaskCenterContentModel mData;

  /**
   * Row view model. It is null until setVm is called.
   */
  @Bindable
  protected com.briralia.handshop.task.sort_task.vm.SortTaskListVM mVm;

  protected ItemSortTaskListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btLookTask, android.widget.TextView btnStart, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLookTask = btLookTask;
    this.btnStart = btnStart;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so that assigning the field also raises a dirty bit and schedules a rebind. Writing
   * mData directly from a subclass would leave the views showing old values.
   */
  public abstract void setData(@Nullable com.briralia.handshop.modle.TaskCenterContentModel data);

  @Nullable
  public com.briralia.handshop.modle.TaskCenterContentModel getData() {
    return mData;
  }

  public abstract void setVm(@Nullable com.briralia.handshop.task.sort_task.vm.SortTaskListVM vm);

  @Nullable
  public com.briralia.handshop.task.sort_task.vm.SortTaskListVM getVm() {
    return mVm;
  }

  @NonNull
  public static ItemSortTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSortTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSortTaskListBinding>inflateInternal(inflater, R.layout.item_sort_task_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSortTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSortTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSortTaskListBinding>inflateInternal(inflater, R.layout.item_sort_task_list, null, false, component);
  }

  public static ItemSortTaskListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSortTaskListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSortTaskListBinding)bind(component, view, R.layout.item_sort_task_list);
  }
}
