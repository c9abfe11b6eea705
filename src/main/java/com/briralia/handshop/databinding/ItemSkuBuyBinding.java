/*
 * Gives typed access to the nine id-tagged views of the item_sku_buy layout: one EditText, one
 * LinearLayout and seven TextViews. Callers use these fields instead of looking up each id. Every
 * inflate overload hands this layout resource to ViewDataBinding.inflateInternal, with the default
 * binding component when none is given. The bind overloads wrap an existing view through the base
 * lookup. The concrete subclass finds the nine views and passes them to the protected constructor,
 * whose parameter order fixes which view becomes which field.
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

public abstract class ItemSkuBuyBinding extends ViewDataBinding {
  /**
   * Declared as an EditText, so code using this field can reach editable text directly without
   * casting.
   */
  @NonNull
  public final android.widget.EditText isbEtNumber;

  /**
   * The only field typed as a container, a LinearLayout, rather than a text view.
   */
  @NonNull
  public final android.widget.LinearLayout isbLlNumber;

  @NonNull
  public final android.widget.TextView isbTvLinePrice;

  @NonNull
  public final android.widget.TextView isbTvMinus;

  @NonNull
  public final android.widget.TextView isbTvNone;

  @NonNull
  public final android.widget.TextView isbTvPlus;

  @NonNull
  public final android.widget.TextView isbTvPrice;

  @NonNull
  public final android.widget.TextView isbTvStock;

  @NonNull
  public final android.widget.TextView isbTvTitle;

  /**
   * Nine views arrive in a fixed order. The seven TextViews share a type, so a change in order on
   * either side would silently swap fields such as isbTvMinus and isbTvPlus.
   */
  protected ItemSkuBuyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText isbEtNumber, android.widget.LinearLayout isbLlNumber, android.widget.TextView isbTvLinePrice, android.widget.TextView isbTvMinus, android.widget.TextView isbTvNone, android.widget.TextView isbTvPlus, android.widget.TextView isbTvPrice, android.widget.TextView isbTvStock, android.widget.TextView isbTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.isbEtNumber = isbEtNumber;
    this.isbLlNumber = isbLlNumber;
    this.isbTvLinePrice = isbTvLinePrice;
    this.isbTvMinus = isbTvMinus;
    this.isbTvNone = isbTvNone;
    this.isbTvPlus = isbTvPlus;
    this.isbTvPrice = isbTvPrice;
    this.isbTvStock = isbTvStock;
    this.isbTvTitle = isbTvTitle;
  }

  @NonNull
  public static ItemSkuBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the view is added under root. With false, root only supplies layout
    // parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSkuBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Both explicit-component paths end in inflateInternal with this same layout resource.
    return ViewDataBinding.<ItemSkuBuyBinding>inflateInternal(inflater, R.layout.item_sku_buy, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSkuBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSkuBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent, so the caller must place the returned root into a container.
    return ViewDataBinding.<ItemSkuBuyBinding>inflateInternal(inflater, R.layout.item_sku_buy, null, false, component);
  }

  public static ItemSkuBuyBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSkuBuyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of item_sku_buy. The result is cast to this binding
    // type.
    return (ItemSkuBuyBinding)bind(component, view, R.layout.item_sku_buy);
  }
}
