/*
 * Holds typed, non-null references to the views of the fragment_all_net layout and gives callers
 * static ways to create or attach such a binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the fixed layout id, and every bind overload ends in
 * ViewDataBinding.bind, so callers never choose the layout themselves. The class is abstract. The
 * concrete FragmentAllNetBindingImpl in this document finds each view and passes it to the
 * protected constructor, which only stores it. All view fields are final, so the set of views is
 * fixed for the life of the binding; changing what is shown means changing these views, not
 * replacing them.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.briralia.handshop.R;
import com.briralia.handshop.view.MFlow;

public abstract class FragmentAllNetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnDesc;

  @NonNull
  public final QMUIRoundButton btnEdit;

  @NonNull
  public final QMUIRoundButton btnInvite;

  @NonNull
  public final QMUIRoundButton btnPyqPromote;

  @NonNull
  public final QMUIRoundButton btnWechatPromote;

  @NonNull
  public final MFlow flowAllNetPlant;

  @NonNull
  public final MFlow flowAllNum;

  @NonNull
  public final MFlow flowAllPlayNum;

  @NonNull
  public final MFlow flowAllPromoteNum;

  /**
   * Typed as the ConstraintLayout Flow helper rather than MFlow, as are flowPrivatePromoteTitle,
   * flowPromoteTitle and flowTitleAllNetPlant. A Flow arranges the views it references instead of
   * holding them as children.
   */
  @NonNull
  public final Flow flowBtn;

  @NonNull
  public final MFlow flowDateTop;

  @NonNull
  public final MFlow flowInviteParent;

  @NonNull
  public final MFlow flowJoinNum;

  @NonNull
  public final MFlow flowPrivatePromote;

  /**
   * Held as a LinearLayout, as are flowPyqDes, flowPyqPromote, flowPyqTitle, flowWechatDes,
   * flowWechatPromote and flowWechatTitle, so Flow or MFlow methods do not apply to these fields
   * despite the prefix.
   */
  @NonNull
  public final LinearLayout flowPrivatePromoteFun;

  @NonNull
  public final Flow flowPrivatePromoteTitle;

  @NonNull
  public final Flow flowPromoteTitle;

  @NonNull
  public final LinearLayout flowPyqDes;

  @NonNull
  public final LinearLayout flowPyqPromote;

  @NonNull
  public final LinearLayout flowPyqTitle;

  @NonNull
  public final Flow flowTitleAllNetPlant;

  @NonNull
  public final MFlow flowTodayPromote;

  /**
   * This is the one view that FragmentAllNetBindingImpl changes while binding. Its executeBindings
   * applies shadowOfType with ShadowType.DEFAULT to this view whenever invalidateAll has marked
   * the binding dirty.
   */
  @NonNull
  public final MFlow flowVideoData;

  @NonNull
  public final MFlow flowVideoTxt;

  @NonNull
  public final LinearLayout flowWechatDes;

  @NonNull
  public final LinearLayout flowWechatPromote;

  @NonNull
  public final LinearLayout flowWechatTitle;

  /**
   * Nothing in this binding sets an adapter or layout manager on this RecyclerView, so the code
   * using the binding has to supply both.
   */
  @NonNull
  public final RecyclerView gridAllPlant;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final QMUIRadiusImageView imgContent;

  @NonNull
  public final ImageView imgPyq;

  @NonNull
  public final ImageView imgWechat;

  @NonNull
  public final FrameLayout line1;

  @NonNull
  public final FrameLayout line2;

  @NonNull
  public final FrameLayout linePrivatePromote;

  @NonNull
  public final TextView tvAllNetPlant;

  @NonNull
  public final TextView tvAllNetPlantDes;

  @NonNull
  public final TextView tvAllPlayNum;

  @NonNull
  public final TextView tvAllPlayNumDes;

  @NonNull
  public final TextView tvAllPromoteNum;

  @NonNull
  public final TextView tvJoinDes;

  @NonNull
  public final TextView tvJoinNum;

  @NonNull
  public final TextView tvNumLike;

  @NonNull
  public final TextView tvPlantGrass;

  @NonNull
  public final TextView tvPrivatePromoteTitle;

  @NonNull
  public final TextView tvPrivatePromoteTitleDes;

  @NonNull
  public final TextView tvPromoteDetail;

  @NonNull
  public final TextView tvPromoteTitle;

  @NonNull
  public final TextView tvPyq;

  @NonNull
  public final TextView tvPyqPromote;

  @NonNull
  public final TextView tvPyqPromoteEx;

  @NonNull
  public final TextView tvTodayPromoteDes;

  @NonNull
  public final TextView tvTodayPromoteNum;

  @NonNull
  public final TextView tvVideoName;

  /**
   * Held as a QMUIRoundButton, not a TextView, so callers reach it through that type without a
   * cast.
   */
  @NonNull
  public final QMUIRoundButton tvVideoTime;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final TextView tvWechatPromote;

  @NonNull
  public final TextView tvWechatPromoteEx;

  /**
   * Held only as a base View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewDotLine;

  protected FragmentAllNetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnDesc, QMUIRoundButton btnEdit, QMUIRoundButton btnInvite,
      QMUIRoundButton btnPyqPromote, QMUIRoundButton btnWechatPromote, MFlow flowAllNetPlant,
      MFlow flowAllNum, MFlow flowAllPlayNum, MFlow flowAllPromoteNum, Flow flowBtn,
      MFlow flowDateTop, MFlow flowInviteParent, MFlow flowJoinNum, MFlow flowPrivatePromote,
      LinearLayout flowPrivatePromoteFun, Flow flowPrivatePromoteTitle, Flow flowPromoteTitle,
      LinearLayout flowPyqDes, LinearLayout flowPyqPromote, LinearLayout flowPyqTitle,
      Flow flowTitleAllNetPlant, MFlow flowTodayPromote, MFlow flowVideoData, MFlow flowVideoTxt,
      LinearLayout flowWechatDes, LinearLayout flowWechatPromote, LinearLayout flowWechatTitle,
      RecyclerView gridAllPlant, ImageView imgClose, QMUIRadiusImageView imgContent,
      ImageView imgPyq, ImageView imgWechat, FrameLayout line1, FrameLayout line2,
      FrameLayout linePrivatePromote, TextView tvAllNetPlant, TextView tvAllNetPlantDes,
      TextView tvAllPlayNum, TextView tvAllPlayNumDes, TextView tvAllPromoteNum,
      TextView tvJoinDes, TextView tvJoinNum, TextView tvNumLike, TextView tvPlantGrass,
      TextView tvPrivatePromoteTitle, TextView tvPrivatePromoteTitleDes, TextView tvPromoteDetail,
      TextView tvPromoteTitle, TextView tvPyq, TextView tvPyqPromote, TextView tvPyqPromoteEx,
      TextView tvTodayPromoteDes, TextView tvTodayPromoteNum, TextView tvVideoName,
      QMUIRoundButton tvVideoTime, TextView tvWechat, TextView tvWechatPromote,
      TextView tvWechatPromoteEx, View viewDotLine) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is stored as received. The subclass has already cast it out of the array filled by
    // mapBindings, so a type mismatch with the layout fails there with a ClassCastException before
    // this point.
    this.btnDesc = btnDesc;
    this.btnEdit = btnEdit;
    this.btnInvite = btnInvite;
    this.btnPyqPromote = btnPyqPromote;
    this.btnWechatPromote = btnWechatPromote;
    this.flowAllNetPlant = flowAllNetPlant;
    this.flowAllNum = flowAllNum;
    this.flowAllPlayNum = flowAllPlayNum;
    this.flowAllPromoteNum = flowAllPromoteNum;
    this.flowBtn = flowBtn;
    this.flowDateTop = flowDateTop;
    this.flowInviteParent = flowInviteParent;
    this.flowJoinNum = flowJoinNum;
    this.flowPrivatePromote = flowPrivatePromote;
    this.flowPrivatePromoteFun = flowPrivatePromoteFun;
    this.flowPrivatePromoteTitle = flowPrivatePromoteTitle;
    this.flowPromoteTitle = flowPromoteTitle;
    this.flowPyqDes = flowPyqDes;
    this.flowPyqPromote = flowPyqPromote;
    this.flowPyqTitle = flowPyqTitle;
    this.flowTitleAllNetPlant = flowTitleAllNetPlant;
    this.flowTodayPromote = flowTodayPromote;
    this.flowVideoData = flowVideoData;
    this.flowVideoTxt = flowVideoTxt;
    this.flowWechatDes = flowWechatDes;
    this.flowWechatPromote = flowWechatPromote;
    this.flowWechatTitle = flowWechatTitle;
    this.gridAllPlant = gridAllPlant;
    this.imgClose = imgClose;
    this.imgContent = imgContent;
    this.imgPyq = imgPyq;
    this.imgWechat = imgWechat;
    this.line1 = line1;
    this.line2 = line2;
    this.linePrivatePromote = linePrivatePromote;
    this.tvAllNetPlant = tvAllNetPlant;
    this.tvAllNetPlantDes = tvAllNetPlantDes;
    this.tvAllPlayNum = tvAllPlayNum;
    this.tvAllPlayNumDes = tvAllPlayNumDes;
    this.tvAllPromoteNum = tvAllPromoteNum;
    this.tvJoinDes = tvJoinDes;
    this.tvJoinNum = tvJoinNum;
    this.tvNumLike = tvNumLike;
    this.tvPlantGrass = tvPlantGrass;
    this.tvPrivatePromoteTitle = tvPrivatePromoteTitle;
    this.tvPrivatePromoteTitleDes = tvPrivatePromoteTitleDes;
    this.tvPromoteDetail = tvPromoteDetail;
    this.tvPromoteTitle = tvPromoteTitle;
    this.tvPyq = tvPyq;
    this.tvPyqPromote = tvPyqPromote;
    this.tvPyqPromoteEx = tvPyqPromoteEx;
    this.tvTodayPromoteDes = tvTodayPromoteDes;
    this.tvTodayPromoteNum = tvTodayPromoteNum;
    this.tvVideoName = tvVideoName;
    this.tvVideoTime = tvVideoTime;
    this.tvWechat = tvWechat;
    this.tvWechatPromote = tvWechatPromote;
    this.tvWechatPromoteEx = tvWechatPromoteEx;
    this.viewDotLine = viewDotLine;
  }

  /**
   * The usual path: it inflates with the default DataBindingComponent from DataBindingUtil and
   * attaches the new root to root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentAllNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets the caller supply the component. root may be null, and then
   * LayoutInflater creates no layout params for the new root from it.
   */
  @NonNull
  @Deprecated
  public static FragmentAllNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_all_net and returns the binding tied to the new
    // root. The type argument only fixes the return type, so the cast it implies is unchecked.
    return ViewDataBinding.<FragmentAllNetBinding>inflateInternal(inflater, R.layout.fragment_all_net, root, attachToRoot, component);
  }

  /**
   * For inflating with no parent. It delegates with the default component, so the result is never
   * attached to a ViewGroup.
   */
  @NonNull
  public static FragmentAllNetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the root view comes back without a parent and the caller
    // must add it to a container itself.
    return ViewDataBinding.<FragmentAllNetBinding>inflateInternal(inflater, R.layout.fragment_all_net, null, false, component);
  }

  /**
   * Attaches a binding to a view tree already inflated from this layout, using the default
   * component.
   */
  public static FragmentAllNetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAllNetBinding bind(@NonNull View view, @Nullable Object component) {
    // The three-argument bind is the protected ViewDataBinding.bind(Object, View, int). It looks
    // up the binding for R.layout.fragment_all_net, and the result is cast to this type.
    return (FragmentAllNetBinding)bind(component, view, R.layout.fragment_all_net);
  }
}
