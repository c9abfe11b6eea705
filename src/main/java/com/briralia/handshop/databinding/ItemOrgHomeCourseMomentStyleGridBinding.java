package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;

public abstract class ItemOrgHomeCourseMomentStyleGridBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCoverImage;

  protected ItemOrgHomeCourseMomentStyleGridBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCoverImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCoverImage = ivCoverImage;
  }

  @NonNull
  public static ItemOrgHomeCourseMomentStyleGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrgHomeCourseMomentStyleGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOrgHomeCourseMomentStyleGridBinding>inflateInternal(inflater, R.layout.item_org_home_course_moment_style_grid, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrgHomeCourseMomentStyleGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrgHomeCourseMomentStyleGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemOrgHomeCourseMomentStyleGridBinding>inflateInternal(inflater, R.layout.item_org_home_course_moment_style_grid, null, false, component);
  }

  public static ItemOrgHomeCourseMomentStyleGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrgHomeCourseMomentStyleGridBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOrgHomeCourseMomentStyleGridBinding)bind(component, view, R.layout.item_org_home_course_moment_style_grid);
  }
}
