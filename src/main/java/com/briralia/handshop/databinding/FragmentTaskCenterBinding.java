/*
 * Gives typed access to the three views of fragment_task_center: a CommonTabLayout, a
 * QMUIViewPager and a plain View. It also offers static inflate and bind helpers. The layout
 * declares no variables, so nothing here is bound from data.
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

public abstract class FragmentTaskCenterBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the Impl's array slots 1 to 3 and never reassigned.
   */
  @NonNull
  public final com.flyco.tablayout.CommonTabLayout commonLayout;

  @NonNull
  public final com.qmuiteam.qmui.widget.QMUIViewPager contentVP;

  /**
   * Kept as a plain View; this class gives it no behaviour.
   */
  @NonNull
  public final android.view.View tabCommonBg;

  /**
   * Argument order follows slots 1, 2 and 3 of the Impl's binding array.
   */
  protected FragmentTaskCenterBinding(Object _bindingComponent, View _root, int _localFieldCount, com.flyco.tablayout.CommonTabLayout commonLayout, com.qmuiteam.qmui.widget.QMUIViewPager contentVP, android.view.View tabCommonBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonLayout = commonLayout;
    this.contentVP = contentVP;
    this.tabCommonBg = tabCommonBg;
  }

  @NonNull
  public static FragmentTaskCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTaskCenterBinding>inflateInternal(inflater, R.layout.fragment_task_center, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller adds the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentTaskCenterBinding>inflateInternal(inflater, R.layout.fragment_task_center, null, false, component);
  }

  /**
   * Binds an existing root view of this layout instead of inflating one.
   */
  public static FragmentTaskCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTaskCenterBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTaskCenterBinding)bind(component, view, R.layout.fragment_task_center);
  }
}
