/*
 * Binds btnReLogin from the fragment's view to PaySuccessFragment.onClick, on top of
 * BaseFragment_ViewBinding's bindings, and undoes this in unbind.
 */
package com.briralia.handshop.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

/** ButterKnife binding: the views of PaySuccessFragment's @OnClick, each routed to target.onClick. */
public final class PaySuccessFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PaySuccessFragment target;

  private View btnReLoginView;

  public PaySuccessFragment_ViewBinding(PaySuccessFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if btnReLogin is not in source.
    view = Utils.findRequiredView(source, R.id.btnReLogin, "method 'onClick'");
    btnReLoginView = view;
    // The debounced listener drops a tap that follows another debounced tap before the re-enable
    // posted to the view has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws before anything is cleared.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnReLoginView.setOnClickListener(null);
    btnReLoginView = null;

    super.unbind();
  }
}
