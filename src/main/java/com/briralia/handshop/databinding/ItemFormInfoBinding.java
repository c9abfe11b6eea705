/*
 * Typed holder for the item_form_info layout, exposing its content EditText and title TextView as
 * final fields. Each public inflate and bind method forwards to a deprecated overload with
 * DataBindingUtil's default component. That overload passes this layout's id to ViewDataBinding's
 * inflateInternal or bind, which create the concrete binding that fills both fields.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;

public abstract class ItemFormInfoBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclass constructors pass in the two views already found in the tree, and localFieldCount
   * goes unchanged to ViewDataBinding.
   */
  protected ItemFormInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.tvTitle = tvTitle;
  }

  /**
   * A non-null root supplies layout params, and attachToRoot decides whether the inflated row is
   * added to it.
   */
  @NonNull
  public static ItemFormInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFormInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFormInfoBinding>inflateInternal(inflater, R.layout.item_form_info, root, attachToRoot, component);
  }

  /**
   * No parent and no attach, since the overload below passes null and false.
   */
  @NonNull
  public static ItemFormInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFormInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemFormInfoBinding>inflateInternal(inflater, R.layout.item_form_info, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_form_info, casting the result to this type.
   */
  public static ItemFormInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFormInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFormInfoBinding)bind(component, view, R.layout.item_form_info);
  }
}
