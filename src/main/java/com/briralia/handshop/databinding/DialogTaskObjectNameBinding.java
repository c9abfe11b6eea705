/*
 * Exposes the list and the close text of the task object name dialog layout as typed fields. It
 * declares no bound variables, so it serves only as a view holder. inflate creates the layout's
 * views and bind wraps an existing root, both through ViewDataBinding, which returns the concrete
 * subclass that finds the two views.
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

public abstract class DialogTaskObjectNameBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyContent;

  @NonNull
  public final android.widget.TextView tvClose;

  /**
   * The subclass passes a local field count of zero, as nothing in this layout is observed.
   */
  protected DialogTaskObjectNameBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyContent, android.widget.TextView tvClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyContent = recyContent;
    this.tvClose = tvClose;
  }

  /**
   * Uses the default binding component; the deprecated overloads let a caller pass its own.
   */
  @NonNull
  public static DialogTaskObjectNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTaskObjectNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTaskObjectNameBinding>inflateInternal(inflater, R.layout.dialog_task_object_name, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTaskObjectNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTaskObjectNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and never attaches, so the caller adds the returned root to a container
    // itself.
    return ViewDataBinding.<DialogTaskObjectNameBinding>inflateInternal(inflater, R.layout.dialog_task_object_name, null, false, component);
  }

  public static DialogTaskObjectNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTaskObjectNameBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails if the view is not the root of a tree inflated from this layout.
    return (DialogTaskObjectNameBinding)bind(component, view, R.layout.dialog_task_object_name);
  }
}
