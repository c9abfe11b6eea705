/*
 * Binds the dialog_live_release_red_bag layout to five bindable variables and exposes no view
 * fields, so callers work only through the variables. These are a LiveGrabModelLiveData and four
 * BaseLiveData of String named for money, num, start time description and each money. Each
 * variable has an abstract setter and a getter that returns the stored field.
 * DialogLiveReleaseRedBagBindingImpl implements the setters, keeps the views private and moves
 * text between them and these variables in both directions. Instances come from inflate, which
 * builds the tree, or from bind, which wraps an existing one.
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

public abstract class DialogLiveReleaseRedBagBinding extends ViewDataBinding {
  /**
   * This field and the four below hold the values last passed to the matching setters. Each is
   * null until its setter runs.
   */
  @Bindable
  protected com.briralia.handshop.modle.live.LiveGrabModelLiveData mGrabModelLiveData;

  @Bindable
  protected com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> mMoneyLiveData;

  @Bindable
  protected com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> mNumLiveData;

  @Bindable
  protected com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> mStartTimeDesLiveData;

  @Bindable
  protected com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> mEachMoneyLiveData;

  /**
   * Takes no view arguments because no view is exposed at this level. The subclass keeps its own
   * private references.
   */
  protected DialogLiveReleaseRedBagBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Each setter is abstract so the subclass can pair storing the value with marking its dirty bit
   * and scheduling a rebind.
   */
  public abstract void setGrabModelLiveData(@Nullable com.briralia.handshop.modle.live.LiveGrabModelLiveData grabModelLiveData);

  @Nullable
  public com.briralia.handshop.modle.live.LiveGrabModelLiveData getGrabModelLiveData() {
    return mGrabModelLiveData;
  }

  public abstract void setMoneyLiveData(@Nullable com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> moneyLiveData);

  @Nullable
  public com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> getMoneyLiveData() {
    return mMoneyLiveData;
  }

  public abstract void setNumLiveData(@Nullable com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> numLiveData);

  @Nullable
  public com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> getNumLiveData() {
    return mNumLiveData;
  }

  public abstract void setStartTimeDesLiveData(@Nullable com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> startTimeDesLiveData);

  @Nullable
  public com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> getStartTimeDesLiveData() {
    return mStartTimeDesLiveData;
  }

  public abstract void setEachMoneyLiveData(@Nullable com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> eachMoneyLiveData);

  @Nullable
  public com.briralia.handshop.vm.base.BaseLiveData<java.lang.String> getEachMoneyLiveData() {
    return mEachMoneyLiveData;
  }

  /**
   * Delegates with DataBindingUtil's default component, which is null unless one was registered.
   */
  @NonNull
  public static DialogLiveReleaseRedBagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only lends layout parameters to the inflated view.
   */
  @NonNull
  @Deprecated
  public static DialogLiveReleaseRedBagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLiveReleaseRedBagBinding>inflateInternal(inflater, R.layout.dialog_live_release_red_bag, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLiveReleaseRedBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null parent, so the returned root carries no container layout parameters.
   */
  @NonNull
  @Deprecated
  public static DialogLiveReleaseRedBagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogLiveReleaseRedBagBinding>inflateInternal(inflater, R.layout.dialog_live_release_red_bag, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_live_release_red_bag rather than inflating again.
   */
  public static DialogLiveReleaseRedBagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLiveReleaseRedBagBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLiveReleaseRedBagBinding)bind(component, view, R.layout.dialog_live_release_red_bag);
  }
}
