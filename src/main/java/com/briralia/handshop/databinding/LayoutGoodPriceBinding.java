/*
 * Binding for layout_good_price that exposes its 24 views as final fields and holds one bindable
 * variable, a GoodPriceVM, which the layout's expressions read. Callers get an instance from the
 * inflate or bind factories and then call setVm. The concrete subclass implements setVm to store
 * the model and schedule a rebind, and getVm returns whatever was last stored. The non-deprecated
 * factories pass DataBindingUtil's default component to the deprecated overloads that take one.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.R;
import com.briralia.handshop.vm.GoodPriceVM;

public abstract class LayoutGoodPriceBinding extends ViewDataBinding {
  @NonNull
  public final EditText editGoodsCode;

  /**
   * etRetailPrice and etUnderlinePrice are the two fields the concrete binding syncs both ways
   * with the view model. The binding itself does not touch the other fields.
   */
  @NonNull
  public final EditText etRetailPrice;

  @NonNull
  public final EditText etSingleStock;

  @NonNull
  public final EditText etUnderlinePrice;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final LinearLayout layoutVirtualGoods;

  @NonNull
  public final LinearLayout lgpLlBtnMultiSpec;

  @NonNull
  public final LinearLayout lgpLlSingleParam;

  @NonNull
  public final TextView lgpTvPartSell;

  @NonNull
  public final LinearLayout llMultiSpec;

  @NonNull
  public final LinearLayout llSingleSpec;

  @NonNull
  public final LinearLayout llSupplyPrice;

  @NonNull
  public final LinearLayout sellSetting;

  @NonNull
  public final SwitchButton swVirtualGoods;

  @NonNull
  public final SwitchButton switchMultiSpec;

  @NonNull
  public final SwitchButton switchPartSell;

  @NonNull
  public final TextView tvMultiSpec;

  @NonNull
  public final TextView tvOrgPrice;

  @NonNull
  public final TextView tvPriceType;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvPromotePrice;

  @NonNull
  public final TextView tvPurchasePrice;

  /**
   * Despite its name, tvSellSettings is a LinearLayout, not a TextView.
   */
  @NonNull
  public final LinearLayout tvSellSettings;

  @NonNull
  public final TextView tvSupplyPrice;

  /**
   * Written by setVm and read whenever the binding rebinds. It stays null until setVm is called.
   */
  @Bindable
  protected GoodPriceVM mVm;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass registers. Each
   * view argument is assigned once to its final field.
   */
  protected LayoutGoodPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editGoodsCode, EditText etRetailPrice, EditText etSingleStock,
      EditText etUnderlinePrice, LinearLayout layoutPrice, LinearLayout layoutVirtualGoods,
      LinearLayout lgpLlBtnMultiSpec, LinearLayout lgpLlSingleParam, TextView lgpTvPartSell,
      LinearLayout llMultiSpec, LinearLayout llSingleSpec, LinearLayout llSupplyPrice,
      LinearLayout sellSetting, SwitchButton swVirtualGoods, SwitchButton switchMultiSpec,
      SwitchButton switchPartSell, TextView tvMultiSpec, TextView tvOrgPrice, TextView tvPriceType,
      TextView tvPriceUnit, TextView tvPromotePrice, TextView tvPurchasePrice,
      LinearLayout tvSellSettings, TextView tvSupplyPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editGoodsCode = editGoodsCode;
    this.etRetailPrice = etRetailPrice;
    this.etSingleStock = etSingleStock;
    this.etUnderlinePrice = etUnderlinePrice;
    this.layoutPrice = layoutPrice;
    this.layoutVirtualGoods = layoutVirtualGoods;
    this.lgpLlBtnMultiSpec = lgpLlBtnMultiSpec;
    this.lgpLlSingleParam = lgpLlSingleParam;
    this.lgpTvPartSell = lgpTvPartSell;
    this.llMultiSpec = llMultiSpec;
    this.llSingleSpec = llSingleSpec;
    this.llSupplyPrice = llSupplyPrice;
    this.sellSetting = sellSetting;
    this.swVirtualGoods = swVirtualGoods;
    this.switchMultiSpec = switchMultiSpec;
    this.switchPartSell = switchPartSell;
    this.tvMultiSpec = tvMultiSpec;
    this.tvOrgPrice = tvOrgPrice;
    this.tvPriceType = tvPriceType;
    this.tvPriceUnit = tvPriceUnit;
    this.tvPromotePrice = tvPromotePrice;
    this.tvPurchasePrice = tvPurchasePrice;
    this.tvSellSettings = tvSellSettings;
    this.tvSupplyPrice = tvSupplyPrice;
  }

  /**
   * Implementations store vm in mVm and request a rebind. Passing null clears the two bound price
   * fields on the next rebind.
   */
  public abstract void setVm(@Nullable GoodPriceVM vm);

  @Nullable
  public GoodPriceVM getVm() {
    return mVm;
  }

  /**
   * Inflates layout_good_price. Root supplies layout parameters when attachToRoot is false.
   */
  @NonNull
  public static LayoutGoodPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoodPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the resource and creates the concrete binding for it through the
    // data binding mapper.
    return ViewDataBinding.<LayoutGoodPriceBinding>inflateInternal(inflater, R.layout.layout_good_price, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGoodPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches binding.getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoodPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutGoodPriceBinding>inflateInternal(inflater, R.layout.layout_good_price, null, false, component);
  }

  public static LayoutGoodPriceBinding bind(@NonNull View view) {
    // Binds a view already inflated from layout_good_price. The cast in the overload below
    // requires the view to belong to that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGoodPriceBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutGoodPriceBinding)bind(component, view, R.layout.layout_good_price);
  }
}
