package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.briralia.handshop.R;
import com.briralia.handshop.view.CustomBgButton;
import com.briralia.handshop.view.MSlidingTabLayout;
import com.briralia.handshop.view.bubbleview.BubbleTextView;
import com.briralia.handshop.view.custombg.CustomBgLinearLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class FragmentYoushiHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CustomBgButton btnBuyNow;

  @NonNull
  public final ImageButton ibSearch;

  @NonNull
  public final ImageView imgBannerPackageInfo;

  @NonNull
  public final ImageView imgCustomer;

  @NonNull
  public final BubbleTextView imgTips;

  @NonNull
  public final FrameLayout layoutBottomOperation;

  @NonNull
  public final CustomBgLinearLayout layoutPackageInfo;

  @NonNull
  public final RelativeLayout layoutTabLayout;

  @NonNull
  public final View line;

  @NonNull
  public final MSlidingTabLayout tabLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final LinearLayout topTitleLayout;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final LinearLayout viewContent;

  @NonNull
  public final ViewPager viewPagerVideo;

  protected FragmentYoushiHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CustomBgButton btnBuyNow, ImageButton ibSearch,
      ImageView imgBannerPackageInfo, ImageView imgCustomer, BubbleTextView imgTips,
      FrameLayout layoutBottomOperation, CustomBgLinearLayout layoutPackageInfo,
      RelativeLayout layoutTabLayout, View line, MSlidingTabLayout tabLayout,
      CollapsingToolbarLayout toolbarLayout, LinearLayout topTitleLayout, TextView tvDes,
      LinearLayout viewContent, ViewPager viewPagerVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnBuyNow = btnBuyNow;
    this.ibSearch = ibSearch;
    this.imgBannerPackageInfo = imgBannerPackageInfo;
    this.imgCustomer = imgCustomer;
    this.imgTips = imgTips;
    this.layoutBottomOperation = layoutBottomOperation;
    this.layoutPackageInfo = layoutPackageInfo;
    this.layoutTabLayout = layoutTabLayout;
    this.line = line;
    this.tabLayout = tabLayout;
    this.toolbarLayout = toolbarLayout;
    this.topTitleLayout = topTitleLayout;
    this.tvDes = tvDes;
    this.viewContent = viewContent;
    this.viewPagerVideo = viewPagerVideo;
  }

  @NonNull
  public static FragmentYoushiHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentYoushiHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentYoushiHomeBinding>inflateInternal(inflater, R.layout.fragment_youshi_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentYoushiHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentYoushiHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentYoushiHomeBinding>inflateInternal(inflater, R.layout.fragment_youshi_home, null, false, component);
  }

  public static FragmentYoushiHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentYoushiHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentYoushiHomeBinding)bind(component, view, R.layout.fragment_youshi_home);
  }
}
