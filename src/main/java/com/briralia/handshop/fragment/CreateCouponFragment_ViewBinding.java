/*
 * Connects btnRelease and the layoutStartTime and layoutEntTime rows of CreateCouponFragment's
 * view to its onClick through debouncing click listeners, and removes them on unbind before the
 * base binding is released.
 */
package com.briralia.handshop.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.briralia.handshop.R;

public class CreateCouponFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CreateCouponFragment target;

  private View view_btnRelease;
  private View view_layoutStartTime;
  private View view_layoutEntTime;

  public CreateCouponFragment_ViewBinding(final CreateCouponFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks this id, so each of the three views must exist
    // in the layout.
    view = Utils.findRequiredView(source, R.id.btnRelease, "method 'onClick'");
    view_btnRelease = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap on release reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutStartTime, "method 'onClick'");
    view_layoutStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutEntTime, "method 'onClick'");
    view_layoutEntTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws; after the first, all three view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view_btnRelease.setOnClickListener(null);
    view_btnRelease = null;
    view_layoutStartTime.setOnClickListener(null);
    view_layoutStartTime = null;
    view_layoutEntTime.setOnClickListener(null);
    view_layoutEntTime = null;

    super.unbind();
  }
}
