/*
 * Routes taps on btnCancel and btnOk of VideoRedPacketSetBrandDialog to its one onClick, passing
 * the tapped view; unbind later detaches both.
 */
package com.briralia.handshop.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;
import com.briralia.handshop.R;

public class VideoRedPacketSetBrandDialog_ViewBinding implements Unbinder {
  private VideoRedPacketSetBrandDialog target;

  private View view_btnCancel;
  private View view_btnOk;

  public VideoRedPacketSetBrandDialog_ViewBinding(final VideoRedPacketSetBrandDialog target, View source) {
    this.target = target;

    View view;
    // A layout without either button throws while the dialog binds, not on the first tap.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
    view_btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClick'");
    view_btnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeat call throws here, so unbind must be called once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener holds the constructor's target, so clearing them is what lets the dialog be
    // freed.
    view_btnCancel.setOnClickListener(null);
    view_btnCancel = null;
    view_btnOk.setOnClickListener(null);
    view_btnOk = null;
  }
}
