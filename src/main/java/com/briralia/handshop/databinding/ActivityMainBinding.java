/*
 * Gives typed access to eight views of the activity_main layout, including the DrawerLayout at its
 * root, two FrameLayouts and two LinearLayouts. The layout declares no variables, so callers
 * inflate or bind it and then drive the views in code.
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

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout bottomNavigationView;

  @NonNull
  public final android.widget.ImageView btnCloseWorkWeixinTtip;

  @NonNull
  public final android.widget.TextView btnDownloadWorkWeixin;

  @NonNull
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

  @NonNull
  public final android.widget.FrameLayout layoutContent;

  @NonNull
  public final android.widget.LinearLayout layoutWorkWeixin;

  @NonNull
  public final android.widget.FrameLayout rightMenuLayout;

  @NonNull
  public final android.widget.TextView tvWorkWeixinInviteInfo;

  /**
   * Each argument lands in the field of the same name. The two LinearLayouts, the two FrameLayouts
   * or the two TextViews could be swapped without a compile error, so argument order matters.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout bottomNavigationView, android.widget.ImageView btnCloseWorkWeixinTtip, android.widget.TextView btnDownloadWorkWeixin, androidx.drawerlayout.widget.DrawerLayout drawerLayout, android.widget.FrameLayout layoutContent, android.widget.LinearLayout layoutWorkWeixin, android.widget.FrameLayout rightMenuLayout, android.widget.TextView tvWorkWeixinInviteInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigationView = bottomNavigationView;
    this.btnCloseWorkWeixinTtip = btnCloseWorkWeixinTtip;
    this.btnDownloadWorkWeixin = btnDownloadWorkWeixin;
    this.drawerLayout = drawerLayout;
    this.layoutContent = layoutContent;
    this.layoutWorkWeixin = layoutWorkWeixin;
    this.rightMenuLayout = rightMenuLayout;
    this.tvWorkWeixinInviteInfo = tvWorkWeixinInviteInfo;
  }

  /**
   * Uses the default binding component; with attachToRoot true the tree is added to root.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form, but with an explicit component.
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * Inflated without a parent, so the caller attaches the returned root.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * view must be the root of an activity_main layout; the result is cast to this type.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
