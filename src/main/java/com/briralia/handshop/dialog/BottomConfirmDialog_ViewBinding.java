/*
 * Given the dialog and its inflated root, the constructor looks up both buttons and gives each its
 * own listener. It keeps the views so that unbind can detach them later. findRequiredView throws
 * if either id is missing from the layout. unbind may run once per binding.
 */
package com.briralia.handshop.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

/**
 * Butter Knife binding for BottomConfirmDialog: the positive and negative buttons go to onClick.
 */
public class BottomConfirmDialog_ViewBinding implements Unbinder {
  private BottomConfirmDialog target;

  private View view0;
  private View view1;

  public BottomConfirmDialog_ViewBinding(final BottomConfirmDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnPositive, "method 'onClick'");
    view0 = view;
    // A debounced listener drops further clicks until the next frame, so a quick double tap on one
    // button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNegative, "method 'onClick'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag. It is null after the first unbind, so a second call throws
    // instead of detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
  }
}
