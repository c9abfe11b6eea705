/*
 * The constructor wires the seven views tvManagerLive, tvDelaySource, tvOriginalLiveData,
 * tvCopyLink, tvDelete, tvCancel and tvShare to LiveCenterMenuDialog.onClick. onClick must tell
 * them apart by the view it receives. Each view gets its own debounced listener and is kept in
 * view0 to view6, in that order, so unbind can clear it. unbind nulls target first, so a second
 * call throws.
 */
package com.briralia.handshop.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

/**
 * Butter Knife binding for LiveCenterMenuDialog: the menu items go to onClick.
 */
public class LiveCenterMenuDialog_ViewBinding implements Unbinder {
  private LiveCenterMenuDialog target;

  private View view0;
  private View view1;
  private View view2;
  private View view3;
  private View view4;
  private View view5;
  private View view6;

  public LiveCenterMenuDialog_ViewBinding(final LiveCenterMenuDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws at bind time if any of the seven ids is missing from the inflated
    // layout.
    view = Utils.findRequiredView(source, R.id.tvManagerLive, "method 'onClick'");
    view0 = view;
    // A debounced listener drops further clicks until the next frame. That keeps a fast double
    // tap, for example on tvDelete, from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelaySource, "method 'onClick'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOriginalLiveData, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopyLink, "method 'onClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvShare is found last and kept in view6. A new menu item needs its own field here and a
    // matching clear in unbind.
    view = Utils.findRequiredView(source, R.id.tvShare, "method 'onClick'");
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target marks the binding as released; a repeat call throws before touching the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener removes the reference from the view back to the dialog, which the
    // anonymous listener holds.
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
  }
}
