/*
 * Typed handle for the fra_sort_task_setting layout, exposing only a RecyclerView for its content
 * and a bindable CreateSortTaskVM. The model is held in mVm, set through the abstract setVm and
 * read back with getVm, which returns null until a model is set. The static inflate and bind
 * overloads all name the same fra_sort_task_setting resource. Those without a component argument
 * use DataBindingUtil's default component.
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

public abstract class FraSortTaskSettingBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyContent;

  @Bindable
  protected com.briralia.handshop.task.sort_task.vm.CreateSortTaskVM mVm;

  /**
   * _localFieldCount tells the library how many observable sources the subclass may register.
   */
  protected FraSortTaskSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyContent = recyContent;
  }

  public abstract void setVm(@Nullable com.briralia.handshop.task.sort_task.vm.CreateSortTaskVM vm);

  @Nullable
  public com.briralia.handshop.task.sort_task.vm.CreateSortTaskVM getVm() {
    // Returns the last model set, or null if none has been set.
    return mVm;
  }

  @NonNull
  public static FraSortTaskSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraSortTaskSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A given parent only supplies layout parameters unless attachToRoot is true, in which case
    // the root is added to it.
    return ViewDataBinding.<FraSortTaskSettingBinding>inflateInternal(inflater, R.layout.fra_sort_task_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FraSortTaskSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraSortTaskSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching.
    return ViewDataBinding.<FraSortTaskSettingBinding>inflateInternal(inflater, R.layout.fra_sort_task_setting, null, false, component);
  }

  public static FraSortTaskSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraSortTaskSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from this layout, narrowed from the library's
    // general type.
    return (FraSortTaskSettingBinding)bind(component, view, R.layout.fra_sort_task_setting);
  }
}
