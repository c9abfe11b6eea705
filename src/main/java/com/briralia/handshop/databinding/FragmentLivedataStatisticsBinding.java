/*
 * Declares the binding for fragment_livedata_statistics. It holds one bindable LiveStatisticsVM,
 * read through getVm and written through the abstract setVm. The static inflate and bind overloads
 * all route to ViewDataBinding with this layout id. Those without a component argument use
 * DataBindingUtil's default.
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

public abstract class FragmentLivedataStatisticsBinding extends ViewDataBinding {
  @Bindable
  protected com.briralia.handshop.vm.LiveStatisticsVM mVm;

  protected FragmentLivedataStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind so the views pick it
   * up.
   */
  public abstract void setVm(@Nullable com.briralia.handshop.vm.LiveStatisticsVM vm);

  @Nullable
  public com.briralia.handshop.vm.LiveStatisticsVM getVm() {
    // Returns null before setVm is called, or after null has been passed to it.
    return mVm;
  }

  @NonNull
  public static FragmentLivedataStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLivedataStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentLivedataStatisticsBinding>inflateInternal(inflater, R.layout.fragment_livedata_statistics, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLivedataStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLivedataStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the result is detached.
    return ViewDataBinding.<FragmentLivedataStatisticsBinding>inflateInternal(inflater, R.layout.fragment_livedata_statistics, null, false, component);
  }

  public static FragmentLivedataStatisticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLivedataStatisticsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree was inflated from fragment_livedata_statistics.
    return (FragmentLivedataStatisticsBinding)bind(component, view, R.layout.fragment_livedata_statistics);
  }
}
