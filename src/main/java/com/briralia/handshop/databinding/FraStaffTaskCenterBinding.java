/*
 * Gives typed access to the views of fra_staff_task_center, plus a bindable TaskCenterVM. The
 * views are the included title binding, three LinearLayout blocks with matching TextViews for
 * cash, gold and integral, a sliding tab layout and a ViewPager. Subclasses implement setTaskVM to
 * store the vm and schedule a rebind, while getTaskVM just returns the stored reference. The
 * inflate and bind overloads all resolve to R.layout.fra_staff_task_center, filling in
 * DataBindingUtil.getDefaultComponent() when no component is given.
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

public abstract class FraStaffTaskCenterBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleLayoutBinding includeTitleLayout;

  @NonNull
  public final android.widget.LinearLayout layoutCash;

  @NonNull
  public final android.widget.LinearLayout layoutGold;

  @NonNull
  public final android.widget.LinearLayout layoutIntegral;

  @NonNull
  public final com.briralia.handshop.view.MSlidingTabLayout slidingTabLayout;

  @NonNull
  public final android.widget.TextView tvCash;

  @NonNull
  public final android.widget.TextView tvGold;

  @NonNull
  public final android.widget.TextView tvIntegral;

  @NonNull
  public final androidx.viewpager.widget.ViewPager vpContent;

  /**
   * Written by setTaskVM in the subclass and read by its executeBindings. It stays null until a vm
   * is set.
   */
  @Bindable
  protected com.briralia.handshop.vm.TaskCenterVM mTaskVM;

  protected FraStaffTaskCenterBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonTitleLayoutBinding includeTitleLayout, android.widget.LinearLayout layoutCash, android.widget.LinearLayout layoutGold, android.widget.LinearLayout layoutIntegral, com.briralia.handshop.view.MSlidingTabLayout slidingTabLayout, android.widget.TextView tvCash, android.widget.TextView tvGold, android.widget.TextView tvIntegral, androidx.viewpager.widget.ViewPager vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitleLayout = includeTitleLayout;
    this.layoutCash = layoutCash;
    this.layoutGold = layoutGold;
    this.layoutIntegral = layoutIntegral;
    this.slidingTabLayout = slidingTabLayout;
    this.tvCash = tvCash;
    this.tvGold = tvGold;
    this.tvIntegral = tvIntegral;
    this.vpContent = vpContent;
  }

  /**
   * Implementations store the vm and mark it dirty so that the next pass re-reads its LiveData.
   */
  public abstract void setTaskVM(@Nullable com.briralia.handshop.vm.TaskCenterVM taskVM);

  @Nullable
  public com.briralia.handshop.vm.TaskCenterVM getTaskVM() {
    return mTaskVM;
  }

  @NonNull
  public static FraStaffTaskCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraStaffTaskCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root, and this binding is still what
    // is returned.
    return ViewDataBinding.<FraStaffTaskCenterBinding>inflateInternal(inflater, R.layout.fra_staff_task_center, root, attachToRoot, component);
  }

  @NonNull
  public static FraStaffTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraStaffTaskCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FraStaffTaskCenterBinding>inflateInternal(inflater, R.layout.fra_staff_task_center, null, false, component);
  }

  public static FraStaffTaskCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraStaffTaskCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view created from this layout. The cast fails for views of another
    // layout.
    return (FraStaffTaskCenterBinding)bind(component, view, R.layout.fra_staff_task_center);
  }
}
