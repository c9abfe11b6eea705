/*
 * Binds btnCancel and btnSure of WithdrawalConfirmDialog through one loop to onClick, which
 * receives the tapped view; unbind clears what the loop set.
 */
package com.briralia.handshop.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class WithdrawalConfirmDialog_ViewBinding implements Unbinder {
  private WithdrawalConfirmDialog target;

  private View[] clickViews;

  public WithdrawalConfirmDialog_ViewBinding(final WithdrawalConfirmDialog target, View source) {
    this.target = target;

    int[] ids = {R.id.btnCancel, R.id.btnSure};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // The listener captures the constructor's target, not the field, so nulling target in unbind
      // does not release it.
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    WithdrawalConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This loop is what frees the dialog; afterwards the array is dropped too.
    for (View view : clickViews) view.setOnClickListener(null);
    clickViews = null;
  }
}
