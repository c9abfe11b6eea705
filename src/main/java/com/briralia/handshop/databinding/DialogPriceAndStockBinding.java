/*
 * Ties the dialog_price_and_stock layout without any bound variables or exposed child views. It
 * only supplies the inflate and bind entry points, which all go through ViewDataBinding with this
 * layout id, so callers reach the views through the root view that the binding holds.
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

public abstract class DialogPriceAndStockBinding extends ViewDataBinding {
  /**
   * Passes the observed-field count straight to the base; this type keeps no state of its own.
   */
  protected DialogPriceAndStockBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogPriceAndStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component, so callers without a custom component can use this
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPriceAndStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPriceAndStockBinding>inflateInternal(inflater, R.layout.dialog_price_and_stock, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPriceAndStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPriceAndStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller must add the root view itself.
    return ViewDataBinding.<DialogPriceAndStockBinding>inflateInternal(inflater, R.layout.dialog_price_and_stock, null, false, component);
  }

  public static DialogPriceAndStockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPriceAndStockBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from dialog_price_and_stock; the cast relies on the view
    // coming from that layout.
    return (DialogPriceAndStockBinding)bind(component, view, R.layout.dialog_price_and_stock);
  }
}
