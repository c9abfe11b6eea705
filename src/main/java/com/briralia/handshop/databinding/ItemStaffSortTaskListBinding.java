/*
 * Holds the views of one staff sort-task row: the title, cycle, reward, extra reward, rank and
 * own-reward texts, a target container and a TaskProgressView. It also carries the row's bindable
 * TaskCenterContentModel and StaffSortTaskListVM. The getters hand back the stored fields, and the
 * abstract setters leave storing a value and scheduling a redraw to the concrete subclass. Every
 * static inflate overload reaches ViewDataBinding.inflateInternal, and every bind overload reaches
 * ViewDataBinding.bind, with R.layout.item_staff_sort_task_list. The ones without a component
 * supply DataBindingUtil.getDefaultComponent().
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

public abstract class ItemStaffSortTaskListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout layoutTarget;

  @NonNull
  public final android.widget.TextView tvExtraReward;

  @NonNull
  public final android.widget.TextView tvReward;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvCycle;

  @NonNull
  public final android.widget.TextView tvMyRank;

  @NonNull
  public final android.widget.TextView tvMyReward;

  /**
   * Typed as the app's own TaskProgressView, so callers can use its methods without casting.
   */
  @NonNull
  public final com.briralia.handshop.task.sort_task.view.TaskProgressView taskProgressView;

  /**
   * Row data. It is null until setData is called, and getData returns it unchanged.
   */
  @Bindable
  protected com.briralia.handshop.modle.TaskCenterContentModel mData;

  /**
   * View model for the row. It is null until setVm is called.
   */
  @Bindable
  protected com.briralia.handshop.task.sort_task.vm.StaffSortTaskListVM mVm;

  /**
   * Stores the eight views in parameter order. Six of them are TextViews, so two swapped text
   * arguments would compile and bind the wrong views.
   */
  protected ItemStaffSortTaskListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout layoutTarget, android.widget.TextView tvExtraReward, android.widget.TextView tvReward, android.widget.TextView tvTitle, android.widget.TextView tvCycle, android.widget.TextView tvMyRank, android.widget.TextView tvMyReward, com.briralia.handshop.task.sort_task.view.TaskProgressView taskProgressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTarget = layoutTarget;
    this.tvExtraReward = tvExtraReward;
    this.tvReward = tvReward;
    this.tvTitle = tvTitle;
    this.tvCycle = tvCycle;
    this.tvMyRank = tvMyRank;
    this.tvMyReward = tvMyReward;
    this.taskProgressView = taskProgressView;
  }

  public abstract void setData(@Nullable com.briralia.handshop.modle.TaskCenterContentModel data);

  @Nullable
  public com.briralia.handshop.modle.TaskCenterContentModel getData() {
    return mData;
  }

  public abstract void setVm(@Nullable com.briralia.handshop.task.sort_task.vm.StaffSortTaskListVM vm);

  @Nullable
  public com.briralia.handshop.task.sort_task.vm.StaffSortTaskListVM getVm() {
    return mVm;
  }

  @NonNull
  public static ItemStaffSortTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStaffSortTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStaffSortTaskListBinding>inflateInternal(inflater, R.layout.item_staff_sort_task_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStaffSortTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStaffSortTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false: the row comes back detached, and the XML root's layout params are not
    // applied against a container.
    return ViewDataBinding.<ItemStaffSortTaskListBinding>inflateInternal(inflater, R.layout.item_staff_sort_task_list, null, false, component);
  }

  public static ItemStaffSortTaskListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStaffSortTaskListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemStaffSortTaskListBinding)bind(component, view, R.layout.item_staff_sort_task_list);
  }
}
