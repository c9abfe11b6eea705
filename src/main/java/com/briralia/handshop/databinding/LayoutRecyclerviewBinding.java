/*
 * Binding type for layout_recyclerview that exposes a single RecyclerView and declares no
 * variables. The inflate methods build the layout and the bind methods wrap a tree that is already
 * inflated. Both paths go through ViewDataBinding, which creates the concrete subclass and passes
 * the located RecyclerView to the constructor.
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

public abstract class LayoutRecyclerviewBinding extends ViewDataBinding {
  /**
   * Final, and set once by the constructor from the view with id recyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the RecyclerView the subclass found; the reference never changes afterwards.
   */
  protected LayoutRecyclerviewBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false only takes layout params from root.
    return ViewDataBinding.<LayoutRecyclerviewBinding>inflateInternal(inflater, R.layout.layout_recyclerview, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root to a container.
    return ViewDataBinding.<LayoutRecyclerviewBinding>inflateInternal(inflater, R.layout.layout_recyclerview, null, false, component);
  }

  public static LayoutRecyclerviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRecyclerviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout_recyclerview inflation for the cast to hold.
    return (LayoutRecyclerviewBinding)bind(component, view, R.layout.layout_recyclerview);
  }
}
