/*
 * Typed holder for the item_coupon_list layout that exposes a coupon row's views as final fields,
 * including QMUI round and radius widgets and the app's MFlow, VerticalDotLine and CustomBgButton
 * views, and holds a bindable CouponManagerItemVM. setItemVM is abstract, so a subclass decides
 * how a new model is stored and pushed into the views; getItemVM returns the last stored model or
 * null. The inflate overloads all reach ViewDataBinding.inflateInternal with this layout id, and
 * bind wraps a view already inflated from it.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;
import com.briralia.handshop.view.CustomBgButton;
import com.briralia.handshop.view.MFlow;
import com.briralia.handshop.view.VerticalDotLine;
import com.briralia.handshop.vm.CouponManagerItemVM;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class ItemCouponListBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnLabel;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final CustomBgButton btnStaffShare;

  @NonNull
  public final VerticalDotLine dotLine;

  @NonNull
  public final MFlow flowContent;

  @NonNull
  public final MFlow flowLeftBg;

  @NonNull
  public final MFlow flowRightBg;

  @NonNull
  public final Space idSpace;

  @NonNull
  public final LinearLayout imgClose;

  @NonNull
  public final LinearLayout imgEdit;

  @NonNull
  public final ImageView imgExpired;

  @NonNull
  public final QMUIRadiusImageView ivShopIcon;

  @NonNull
  public final QMUIConstraintLayout layoutAll;

  @NonNull
  public final LinearLayout layoutMoney;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected CouponManagerItemVM mItemVM;

  /**
   * The nineteen views are stored exactly as passed, so the argument order in the subclass's super
   * call decides which view each field holds.
   */
  protected ItemCouponListBinding(Object _bindingComponent, View _root, int _localFieldCount, QMUIRoundButton btnLabel, LinearLayout btnShare, CustomBgButton btnStaffShare, VerticalDotLine dotLine, MFlow flowContent, MFlow flowLeftBg, MFlow flowRightBg, Space idSpace, LinearLayout imgClose, LinearLayout imgEdit, ImageView imgExpired, QMUIRadiusImageView ivShopIcon, QMUIConstraintLayout layoutAll, LinearLayout layoutMoney, TextView tvData, TextView tvMoney, TextView tvShopName, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLabel = btnLabel;
    this.btnShare = btnShare;
    this.btnStaffShare = btnStaffShare;
    this.dotLine = dotLine;
    this.flowContent = flowContent;
    this.flowLeftBg = flowLeftBg;
    this.flowRightBg = flowRightBg;
    this.idSpace = idSpace;
    this.imgClose = imgClose;
    this.imgEdit = imgEdit;
    this.imgExpired = imgExpired;
    this.ivShopIcon = ivShopIcon;
    this.layoutAll = layoutAll;
    this.layoutMoney = layoutMoney;
    this.tvData = tvData;
    this.tvMoney = tvMoney;
    this.tvShopName = tvShopName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass decides how a new model is stored and when the views are refreshed; the
   * annotation allows null.
   */
  public abstract void setItemVM(@Nullable CouponManagerItemVM itemVM);

  @Nullable
  public CouponManagerItemVM getItemVM() {
    return mItemVM;
  }

  @NonNull
  public static ItemCouponListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component, the same one that the single-argument bind uses.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCouponListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the inflater unchanged; when attachToRoot is false the view is
    // returned without being added to root.
    return ViewDataBinding.<ItemCouponListBinding>inflateInternal(inflater, R.layout.item_coupon_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCouponListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching: the caller must place the returned root in a hierarchy.
    return ViewDataBinding.<ItemCouponListBinding>inflateInternal(inflater, R.layout.item_coupon_list, null, false, component);
  }

  public static ItemCouponListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCouponListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root inflated from item_coupon_list, since the binding is created for
    // that layout id before the cast.
    return (ItemCouponListBinding)bind(component, view, R.layout.item_coupon_list);
  }
}
