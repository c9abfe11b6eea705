/*
 * Binds the close button ibClose of VerificationPayPasswordDialog to its onClick and lets unbind
 * undo it.
 */
package com.briralia.handshop.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class VerificationPayPasswordDialog_ViewBinding implements Unbinder {
  private VerificationPayPasswordDialog target;

  private View view_ibClose;

  /**
   * UiThread marks that construction touches views, so it must run on the main thread.
   */
  @UiThread
  public VerificationPayPasswordDialog_ViewBinding(final VerificationPayPasswordDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibClose, "method 'onClick'");
    view_ibClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper tells subclasses that override unbind to call this one, or ibClose keeps its
   * listener and the dialog.
   */
  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view_ibClose.setOnClickListener(null);
    view_ibClose = null;
  }
}
