/*
 * Holds typed references to the single TextView tvName in the item_task_object_name layout, and
 * offers static entry points that either inflate that layout or attach to a view that is already
 * inflated. Each inflate or bind overload without a component argument forwards to its twin,
 * passing DataBindingUtil's default component. The twin then calls ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with this layout's id. The concrete subclass finds the views and runs
 * the binding lifecycle.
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

public abstract class ItemTaskObjectNameBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Only a subclass calls this, after it has located the views; tvName is final, so callers can
   * read it directly without further lookups.
   */
  protected ItemTaskObjectNameBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  @NonNull
  public static ItemTaskObjectNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaskObjectNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, so the returned object always wraps an
    // item_task_object_name tree.
    return ViewDataBinding.<ItemTaskObjectNameBinding>inflateInternal(inflater, R.layout.item_task_object_name, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTaskObjectNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaskObjectNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned root view is detached and must
    // be added to a container by the caller.
    return ViewDataBinding.<ItemTaskObjectNameBinding>inflateInternal(inflater, R.layout.item_task_object_name, null, false, component);
  }

  public static ItemTaskObjectNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTaskObjectNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the framework which binding type to build for the given view, and the
    // result is cast to this class.
    return (ItemTaskObjectNameBinding)bind(component, view, R.layout.item_task_object_name);
  }
}
