/*
 * Holds typed references to one item_sort_task_setting row: two number inputs, a close icon, four
 * container layouts and the title. It also carries the row's bindable CreateSortTaskVM and
 * TaskTarget. The getters return the stored fields. The setters are abstract, so storing a value
 * and any redraw it triggers belong to the concrete subclass. Instances come from the static
 * inflate and bind overloads, which resolve to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.item_sort_task_setting.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;
import com.briralia.handshop.task.sort_task.vm.CreateSortTaskVM;
import com.briralia.handshop.task.task_target.model.TaskTarget;

public abstract class ItemSortTaskSettingBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAvgCount;

  @NonNull
  public final EditText etTarget;

  @NonNull
  public final ImageView imgClose;

  /**
   * This and the next three fields are containers rather than inputs. Changing the visibility of
   * one affects every child inside it.
   */
  @NonNull
  public final LinearLayout layoutAvgCount;

  @NonNull
  public final LinearLayout layoutReward;

  @NonNull
  public final LinearLayout layoutRewardMax;

  @NonNull
  public final LinearLayout layoutTarget;

  @NonNull
  public final TextView tvTitle;

  /**
   * View model for the row. It is null until setVm is called.
   */
  @Bindable
  protected CreateSortTaskVM mVm;

  /**
   * The target this row edits. It is null until setData is called, and getData returns it
   * unchanged.
   */
  @Bindable
  protected TaskTarget mData;

  /**
   * The eight views arrive in parameter order and are only stored. A subclass must pass them in
   * exactly this order: several share a type, so a swap would still compile.
   */
  protected ItemSortTaskSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etAvgCount, EditText etTarget, ImageView imgClose, LinearLayout layoutAvgCount, LinearLayout layoutReward, LinearLayout layoutRewardMax, LinearLayout layoutTarget, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAvgCount = etAvgCount;
    this.etTarget = etTarget;
    this.imgClose = imgClose;
    this.layoutAvgCount = layoutAvgCount;
    this.layoutReward = layoutReward;
    this.layoutRewardMax = layoutRewardMax;
    this.layoutTarget = layoutTarget;
    this.tvTitle = tvTitle;
  }

  public abstract void setVm(@Nullable CreateSortTaskVM vm);

  @Nullable
  public CreateSortTaskVM getVm() {
    return mVm;
  }

  public abstract void setData(@Nullable TaskTarget data);

  @Nullable
  public TaskTarget getData() {
    return mData;
  }

  @NonNull
  public static ItemSortTaskSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSortTaskSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSortTaskSettingBinding>inflateInternal(inflater, R.layout.item_sort_task_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSortTaskSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSortTaskSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false: the row comes back detached, and its XML layout params are not
    // resolved against any container.
    return ViewDataBinding.<ItemSortTaskSettingBinding>inflateInternal(inflater, R.layout.item_sort_task_setting, null, false, component);
  }

  public static ItemSortTaskSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSortTaskSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSortTaskSettingBinding)bind(component, view, R.layout.item_sort_task_setting);
  }
}
