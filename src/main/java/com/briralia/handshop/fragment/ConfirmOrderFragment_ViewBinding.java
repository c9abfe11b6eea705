/*
 * Connects the float button, agreement link and pay button of ConfirmOrderFragment's view to its
 * onClick through debouncing click listeners, and unbind removes them again. The base binding is
 * built first and released last, after this level has cleared its own target and views.
 */
package com.briralia.handshop.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class ConfirmOrderFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ConfirmOrderFragment target;

  private View view_ibFloat;

  private View view_tvAgreementLink;

  private View view_btnPay;

  @UiThread
  public ConfirmOrderFragment_ViewBinding(final ConfirmOrderFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the text names the binding
    // in that error.
    view = Utils.findRequiredView(source, R.id.ibFloat, "method 'onClick'");
    view_ibFloat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreementLink, "method 'onClick'");
    view_tvAgreementLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPay, "method 'onClick'");
    view_btnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws rather than touching views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view_ibFloat.setOnClickListener(null);
    view_ibFloat = null;
    view_tvAgreementLink.setOnClickListener(null);
    view_tvAgreementLink = null;
    view_btnPay.setOnClickListener(null);
    view_btnPay = null;

    super.unbind();
  }
}
