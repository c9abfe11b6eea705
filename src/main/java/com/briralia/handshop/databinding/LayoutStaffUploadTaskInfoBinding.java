/*
 * Gives typed access to the views of layout_staff_upload_task_info: four text views, a ViewPager
 * and an MSlidingTabLayout, held in public final fields that the constructor sets once. The static
 * inflate overloads create the layout through inflateInternal, and bind wraps a view that has
 * already been inflated. The overloads that take no component pass DataBindingUtil's default
 * component. There are no bindable variables, so callers only read the view fields.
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

public abstract class LayoutStaffUploadTaskInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnDetails;

  @NonNull
  public final android.widget.TextView labelCycle;

  @NonNull
  public final android.widget.TextView labelRewardType;

  @NonNull
  public final androidx.viewpager.widget.ViewPager mViewPager;

  @NonNull
  public final com.briralia.handshop.view.MSlidingTabLayout slidingTabLayout;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Subclasses must pass the views in this exact order, because each one is stored in the field at
   * the same position; _localFieldCount goes to the base class unchanged.
   */
  protected LayoutStaffUploadTaskInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnDetails, android.widget.TextView labelCycle, android.widget.TextView labelRewardType, androidx.viewpager.widget.ViewPager mViewPager, com.briralia.handshop.view.MSlidingTabLayout slidingTabLayout, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDetails = btnDetails;
    this.labelCycle = labelCycle;
    this.labelRewardType = labelRewardType;
    this.mViewPager = mViewPager;
    this.slidingTabLayout = slidingTabLayout;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutStaffUploadTaskInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument overload with the default binding component, so both paths
    // inflate the same layout resource.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStaffUploadTaskInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the new view is not
    // added to it; when true, the inflated view is added to root.
    return ViewDataBinding.<LayoutStaffUploadTaskInfoBinding>inflateInternal(inflater, R.layout.layout_staff_upload_task_info, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutStaffUploadTaskInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStaffUploadTaskInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the new root is detached and gets no layout parameters
    // from a parent.
    return ViewDataBinding.<LayoutStaffUploadTaskInfoBinding>inflateInternal(inflater, R.layout.layout_staff_upload_task_info, null, false, component);
  }

  public static LayoutStaffUploadTaskInfoBinding bind(@NonNull View view) {
    // Uses the default component, the same as the inflate overloads that take no component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutStaffUploadTaskInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view passed in should be the root of
    // layout_staff_upload_task_info.
    return (LayoutStaffUploadTaskInfoBinding)bind(component, view, R.layout.layout_staff_upload_task_info);
  }
}
