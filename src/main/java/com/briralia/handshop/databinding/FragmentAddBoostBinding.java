/*
 * Gives typed access to the fragment_add_boost layout, exposing its ten views that have ids as
 * final public fields so callers can use them without findViewById. The subclass resolves each
 * view from the inflated tree and hands them to the protected constructor in a fixed order. The
 * static inflate and bind overloads create or attach a binding and route through ViewDataBinding
 * with this layout's id. They use DataBindingUtil's default component unless a caller supplies
 * one.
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

public abstract class FragmentAddBoostBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView fabBtnSubmit;

  @NonNull
  public final android.widget.EditText fabEtBoostPerson;

  @NonNull
  public final android.widget.EditText fabEtBoostPrice;

  @NonNull
  public final android.widget.EditText fabEtStock;

  @NonNull
  public final android.widget.EditText fabEtTime;

  @NonNull
  public final android.widget.ImageView fabIvGoodsImage;

  @NonNull
  public final com.briralia.handshop.view.TitleBar fabTitleBar;

  @NonNull
  public final android.widget.TextView fabTvGoodsName;

  @NonNull
  public final android.widget.TextView fabTvPrice;

  @NonNull
  public final android.widget.TextView fabTvRmb;

  /**
   * Parameter order must match the order in which the subclass passes bindings[1] to bindings[10].
   * Swapping two parameters of the same type, such as two of the EditTexts, would still compile
   * but would wire the wrong views.
   */
  protected FragmentAddBoostBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView fabBtnSubmit, android.widget.EditText fabEtBoostPerson, android.widget.EditText fabEtBoostPrice, android.widget.EditText fabEtStock, android.widget.EditText fabEtTime, android.widget.ImageView fabIvGoodsImage, com.briralia.handshop.view.TitleBar fabTitleBar, android.widget.TextView fabTvGoodsName, android.widget.TextView fabTvPrice, android.widget.TextView fabTvRmb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabBtnSubmit = fabBtnSubmit;
    this.fabEtBoostPerson = fabEtBoostPerson;
    this.fabEtBoostPrice = fabEtBoostPrice;
    this.fabEtStock = fabEtStock;
    this.fabEtTime = fabEtTime;
    this.fabIvGoodsImage = fabIvGoodsImage;
    this.fabTitleBar = fabTitleBar;
    this.fabTvGoodsName = fabTvGoodsName;
    this.fabTvPrice = fabTvPrice;
    this.fabTvRmb = fabTvRmb;
  }

  @NonNull
  public static FragmentAddBoostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the deprecated four-argument form with the default component; with attachToRoot true
    // the new root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddBoostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddBoostBinding>inflateInternal(inflater, R.layout.fragment_add_boost, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddBoostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddBoostBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root is inflated detached and without parent layout parameters.
    return ViewDataBinding.<FragmentAddBoostBinding>inflateInternal(inflater, R.layout.fragment_add_boost, null, false, component);
  }

  public static FragmentAddBoostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddBoostBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a fragment_add_boost inflation.
    return (FragmentAddBoostBinding)bind(component, view, R.layout.fragment_add_boost);
  }
}
