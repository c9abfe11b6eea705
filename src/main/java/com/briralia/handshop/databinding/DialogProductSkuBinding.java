/*
 * Abstract binding for the dialog_product_sku layout that exposes its twelve identified views as
 * final public fields, so callers use them without findViewById. A subclass locates the views and
 * passes them to the protected constructor, and callers get an instance through the static
 * factories. Each inflate and bind overload without a component argument passes DataBindingUtil's
 * default component to its deprecated twin. That twin asks ViewDataBinding to inflate or bind
 * against R.layout.dialog_product_sku.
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

public abstract class DialogProductSkuBinding extends ViewDataBinding {
  @NonNull
  public final com.briralia.handshop.view.CustomBgButton dpsBtnJoinCart;

  @NonNull
  public final com.briralia.handshop.view.CustomBgButton dpsBtnOrder;

  @NonNull
  public final android.widget.ImageView dpsIvClose;

  @NonNull
  public final android.widget.ImageView dpsIvImage;

  @NonNull
  public final android.view.View dpsLineTab;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView dpsRvLeft;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView dpsRvRight;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView dpsRvTab;

  @NonNull
  public final android.widget.TextView dpsTvMinBuy;

  @NonNull
  public final android.widget.TextView dpsTvPrice;

  @NonNull
  public final android.widget.TextView dpsTvTitle;

  @NonNull
  public final android.widget.TextView dpsTvTotal;

  /**
   * Views arrive already cast, in the order the subclass reads them from binding slots 1 to 12.
   * The local field count the subclass passes is 0, so no observable fields are tracked.
   */
  protected DialogProductSkuBinding(Object _bindingComponent, View _root, int _localFieldCount, com.briralia.handshop.view.CustomBgButton dpsBtnJoinCart, com.briralia.handshop.view.CustomBgButton dpsBtnOrder, android.widget.ImageView dpsIvClose, android.widget.ImageView dpsIvImage, android.view.View dpsLineTab, androidx.recyclerview.widget.RecyclerView dpsRvLeft, androidx.recyclerview.widget.RecyclerView dpsRvRight, androidx.recyclerview.widget.RecyclerView dpsRvTab, android.widget.TextView dpsTvMinBuy, android.widget.TextView dpsTvPrice, android.widget.TextView dpsTvTitle, android.widget.TextView dpsTvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dpsBtnJoinCart = dpsBtnJoinCart;
    this.dpsBtnOrder = dpsBtnOrder;
    this.dpsIvClose = dpsIvClose;
    this.dpsIvImage = dpsIvImage;
    this.dpsLineTab = dpsLineTab;
    this.dpsRvLeft = dpsRvLeft;
    this.dpsRvRight = dpsRvRight;
    this.dpsRvTab = dpsRvTab;
    this.dpsTvMinBuy = dpsTvMinBuy;
    this.dpsTvPrice = dpsTvPrice;
    this.dpsTvTitle = dpsTvTitle;
    this.dpsTvTotal = dpsTvTotal;
  }

  @NonNull
  public static DialogProductSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root supplies layout parameters; with attachToRoot true the inflated tree is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogProductSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogProductSkuBinding>inflateInternal(inflater, R.layout.dialog_product_sku, root, attachToRoot, component);
  }

  @NonNull
  public static DialogProductSkuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root view where it is
    // needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogProductSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogProductSkuBinding>inflateInternal(inflater, R.layout.dialog_product_sku, null, false, component);
  }

  public static DialogProductSkuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogProductSkuBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root inflated from this layout; the generic result is cast to
    // this type.
    return (DialogProductSkuBinding)bind(component, view, R.layout.dialog_product_sku);
  }
}
