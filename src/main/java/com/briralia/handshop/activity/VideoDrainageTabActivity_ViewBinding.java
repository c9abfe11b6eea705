/*
 * Wires the reset button of the video tab screen to the activity's onClick handler. The pager,
 * tabs, back button and title come from the superclass binding, which runs first and is released
 * last.
 */
package com.briralia.handshop.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.sswb.R;

public final class VideoDrainageTabActivity_ViewBinding extends ViewPagerAct_ViewBinding {
  private VideoDrainageTabActivity target;

  private View viewBtnReset;

  public VideoDrainageTabActivity_ViewBinding(VideoDrainageTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoDrainageTabActivity_ViewBinding(final VideoDrainageTabActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Only a click is bound: no activity field holds this button, so unbind has just the listener
    // to remove.
    view = Utils.findRequiredView(source, R.id.btnReset, "method 'onClick'");
    viewBtnReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;

    super.unbind();
  }
}
