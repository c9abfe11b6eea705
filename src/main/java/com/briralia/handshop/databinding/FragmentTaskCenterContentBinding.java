/*
 * Declares the binding for fragment_task_center_content. It holds six typed view fields (a
 * RadioGroup, a FrameLayout, a RadioButton, a RecyclerView, a SmartRefreshLayout and a TextView)
 * and a ContentTaskListVM variable named vm. FragmentTaskCenterContentBindingImpl fills the fields
 * from its binding array and implements setVm. Callers inflate or bind through the static helpers,
 * then set vm so that the radio group's visibility follows it.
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

public abstract class FragmentTaskCenterContentBinding extends ViewDataBinding {
  /**
   * Only groupCondition is driven by data; its visibility comes from vm.radioVisible() in the
   * Impl.
   */
  @NonNull
  public final android.widget.RadioGroup groupCondition;

  @NonNull
  public final android.widget.FrameLayout layoutSpinner;

  /**
   * The remaining view fields are plain handles; this class sets nothing on them.
   */
  @NonNull
  public final android.widget.RadioButton radioTime;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleView;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.TextView tvSpinner;

  /**
   * Backing field for vm, written by setVm in the Impl, so getVm returns null until a VM is set.
   */
  @Bindable
  protected com.briralia.handshop.vm.ContentTaskListVM mVm;

  /**
   * Argument order follows binding slots 1 to 6 of the Impl's array.
   */
  protected FragmentTaskCenterContentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RadioGroup groupCondition, android.widget.FrameLayout layoutSpinner, android.widget.RadioButton radioTime, androidx.recyclerview.widget.RecyclerView recycleView, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, android.widget.TextView tvSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupCondition = groupCondition;
    this.layoutSpinner = layoutSpinner;
    this.radioTime = radioTime;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.tvSpinner = tvSpinner;
  }

  /**
   * The Impl stores the VM, marks it dirty and schedules a rebind; null is accepted and leaves the
   * radio group visible.
   */
  public abstract void setVm(@Nullable com.briralia.handshop.vm.ContentTaskListVM vm);

  @Nullable
  public com.briralia.handshop.vm.ContentTaskListVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentTaskCenterContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskCenterContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTaskCenterContentBinding>inflateInternal(inflater, R.layout.fragment_task_center_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTaskCenterContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller places the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskCenterContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentTaskCenterContentBinding>inflateInternal(inflater, R.layout.fragment_task_center_content, null, false, component);
  }

  /**
   * Binds an existing root view of this layout instead of inflating.
   */
  public static FragmentTaskCenterContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTaskCenterContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTaskCenterContentBinding)bind(component, view, R.layout.fragment_task_center_content);
  }
}
