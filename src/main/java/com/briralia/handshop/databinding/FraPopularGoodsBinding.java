/*
 * Holds typed references to the views of the fra_popular_goods layout and gives static ways to
 * obtain them. inflate builds the tree from the layout resource, and bind wraps a view already
 * inflated from it. The overloads without a component pass DataBindingUtil's default component to
 * the deprecated overloads that take one. A subclass resolves the views and hands them to the
 * constructor, which only stores them.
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

public abstract class FraPopularGoodsBinding extends ViewDataBinding {
  /**
   * A FrameLayout that holds content placed into it from outside this binding.
   */
  @NonNull
  public final android.widget.FrameLayout fcvContent;

  @NonNull
  public final android.widget.FrameLayout flSearch;

  /**
   * A sort and filter control of the app's own view type. This class only keeps its reference.
   */
  @NonNull
  public final com.briralia.handshop.view.filterview.SortFilterView sortFilterView;

  protected FraPopularGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout fcvContent, android.widget.FrameLayout flSearch, com.briralia.handshop.view.filterview.SortFilterView sortFilterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fcvContent = fcvContent;
    this.flSearch = flSearch;
    this.sortFilterView = sortFilterView;
  }

  @NonNull
  public static FraPopularGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraPopularGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding. With attachToRoot
    // false, root only supplies layout parameters.
    return ViewDataBinding.<FraPopularGoodsBinding>inflateInternal(inflater, R.layout.fra_popular_goods, root, attachToRoot, component);
  }

  @NonNull
  public static FraPopularGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraPopularGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the tree comes back unattached and without container layout
    // parameters.
    return ViewDataBinding.<FraPopularGoodsBinding>inflateInternal(inflater, R.layout.fra_popular_goods, null, false, component);
  }

  public static FraPopularGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraPopularGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding under the fra_popular_goods layout id and casts it to this type.
    return (FraPopularGoodsBinding)bind(component, view, R.layout.fra_popular_goods);
  }
}
