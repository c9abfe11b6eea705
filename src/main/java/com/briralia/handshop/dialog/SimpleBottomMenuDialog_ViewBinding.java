/*
 * Binds the required btnCancel view to SimpleBottomMenuDialog.onClick through a debouncing
 * listener, and stores the view so unbind can remove that listener.
 */
package com.briralia.handshop.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.sswb.R;

public final class SimpleBottomMenuDialog_ViewBinding implements Unbinder {
  private SimpleBottomMenuDialog target;

  private View btnCancelView;

  public SimpleBottomMenuDialog_ViewBinding(SimpleBottomMenuDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no btnCancel.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SimpleBottomMenuDialog target = this.target;
    // Clearing target marks the binding as released, so a repeated unbind throws before touching
    // the view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
