package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;
import com.briralia.handshop.view.MSlidingTabLayout;

public abstract class FraTaskCententBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleLayoutBinding includeTitleLayout;

  @NonNull
  public final MSlidingTabLayout slidingTabLayout;

  protected FraTaskCententBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonTitleLayoutBinding includeTitleLayout, MSlidingTabLayout slidingTabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitleLayout = includeTitleLayout;
    this.slidingTabLayout = slidingTabLayout;
  }

  @NonNull
  public static FraTaskCententBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraTaskCententBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FraTaskCententBinding>inflateInternal(inflater, R.layout.fra_task_centent, root, attachToRoot, component);
  }

  @NonNull
  public static FraTaskCententBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraTaskCententBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FraTaskCententBinding>inflateInternal(inflater, R.layout.fra_task_centent, null, false, component);
  }

  public static FraTaskCententBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraTaskCententBinding bind(@NonNull View view, @Nullable Object component) {
    return (FraTaskCententBinding)bind(component, view, R.layout.fra_task_centent);
  }
}
