/*
 * Gives typed access to the four views with ids in the activity_boost_activities layout: a
 * TextView, a SmartRefreshLayout, a RecyclerView and a TitleBar. The layout binds no variables, so
 * callers only inflate or bind it and then work with these views directly.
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

public abstract class ActivityBoostActivitiesBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView fbaBtnAdd;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout fbaRefreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView fbaRvActivities;

  @NonNull
  public final com.briralia.handshop.view.TitleBar fbaTitleBar;

  /**
   * Arguments are stored in the fields of the same name. The four views have distinct types, so a
   * misordered call fails to compile.
   */
  protected ActivityBoostActivitiesBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView fbaBtnAdd, com.scwang.smartrefresh.layout.SmartRefreshLayout fbaRefreshLayout, androidx.recyclerview.widget.RecyclerView fbaRvActivities, com.briralia.handshop.view.TitleBar fbaTitleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fbaBtnAdd = fbaBtnAdd;
    this.fbaRefreshLayout = fbaRefreshLayout;
    this.fbaRvActivities = fbaRvActivities;
    this.fbaTitleBar = fbaTitleBar;
  }

  /**
   * Uses the default binding component; with attachToRoot true the new tree is added to root.
   */
  @NonNull
  public static ActivityBoostActivitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBoostActivitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBoostActivitiesBinding>inflateInternal(inflater, R.layout.activity_boost_activities, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller must add the returned root view itself.
   */
  @NonNull
  public static ActivityBoostActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBoostActivitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityBoostActivitiesBinding>inflateInternal(inflater, R.layout.activity_boost_activities, null, false, component);
  }

  /**
   * view must be the root of an activity_boost_activities layout.
   */
  public static ActivityBoostActivitiesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBoostActivitiesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBoostActivitiesBinding)bind(component, view, R.layout.activity_boost_activities);
  }
}
