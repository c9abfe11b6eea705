package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.briralia.handshop.R;
import com.briralia.handshop.view.MSlidingTabLayout;

public abstract class LayoutTaskTargetManagerBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnChooseTargetType;

  @NonNull
  public final TextView btnCustomTarget;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final EditText etTargetName;

  @NonNull
  public final EditText etUnit;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final MSlidingTabLayout slidingTabLayout;

  @NonNull
  public final TextView tvTaskTarget;

  protected LayoutTaskTargetManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnChooseTargetType, TextView btnCustomTarget, TextView btnNegative, TextView btnPositive, EditText etTargetName, EditText etUnit, ViewPager mViewPager, RecyclerView recycleView, MSlidingTabLayout slidingTabLayout, TextView tvTaskTarget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChooseTargetType = btnChooseTargetType;
    this.btnCustomTarget = btnCustomTarget;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.etTargetName = etTargetName;
    this.etUnit = etUnit;
    this.mViewPager = mViewPager;
    this.recycleView = recycleView;
    this.slidingTabLayout = slidingTabLayout;
    this.tvTaskTarget = tvTaskTarget;
  }

  @NonNull
  public static LayoutTaskTargetManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTaskTargetManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTaskTargetManagerBinding>inflateInternal(inflater, R.layout.layout_task_target_manager, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTaskTargetManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTaskTargetManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutTaskTargetManagerBinding>inflateInternal(inflater, R.layout.layout_task_target_manager, null, false, component);
  }

  public static LayoutTaskTargetManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTaskTargetManagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutTaskTargetManagerBinding)bind(component, view, R.layout.layout_task_target_manager);
  }
}
