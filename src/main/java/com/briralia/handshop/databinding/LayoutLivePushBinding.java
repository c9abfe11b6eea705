/*
 * Gives typed access to the two CenterRoundButton views of layout_live_push and to one bindable
 * LiveVM variable. Inflate or bind builds the concrete subclass through ViewDataBinding, which
 * hands the located buttons to the constructor. The LiveVM is written through the abstract setter
 * and read back through getLiveVM.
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
import com.briralia.handshop.view.CenterRoundButton;
import com.briralia.handshop.vm.LiveVM;

public abstract class LayoutLivePushBinding extends ViewDataBinding {
  @NonNull
  public final CenterRoundButton tvPromoteTask;

  @NonNull
  public final CenterRoundButton tvPublish;

  @Bindable
  protected LiveVM mLiveVM;

  /**
   * Both buttons share a type, so the argument order must match the fields, or each field would
   * hold the other view.
   */
  protected LayoutLivePushBinding(Object _bindingComponent, View _root, int _localFieldCount, CenterRoundButton tvPromoteTask, CenterRoundButton tvPublish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPromoteTask = tvPromoteTask;
    this.tvPublish = tvPublish;
  }

  public abstract void setLiveVM(@Nullable LiveVM liveVM);

  @Nullable
  public LiveVM getLiveVM() {
    return mLiveVM;
  }

  @NonNull
  public static LayoutLivePushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLivePushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<LayoutLivePushBinding>inflateInternal(inflater, R.layout.layout_live_push, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLivePushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLivePushBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must add the returned root view
    // to a container.
    return ViewDataBinding.<LayoutLivePushBinding>inflateInternal(inflater, R.layout.layout_live_push, null, false, component);
  }

  public static LayoutLivePushBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLivePushBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from layout_live_push; the cast depends on that layout id.
    return (LayoutLivePushBinding)bind(component, view, R.layout.layout_live_push);
  }
}
