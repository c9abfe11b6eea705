/*
 * Holds typed references to the five views of the fragment_workbench_fun_manager layout: a
 * TextView, a plain View, two RecyclerViews and a TitleBar. It declares no bindable variables, so
 * it has no setters. Callers get an instance from inflate or bind, which pass this layout id to
 * ViewDataBinding, and then reach the views through the final fields.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.briralia.handshop.R;
import com.briralia.handshop.view.TitleBar;

public abstract class FragmentWorkbenchFunManagerBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDragTips;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerViewAddFun;

  @NonNull
  public final RecyclerView recyclerViewAllFun;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Stores the views in argument order; recyclerViewAddFun and recyclerViewAllFun share a type, so
   * swapping them would compile and would silently mix up the two lists.
   */
  protected FragmentWorkbenchFunManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnDragTips, View line, RecyclerView recyclerViewAddFun, RecyclerView recyclerViewAllFun, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDragTips = btnDragTips;
    this.line = line;
    this.recyclerViewAddFun = recyclerViewAddFun;
    this.recyclerViewAllFun = recyclerViewAllFun;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentWorkbenchFunManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default DataBindingComponent along so app-wide binding adapters apply; with
    // attachToRoot false, the root only provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkbenchFunManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_workbench_fun_manager and returns the binding
    // class registered for that layout id.
    return ViewDataBinding.<FragmentWorkbenchFunManagerBinding>inflateInternal(inflater, R.layout.fragment_workbench_fun_manager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWorkbenchFunManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root is detached until the caller
    // adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkbenchFunManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkbenchFunManagerBinding>inflateInternal(inflater, R.layout.fragment_workbench_fun_manager, null, false, component);
  }

  public static FragmentWorkbenchFunManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorkbenchFunManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to create for an already inflated view;
    // the cast depends on that view coming from this layout.
    return (FragmentWorkbenchFunManagerBinding)bind(component, view, R.layout.fragment_workbench_fun_manager);
  }
}
