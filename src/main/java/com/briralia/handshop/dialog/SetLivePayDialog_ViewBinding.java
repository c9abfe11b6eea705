/*
 * Binds the pay settings dialog's cancel and sure views with ButterKnife. Debounced clicks on
 * either go to the same onClick, which must tell them apart by view. No fields on the dialog are
 * written. A missing id throws at bind time, and unbind detaches both listeners once.
 */
package com.briralia.handshop.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.sswb.R;

public final class SetLivePayDialog_ViewBinding implements Unbinder {
  private SetLivePayDialog target;

  /**
   * Kept only so unbind can detach the listeners.
   */
  private View btnCancelView;
  private View btnSureView;

  public SetLivePayDialog_ViewBinding(SetLivePayDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.btnSure, "method 'onClick'");
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws because the target was cleared on the first.
   */
  @Override
  public void unbind() {
    SetLivePayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
