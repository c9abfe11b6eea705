/*
 * Routes clicks on the tvCancel view to the dialog's onClick through a debouncing listener, and
 * keeps that view in ibCloseView so unbind can detach the listener later. unbind may run only once
 * per binding.
 */
package com.briralia.handshop.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.sswb.R;

/**
 * Connects tvCancel clicks to the dialog and undoes that in unbind.
 */
public final class SetPayPasswordDialog_ViewBinding implements Unbinder {
  private SetPayPasswordDialog target;

  private View ibCloseView;

  public SetPayPasswordDialog_ViewBinding(SetPayPasswordDialog target, View source) {
    this.target = target;

    View view;
    // Throws if tvCancel is missing from the source layout.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    ibCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetPayPasswordDialog target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // instead of touching a cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
  }
}
