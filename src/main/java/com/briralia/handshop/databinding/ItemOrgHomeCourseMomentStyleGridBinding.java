/*
 * Gives typed, non-null access to the ten views of the item_org_home_course_moment_style_grid
 * layout, plus static ways to create a binding for it or attach one. The inflate and bind
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to their
 * deprecated twins. Those twins inflate the layout through ViewDataBinding.inflateInternal or wrap
 * an existing view. A subclass hands the views to the protected constructor, which stores each
 * once in a final field.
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

/**
 * Abstract: it holds the views, while a subclass supplies invalidateAll, executeBindings,
 * setVariable and the other rebinding methods that ViewDataBinding requires.
 */
public abstract class ItemOrgHomeCourseMomentStyleGridBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCoverImage;

  @NonNull
  public final android.widget.ImageView ivLiveImage;

  @NonNull
  public final android.widget.ImageView ivPlayerVideo;

  @NonNull
  public final android.widget.LinearLayout liveStatusLayout;

  @NonNull
  public final android.widget.TextView tvLiveStatus;

  @NonNull
  public final android.widget.TextView tvNumberOfStudents;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvUnderline;

  @NonNull
  public final android.view.View viewTopLine;

  /**
   * Passes the root and the observable-field count up to ViewDataBinding and keeps each view in
   * the field of the same name. The order of the view parameters fixes which slot a subclass must
   * pass for each view.
   */
  protected ItemOrgHomeCourseMomentStyleGridBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCoverImage, android.widget.ImageView ivLiveImage, android.widget.ImageView ivPlayerVideo, android.widget.LinearLayout liveStatusLayout, android.widget.TextView tvLiveStatus, android.widget.TextView tvNumberOfStudents, android.widget.TextView tvPrice, android.widget.TextView tvTitle, android.widget.TextView tvUnderline, android.view.View viewTopLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCoverImage = ivCoverImage;
    this.ivLiveImage = ivLiveImage;
    this.ivPlayerVideo = ivPlayerVideo;
    this.liveStatusLayout = liveStatusLayout;
    this.tvLiveStatus = tvLiveStatus;
    this.tvNumberOfStudents = tvNumberOfStudents;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvUnderline = tvUnderline;
    this.viewTopLine = viewTopLine;
  }

  /**
   * Uses the default component. With a non-null root and attachToRoot false, the root only
   * supplies layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static ItemOrgHomeCourseMomentStyleGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrgHomeCourseMomentStyleGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_org_home_course_moment_style_grid and returns the binding created for
    // it, typed as this class.
    return ViewDataBinding.<ItemOrgHomeCourseMomentStyleGridBinding>inflateInternal(inflater, R.layout.item_org_home_course_moment_style_grid, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrgHomeCourseMomentStyleGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the parent-taking form, but with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrgHomeCourseMomentStyleGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and a false attach flag return the new root detached and without parent layout
    // parameters.
    return ViewDataBinding.<ItemOrgHomeCourseMomentStyleGridBinding>inflateInternal(inflater, R.layout.item_org_home_course_moment_style_grid, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from this layout instead of inflating a new one.
   */
  public static ItemOrgHomeCourseMomentStyleGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrgHomeCourseMomentStyleGridBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id makes the lookup use this layout's binding. The cast assumes the view
    // really came from item_org_home_course_moment_style_grid.
    return (ItemOrgHomeCourseMomentStyleGridBinding)bind(component, view, R.layout.item_org_home_course_moment_style_grid);
  }
}
