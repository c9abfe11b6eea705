/*
 * Wires tvCancel and tvSure in a LiveProtocolDialog's view to its onClick through ButterKnife
 * debouncing listeners, so a fast double tap reaches onClick once. unbind removes those listeners
 * and drops the references. findRequiredView throws if the layout lacks either id.
 */
package com.briralia.handshop.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.sswb.R;

public final class LiveProtocolDialog_ViewBinding implements Unbinder {
  private LiveProtocolDialog target;

  private View tvCancelView;

  private View tvSureView;

  public LiveProtocolDialog_ViewBinding(final LiveProtocolDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSure, "method 'onClick'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveProtocolDialog target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
