/*
 * Listeners are debounced against rapid repeat taps and hand over the tapped view, so one onClick
 * serves ibClose, btnGoHomePage and btnApplySmallProgram; unbind undoes all three, and a second
 * unbind throws.
 */
package com.briralia.handshop.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

/** ButterKnife binding: the views of UpgradeSuccessDialog's @OnClick, each routed to target.onClick. */
public final class UpgradeSuccessDialog_ViewBinding implements Unbinder {
  private UpgradeSuccessDialog target;

  private View ibCloseView;
  private View btnGoHomePageView;
  private View btnApplySmallProgramView;

  public UpgradeSuccessDialog_ViewBinding(UpgradeSuccessDialog target, View source) {
    this.target = target;

    // One local serves all three lookups; each view is also stored in a field because unbind needs
    // it later.
    View view;
    // findRequiredView throws if the id is absent, so a layout that drops a button fails at
    // binding rather than on tap.
    view = Utils.findRequiredView(source, R.id.ibClose, "method 'onClick'");
    ibCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGoHomePage, "method 'onClick'");
    btnGoHomePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnApplySmallProgram, "method 'onClick'");
    btnApplySmallProgramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The listeners captured the constructor's target, so clearing them below, not nulling this
    // field, is what lets the dialog go.
    UpgradeSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
    btnGoHomePageView.setOnClickListener(null);
    btnGoHomePageView = null;
    btnApplySmallProgramView.setOnClickListener(null);
    btnApplySmallProgramView = null;
  }
}
