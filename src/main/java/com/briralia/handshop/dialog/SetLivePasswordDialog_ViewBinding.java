/*
 * Routes debounced clicks on the root layout to the dialog's onClick and detaches that listener on
 * unbind.
 */
package com.briralia.handshop.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.sswb.R;

/**
 * ButterKnife binding for the root area only; a missing id throws while binding.
 */
public final class SetLivePasswordDialog_ViewBinding implements Unbinder {
  private SetLivePasswordDialog target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View layRootView;

  public SetLivePasswordDialog_ViewBinding(SetLivePasswordDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layRoot, "method 'onClick'");
    layRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetLivePasswordDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target marks the binding as done, so a second unbind throws.
    this.target = null;

    layRootView.setOnClickListener(null);
    layRootView = null;
  }
}
