/*
 * Wires the pay-success page's two buttons, re-login and contact service, to the single onClick
 * handler, which receives the clicked view; unbind undoes this wiring.
 */
package com.briralia.handshop.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

/** ButterKnife binding: the views of ArtificialServicesPaySuccessFragment's @OnClick, each routed to target.onClick. */
public final class ArtificialServicesPaySuccessFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ArtificialServicesPaySuccessFragment target;

  private View btnReLoginView;
  private View btnContactServiceView;

  public ArtificialServicesPaySuccessFragment_ViewBinding(ArtificialServicesPaySuccessFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id, so a bad layout fails when the binding is
    // built, not on click.
    view = Utils.findRequiredView(source, R.id.btnReLogin, "method 'onClick'");
    btnReLoginView = view;
    // The debouncing listener drops rapid repeat clicks, which matters most on a re-login button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnContactService, "method 'onClick'");
    btnContactServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means the binding is already unbound; a repeated call throws instead of
    // touching cleared fields.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnReLoginView.setOnClickListener(null);
    btnReLoginView = null;
    btnContactServiceView.setOnClickListener(null);
    btnContactServiceView = null;

    // The base binding is released last, after this class's own views.
    super.unbind();
  }
}
