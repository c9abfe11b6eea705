/*
 * Gives typed access to the views of the layout_live_fun layout and to two bindable variables, a
 * LiveHelper and a LiveVM. The static inflate methods build the view tree from that layout, and
 * the bind methods attach to a tree that is already inflated. Both paths go through
 * ViewDataBinding, which creates the concrete subclass and hands each located view to the
 * protected constructor. The constructor stores every view in a public final field, so these
 * references never change for the life of the binding. The variables are written through the
 * abstract setters and read back through the getters.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.briralia.handshop.R;
import com.briralia.handshop.helper.LiveHelper;
import com.briralia.handshop.view.FlowLikeView;
import com.briralia.handshop.view.LiveCountdownTimeView;
import com.briralia.handshop.view.MaxWidthLinearLayout;
import com.briralia.handshop.view.RoundButton;
import com.briralia.handshop.view.live.LiveAniPopularityView;
import com.briralia.handshop.vm.LiveVM;
import me.qinc.lib.edgetranslucent.EdgeTransparentView;

public abstract class LayoutLiveFunBinding extends ViewDataBinding {
  @NonNull
  public final RoundButton btnBottomShopNum;

  @NonNull
  public final RoundButton btnLikeNum;

  @NonNull
  public final ImageView btnSell;

  @NonNull
  public final ImageView btnService;

  @NonNull
  public final RoundButton btnSwitchMine;

  @NonNull
  public final TextView etChat;

  @NonNull
  public final FlowLikeView flowLikeView;

  @NonNull
  public final ImageView imgBackRecordReplay;

  @NonNull
  public final ImageView imgHintClose;

  @NonNull
  public final ImageView imgHot;

  @NonNull
  public final ImageView imgLiveClose;

  @NonNull
  public final ImageView imgLiveMore;

  @NonNull
  public final ImageView imgSecondShot;

  @NonNull
  public final ImageView imgShareIcon;

  @NonNull
  public final MaxWidthLinearLayout layoutAnchor;

  @NonNull
  public final EdgeTransparentView layoutConstraintLiveFun;

  @NonNull
  public final LinearLayout layoutCutDown;

  @NonNull
  public final RelativeLayout layoutLive;

  @NonNull
  public final RelativeLayout layoutLiveFun;

  @NonNull
  public final FrameLayout layoutLiveShop;

  @NonNull
  public final RelativeLayout layoutShareHint;

  @NonNull
  public final LinearLayout layoutUserHead;

  @NonNull
  public final LiveAniPopularityView liveAniPopularityView;

  @NonNull
  public final RecyclerView recyChat;

  @NonNull
  public final RecyclerView recyUserHeadList;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvAudience;

  @NonNull
  public final TextView tvGoodNotice;

  @NonNull
  public final TextView tvLiveAttention;

  @NonNull
  public final TextView tvLiveShop;

  @NonNull
  public final LiveCountdownTimeView tvLotteryCountdown;

  @NonNull
  public final LiveCountdownTimeView tvPlayHint;

  @NonNull
  public final TextView tvRecordHint;

  @NonNull
  public final LiveCountdownTimeView tvRedBagCountdown;

  @NonNull
  public final TextView tvShareHint;

  @NonNull
  public final TextView tvShareRed;

  @NonNull
  public final TextView tvWelfare;

  @Bindable
  protected LiveHelper mLiveHelper;

  @Bindable
  protected LiveVM mLiveVM;

  /**
   * The views arrive in the order the subclass located them, and the parameter order must match
   * the fields they land in. Many parameters share a type, so a swap would still compile but point
   * a field at the wrong view. _localFieldCount goes to ViewDataBinding, which sizes its table of
   * observed fields with it.
   */
  protected LayoutLiveFunBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundButton btnBottomShopNum, RoundButton btnLikeNum, ImageView btnSell, ImageView btnService, RoundButton btnSwitchMine, TextView etChat, FlowLikeView flowLikeView, ImageView imgBackRecordReplay, ImageView imgHintClose, ImageView imgHot, ImageView imgLiveClose, ImageView imgLiveMore, ImageView imgSecondShot, ImageView imgShareIcon, MaxWidthLinearLayout layoutAnchor, EdgeTransparentView layoutConstraintLiveFun, LinearLayout layoutCutDown, RelativeLayout layoutLive, RelativeLayout layoutLiveFun, FrameLayout layoutLiveShop, RelativeLayout layoutShareHint, LinearLayout layoutUserHead, LiveAniPopularityView liveAniPopularityView, RecyclerView recyChat, RecyclerView recyUserHeadList, TextView tvAnchorName, TextView tvAudience, TextView tvGoodNotice, TextView tvLiveAttention, TextView tvLiveShop, LiveCountdownTimeView tvLotteryCountdown, LiveCountdownTimeView tvPlayHint, TextView tvRecordHint, LiveCountdownTimeView tvRedBagCountdown, TextView tvShareHint, TextView tvShareRed, TextView tvWelfare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBottomShopNum = btnBottomShopNum;
    this.btnLikeNum = btnLikeNum;
    this.btnSell = btnSell;
    this.btnService = btnService;
    this.btnSwitchMine = btnSwitchMine;
    this.etChat = etChat;
    this.flowLikeView = flowLikeView;
    this.imgBackRecordReplay = imgBackRecordReplay;
    this.imgHintClose = imgHintClose;
    this.imgHot = imgHot;
    this.imgLiveClose = imgLiveClose;
    this.imgLiveMore = imgLiveMore;
    this.imgSecondShot = imgSecondShot;
    this.imgShareIcon = imgShareIcon;
    this.layoutAnchor = layoutAnchor;
    this.layoutConstraintLiveFun = layoutConstraintLiveFun;
    this.layoutCutDown = layoutCutDown;
    this.layoutLive = layoutLive;
    this.layoutLiveFun = layoutLiveFun;
    this.layoutLiveShop = layoutLiveShop;
    this.layoutShareHint = layoutShareHint;
    this.layoutUserHead = layoutUserHead;
    this.liveAniPopularityView = liveAniPopularityView;
    this.recyChat = recyChat;
    this.recyUserHeadList = recyUserHeadList;
    this.tvAnchorName = tvAnchorName;
    this.tvAudience = tvAudience;
    this.tvGoodNotice = tvGoodNotice;
    this.tvLiveAttention = tvLiveAttention;
    this.tvLiveShop = tvLiveShop;
    this.tvLotteryCountdown = tvLotteryCountdown;
    this.tvPlayHint = tvPlayHint;
    this.tvRecordHint = tvRecordHint;
    this.tvRedBagCountdown = tvRedBagCountdown;
    this.tvShareHint = tvShareHint;
    this.tvShareRed = tvShareRed;
    this.tvWelfare = tvWelfare;
  }

  /**
   * Abstract, so the concrete subclass decides how a new helper is stored and applied; the
   * parameter may be null.
   */
  public abstract void setLiveHelper(@Nullable LiveHelper liveHelper);

  /**
   * Returns the protected field as it stands now; it is null until some code assigns it.
   */
  @Nullable
  public LiveHelper getLiveHelper() {
    return mLiveHelper;
  }

  public abstract void setLiveVM(@Nullable LiveVM liveVM);

  @Nullable
  public LiveVM getLiveVM() {
    return mLiveVM;
  }

  /**
   * Inflates layout_live_fun under root. Root supplies the layout params, and attachToRoot true
   * also adds the new view to root. It uses the default DataBindingComponent, which is null unless
   * one was set with DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static LayoutLiveFunBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above but with an explicit component; the annotation marks this overload
   * as discouraged for direct use.
   */
  @NonNull
  @Deprecated
  public static LayoutLiveFunBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLiveFunBinding>inflateInternal(inflater, R.layout.layout_live_fun, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout params from a container and is not
   * attached anywhere until the caller adds it.
   */
  @NonNull
  public static LayoutLiveFunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLiveFunBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutLiveFunBinding>inflateInternal(inflater, R.layout.layout_live_fun, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from layout_live_fun, for example through setContentView or
   * an adapter, instead of inflating a new one.
   */
  public static LayoutLiveFunBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLiveFunBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from layout_live_fun, because the library picks the
    // binding class by the layout id passed here.
    return (LayoutLiveFunBinding)bind(component, view, R.layout.layout_live_fun);
  }
}
