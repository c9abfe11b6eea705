/*
 * Gives typed access to fra_white_list, exposing its one FrameLayout, layoutTabContent, and no
 * variables. The inflate overloads create the views from R.layout.fra_white_list and the bind
 * overloads attach to existing views. The forms without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;

public abstract class FraWhiteListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutTabContent;

  /**
   * The subclass passes 0 observable slots and the FrameLayout it has already located.
   */
  protected FraWhiteListBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout layoutTabContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTabContent = layoutTabContent;
  }

  @NonNull
  public static FraWhiteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraWhiteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new root is added to root, and this binding is still what is
    // returned.
    return ViewDataBinding.<FraWhiteListBinding>inflateInternal(inflater, R.layout.fra_white_list, root, attachToRoot, component);
  }

  @NonNull
  public static FraWhiteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraWhiteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Creates a detached tree with no parent.
    return ViewDataBinding.<FraWhiteListBinding>inflateInternal(inflater, R.layout.fra_white_list, null, false, component);
  }

  public static FraWhiteListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraWhiteListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view made from fra_white_list.
    return (FraWhiteListBinding)bind(component, view, R.layout.fra_white_list);
  }
}
