/*
 * Connects RechargeSuccessFragment's cancel and OK buttons through debounced listeners once the
 * base binding has run. Each button is kept in a field so unbind, which may run only once, can
 * detach its listener before the base unbind.
 */
package com.briralia.handshop.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

/** ButterKnife binding: the views of RechargeSuccessFragment's @OnClick, each routed to target.onClick. */
public final class RechargeSuccessFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RechargeSuccessFragment target;

  private View btnCancelView;
  private View btnOkView;

  public RechargeSuccessFragment_ViewBinding(RechargeSuccessFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both buttons share one handler, so the fragment's onClick must branch on the view id.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClick'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind throws here, before either button is touched.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;

    super.unbind();
  }
}
