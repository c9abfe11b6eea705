/*
 * Gives typed access to the four input fields (number, price, retail price, stock) and the title
 * of the item_sku_stock_and_price layout, and produces instances through static factories. The
 * inflate overloads go through ViewDataBinding.inflateInternal with this layout id, and the bind
 * overloads go through ViewDataBinding.bind. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). No variables are declared, so reading values out of the
 * fields is left to callers.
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

public abstract class ItemSkuStockAndPriceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText issapEtNumber;

  @NonNull
  public final android.widget.EditText issapEtPrice;

  @NonNull
  public final android.widget.EditText issapEtRetailPrice;

  @NonNull
  public final android.widget.EditText issapEtStock;

  @NonNull
  public final android.widget.TextView issapTvTitle;

  /**
   * Parameter order must match the subclass call: number, price, retail price, stock, then title.
   * Because four arguments are EditText, swapping two of them would still compile but wire the
   * wrong fields.
   */
  protected ItemSkuStockAndPriceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText issapEtNumber, android.widget.EditText issapEtPrice, android.widget.EditText issapEtRetailPrice, android.widget.EditText issapEtStock, android.widget.TextView issapTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.issapEtNumber = issapEtNumber;
    this.issapEtPrice = issapEtPrice;
    this.issapEtRetailPrice = issapEtRetailPrice;
    this.issapEtStock = issapEtStock;
    this.issapTvTitle = issapTvTitle;
  }

  @NonNull
  public static ItemSkuStockAndPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSkuStockAndPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSkuStockAndPriceBinding>inflateInternal(inflater, R.layout.item_sku_stock_and_price, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSkuStockAndPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSkuStockAndPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and its own XML layout
    // params are not applied against a container.
    return ViewDataBinding.<ItemSkuStockAndPriceBinding>inflateInternal(inflater, R.layout.item_sku_stock_and_price, null, false, component);
  }

  public static ItemSkuStockAndPriceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSkuStockAndPriceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSkuStockAndPriceBinding)bind(component, view, R.layout.item_sku_stock_and_price);
  }
}
