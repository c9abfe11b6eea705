/*
 * Gives typed access to the views of fra_task_centent: the included title binding, a
 * recharge-reward block, a release TextView, a task-review block, a sliding tab layout, a status
 * View and a ViewPager. It also holds two bindable LiveDataProperty<Boolean> variables, showHintLD
 * and showRechargeLD. Their setters are left to the subclass, and their getters return the last
 * reference stored. The inflate and bind overloads all resolve to R.layout.fra_task_centent, using
 * DataBindingUtil.getDefaultComponent() when no component is passed.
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

public abstract class FraTaskCententBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleLayoutBinding includeTitleLayout;

  @NonNull
  public final android.widget.LinearLayout layoutRechargeTaskReward;

  @NonNull
  public final android.widget.TextView layoutRelease;

  @NonNull
  public final android.widget.LinearLayout layoutTaskReview;

  @NonNull
  public final com.briralia.handshop.view.MSlidingTabLayout slidingTabLayout;

  @NonNull
  public final android.view.View statusView;

  @NonNull
  public final androidx.viewpager.widget.ViewPager vpContent;

  /**
   * The subclass passes this object itself to updateLiveDataRegistration, so replacing it moves
   * the observer. Its value drives the task-review block.
   */
  @Bindable
  protected com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.Boolean> mShowHintLD;

  /**
   * Handled the same way as mShowHintLD. Its value drives the recharge-reward block.
   */
  @Bindable
  protected com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.Boolean> mShowRechargeLD;

  protected FraTaskCententBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonTitleLayoutBinding includeTitleLayout, android.widget.LinearLayout layoutRechargeTaskReward, android.widget.TextView layoutRelease, android.widget.LinearLayout layoutTaskReview, com.briralia.handshop.view.MSlidingTabLayout slidingTabLayout, android.view.View statusView, androidx.viewpager.widget.ViewPager vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitleLayout = includeTitleLayout;
    this.layoutRechargeTaskReward = layoutRechargeTaskReward;
    this.layoutRelease = layoutRelease;
    this.layoutTaskReview = layoutTaskReview;
    this.slidingTabLayout = slidingTabLayout;
    this.statusView = statusView;
    this.vpContent = vpContent;
  }

  /**
   * Implementations store the property, mark it dirty and request a rebind.
   */
  public abstract void setShowHintLD(@Nullable com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.Boolean> showHintLD);

  @Nullable
  public com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.Boolean> getShowHintLD() {
    return mShowHintLD;
  }

  public abstract void setShowRechargeLD(@Nullable com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.Boolean> showRechargeLD);

  @Nullable
  public com.briralia.handshop.vm.liveData.LiveDataProperty<java.lang.Boolean> getShowRechargeLD() {
    return mShowRechargeLD;
  }

  @NonNull
  public static FraTaskCententBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraTaskCententBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new root is added to root, and this binding is still what is
    // returned.
    return ViewDataBinding.<FraTaskCententBinding>inflateInternal(inflater, R.layout.fra_task_centent, root, attachToRoot, component);
  }

  @NonNull
  public static FraTaskCententBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraTaskCententBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the new tree detached, for the caller to add to a container.
    return ViewDataBinding.<FraTaskCententBinding>inflateInternal(inflater, R.layout.fra_task_centent, null, false, component);
  }

  public static FraTaskCententBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraTaskCententBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view made from this layout. The cast fails for views
    // of other layouts.
    return (FraTaskCententBinding)bind(component, view, R.layout.fra_task_centent);
  }
}
