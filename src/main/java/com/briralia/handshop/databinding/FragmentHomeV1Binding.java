/*
 * Declares the view fields of the home screen layout and the static ways to obtain them. inflate
 * creates the views from fragment_home_v1, while bind wraps a view that is already inflated. Each
 * overload without a component forwards, with DataBindingUtil's default component, to a deprecated
 * overload. The deprecated overloads are the only paths into ViewDataBinding's inflateInternal and
 * bind. Subclasses supply the concrete views through the protected constructor and do the
 * rebinding and change tracking.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briralia.handshop.R;
import com.briralia.handshop.view.refreshheader.MaterialHeader;

/**
 * Every field is final and is set once, by the constructor, from the views the subclass passes in.
 */
public abstract class FragmentHomeV1Binding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final Button btnExchange;

  @NonNull
  public final MaterialHeader classicsHeader;

  @NonNull
  public final CoordinatorLayout contentView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView imgLive;

  @NonNull
  public final ImageView imgLiveGif;

  @NonNull
  public final LinearLayout layoutBottomFloatViewContainer;

  @NonNull
  public final LinearLayout layoutBottomViewContainer;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final FrameLayout layoutLiveFloatView;

  @NonNull
  public final FrameLayout layoutTabContent;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final NestedScrollView nsTabContent;

  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBar;

  /**
   * titleLayout is a nested binding for an included layout, not a plain view; its own views are
   * reached through it.
   */
  @NonNull
  public final CommonTitleLayoutBinding titleLayout;

  @NonNull
  public final LinearLayout topTitleLayout;

  @NonNull
  public final LinearLayout viewContent;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks; the views
   * are stored exactly as given.
   */
  protected FragmentHomeV1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, Button btnExchange, MaterialHeader classicsHeader,
      CoordinatorLayout contentView, ImageButton ibClose, ImageView imgLive, ImageView imgLiveGif,
      LinearLayout layoutBottomFloatViewContainer, LinearLayout layoutBottomViewContainer,
      LinearLayout layoutContainer, FrameLayout layoutLiveFloatView, FrameLayout layoutTabContent,
      NestedScrollView nestedScrollView, NestedScrollView nsTabContent, FrameLayout parentLayout,
      LinearLayout parentView, SmartRefreshLayout refreshLayout, View statusBar,
      CommonTitleLayoutBinding titleLayout, LinearLayout topTitleLayout, LinearLayout viewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.btnExchange = btnExchange;
    this.classicsHeader = classicsHeader;
    this.contentView = contentView;
    this.ibClose = ibClose;
    this.imgLive = imgLive;
    this.imgLiveGif = imgLiveGif;
    this.layoutBottomFloatViewContainer = layoutBottomFloatViewContainer;
    this.layoutBottomViewContainer = layoutBottomViewContainer;
    this.layoutContainer = layoutContainer;
    this.layoutLiveFloatView = layoutLiveFloatView;
    this.layoutTabContent = layoutTabContent;
    this.nestedScrollView = nestedScrollView;
    this.nsTabContent = nsTabContent;
    this.parentLayout = parentLayout;
    this.parentView = parentView;
    this.refreshLayout = refreshLayout;
    this.statusBar = statusBar;
    this.titleLayout = titleLayout;
    this.topTitleLayout = topTitleLayout;
    this.viewContent = viewContent;
  }

  @NonNull
  public static FragmentHomeV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the root comes back
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentHomeV1Binding>inflateInternal(inflater, R.layout.fragment_home_v1, null, false, component);
  }

  @NonNull
  public static FragmentHomeV1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent during inflation; the binding is
    // returned in either case.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeV1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeV1Binding>inflateInternal(inflater, R.layout.fragment_home_v1, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentHomeV1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeV1Binding bind(@NonNull View view, @Nullable Object component) {
    // Binds the view against fragment_home_v1 and casts the result to this type.
    return (FragmentHomeV1Binding)bind(component, view, R.layout.fragment_home_v1);
  }
}
