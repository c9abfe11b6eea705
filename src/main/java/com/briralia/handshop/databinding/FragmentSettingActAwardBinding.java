/*
 * Declares the typed binding for the fragment_setting_act_award layout. It holds the
 * ReleasePopularityActManagerVM variable that FragmentSettingActAwardBindingImpl reads when it
 * rebinds. Its static inflate and bind helpers all go through ViewDataBinding with
 * R.layout.fragment_setting_act_award.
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

public abstract class FragmentSettingActAwardBinding extends ViewDataBinding {
  /**
   * Backing field for the releaseVM layout variable, written through setReleaseVM, so getReleaseVM
   * returns null until a VM is set.
   */
  @Bindable
  protected com.briralia.handshop.vm.ReleasePopularityActManagerVM mReleaseVM;

  protected FragmentSettingActAwardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * FragmentSettingActAwardBindingImpl implements this: it stores the VM, marks the binding dirty
   * and requests a rebind.
   */
  public abstract void setReleaseVM(@Nullable com.briralia.handshop.vm.ReleasePopularityActManagerVM releaseVM);

  @Nullable
  public com.briralia.handshop.vm.ReleasePopularityActManagerVM getReleaseVM() {
    return mReleaseVM;
  }

  @NonNull
  public static FragmentSettingActAwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This form takes the binding component explicitly and still inflates the same layout.
   */
  @NonNull
  @Deprecated
  public static FragmentSettingActAwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingActAwardBinding>inflateInternal(inflater, R.layout.fragment_setting_act_award, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingActAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingActAwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingActAwardBinding>inflateInternal(inflater, R.layout.fragment_setting_act_award, null, false, component);
  }

  /**
   * Wraps a view that is already the root of this layout instead of inflating a new one.
   */
  public static FragmentSettingActAwardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingActAwardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSettingActAwardBinding)bind(component, view, R.layout.fragment_setting_act_award);
  }
}
