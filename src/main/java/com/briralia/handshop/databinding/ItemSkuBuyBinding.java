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

public abstract class ItemSkuBuyBinding extends ViewDataBinding {
  @NonNull
  public final EditText isbEtNumber;

  @NonNull
  public final TextView isbTvMinus;

  @NonNull
  public final TextView isbTvPlus;

  protected ItemSkuBuyBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText isbEtNumber, TextView isbTvMinus, TextView isbTvPlus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.isbEtNumber = isbEtNumber;
    this.isbTvMinus = isbTvMinus;
    this.isbTvPlus = isbTvPlus;
  }

  @NonNull
  public static ItemSkuBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSkuBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSkuBuyBinding>inflateInternal(inflater, R.layout.item_sku_buy, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSkuBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSkuBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSkuBuyBinding>inflateInternal(inflater, R.layout.item_sku_buy, null, false, component);
  }

  public static ItemSkuBuyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSkuBuyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSkuBuyBinding)bind(component, view, R.layout.item_sku_buy);
  }
}
