/*
 * Wraps the item_user_refund layout. Its two TextViews, tvName and tvContent, are final fields,
 * and one bindable variable, mBean, holds a UserRefundFragment.UserRefundBean. setBean is abstract
 * and the subclass supplies it, while getBean simply returns the stored field, which stays null
 * until set. The static inflate and bind overloads forward to component-taking versions with
 * DataBindingUtil's default component. Those reach ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind for R.layout.item_user_refund.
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

public abstract class ItemUserRefundBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvContent;

  /**
   * The variable behind setBean and getBean; it is protected so the subclass's setBean can assign
   * it.
   */
  @Bindable
  protected com.briralia.handshop.fragment.UserRefundFragment.UserRefundBean mBean;

  /**
   * The subclass passes views in array order, name then content; mBean is not set here and starts
   * as null.
   */
  protected ItemUserRefundBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvName, android.widget.TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvContent = tvContent;
  }

  /**
   * The only way the variable is written from outside; setVariable in the subclass also routes to
   * it for the matching id.
   */
  public abstract void setBean(@Nullable com.briralia.handshop.fragment.UserRefundFragment.UserRefundBean bean);

  @Nullable
  public com.briralia.handshop.fragment.UserRefundFragment.UserRefundBean getBean() {
    // Returns whatever setBean last stored, or null if it was never called.
    return mBean;
  }

  @NonNull
  public static ItemUserRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so each inflate path builds an item_user_refund tree; only its
    // placement depends on root and attachToRoot.
    return ViewDataBinding.<ItemUserRefundBinding>inflateInternal(inflater, R.layout.item_user_refund, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root comes back detached for the caller to add.
    return ViewDataBinding.<ItemUserRefundBinding>inflateInternal(inflater, R.layout.item_user_refund, null, false, component);
  }

  public static ItemUserRefundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserRefundBinding bind(@NonNull View view, @Nullable Object component) {
    // The framework picks the binding type from the layout id, and the result is cast to this
    // class.
    return (ItemUserRefundBinding)bind(component, view, R.layout.item_user_refund);
  }
}
