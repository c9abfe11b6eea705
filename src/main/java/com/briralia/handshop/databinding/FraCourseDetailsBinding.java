/*
 * Typed view holder for the fra_course_details layout: it exposes each id-bearing view, plus the
 * nested title layout's own binding, as a final field set once in the constructor. Callers get an
 * instance through the static inflate or bind methods. Those methods hand the layout resource to
 * the data binding runtime, which builds the concrete subclass and supplies the views in the
 * constructor's parameter order.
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

public abstract class FraCourseDetailsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnRelationCourse;

  @NonNull
  public final android.widget.TextView btnSubmit;

  @NonNull
  public final android.widget.TextView btnUpgradeVip;

  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCatalog;

  /**
   * Binding of the included title layout rather than a view; its views are reached through that
   * binding's own fields.
   */
  @NonNull
  public final com.briralia.handshop.databinding.CommonTitleLayoutBinding titleLayout;

  @NonNull
  public final android.widget.TextView tvLessonType;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Only stores references, so the caller must already have located every view and pass each one
   * in exactly this parameter order.
   */
  protected FraCourseDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnRelationCourse, android.widget.TextView btnSubmit, android.widget.TextView btnUpgradeVip, android.widget.ImageView ivCover, androidx.recyclerview.widget.RecyclerView rvCatalog, com.briralia.handshop.databinding.CommonTitleLayoutBinding titleLayout, android.widget.TextView tvLessonType, android.widget.TextView tvPrice, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRelationCourse = btnRelationCourse;
    this.btnSubmit = btnSubmit;
    this.btnUpgradeVip = btnUpgradeVip;
    this.ivCover = ivCover;
    this.rvCatalog = rvCatalog;
    this.titleLayout = titleLayout;
    this.tvLessonType = tvLessonType;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  /**
   * The parent may be null; with attachToRoot false the inflated view is not added to it, and the
   * parent only supplies layout parameters.
   */
  @NonNull
  public static FraCourseDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit binding component; the three-argument form reaches it
   * by passing the default component.
   */
  @NonNull
  @Deprecated
  public static FraCourseDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FraCourseDetailsBinding>inflateInternal(inflater, R.layout.fra_course_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static FraCourseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraCourseDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FraCourseDetailsBinding>inflateInternal(inflater, R.layout.fra_course_details, null, false, component);
  }

  /**
   * Wraps a view already inflated from fra_course_details; the cast assumes the runtime returns a
   * binding for that layout.
   */
  public static FraCourseDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraCourseDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FraCourseDetailsBinding)bind(component, view, R.layout.fra_course_details);
  }
}
