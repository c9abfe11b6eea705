/*
 * Hooks five views, ibSearch, btnBuyNow, imgCustomer, layoutPackageInfo and imgBannerPackageInfo,
 * to one onClick handler and releases them in unbind. Construction runs the base binding first,
 * then each lookup in turn; any missing id stops construction with an exception, so no half-built
 * binding is returned. Every listener forwards the clicked view unchanged, which is what lets the
 * single handler branch per view.
 */
package com.briralia.youshi.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.fragment.BaseFragment_ViewBinding;
import com.briralia.sswb.R;

public final class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeFragment target;

  private View ibSearch;

  private View btnBuyNow;

  private View imgCustomer;

  private View layoutPackageInfo;

  private View imgBannerPackageInfo;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibSearch, "method 'onClick'");
    ibSearch = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable step posted by the
    // previous click has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBuyNow, "method 'onClick'");
    btnBuyNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCustomer, "method 'onClick'");
    imgCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPackageInfo, "method 'onClick'");
    layoutPackageInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBannerPackageInfo, "method 'onClick'");
    imgBannerPackageInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before touching the views is what makes a second unbind throw instead of
    // calling setOnClickListener on fields already set to null.
    this.target = null;

    ibSearch.setOnClickListener(null);
    ibSearch = null;
    btnBuyNow.setOnClickListener(null);
    btnBuyNow = null;
    imgCustomer.setOnClickListener(null);
    imgCustomer = null;
    layoutPackageInfo.setOnClickListener(null);
    layoutPackageInfo = null;
    imgBannerPackageInfo.setOnClickListener(null);
    imgBannerPackageInfo = null;

    super.unbind();
  }
}
