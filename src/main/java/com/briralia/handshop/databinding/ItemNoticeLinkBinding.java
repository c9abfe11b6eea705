/*
 * Inflates or attaches the item_notice_link layout and exposes three views: a delete TextView, a
 * content LinearLayout and a title TextView. Callers fill these views and wire them up directly,
 * because the layout declares no bindable variables. The overloads without a component argument
 * pass DataBindingUtil's default component to the deprecated overloads. Those call
 * inflateInternal, or bind, with the item_notice_link layout id.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;

public abstract class ItemNoticeLinkBinding extends ViewDataBinding {
  /**
   * Filled from bindings[1], the view mapBindings finds by R.id.btnDelete.
   */
  @NonNull
  public final TextView btnDelete;

  /**
   * Filled from bindings[2], found by R.id.layoutContent.
   */
  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Filled from bindings[3], found by R.id.tvTitle.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass passes the views in the order btnDelete, layoutContent, tvTitle, and that order
   * must match the parameter list.
   */
  protected ItemNoticeLinkBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnDelete, LinearLayout layoutContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.layoutContent = layoutContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemNoticeLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNoticeLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path for this layout ends here or in the parentless overload below.
    return ViewDataBinding.<ItemNoticeLinkBinding>inflateInternal(inflater, R.layout.item_notice_link, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNoticeLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNoticeLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the root unattached.
    return ViewDataBinding.<ItemNoticeLinkBinding>inflateInternal(inflater, R.layout.item_notice_link, null, false, component);
  }

  public static ItemNoticeLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNoticeLinkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_notice_link.
    return (ItemNoticeLinkBinding)bind(component, view, R.layout.item_notice_link);
  }
}
