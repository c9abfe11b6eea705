/*
 * Declares the typed holder for fragment_popularity_act_pay and its two bindable variables:
 * agreeProtocol, a Boolean LiveData, and payVM. The subclass implements the setters, which store
 * the value, mark it dirty and request a rebind. The getters here return whatever the last setter
 * call stored. The inflate and bind methods create or wrap the view tree through ViewDataBinding
 * with this layout's id, using DataBindingUtil's default component when none is given.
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

public abstract class FragmentPopularityActPayBinding extends ViewDataBinding {
  /**
   * Holds the agreement state the checkbox reads and writes; may be null, in which case the box
   * shows unchecked.
   */
  @Bindable
  protected com.briralia.handshop.vm.base.BaseLiveData<java.lang.Boolean> mAgreeProtocol;

  /**
   * Source of the pay mode and the amount text; may be null.
   */
  @Bindable
  protected com.briralia.handshop.vm.PayVM mPayVM;

  protected FragmentPopularityActPayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations also move the LiveData observer to the new value.
   */
  public abstract void setAgreeProtocol(@Nullable com.briralia.handshop.vm.base.BaseLiveData<java.lang.Boolean> agreeProtocol);

  @Nullable
  public com.briralia.handshop.vm.base.BaseLiveData<java.lang.Boolean> getAgreeProtocol() {
    return mAgreeProtocol;
  }

  /**
   * Implementations store the view model and schedule a rebind of the pay views.
   */
  public abstract void setPayVM(@Nullable com.briralia.handshop.vm.PayVM payVM);

  @Nullable
  public com.briralia.handshop.vm.PayVM getPayVM() {
    return mPayVM;
  }

  @NonNull
  public static FragmentPopularityActPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopularityActPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates through data binding so the returned object is already tied to the new views.
    return ViewDataBinding.<FragmentPopularityActPayBinding>inflateInternal(inflater, R.layout.fragment_popularity_act_pay, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPopularityActPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopularityActPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the root unattached.
    return ViewDataBinding.<FragmentPopularityActPayBinding>inflateInternal(inflater, R.layout.fragment_popularity_act_pay, null, false, component);
  }

  public static FragmentPopularityActPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopularityActPayBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPopularityActPayBinding)bind(component, view, R.layout.fragment_popularity_act_pay);
  }
}
