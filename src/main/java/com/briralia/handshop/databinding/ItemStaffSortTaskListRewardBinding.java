/*
 * Declares the binding for a reward-target row of the staff sort-task list. It holds four TextView
 * references, filled in by the subclass constructor, and three bindable variables: the target, its
 * task model and the list view model. Their setters are abstract, so the Impl subclass can both
 * store a value and flag a rebind. Every static inflate and bind factory ends in inflateInternal
 * or the framework bind with item_staff_sort_task_list_reward, and the default binding component
 * is supplied when none is given.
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

public abstract class ItemStaffSortTaskListRewardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnToComplete;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final android.widget.TextView tvTarget;

  @NonNull
  public final android.widget.TextView tvTargetReward;

  @Bindable
  protected com.briralia.handshop.task.task_target.model.TaskTarget mData;

  @Bindable
  protected com.briralia.handshop.modle.TaskCenterContentModel mTaskModel;

  @Bindable
  protected com.briralia.handshop.task.sort_task.vm.StaffSortTaskListVM mVm;

  /**
   * The subclass passes the views it located. _localFieldCount is the number of observable fields
   * that the subclass watches.
   */
  protected ItemStaffSortTaskListRewardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnToComplete, android.widget.TextView tvStatus, android.widget.TextView tvTarget, android.widget.TextView tvTargetReward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnToComplete = btnToComplete;
    this.tvStatus = tvStatus;
    this.tvTarget = tvTarget;
    this.tvTargetReward = tvTargetReward;
  }

  /**
   * The getters return the stored fields directly. The setters stay abstract because the subclass
   * must also raise a dirty bit and request a rebind.
   */
  public abstract void setData(@Nullable com.briralia.handshop.task.task_target.model.TaskTarget data);

  @Nullable
  public com.briralia.handshop.task.task_target.model.TaskTarget getData() {
    return mData;
  }

  public abstract void setTaskModel(@Nullable com.briralia.handshop.modle.TaskCenterContentModel taskModel);

  @Nullable
  public com.briralia.handshop.modle.TaskCenterContentModel getTaskModel() {
    return mTaskModel;
  }

  public abstract void setVm(@Nullable com.briralia.handshop.task.sort_task.vm.StaffSortTaskListVM vm);

  @Nullable
  public com.briralia.handshop.task.sort_task.vm.StaffSortTaskListVM getVm() {
    return mVm;
  }

  /**
   * Delegates with DataBindingUtil's default component. With attachToRoot true, the inflated row
   * is added to root.
   */
  @NonNull
  public static ItemStaffSortTaskListRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStaffSortTaskListRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStaffSortTaskListRewardBinding>inflateInternal(inflater, R.layout.item_staff_sort_task_list_reward, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params apply and the caller
   * adds the view itself.
   */
  @NonNull
  public static ItemStaffSortTaskListRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStaffSortTaskListRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemStaffSortTaskListRewardBinding>inflateInternal(inflater, R.layout.item_staff_sort_task_list_reward, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. The cast assumes the view came from
   * item_staff_sort_task_list_reward.
   */
  public static ItemStaffSortTaskListRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStaffSortTaskListRewardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemStaffSortTaskListRewardBinding)bind(component, view, R.layout.item_staff_sort_task_list_reward);
  }
}
