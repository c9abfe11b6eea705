/*
 * Typed holder for the item_distribute_coupon layout that exposes a coupon row's views as final
 * fields, among them QMUI widgets and the app's MFlow, VerticalDotLine and CustomBgButton views,
 * and holds a bindable LiveCouponVM. setItemVM is abstract, so the concrete subclass decides how a
 * new model reaches the views; getItemVM returns the last stored model or null. Rows are created
 * by the inflate overloads, which all end in ViewDataBinding.inflateInternal with this layout id,
 * or by bind on a view already inflated from it.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.briralia.handshop.vm.LiveCouponVM;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class ItemDistributeCouponBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnLabel;

  @NonNull
  public final LinearLayout btnShare;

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
  public final QMUIConstraintLayout layoutAll;

  @NonNull
  public final LinearLayout layoutMoney;

  @NonNull
  public final TextView tvData;

  /**
   * Holds a CustomBgButton rather than a TextView, so code using this field works with that type.
   */
  @NonNull
  public final CustomBgButton tvLabel;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected LiveCouponVM mItemVM;

  /**
   * The sixteen views are stored exactly as passed, so the argument order in the subclass's super
   * call decides which view each field holds.
   */
  protected ItemDistributeCouponBinding(Object _bindingComponent, View _root, int _localFieldCount, QMUIRoundButton btnLabel, LinearLayout btnShare, VerticalDotLine dotLine, MFlow flowContent, MFlow flowLeftBg, MFlow flowRightBg, Space idSpace, LinearLayout imgClose, LinearLayout imgEdit, QMUIConstraintLayout layoutAll, LinearLayout layoutMoney, TextView tvData, CustomBgButton tvLabel, TextView tvMoney, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLabel = btnLabel;
    this.btnShare = btnShare;
    this.dotLine = dotLine;
    this.flowContent = flowContent;
    this.flowLeftBg = flowLeftBg;
    this.flowRightBg = flowRightBg;
    this.idSpace = idSpace;
    this.imgClose = imgClose;
    this.imgEdit = imgEdit;
    this.layoutAll = layoutAll;
    this.layoutMoney = layoutMoney;
    this.tvData = tvData;
    this.tvLabel = tvLabel;
    this.tvMoney = tvMoney;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the model and schedules the refresh; the annotation allows null.
   */
  public abstract void setItemVM(@Nullable LiveCouponVM itemVM);

  @Nullable
  public LiveCouponVM getItemVM() {
    return mItemVM;
  }

  @NonNull
  public static ItemDistributeCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDistributeCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are handed to the inflater unchanged; with attachToRoot false the view
    // is not added to root.
    return ViewDataBinding.<ItemDistributeCouponBinding>inflateInternal(inflater, R.layout.item_distribute_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDistributeCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDistributeCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root itself.
    return ViewDataBinding.<ItemDistributeCouponBinding>inflateInternal(inflater, R.layout.item_distribute_coupon, null, false, component);
  }

  public static ItemDistributeCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDistributeCouponBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root inflated from item_distribute_coupon, because the binding is built
    // for that layout id before the cast.
    return (ItemDistributeCouponBinding)bind(component, view, R.layout.item_distribute_coupon);
  }
}
