/*
 * Gives the cancel button of ChangeWorkbenchDialog a debounced listener that forwards to onClick.
 * It keeps the view so unbind can clear that listener again. unbind reads target into a local and
 * nulls the field first, so a repeat call throws.
 */
package com.briralia.handshop.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.sswb.R;

public final class ChangeWorkbenchDialog_ViewBinding implements Unbinder {
  private ChangeWorkbenchDialog target;

  private View btnCancelView;

  public ChangeWorkbenchDialog_ViewBinding(final ChangeWorkbenchDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if btnCancel is missing from the inflated layout.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeWorkbenchDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
