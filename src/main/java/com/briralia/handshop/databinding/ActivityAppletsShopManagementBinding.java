/*
 * Gives typed access to the views of the activity_applets_shop_management layout and to its bound
 * view model. The static inflate and bind methods route through ViewDataBinding, which supplies
 * the concrete binding for that layout. Callers then hand over a model with setVm, and getVm
 * returns whatever was last set. Every view field is final and fixed once the constructor has run.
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

public abstract class ActivityAppletsShopManagementBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnEditShop;

  @NonNull
  public final android.widget.TextView btnLookShop;

  @NonNull
  public final android.widget.TextView btnMyfollowRes;

  @NonNull
  public final android.widget.TextView btnShareShop;

  @NonNull
  public final android.widget.TextView btnSharedRes;

  @NonNull
  public final android.widget.ImageView btn_back;

  @NonNull
  public final android.widget.ImageView imgApplet;

  @NonNull
  public final android.widget.TextView tvCostSetting;

  @NonNull
  public final android.widget.TextView tvMineDynamic;

  @NonNull
  public final android.widget.TextView tvMineShop;

  @NonNull
  public final android.widget.TextView tvShopDecoration;

  @NonNull
  public final android.widget.TextView tvSortManage;

  @NonNull
  public final android.widget.TextView tvSpikeAct;

  @NonNull
  public final android.widget.TextView txt_title;

  /**
   * Read back by getVm; it stays null until a model is set.
   */
  @Bindable
  protected com.briralia.handshop.activity.AppletsShopManagementActivity.MViewModel mVm;

  /**
   * Each view argument is stored in the field of the same name. Most are TextViews, so passing
   * them in a different order still compiles but wires the wrong views.
   */
  protected ActivityAppletsShopManagementBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnEditShop, android.widget.TextView btnLookShop, android.widget.TextView btnMyfollowRes, android.widget.TextView btnShareShop, android.widget.TextView btnSharedRes, android.widget.ImageView btn_back, android.widget.ImageView imgApplet, android.widget.TextView tvCostSetting, android.widget.TextView tvMineDynamic, android.widget.TextView tvMineShop, android.widget.TextView tvShopDecoration, android.widget.TextView tvSortManage, android.widget.TextView tvSpikeAct, android.widget.TextView txt_title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEditShop = btnEditShop;
    this.btnLookShop = btnLookShop;
    this.btnMyfollowRes = btnMyfollowRes;
    this.btnShareShop = btnShareShop;
    this.btnSharedRes = btnSharedRes;
    this.btn_back = btn_back;
    this.imgApplet = imgApplet;
    this.tvCostSetting = tvCostSetting;
    this.tvMineDynamic = tvMineDynamic;
    this.tvMineShop = tvMineShop;
    this.tvShopDecoration = tvShopDecoration;
    this.tvSortManage = tvSortManage;
    this.tvSpikeAct = tvSpikeAct;
    this.txt_title = txt_title;
  }

  /**
   * ActivityAppletsShopManagementBindingImpl stores the model, marks it dirty and requests a
   * rebind, so the bound texts refresh.
   */
  public abstract void setVm(@Nullable com.briralia.handshop.activity.AppletsShopManagementActivity.MViewModel vm);

  @Nullable
  public com.briralia.handshop.activity.AppletsShopManagementActivity.MViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated tree is added to root.
   */
  @NonNull
  public static ActivityAppletsShopManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the form above, but takes an explicit binding component instead of the default one.
   */
  @NonNull
  @Deprecated
  public static ActivityAppletsShopManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppletsShopManagementBinding>inflateInternal(inflater, R.layout.activity_applets_shop_management, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is attached nowhere and the caller must add its root
   * view.
   */
  @NonNull
  public static ActivityAppletsShopManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppletsShopManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppletsShopManagementBinding>inflateInternal(inflater, R.layout.activity_applets_shop_management, null, false, component);
  }

  /**
   * view must be the root of an activity_applets_shop_management layout; the result of
   * ViewDataBinding's bind is cast to this type.
   */
  public static ActivityAppletsShopManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppletsShopManagementBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAppletsShopManagementBinding)bind(component, view, R.layout.activity_applets_shop_management);
  }
}
