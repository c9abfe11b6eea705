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

public abstract class ItemOrgHomeCourseMomentStyleListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCoverImage;

  protected ItemOrgHomeCourseMomentStyleListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCoverImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCoverImage = ivCoverImage;
  }

  @NonNull
  public static ItemOrgHomeCourseMomentStyleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrgHomeCourseMomentStyleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOrgHomeCourseMomentStyleListBinding>inflateInternal(inflater, R.layout.item_org_home_course_moment_style_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrgHomeCourseMomentStyleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrgHomeCourseMomentStyleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemOrgHomeCourseMomentStyleListBinding>inflateInternal(inflater, R.layout.item_org_home_course_moment_style_list, null, false, component);
  }

  public static ItemOrgHomeCourseMomentStyleListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrgHomeCourseMomentStyleListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOrgHomeCourseMomentStyleListBinding)bind(component, view, R.layout.item_org_home_course_moment_style_list);
  }
}
