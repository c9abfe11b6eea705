/*
 * Adds to ListViewFragment_ViewBinding a debounced click on the recharge-now button that calls the
 * fragment's onClick. unbind may run only once; it removes that listener, then lets the list base
 * unbind.
 */
package com.briralia.handshop.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.briralia.handshop.R;

public class ShortVideoRedPacketActListFragment_ViewBinding extends ListViewFragment_ViewBinding {
  private ShortVideoRedPacketActListFragment target;

  private View view_btnRechargeNow;

  public ShortVideoRedPacketActListFragment_ViewBinding(final ShortVideoRedPacketActListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnRechargeNow, "method 'onClick'");
    view_btnRechargeNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching keeps the button from holding the fragment after unbind.
    view_btnRechargeNow.setOnClickListener(null);
    view_btnRechargeNow = null;

    super.unbind();
  }
}
