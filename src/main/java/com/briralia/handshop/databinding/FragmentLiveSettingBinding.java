/*
 * Supplies typed ways to inflate the fragment_live_setting layout, or to attach to a view tree
 * already inflated from it, and returns a binding object for it. Every path ends in
 * ViewDataBinding's inflateInternal or bind helper with that one layout id. Overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;

public abstract class FragmentLiveSettingBinding extends ViewDataBinding {
  protected FragmentLiveSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentLiveSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload, so the default component is looked up in one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which binding type the helper builds. attachToRoot decides whether the
    // inflated tree is added to root.
    return ViewDataBinding.<FragmentLiveSettingBinding>inflateInternal(inflater, R.layout.fragment_live_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the layout is inflated detached and no parent layout parameters
    // apply.
    return ViewDataBinding.<FragmentLiveSettingBinding>inflateInternal(inflater, R.layout.fragment_live_setting, null, false, component);
  }

  public static FragmentLiveSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree was inflated from fragment_live_setting.
    return (FragmentLiveSettingBinding)bind(component, view, R.layout.fragment_live_setting);
  }
}
