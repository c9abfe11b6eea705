/*
 * Holds typed references to the price input and title text of the item_sku_purchase_price layout,
 * and offers static factories that produce instances of it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and every bind overload ends in
 * ViewDataBinding.bind. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The constructor only stores the views it is given, so a
 * subclass must find them in the tree and pass them in.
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

public abstract class ItemSkuPurchasePriceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText isppEtPrice;

  @NonNull
  public final android.widget.TextView isppTvTitle;

  /**
   * Takes views already found in the inflated tree. The local field count is passed on to
   * ViewDataBinding and states how many observable values the subclass watches.
   */
  protected ItemSkuPurchasePriceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText isppEtPrice, android.widget.TextView isppTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.isppEtPrice = isppEtPrice;
    this.isppTvTitle = isppTvTitle;
  }

  @NonNull
  public static ItemSkuPurchasePriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSkuPurchasePriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSkuPurchasePriceBinding>inflateInternal(inflater, R.layout.item_sku_purchase_price, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSkuPurchasePriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSkuPurchasePriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the returned root is left unattached and its XML layout params
    // are not resolved against any container, so the caller must add it.
    return ViewDataBinding.<ItemSkuPurchasePriceBinding>inflateInternal(inflater, R.layout.item_sku_purchase_price, null, false, component);
  }

  public static ItemSkuPurchasePriceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSkuPurchasePriceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSkuPurchasePriceBinding)bind(component, view, R.layout.item_sku_purchase_price);
  }
}
