/*
 * Typed binding for view_sort_filter, exposing the RecyclerView rvSortFilter and the View viewLine
 * as final fields set by the subclass constructor. The static inflate overloads create the layout
 * through ViewDataBinding.inflateInternal with this layout's id. The bind overloads return the
 * binding for a view that is already its root, cast to this type. Overloads without a component
 * argument use DataBindingUtil's default component.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.briralia.handshop.R;

public abstract class ViewSortFilterBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSortFilter;

  /**
   * Typed as a plain View, so it carries no widget-specific API.
   */
  @NonNull
  public final View viewLine;

  protected ViewSortFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvSortFilter, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSortFilter = rvSortFilter;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ViewSortFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSortFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSortFilterBinding>inflateInternal(inflater, R.layout.view_sort_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSortFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSortFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Creates the root with no parent and does not attach it.
    return ViewDataBinding.<ViewSortFilterBinding>inflateInternal(inflater, R.layout.view_sort_filter, null, false, component);
  }

  public static ViewSortFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSortFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found or created for this layout id is a ViewSortFilterBinding.
    return (ViewSortFilterBinding)bind(component, view, R.layout.view_sort_filter);
  }
}
