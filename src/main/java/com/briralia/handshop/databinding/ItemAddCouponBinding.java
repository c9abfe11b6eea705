/*
 * Declares the item_add_coupon binding with one bindable LiveCouponVM. The VM is kept in a
 * protected field that the subclass's setItemVM assigns and getItemVM returns unchanged. The
 * inflate overloads create a view of item_add_coupon through ViewDataBinding, and bind wraps a
 * view already inflated from it. The overloads without a component use DataBindingUtil's default
 * component.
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

public abstract class ItemAddCouponBinding extends ViewDataBinding {
  /**
   * The VM is not observed itself. The subclass watches its data LiveData, so a new coupon value
   * in that LiveData refreshes the row, while a new VM needs setItemVM.
   */
  @Bindable
  protected com.briralia.handshop.vm.LiveCouponVM mItemVM;

  protected ItemAddCouponBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItemVM(@Nullable com.briralia.handshop.vm.LiveCouponVM itemVM);

  @Nullable
  public com.briralia.handshop.vm.LiveCouponVM getItemVM() {
    return mItemVM;
  }

  @NonNull
  public static ItemAddCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAddCouponBinding>inflateInternal(inflater, R.layout.item_add_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent and not attached, so the caller adds the root view.
    return ViewDataBinding.<ItemAddCouponBinding>inflateInternal(inflater, R.layout.item_add_coupon, null, false, component);
  }

  public static ItemAddCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddCouponBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAddCouponBinding)bind(component, view, R.layout.item_add_coupon);
  }
}
