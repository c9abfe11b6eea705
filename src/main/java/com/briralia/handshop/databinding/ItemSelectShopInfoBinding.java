/*
 * Gives typed access to the select icon and the name text of the item_select_shop_info layout. The
 * inflate overloads differ only in whether a parent, attachment or component is given. All of them
 * inflate this one layout resource through ViewDataBinding.inflateInternal. The bind overloads
 * wrap an existing view through the base lookup. A subclass supplies the two views after locating
 * them in the tree.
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

public abstract class ItemSelectShopInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivSelectIcon;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Stores the two views that were handed in. The local field count is passed to the base class
   * for tracking observed fields.
   */
  protected ItemSelectShopInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivSelectIcon, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelectIcon = ivSelectIcon;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemSelectShopInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, root must be a valid parent to add the view to. When false, root
    // may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectShopInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path for this binding passes through here or the parentless variant below.
    return ViewDataBinding.<ItemSelectShopInfoBinding>inflateInternal(inflater, R.layout.item_select_shop_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectShopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectShopInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the result has no parent-supplied layout parameters.
    return ViewDataBinding.<ItemSelectShopInfoBinding>inflateInternal(inflater, R.layout.item_select_shop_info, null, false, component);
  }

  public static ItemSelectShopInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectShopInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of item_select_shop_info. The returned binding is cast to this type.
    return (ItemSelectShopInfoBinding)bind(component, view, R.layout.item_select_shop_info);
  }
}
