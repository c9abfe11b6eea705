/*
 * Declares the typed holder for the live center layout. It holds final references to the app bar,
 * tab layout, view pager, refresh layout, list, Flow helpers and the text views for live
 * statistics, plus one bindable LiveCenterVM. The views are passed in once through the
 * constructor, so the references stay fixed for the life of the binding. Callers get an instance
 * from the static inflate or bind overloads, which all use R.layout.fragment_live_center, and then
 * call setVm. setVm is abstract, so a subclass defines how the view model reaches the views.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briralia.handshop.R;
import com.briralia.handshop.vm.LiveCenterVM;

public abstract class FragmentLiveCenterBinding extends ViewDataBinding {
  @NonNull
    public final AppBarLayout appBarLayout;

  @NonNull
    public final QMUIRoundButton btnGoPartSell;

  /**
   * Typed as a ConstraintLayout, not a Flow helper like the other flow fields.
   */
  @NonNull
    public final ConstraintLayout dataFlow;

  @NonNull
    public final Flow flowAnchor;

  @NonNull
    public final Flow flowComment;

  @NonNull
    public final Flow flowFans;

  @NonNull
    public final Flow flowLike;

  @NonNull
    public final Flow flowLiveDataSum;

  @NonNull
    public final Flow flowRelay;

  @NonNull
    public final Flow flowSubscribe;

  @NonNull
    public final QMUIRadiusImageView imgHead;

  @NonNull
    public final ImageView imgLiving;

  @NonNull
    public final LinearLayout layoutBot;

  @NonNull
    public final LinearLayout layoutHead;

  @NonNull
    public final QMUIRoundLinearLayout layoutLiver;

  @NonNull
    public final View line1;

  @NonNull
    public final RecyclerView livingRecy;

  @NonNull
    public final ConstraintLayout partSellLayer;

  @NonNull
    public final SmartRefreshLayout refreshLayout;

  @NonNull
    public final View space;

  @NonNull
    public final CommonTabLayout tabLayout;

  @NonNull
    public final ConstraintLayout topLayout;

  @NonNull
    public final View topView;

  @NonNull
    public final TextView tvAnchor;

  @NonNull
    public final TextView tvAnchorStr;

  @NonNull
    public final TextView tvCommentNum;

  @NonNull
    public final TextView tvCommentNumStr;

  @NonNull
    public final TextView tvCreateLive;

  @NonNull
    public final TextView tvDesLivePartSell;

  @NonNull
    public final TextView tvFans;

  @NonNull
    public final TextView tvFansStr;

  @NonNull
    public final TextView tvLikeNum;

  @NonNull
    public final TextView tvLikeNumStr;

  /**
   * Typed as QMUIRoundButton despite its prefix, so TextView-only code cannot receive it without a
   * check.
   */
  @NonNull
    public final QMUIRoundButton tvLiveNum;

  @NonNull
    public final TextView tvName;

  @NonNull
    public final TextView tvPartSellNum;

  @NonNull
    public final TextView tvPromoteCount;

  @NonNull
    public final TextView tvRelayCount;

  @NonNull
    public final TextView tvSubscribe;

  @NonNull
    public final TextView tvSubscribeStr;

  @NonNull
    public final TextView tvTitleLivePartSell;

  @NonNull
    public final TextView tvTitleLiving;

  @NonNull
    public final ViewPager viewPagerLiveContent;

  /**
   * Protected so a subclass can read it while binding; it holds whatever the last setVm call
   * passed.
   */
  @Bindable
  protected LiveCenterVM mVm;

  /**
   * Each view parameter lands in the field of the same name, and the order is alphabetical by
   * name. A subclass must pass arguments in exactly this order, because swapping two views of the
   * same type, such as two TextViews, still compiles but wires the wrong view.
   */
  protected FragmentLiveCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, QMUIRoundButton btnGoPartSell, ConstraintLayout dataFlow,
      Flow flowAnchor, Flow flowComment, Flow flowFans, Flow flowLike, Flow flowLiveDataSum,
      Flow flowRelay, Flow flowSubscribe, QMUIRadiusImageView imgHead, ImageView imgLiving,
      LinearLayout layoutBot, LinearLayout layoutHead, QMUIRoundLinearLayout layoutLiver, View line1,
      RecyclerView livingRecy, ConstraintLayout partSellLayer, SmartRefreshLayout refreshLayout,
      View space, CommonTabLayout tabLayout, ConstraintLayout topLayout, View topView,
      TextView tvAnchor, TextView tvAnchorStr, TextView tvCommentNum, TextView tvCommentNumStr,
      TextView tvCreateLive, TextView tvDesLivePartSell, TextView tvFans, TextView tvFansStr,
      TextView tvLikeNum, TextView tvLikeNumStr, QMUIRoundButton tvLiveNum, TextView tvName,
      TextView tvPartSellNum, TextView tvPromoteCount, TextView tvRelayCount, TextView tvSubscribe,
      TextView tvSubscribeStr, TextView tvTitleLivePartSell, TextView tvTitleLiving,
      ViewPager viewPagerLiveContent) {
    // _localFieldCount sizes the base class's table of observed fields before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnGoPartSell = btnGoPartSell;
    this.dataFlow = dataFlow;
    this.flowAnchor = flowAnchor;
    this.flowComment = flowComment;
    this.flowFans = flowFans;
    this.flowLike = flowLike;
    this.flowLiveDataSum = flowLiveDataSum;
    this.flowRelay = flowRelay;
    this.flowSubscribe = flowSubscribe;
    this.imgHead = imgHead;
    this.imgLiving = imgLiving;
    this.layoutBot = layoutBot;
    this.layoutHead = layoutHead;
    this.layoutLiver = layoutLiver;
    this.line1 = line1;
    this.livingRecy = livingRecy;
    this.partSellLayer = partSellLayer;
    this.refreshLayout = refreshLayout;
    this.space = space;
    this.tabLayout = tabLayout;
    this.topLayout = topLayout;
    this.topView = topView;
    this.tvAnchor = tvAnchor;
    this.tvAnchorStr = tvAnchorStr;
    this.tvCommentNum = tvCommentNum;
    this.tvCommentNumStr = tvCommentNumStr;
    this.tvCreateLive = tvCreateLive;
    this.tvDesLivePartSell = tvDesLivePartSell;
    this.tvFans = tvFans;
    this.tvFansStr = tvFansStr;
    this.tvLikeNum = tvLikeNum;
    this.tvLikeNumStr = tvLikeNumStr;
    this.tvLiveNum = tvLiveNum;
    this.tvName = tvName;
    this.tvPartSellNum = tvPartSellNum;
    this.tvPromoteCount = tvPromoteCount;
    this.tvRelayCount = tvRelayCount;
    this.tvSubscribe = tvSubscribe;
    this.tvSubscribeStr = tvSubscribeStr;
    this.tvTitleLivePartSell = tvTitleLivePartSell;
    this.tvTitleLiving = tvTitleLiving;
    this.viewPagerLiveContent = viewPagerLiveContent;
  }

  /**
   * Abstract, so the subclass decides which views react to the view model and how.
   */
  public abstract void setVm(@Nullable LiveCenterVM vm);

  @Nullable
  public LiveCenterVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentLiveCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.<FragmentLiveCenterBinding>inflateInternal(inflater, R.layout.fragment_live_center, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from a container.
    return ViewDataBinding.<FragmentLiveCenterBinding>inflateInternal(inflater, R.layout.fragment_live_center, null, false, component);
  }

  public static FragmentLiveCenterBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding; the view must be
    // the root of fragment_live_center.
    return (FragmentLiveCenterBinding)bind(component, view, R.layout.fragment_live_center);
  }
}
