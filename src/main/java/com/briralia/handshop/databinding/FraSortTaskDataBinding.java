/*
 * Typed handle for the fra_sort_task_data layout, which holds a title field, start and end time
 * text, task object text and two groups of radio buttons. Every view with an id is exposed as a
 * final field. The class holds one bindable variable, the CreateSortTaskVM in mVm, which the
 * subclass sets through setVm and reads while binding. The static inflate and bind methods differ
 * only in parent handling and in whether DataBindingUtil's default component is used, and all of
 * them name the same layout resource.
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

public abstract class FraSortTaskDataBinding extends ViewDataBinding {
  /**
   * Each view is handed in by the subclass constructor and stays fixed for the binding's life.
   */
  @NonNull
  public final android.widget.EditText etTitle;

  @NonNull
  public final android.widget.RadioButton rbCash;

  @NonNull
  public final android.widget.RadioButton rbCycleDay;

  @NonNull
  public final android.widget.RadioButton rbCycleMonth;

  @NonNull
  public final android.widget.RadioButton rbCycleStage;

  @NonNull
  public final android.widget.RadioButton rbCycleWeek;

  @NonNull
  public final android.widget.RadioButton rbIntegral;

  @NonNull
  public final android.widget.TextView tvEndTime;

  @NonNull
  public final android.widget.TextView tvStartTime;

  @NonNull
  public final com.briralia.handshop.task.sort_task.view.ExpandClickTextView tvTaskObject;

  @NonNull
  public final android.widget.TextView tvTaskRewardPrefix;

  @Bindable
  protected com.briralia.handshop.task.sort_task.vm.CreateSortTaskVM mVm;

  /**
   * The view parameters come in alphabetical order, which differs from the slot numbering in the
   * subclass's id table. Each cast in the subclass must therefore match its parameter by name, not
   * by position in that table.
   */
  protected FraSortTaskDataBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etTitle, android.widget.RadioButton rbCash, android.widget.RadioButton rbCycleDay, android.widget.RadioButton rbCycleMonth, android.widget.RadioButton rbCycleStage, android.widget.RadioButton rbCycleWeek, android.widget.RadioButton rbIntegral, android.widget.TextView tvEndTime, android.widget.TextView tvStartTime, com.briralia.handshop.task.sort_task.view.ExpandClickTextView tvTaskObject, android.widget.TextView tvTaskRewardPrefix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etTitle = etTitle;
    this.rbCash = rbCash;
    this.rbCycleDay = rbCycleDay;
    this.rbCycleMonth = rbCycleMonth;
    this.rbCycleStage = rbCycleStage;
    this.rbCycleWeek = rbCycleWeek;
    this.rbIntegral = rbIntegral;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTaskObject = tvTaskObject;
    this.tvTaskRewardPrefix = tvTaskRewardPrefix;
  }

  /**
   * The subclass stores the model, sets its dirty bit and schedules a rebind.
   */
  public abstract void setVm(@Nullable com.briralia.handshop.task.sort_task.vm.CreateSortTaskVM vm);

  @Nullable
  public com.briralia.handshop.task.sort_task.vm.CreateSortTaskVM getVm() {
    // Returns whatever was last set, or null before any setVm call.
    return mVm;
  }

  @NonNull
  public static FraSortTaskDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraSortTaskDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The caller chooses whether to attach. When attachToRoot is false, a given parent only
    // provides layout parameters.
    return ViewDataBinding.<FraSortTaskDataBinding>inflateInternal(inflater, R.layout.fra_sort_task_data, root, attachToRoot, component);
  }

  @NonNull
  public static FraSortTaskDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraSortTaskDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller places the returned root view.
    return ViewDataBinding.<FraSortTaskDataBinding>inflateInternal(inflater, R.layout.fra_sort_task_data, null, false, component);
  }

  public static FraSortTaskDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraSortTaskDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general ViewDataBinding to this type.
    return (FraSortTaskDataBinding)bind(component, view, R.layout.fra_sort_task_data);
  }
}
