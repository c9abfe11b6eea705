/*
 * Typed binding for the act_live_assistant screen. It holds one final field per view with an id,
 * so callers reach those views without findViewById, plus one bindable LiveHelper variable. The
 * fields are declared in alphabetical order, and the constructor takes them in that same order and
 * stores each one unchanged. Every inflate overload ends in inflateInternal with the
 * act_live_assistant layout id, and bind casts the binding resolved for an existing view. The
 * variable is read through getLiveHelper, while storing it is left to the abstract setLiveHelper.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briralia.handshop.R;
import com.briralia.handshop.helper.LiveHelper;
import com.briralia.handshop.view.CustomBgButton;
import com.briralia.handshop.view.LiveStatusNotifyLayout;
import com.briralia.handshop.view.custombg.CustomBgLinearLayout;

public abstract class ActLiveAssistantBinding extends ViewDataBinding {
  /**
   * appBarLayout and toolbarLayout are the Material header containers. Their nesting and scroll
   * flags live in the layout, and these fields only hold references.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView btnCouponBag;

  /**
   * Unlike its TextView neighbours, btnDelay is typed as CustomBgButton, so code that treats every
   * btn field alike must allow for that type.
   */
  @NonNull
  public final CustomBgButton btnDelay;

  @NonNull
  public final TextView btnLike;

  @NonNull
  public final TextView btnLottery;

  @NonNull
  public final TextView btnPopularity;

  @NonNull
  public final TextView btnRedBag;

  @NonNull
  public final TextView btnSignUp;

  /**
   * child3 is a plain TextView, and its name stands as given in the layout.
   */
  @NonNull
  public final TextView child3;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * The Flow fields are ConstraintLayout helpers that position the views they reference. They draw
   * nothing themselves.
   */
  @NonNull
  public final Flow flowCouponBag;

  @NonNull
  public final Flow flowFun;

  @NonNull
  public final Flow flowLike;

  @NonNull
  public final Flow flowLottery;

  @NonNull
  public final Flow flowPartSell;

  @NonNull
  public final Flow flowPopularity;

  @NonNull
  public final Flow flowRedBag;

  @NonNull
  public final Flow flowSignUp;

  @NonNull
  public final ImageView imgCouponBag;

  @NonNull
  public final ImageView imgKf;

  @NonNull
  public final ImageView imgLike;

  /**
   * imgLiveCover is the one QMUIRadiusImageView here, and the other img fields are plain
   * ImageViews.
   */
  @NonNull
  public final QMUIRadiusImageView imgLiveCover;

  @NonNull
  public final ImageView imgLottery;

  @NonNull
  public final ImageView imgPopularity;

  @NonNull
  public final ImageView imgRedBag;

  @NonNull
  public final ImageView imgSignUp;

  @NonNull
  public final LinearLayout layoutAudienceNum;

  /**
   * layoutComment, layoutLiveAudience, layoutLiveInvite and layoutShareLive share the
   * CustomBgLinearLayout type, while the other layout fields are standard containers.
   */
  @NonNull
  public final CustomBgLinearLayout layoutComment;

  @NonNull
  public final LinearLayout layoutCommentLiveAudienceContainer;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final CustomBgLinearLayout layoutLiveAudience;

  @NonNull
  public final CustomBgLinearLayout layoutLiveInvite;

  @NonNull
  public final ConstraintLayout layoutPartSell;

  @NonNull
  public final ConstraintLayout layoutPartSellSetting;

  @NonNull
  public final ConstraintLayout layoutSetting;

  @NonNull
  public final CustomBgLinearLayout layoutShareLive;

  /**
   * line is typed only as View, so no widget-specific methods are available through it.
   */
  @NonNull
  public final View line;

  /**
   * liveStatusLayout holds the project's LiveStatusNotifyLayout view.
   */
  @NonNull
  public final LiveStatusNotifyLayout liveStatusLayout;

  @NonNull
  public final LinearLayout llUserHead;

  @NonNull
  public final QMUIRoundButton partSellFore;

  /**
   * refreshLayout is a SmartRefreshLayout, and pull-to-refresh callbacks are registered on it by
   * the caller.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * switchPartSell is a SwitchButton widget rather than the platform Switch.
   */
  @NonNull
  public final SwitchButton switchPartSell;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvAssistantDes;

  @NonNull
  public final TextView tvAssistantLiveStatus;

  @NonNull
  public final TextView tvAudienceNum;

  @NonNull
  public final TextView tvDataPreview;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvLivePlanTime;

  @NonNull
  public final TextView tvNewAddNum;

  @NonNull
  public final TextView tvOpenLivePartSell1;

  @NonNull
  public final TextView tvOpenLivePartSell2;

  @NonNull
  public final TextView tvOrderNum;

  /**
   * Despite its tv prefix, tvRedPoint is an ImageView, so text calls do not apply to it.
   */
  @NonNull
  public final ImageView tvRedPoint;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView userNumDes;

  @Bindable
  protected LiveHelper mLiveHelper;

  /**
   * Arguments are positional. Swapping two of the many same-typed TextView parameters still
   * compiles but wires fields to the wrong views.
   */
  protected ActLiveAssistantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, TextView btnCouponBag, CustomBgButton btnDelay, TextView btnLike,
      TextView btnLottery, TextView btnPopularity, TextView btnRedBag, TextView btnSignUp,
      TextView child3, RelativeLayout contentLayout, Flow flowCouponBag, Flow flowFun,
      Flow flowLike, Flow flowLottery, Flow flowPartSell, Flow flowPopularity, Flow flowRedBag,
      Flow flowSignUp, ImageView imgCouponBag, ImageView imgKf, ImageView imgLike,
      QMUIRadiusImageView imgLiveCover, ImageView imgLottery, ImageView imgPopularity,
      ImageView imgRedBag, ImageView imgSignUp, LinearLayout layoutAudienceNum,
      CustomBgLinearLayout layoutComment, LinearLayout layoutCommentLiveAudienceContainer,
      FrameLayout layoutContent, CustomBgLinearLayout layoutLiveAudience,
      CustomBgLinearLayout layoutLiveInvite, ConstraintLayout layoutPartSell,
      ConstraintLayout layoutPartSellSetting, ConstraintLayout layoutSetting,
      CustomBgLinearLayout layoutShareLive, View line, LiveStatusNotifyLayout liveStatusLayout,
      LinearLayout llUserHead, QMUIRoundButton partSellFore, SmartRefreshLayout refreshLayout,
      SwitchButton switchPartSell, CollapsingToolbarLayout toolbarLayout, TextView tvAssistantDes,
      TextView tvAssistantLiveStatus, TextView tvAudienceNum, TextView tvDataPreview,
      TextView tvFansNum, TextView tvLivePlanTime, TextView tvNewAddNum,
      TextView tvOpenLivePartSell1, TextView tvOpenLivePartSell2, TextView tvOrderNum,
      ImageView tvRedPoint, TextView tvSetting, TextView tvStatusTitle, TextView tvTitle,
      TextView userNumDes) {
    // _localFieldCount is the number of observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnCouponBag = btnCouponBag;
    this.btnDelay = btnDelay;
    this.btnLike = btnLike;
    this.btnLottery = btnLottery;
    this.btnPopularity = btnPopularity;
    this.btnRedBag = btnRedBag;
    this.btnSignUp = btnSignUp;
    this.child3 = child3;
    this.contentLayout = contentLayout;
    this.flowCouponBag = flowCouponBag;
    this.flowFun = flowFun;
    this.flowLike = flowLike;
    this.flowLottery = flowLottery;
    this.flowPartSell = flowPartSell;
    this.flowPopularity = flowPopularity;
    this.flowRedBag = flowRedBag;
    this.flowSignUp = flowSignUp;
    this.imgCouponBag = imgCouponBag;
    this.imgKf = imgKf;
    this.imgLike = imgLike;
    this.imgLiveCover = imgLiveCover;
    this.imgLottery = imgLottery;
    this.imgPopularity = imgPopularity;
    this.imgRedBag = imgRedBag;
    this.imgSignUp = imgSignUp;
    this.layoutAudienceNum = layoutAudienceNum;
    this.layoutComment = layoutComment;
    this.layoutCommentLiveAudienceContainer = layoutCommentLiveAudienceContainer;
    this.layoutContent = layoutContent;
    this.layoutLiveAudience = layoutLiveAudience;
    this.layoutLiveInvite = layoutLiveInvite;
    this.layoutPartSell = layoutPartSell;
    this.layoutPartSellSetting = layoutPartSellSetting;
    this.layoutSetting = layoutSetting;
    this.layoutShareLive = layoutShareLive;
    this.line = line;
    this.liveStatusLayout = liveStatusLayout;
    this.llUserHead = llUserHead;
    this.partSellFore = partSellFore;
    this.refreshLayout = refreshLayout;
    this.switchPartSell = switchPartSell;
    this.toolbarLayout = toolbarLayout;
    this.tvAssistantDes = tvAssistantDes;
    this.tvAssistantLiveStatus = tvAssistantLiveStatus;
    this.tvAudienceNum = tvAudienceNum;
    this.tvDataPreview = tvDataPreview;
    this.tvFansNum = tvFansNum;
    this.tvLivePlanTime = tvLivePlanTime;
    this.tvNewAddNum = tvNewAddNum;
    this.tvOpenLivePartSell1 = tvOpenLivePartSell1;
    this.tvOpenLivePartSell2 = tvOpenLivePartSell2;
    this.tvOrderNum = tvOrderNum;
    this.tvRedPoint = tvRedPoint;
    this.tvSetting = tvSetting;
    this.tvStatusTitle = tvStatusTitle;
    this.tvTitle = tvTitle;
    this.userNumDes = userNumDes;
  }

  /**
   * The subclass decides how a new value is stored and whether it schedules a rebind.
   */
  public abstract void setLiveHelper(@Nullable LiveHelper liveHelper);

  @Nullable
  public LiveHelper getLiveHelper() {
    // Returns mLiveHelper as it stands, which is null until something assigns it.
    return mLiveHelper;
  }

  @NonNull
  public static ActLiveAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActLiveAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed through to inflateInternal together with the
    // act_live_assistant layout id.
    return ViewDataBinding.<ActLiveAssistantBinding>inflateInternal(inflater, R.layout.act_live_assistant, root, attachToRoot, component);
  }

  @NonNull
  public static ActLiveAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActLiveAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view has no container layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<ActLiveAssistantBinding>inflateInternal(inflater, R.layout.act_live_assistant, null, false, component);
  }

  public static ActLiveAssistantBinding bind(@NonNull View view) {
    // view should be the root of an act_live_assistant layout for the cast in the next overload to
    // succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActLiveAssistantBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up or creates the binding for view under that layout id before the cast narrows
    // it to this type.
    return (ActLiveAssistantBinding)bind(component, view, R.layout.act_live_assistant);
  }
}
