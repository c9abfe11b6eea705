/*
 * Typed holder for the two views of the dialog_course_try layout, a buy TextView and a close
 * ImageView, with no bindable variables. Every inflate and bind overload routes to
 * ViewDataBinding.inflateInternal or bind with that layout id, the shorter ones filling in
 * DataBindingUtil's default component. The concrete subclass supplies the views to the
 * constructor.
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

public abstract class DialogCourseTryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnBuy;

  @NonNull
  public final android.widget.ImageView ivCLose;

  /**
   * The two views are stored in the fields in the order passed; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected DialogCourseTryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnBuy, android.widget.ImageView ivCLose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuy = btnBuy;
    this.ivCLose = ivCLose;
  }

  @NonNull
  public static DialogCourseTryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCourseTryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root serves only as the parent for layout parameters, unless attachToRoot is true, in which
    // case the inflated view is added to it.
    return ViewDataBinding.<DialogCourseTryBinding>inflateInternal(inflater, R.layout.dialog_course_try, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCourseTryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCourseTryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout's root view gets no parent layout parameters.
    return ViewDataBinding.<DialogCourseTryBinding>inflateInternal(inflater, R.layout.dialog_course_try, null, false, component);
  }

  public static DialogCourseTryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCourseTryBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a dialog_course_try layout for the result to be this class.
    return (DialogCourseTryBinding)bind(component, view, R.layout.dialog_course_try);
  }
}
