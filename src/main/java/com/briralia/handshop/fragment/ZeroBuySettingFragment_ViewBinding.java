/*
 * Connects four buttons of the zero-buy settings fragment to its onClick method. The constructor
 * finds each required view under source, keeps it and attaches a debouncing listener that passes
 * the clicked view on. unbind removes all four listeners and then undoes the base binding.
 */
package com.briralia.handshop.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.sswb.R;

public final class ZeroBuySettingFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ZeroBuySettingFragment target;

  private View viewBtnSelectStartTime;

  private View viewBtnSelectEndTime;

  private View viewBtnRelease;

  private View viewBtnLookDetails;

  /**
   * Lookup throws if any of the four ids is missing. The fragment gets no view fields here, only
   * click callbacks.
   */
  public ZeroBuySettingFragment_ViewBinding(final ZeroBuySettingFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Every listener passes the clicked view, so onClick receives all four buttons through one
    // method.
    view = Utils.findRequiredView(source, R.id.btnSelectStartTime, "method 'onClick'");
    viewBtnSelectStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelectEndTime, "method 'onClick'");
    viewBtnSelectEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRelease, "method 'onClick'");
    viewBtnRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLookDetails, "method 'onClick'");
    viewBtnLookDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ZeroBuySettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind call hits the guard and throws.
    this.target = null;

    viewBtnSelectStartTime.setOnClickListener(null);
    viewBtnSelectStartTime = null;
    viewBtnSelectEndTime.setOnClickListener(null);
    viewBtnSelectEndTime = null;
    viewBtnRelease.setOnClickListener(null);
    viewBtnRelease = null;
    viewBtnLookDetails.setOnClickListener(null);
    viewBtnLookDetails = null;

    // The base binding is undone last, after this class's listeners are removed.
    super.unbind();
  }
}
