/*
 * Gives typed access to layout_choose_custom_page and holds only its btnCustomClick button as a
 * field, even though other views in the layout carry ids. Static inflate creates the tree and the
 * binding together, and bind wraps a tree that already exists. The overloads lacking a component
 * argument supply DataBindingUtil's default component and forward to the others.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;

public abstract class LayoutChooseCustomPageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnCustomClick;

  /**
   * The subclass passes the button in by position after it has mapped the view tree.
   */
  protected LayoutChooseCustomPageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnCustomClick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCustomClick = btnCustomClick;
  }

  @NonNull
  public static LayoutChooseCustomPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root; when it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutChooseCustomPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutChooseCustomPageBinding>inflateInternal(inflater, R.layout.layout_choose_custom_page, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutChooseCustomPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutChooseCustomPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is unattached until the caller
    // adds it.
    return ViewDataBinding.<LayoutChooseCustomPageBinding>inflateInternal(inflater, R.layout.layout_choose_custom_page, null, false, component);
  }

  public static LayoutChooseCustomPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutChooseCustomPageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view inflated from layout_choose_custom_page, since the base lookup keys on that
    // layout id.
    return (LayoutChooseCustomPageBinding)bind(component, view, R.layout.layout_choose_custom_page);
  }
}
