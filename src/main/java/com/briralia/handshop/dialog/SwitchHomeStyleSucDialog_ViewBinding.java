/*
 * Wires SwitchHomeStyleSucDialog's btnCheckNow to its onClick through Butter Knife, and unbind
 * undoes that once.
 */
package com.briralia.handshop.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class SwitchHomeStyleSucDialog_ViewBinding implements Unbinder {
  private SwitchHomeStyleSucDialog target;

  private View view_btnCheckNow;

  public SwitchHomeStyleSucDialog_ViewBinding(final SwitchHomeStyleSucDialog target, View source) {
    this.target = target;

    // Throws if the layout lacks btnCheckNow, naming onClick in the message.
    view_btnCheckNow = Utils.findRequiredView(source, R.id.btnCheckNow, "method 'onClick'");
    view_btnCheckNow.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Dropping the listener releases the dialog it captured; nulling target alone would not, since
    // the listener holds the constructor's target.
    view_btnCheckNow.setOnClickListener(null);
    view_btnCheckNow = null;
  }
}
