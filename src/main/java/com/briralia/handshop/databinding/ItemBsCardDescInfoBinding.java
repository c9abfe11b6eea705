/*
 * Wraps the item_bs_card_desc_info layout in a typed holder whose final fields give direct access
 * to its icon ImageView and name TextView. Callers either inflate the layout through an inflate
 * overload, each of which ends in ViewDataBinding.inflateInternal with this layout id, or wrap an
 * already inflated root through bind; overloads without a component argument supply
 * DataBindingUtil's default component.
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

public abstract class ItemBsCardDescInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Receives the two child views already located in the inflated root and keeps them as given;
   * _localFieldCount tells the base class how many observable fields its subclass registers.
   */
  protected ItemBsCardDescInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivIcon, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemBsCardDescInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBsCardDescInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBsCardDescInfoBinding>inflateInternal(inflater, R.layout.item_bs_card_desc_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBsCardDescInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBsCardDescInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ItemBsCardDescInfoBinding>inflateInternal(inflater, R.layout.item_bs_card_desc_info, null, false, component);
  }

  public static ItemBsCardDescInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBsCardDescInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_bs_card_desc_info layout, because the binding is built
    // for that layout id before the cast.
    return (ItemBsCardDescInfoBinding)bind(component, view, R.layout.item_bs_card_desc_info);
  }
}
