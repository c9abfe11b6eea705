/*
 * Holds typed references to the views of the fra_my_courses layout and gives static ways to obtain
 * them. inflate builds the tree from that layout resource, and bind wraps a view already inflated
 * from it. The overloads without a component fill in DataBindingUtil's default component and
 * forward to the deprecated overloads that take one. A subclass resolves the views and hands them
 * to the constructor, which only stores them.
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

public abstract class FraMyCoursesBinding extends ViewDataBinding {
  /**
   * A tab strip of the app's own view type. This class does not link it to vpContent.
   */
  @NonNull
  public final com.briralia.handshop.view.MSlidingTabLayout fmcTabLayout;

  /**
   * A child binding for the included title layout rather than a plain view.
   */
  @NonNull
  public final com.briralia.handshop.databinding.CommonTitleLayoutBinding titleLayout;

  /**
   * The pager's adapter and pages are supplied elsewhere; this binding only keeps the reference.
   */
  @NonNull
  public final androidx.viewpager.widget.ViewPager vpContent;

  protected FraMyCoursesBinding(Object _bindingComponent, View _root, int _localFieldCount, com.briralia.handshop.view.MSlidingTabLayout fmcTabLayout, com.briralia.handshop.databinding.CommonTitleLayoutBinding titleLayout, androidx.viewpager.widget.ViewPager vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fmcTabLayout = fmcTabLayout;
    this.titleLayout = titleLayout;
    this.vpContent = vpContent;
  }

  @NonNull
  public static FraMyCoursesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraMyCoursesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the tree stays detached.
    return ViewDataBinding.<FraMyCoursesBinding>inflateInternal(inflater, R.layout.fra_my_courses, root, attachToRoot, component);
  }

  @NonNull
  public static FraMyCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraMyCoursesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned tree is unattached and has no container layout
    // parameters.
    return ViewDataBinding.<FraMyCoursesBinding>inflateInternal(inflater, R.layout.fra_my_courses, null, false, component);
  }

  public static FraMyCoursesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraMyCoursesBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding under the fra_my_courses layout id and casts it to this type.
    return (FraMyCoursesBinding)bind(component, view, R.layout.fra_my_courses);
  }
}
