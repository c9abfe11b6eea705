/*
 * Typed holder for the four TextViews of the dialog_create_task_sort layout: a title and three
 * option rows. It has no bindable variables. The inflate overloads and bind methods all hand the
 * layout id to ViewDataBinding, with the shorter forms passing DataBindingUtil's default
 * component, and the concrete subclass fills the fields through the constructor.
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

public abstract class DialogCreateTaskSortBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView layoutContentPromote;

  @NonNull
  public final android.widget.TextView layoutIndexCheck;

  @NonNull
  public final android.widget.TextView layoutReleaseNotice;

  @NonNull
  public final android.widget.TextView topTitle;

  /**
   * The four views are assigned in parameter order, which the subclass must match when it passes
   * its mapped array entries; _localFieldCount is forwarded untouched.
   */
  protected DialogCreateTaskSortBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView layoutContentPromote, android.widget.TextView layoutIndexCheck, android.widget.TextView layoutReleaseNotice, android.widget.TextView topTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContentPromote = layoutContentPromote;
    this.layoutIndexCheck = layoutIndexCheck;
    this.layoutReleaseNotice = layoutReleaseNotice;
    this.topTitle = topTitle;
  }

  @NonNull
  public static DialogCreateTaskSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both produce the same
    // kind of binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreateTaskSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the view is returned detached and root supplies only layout
    // parameters; when it is true, the view is added to root.
    return ViewDataBinding.<DialogCreateTaskSortBinding>inflateInternal(inflater, R.layout.dialog_create_task_sort, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCreateTaskSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreateTaskSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view is inflated without parent layout parameters and is not
    // attached.
    return ViewDataBinding.<DialogCreateTaskSortBinding>inflateInternal(inflater, R.layout.dialog_create_task_sort, null, false, component);
  }

  public static DialogCreateTaskSortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCreateTaskSortBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view has to be inflated from dialog_create_task_sort.
    return (DialogCreateTaskSortBinding)bind(component, view, R.layout.dialog_create_task_sort);
  }
}
