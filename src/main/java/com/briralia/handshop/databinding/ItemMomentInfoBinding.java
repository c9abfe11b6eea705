/*
 * Inflates or attaches the item_moment_info layout and exposes its btnCreateTask TextView, so
 * callers can set listeners or text directly; there are no bindable variables. The overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated
 * overloads. Those call inflateInternal, or bind, with the item_moment_info layout id.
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
import com.briralia.handshop.R;

public abstract class ItemMomentInfoBinding extends ViewDataBinding {
  /**
   * Filled by the concrete subclass from bindings[1], the view mapBindings finds by
   * R.id.btnCreateTask.
   */
  @NonNull
  public final TextView btnCreateTask;

  /**
   * The button is assigned only after the super constructor has run, so it is set before any
   * caller can reach it.
   */
  protected ItemMomentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnCreateTask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateTask = btnCreateTask;
  }

  @NonNull
  public static ItemMomentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMomentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path for this layout ends here or in the parentless overload below, both with
    // R.layout.item_moment_info.
    return ViewDataBinding.<ItemMomentInfoBinding>inflateInternal(inflater, R.layout.item_moment_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMomentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMomentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the root unattached.
    return ViewDataBinding.<ItemMomentInfoBinding>inflateInternal(inflater, R.layout.item_moment_info, null, false, component);
  }

  public static ItemMomentInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMomentInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_moment_info.
    return (ItemMomentInfoBinding)bind(component, view, R.layout.item_moment_info);
  }
}
