/*
 * Typed holder for the item_live_grab_red layout, exposing no view fields and holding the
 * LiveGrabRedVM item that the concrete binding reads. getItemVM returns what the abstract
 * setItemVM stored, and the subclass implementation also schedules a rebind. The static factories
 * inflate or wrap the layout through a deprecated overload with DataBindingUtil's default
 * component, calling ViewDataBinding's inflateInternal or bind with this layout's id.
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

public abstract class ItemLiveGrabRedBinding extends ViewDataBinding {
  @Bindable
  protected com.briralia.handshop.vm.LiveGrabRedVM mItemVM;

  /**
   * No views are passed up; the subclass keeps them itself.
   */
  protected ItemLiveGrabRedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must both store the vm and request a rebind for the row to update.
   */
  public abstract void setItemVM(@Nullable com.briralia.handshop.vm.LiveGrabRedVM itemVM);

  @Nullable
  public com.briralia.handshop.vm.LiveGrabRedVM getItemVM() {
    return mItemVM;
  }

  /**
   * The parent supplies layout params, and attachToRoot chooses whether the row is added.
   */
  @NonNull
  public static ItemLiveGrabRedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveGrabRedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveGrabRedBinding>inflateInternal(inflater, R.layout.item_live_grab_red, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attach.
   */
  @NonNull
  public static ItemLiveGrabRedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveGrabRedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveGrabRedBinding>inflateInternal(inflater, R.layout.item_live_grab_red, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_live_grab_red.
   */
  public static ItemLiveGrabRedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveGrabRedBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLiveGrabRedBinding)bind(component, view, R.layout.item_live_grab_red);
  }
}
