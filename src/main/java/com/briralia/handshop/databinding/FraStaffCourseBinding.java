/*
 * Gives typed access to the views of the fra_staff_course layout: two FrameLayouts and the
 * included title layout's own binding. The static inflate methods create the views from
 * R.layout.fra_staff_course, and the bind methods attach to views that already exist. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(), so every path ends in
 * inflateInternal or the base bind with this layout id.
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

public abstract class FraStaffCourseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout contentView;

  @NonNull
  public final android.widget.FrameLayout flSearch;

  @NonNull
  public final com.briralia.handshop.databinding.CommonTitleLayoutBinding titleLayout;

  /**
   * _localFieldCount is the number of observable slots the subclass uses. The view arguments
   * arrive already located by the subclass constructor.
   */
  protected FraStaffCourseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout contentView, android.widget.FrameLayout flSearch, com.briralia.handshop.databinding.CommonTitleLayoutBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.flSearch = flSearch;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static FraStaffCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraStaffCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FraStaffCourseBinding>inflateInternal(inflater, R.layout.fra_staff_course, root, attachToRoot, component);
  }

  @NonNull
  public static FraStaffCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraStaffCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent and false creates a detached tree, so no parent's layout params are
    // applied to the root.
    return ViewDataBinding.<FraStaffCourseBinding>inflateInternal(inflater, R.layout.fra_staff_course, null, false, component);
  }

  public static FraStaffCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraStaffCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fra_staff_course. The layout id lets the
    // base method pick the matching binding class.
    return (FraStaffCourseBinding)bind(component, view, R.layout.fra_staff_course);
  }
}
