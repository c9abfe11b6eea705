/*
 * Gives typed access to layout_task_target_manager: a text view, a ViewPager and an
 * MSlidingTabLayout, held in public final fields that the constructor sets. The static inflate
 * overloads create the layout, and bind wraps an existing root. The overloads that take no
 * component pass DataBindingUtil's default one, and there are no bindable variables.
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

public abstract class LayoutTaskTargetManagerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnCustomTarget;

  @NonNull
  public final androidx.viewpager.widget.ViewPager mViewPager;

  @NonNull
  public final com.briralia.handshop.view.MSlidingTabLayout slidingTabLayout;

  /**
   * Subclasses must pass the three views in this order, because each one goes to the field at the
   * same position.
   */
  protected LayoutTaskTargetManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnCustomTarget, androidx.viewpager.widget.ViewPager mViewPager, com.briralia.handshop.view.MSlidingTabLayout slidingTabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCustomTarget = btnCustomTarget;
    this.mViewPager = mViewPager;
    this.slidingTabLayout = slidingTabLayout;
  }

  @NonNull
  public static LayoutTaskTargetManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTaskTargetManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutTaskTargetManagerBinding>inflateInternal(inflater, R.layout.layout_task_target_manager, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTaskTargetManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTaskTargetManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<LayoutTaskTargetManagerBinding>inflateInternal(inflater, R.layout.layout_task_target_manager, null, false, component);
  }

  public static LayoutTaskTargetManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTaskTargetManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of layout_task_target_manager for the cast to hold.
    return (LayoutTaskTargetManagerBinding)bind(component, view, R.layout.layout_task_target_manager);
  }
}
