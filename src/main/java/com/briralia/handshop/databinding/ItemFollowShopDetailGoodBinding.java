/*
 * Typed holder for the item_follow_shop_detail_good layout: it exposes the sync button, the profit
 * container and three text views as final fields, and its static factories either inflate the
 * layout or wrap a view that already holds it. Each public factory forwards to a deprecated
 * overload, passing DataBindingUtil's default component. That overload hands this layout's id to
 * ViewDataBinding's inflateInternal or bind, which build the concrete binding that fills these
 * fields.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;

public abstract class ItemFollowShopDetailGoodBinding extends ViewDataBinding {
  @NonNull
  public final com.briralia.handshop.view.CustomBgButton btnSync;

  @NonNull
  public final LinearLayout layoutProfit;

  @NonNull
  public final TextView tvPriceInfo;

  @NonNull
  public final TextView tvProfit;

  @NonNull
  public final TextView tvProfitRate;

  /**
   * Only subclass constructors call this, after locating the views in the inflated tree;
   * localFieldCount is the number of observable fields the binding tracks and goes straight to
   * ViewDataBinding.
   */
  protected ItemFollowShopDetailGoodBinding(Object _bindingComponent, View _root, int _localFieldCount, com.briralia.handshop.view.CustomBgButton btnSync, LinearLayout layoutProfit, TextView tvPriceInfo, TextView tvProfit, TextView tvProfitRate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSync = btnSync;
    this.layoutProfit = layoutProfit;
    this.tvPriceInfo = tvPriceInfo;
    this.tvProfit = tvProfit;
    this.tvProfitRate = tvProfitRate;
  }

  /**
   * With a parent the root gets that parent's layout params, and attachToRoot decides whether the
   * row is also added to it.
   */
  @NonNull
  public static ItemFollowShopDetailGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFollowShopDetailGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFollowShopDetailGoodBinding>inflateInternal(inflater, R.layout.item_follow_shop_detail_good, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, as the overload below passes null and false.
   */
  @NonNull
  public static ItemFollowShopDetailGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFollowShopDetailGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemFollowShopDetailGoodBinding>inflateInternal(inflater, R.layout.item_follow_shop_detail_good, null, false, component);
  }

  /**
   * Use for a view already inflated from this layout; the result is cast to this type.
   */
  public static ItemFollowShopDetailGoodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFollowShopDetailGoodBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFollowShopDetailGoodBinding)bind(component, view, R.layout.item_follow_shop_detail_good);
  }
}
