/*
 * The constructor gives each of the three buttons its own debounced listener, and every listener
 * hands the clicked view to onViewClicked. So onViewClicked must tell tvClose, tvNext and tvNext2
 * apart by the view it is passed. The views are held only so that unbind can detach them. unbind
 * nulls target first, and that marks the binding as done.
 */
package com.briralia.handshop.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

/**
 * Butter Knife binding for LiveAnchorGuideDialog: close and the two next buttons go to onViewClicked.
 */
public class LiveAnchorGuideDialog_ViewBinding implements Unbinder {
  private LiveAnchorGuideDialog target;

  private View view0;
  private View view1;
  private View view2;

  public LiveAnchorGuideDialog_ViewBinding(final LiveAnchorGuideDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the inflated layout must contain all three
    // ids.
    view = Utils.findRequiredView(source, R.id.tvClose, "method 'onViewClicked'");
    view0 = view;
    // The debounced listener drops further clicks until the next frame, so a fast double tap on
    // next advances once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "method 'onViewClicked'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext2, "method 'onViewClicked'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
