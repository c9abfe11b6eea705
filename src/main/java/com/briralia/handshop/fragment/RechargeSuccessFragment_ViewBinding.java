package com.briralia.handshop.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

/**
 * Binds only click handlers: btnCancel and btnOk both route to onClick.
 */
public final class RechargeSuccessFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RechargeSuccessFragment target;

  private View viewBtnCancel;

  private View viewBtnOk;

  public RechargeSuccessFragment_ViewBinding(final RechargeSuccessFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClick'");
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;

    super.unbind();
  }
}
