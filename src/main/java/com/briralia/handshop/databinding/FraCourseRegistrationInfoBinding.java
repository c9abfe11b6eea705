/*
 * Typed holder for the views of the fra_course_registration_info layout: text and image views for
 * one registration record, a QR code image with its container, a pull-to-refresh wrapper, and the
 * nested title binding. Each field is final and set once by the constructor. Instances come from
 * the static inflate and bind methods, which pass the layout resource to the data binding runtime
 * and get back the concrete subclass, filled with views in parameter order.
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

public abstract class FraCourseRegistrationInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnViewVerifyQrCode;

  @NonNull
  public final android.widget.ImageView fcriIvRegistered;

  @NonNull
  public final android.widget.TextView fcriTvAddress;

  @NonNull
  public final android.widget.TextView fcriTvLecturer;

  @NonNull
  public final android.widget.TextView fcriTvName;

  @NonNull
  public final android.widget.TextView fcriTvSubtitle;

  @NonNull
  public final android.widget.TextView fcriTvTime;

  @NonNull
  public final android.widget.ImageView imgLessonQrCode;

  @NonNull
  public final android.widget.FrameLayout layoutQrCodeContainer;

  /**
   * Declared with the refresh library's own type, so callers can reach its refresh API without a
   * cast.
   */
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * Binding of the included title layout, not a view; its children are reached through that
   * binding.
   */
  @NonNull
  public final com.briralia.handshop.databinding.CommonTitleLayoutBinding titleLayout;

  /**
   * Stores the views exactly as given; the subclass must supply each one in this parameter order,
   * which differs from the slot order the layout assigns them.
   */
  protected FraCourseRegistrationInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnViewVerifyQrCode, android.widget.ImageView fcriIvRegistered, android.widget.TextView fcriTvAddress, android.widget.TextView fcriTvLecturer, android.widget.TextView fcriTvName, android.widget.TextView fcriTvSubtitle, android.widget.TextView fcriTvTime, android.widget.ImageView imgLessonQrCode, android.widget.FrameLayout layoutQrCodeContainer, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, com.briralia.handshop.databinding.CommonTitleLayoutBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnViewVerifyQrCode = btnViewVerifyQrCode;
    this.fcriIvRegistered = fcriIvRegistered;
    this.fcriTvAddress = fcriTvAddress;
    this.fcriTvLecturer = fcriTvLecturer;
    this.fcriTvName = fcriTvName;
    this.fcriTvSubtitle = fcriTvSubtitle;
    this.fcriTvTime = fcriTvTime;
    this.imgLessonQrCode = imgLessonQrCode;
    this.layoutQrCodeContainer = layoutQrCodeContainer;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  /**
   * A null parent is allowed; attachToRoot false keeps the inflated view detached while a non-null
   * parent still supplies layout parameters.
   */
  @NonNull
  public static FraCourseRegistrationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form with an explicit component; the three-argument overload routes here with the
   * default component.
   */
  @NonNull
  @Deprecated
  public static FraCourseRegistrationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FraCourseRegistrationInfoBinding>inflateInternal(inflater, R.layout.fra_course_registration_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
   * against a container.
   */
  @NonNull
  public static FraCourseRegistrationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated parent-less form; the one-argument overload routes here with the default component.
   */
  @NonNull
  @Deprecated
  public static FraCourseRegistrationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FraCourseRegistrationInfoBinding>inflateInternal(inflater, R.layout.fra_course_registration_info, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from this layout; the cast relies on the view
   * coming from fra_course_registration_info.
   */
  public static FraCourseRegistrationInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraCourseRegistrationInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FraCourseRegistrationInfoBinding)bind(component, view, R.layout.fra_course_registration_info);
  }
}
