/*
 * Holds direct references to the views of the fragment_video_shop layout, plus two bindable model
 * slots, a VideoShopModel and a VideoShopCountModel, that the layout reads. Callers get an
 * instance only through inflate or bind, which hand the layout id to ViewDataBinding so the
 * library builds the concrete subclass. That subclass passes the views it found into the
 * constructor and implements both setters. The getters just return whatever was last stored in the
 * two protected fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.VideoShopCountModel;
import com.briralia.handshop.modle.VideoShopModel;
import com.briralia.handshop.view.CustomBgButton;
import com.briralia.handshop.view.MSlidingTabLayout;
import com.briralia.handshop.view.RoundLinearLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Abstract because the two model setters have no body here, so how setting a model schedules a
 * rebind is left to the subclass; every view field is final and assigned exactly once, in the
 * constructor.
 */
public abstract class FragmentVideoShopBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final QMUIRoundButton btnClassifyManager;

  @NonNull
  public final QMUIRoundButton btnDetail;

  @NonNull
  public final QMUIRoundButton btnDiscountBuy;

  @NonNull
  public final QMUIRoundButton btnLookCase;

  @NonNull
  public final CustomBgButton btnUpload;

  @NonNull
  public final QMUIRoundButton btnUserXcx;

  @NonNull
  public final QMUIRoundButton btnXcxShare;

  @NonNull
  public final LinearLayout carouselBannerContainer;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout flow1;

  @NonNull
  public final LinearLayout flowForward;

  @NonNull
  public final LinearLayout flowLookCase;

  @NonNull
  public final LinearLayout flowMember;

  @NonNull
  public final LinearLayout flowOrder;

  @NonNull
  public final ConstraintLayout flowTitleTop;

  @NonNull
  public final ConstraintLayout flowUser;

  @NonNull
  public final LinearLayout flowUserData;

  /**
   * Flow is a ConstraintLayout virtual helper: it positions the views it references within its
   * ConstraintLayout parent rather than holding them as children, so those views are not found
   * under it in the view tree.
   */
  @NonNull
  public final Flow flowUserFun;

  @NonNull
  public final LinearLayout flowVisitor;

  @NonNull
  public final LinearLayout headView;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final QMUIRadiusImageView imgUser;

  @NonNull
  public final ImageView imgVideoGuide;

  @NonNull
  public final LinearLayout layoutDiy;

  @NonNull
  public final LinearLayout layoutInviteStaff;

  @NonNull
  public final LinearLayout layoutManagerStaff;

  @NonNull
  public final LinearLayout llDateTop;

  @NonNull
  public final RoundLinearLayout llTabTop;

  @NonNull
  public final RecyclerView recyAuth;

  /**
   * SmartRefreshLayout is the scwang pull-to-refresh container; nothing in this class attaches
   * refresh listeners to it, so whoever uses the binding must attach them.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MSlidingTabLayout tabLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvDiyTitle;

  @NonNull
  public final TextView tvForward;

  @NonNull
  public final TextView tvForwardDes;

  @NonNull
  public final TextView tvLookCase;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvMemberDes;

  @NonNull
  public final TextView tvNumComment;

  @NonNull
  public final TextView tvNumForward;

  @NonNull
  public final TextView tvNumLike;

  @NonNull
  public final TextView tvNumPlay;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvOrderDes;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitleDes;

  @NonNull
  public final CustomBgButton tvTitleEx;

  @NonNull
  public final CustomBgButton tvTitleEx2;

  @NonNull
  public final TextView tvTitleGuide;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final TextView tvVisitor;

  @NonNull
  public final TextView tvVisitorDes;

  @NonNull
  public final TextView tvVisitorDetail;

  @NonNull
  public final LinearLayout viewContent;

  @NonNull
  public final FrameLayout viewLine;

  @NonNull
  public final View viewStatusAlpha;

  @NonNull
  public final View viewStatusPlaceholder;

  @NonNull
  public final ViewPager vpContent;

  @Bindable
  protected VideoShopCountModel mShopCountModel;

  /**
   * Backing field for getShopModel, with the same rules as mShopCountModel: null until set, and
   * written only through the subclass setter.
   */
  @Bindable
  protected VideoShopModel mShopModel;

  /**
   * Stores each view exactly as given. _root is the inflated root view and _localFieldCount tells
   * the superclass how many observable slots the subclass will use. Argument order is the contract
   * with the subclass: swapping two arguments of the same type, such as tvTitle and tvTitle2 or
   * tvTitleEx and tvTitleEx2, would still compile but would wire the wrong views.
   */
  protected FragmentVideoShopBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, QMUIRoundButton btnClassifyManager, QMUIRoundButton btnDetail, QMUIRoundButton btnDiscountBuy, QMUIRoundButton btnLookCase, CustomBgButton btnUpload, QMUIRoundButton btnUserXcx, QMUIRoundButton btnXcxShare, LinearLayout carouselBannerContainer, CoordinatorLayout coordinatorLayout, LinearLayout flow1, LinearLayout flowForward, LinearLayout flowLookCase, LinearLayout flowMember, LinearLayout flowOrder, ConstraintLayout flowTitleTop, ConstraintLayout flowUser, LinearLayout flowUserData, Flow flowUserFun, LinearLayout flowVisitor, LinearLayout headView, ImageView imgSearch, QMUIRadiusImageView imgUser, ImageView imgVideoGuide, LinearLayout layoutDiy, LinearLayout layoutInviteStaff, LinearLayout layoutManagerStaff, LinearLayout llDateTop, RoundLinearLayout llTabTop, RecyclerView recyAuth, SmartRefreshLayout refreshLayout, MSlidingTabLayout tabLayout, CollapsingToolbarLayout toolbarLayout, TextView tvDiyTitle, TextView tvForward, TextView tvForwardDes, TextView tvLookCase, TextView tvMember, TextView tvMemberDes, TextView tvNumComment, TextView tvNumForward, TextView tvNumLike, TextView tvNumPlay, TextView tvOrder, TextView tvOrderDes, TextView tvTitle, TextView tvTitle2, TextView tvTitleDes, CustomBgButton tvTitleEx, CustomBgButton tvTitleEx2, TextView tvTitleGuide, TextView tvUserName, TextView tvVideoTitle, TextView tvVisitor, TextView tvVisitorDes, TextView tvVisitorDetail, LinearLayout viewContent, FrameLayout viewLine, View viewStatusAlpha, View viewStatusPlaceholder, ViewPager vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnClassifyManager = btnClassifyManager;
    this.btnDetail = btnDetail;
    this.btnDiscountBuy = btnDiscountBuy;
    this.btnLookCase = btnLookCase;
    this.btnUpload = btnUpload;
    this.btnUserXcx = btnUserXcx;
    this.btnXcxShare = btnXcxShare;
    this.carouselBannerContainer = carouselBannerContainer;
    this.coordinatorLayout = coordinatorLayout;
    this.flow1 = flow1;
    this.flowForward = flowForward;
    this.flowLookCase = flowLookCase;
    this.flowMember = flowMember;
    this.flowOrder = flowOrder;
    this.flowTitleTop = flowTitleTop;
    this.flowUser = flowUser;
    this.flowUserData = flowUserData;
    this.flowUserFun = flowUserFun;
    this.flowVisitor = flowVisitor;
    this.headView = headView;
    this.imgSearch = imgSearch;
    this.imgUser = imgUser;
    this.imgVideoGuide = imgVideoGuide;
    this.layoutDiy = layoutDiy;
    this.layoutInviteStaff = layoutInviteStaff;
    this.layoutManagerStaff = layoutManagerStaff;
    this.llDateTop = llDateTop;
    this.llTabTop = llTabTop;
    this.recyAuth = recyAuth;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.toolbarLayout = toolbarLayout;
    this.tvDiyTitle = tvDiyTitle;
    this.tvForward = tvForward;
    this.tvForwardDes = tvForwardDes;
    this.tvLookCase = tvLookCase;
    this.tvMember = tvMember;
    this.tvMemberDes = tvMemberDes;
    this.tvNumComment = tvNumComment;
    this.tvNumForward = tvNumForward;
    this.tvNumLike = tvNumLike;
    this.tvNumPlay = tvNumPlay;
    this.tvOrder = tvOrder;
    this.tvOrderDes = tvOrderDes;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvTitleDes = tvTitleDes;
    this.tvTitleEx = tvTitleEx;
    this.tvTitleEx2 = tvTitleEx2;
    this.tvTitleGuide = tvTitleGuide;
    this.tvUserName = tvUserName;
    this.tvVideoTitle = tvVideoTitle;
    this.tvVisitor = tvVisitor;
    this.tvVisitorDes = tvVisitorDes;
    this.tvVisitorDetail = tvVisitorDetail;
    this.viewContent = viewContent;
    this.viewLine = viewLine;
    this.viewStatusAlpha = viewStatusAlpha;
    this.viewStatusPlaceholder = viewStatusPlaceholder;
    this.vpContent = vpContent;
  }

  /**
   * Accepts null. Since there is no body here, whether the value lands in mShopCountModel and when
   * the views refresh depend on the subclass.
   */
  public abstract void setShopCountModel(@Nullable VideoShopCountModel shopCountModel);

  @Nullable
  public VideoShopCountModel getShopCountModel() {
    return mShopCountModel;
  }

  public abstract void setShopModel(@Nullable VideoShopModel shopModel);

  @Nullable
  public VideoShopModel getShopModel() {
    return mShopModel;
  }

  /**
   * Delegates with DataBindingUtil.getDefaultComponent(), so adapters from any app-wide
   * DataBindingComponent still apply. The root supplies layout params and, when attachToRoot is
   * true, also becomes the parent.
   */
  @NonNull
  public static FragmentVideoShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_video_shop and creates the binding registered for
    // that layout id, so the returned object is always the subclass built for this layout.
    return ViewDataBinding.<FragmentVideoShopBinding>inflateInternal(inflater, R.layout.fragment_video_shop, root, attachToRoot, component);
  }

  /**
   * Uses no parent: the view comes back detached, and the layout_ attributes on the root tag are
   * not resolved against any parent, so the caller must attach it.
   */
  @NonNull
  public static FragmentVideoShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoShopBinding>inflateInternal(inflater, R.layout.fragment_video_shop, null, false, component);
  }

  /**
   * Meant for a view already inflated from fragment_video_shop, for example one a fragment
   * inflated itself; it looks up the binding with the default component.
   */
  public static FragmentVideoShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoShopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library choosing the binding class by the fragment_video_shop layout
    // id passed here, so the view must come from that layout.
    return (FragmentVideoShopBinding)bind(component, view, R.layout.fragment_video_shop);
  }
}
