/*
 * Binds tvCopy, tvOpenLink, tvEdit and tvDelete in a NoticeLinkDetailDialog's view to its one
 * onClick handler, which must branch on the clicked view's id. Each view is looked up with
 * findRequiredView, stored in a field and given a ButterKnife debouncing listener. unbind reverses
 * this for the same four fields.
 */
package com.briralia.handshop.dialog;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NoticeLinkDetailDialog_ViewBinding implements Unbinder {
  private NoticeLinkDetailDialog target;

  private View viewtvCopy;

  private View viewtvOpenLink;

  private View viewtvEdit;

  private View viewtvDelete;

  @UiThread
  public NoticeLinkDetailDialog_ViewBinding(final NoticeLinkDetailDialog target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order and throw on a missing id, so a layout without tvEdit fails after
    // tvCopy and tvOpenLink are already wired.
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.tvCopy, "method 'onClick'");
    viewtvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.tvOpenLink, "method 'onClick'");
    viewtvOpenLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.tvEdit, "method 'onClick'");
    viewtvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.tvDelete, "method 'onClick'");
    viewtvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeLinkDetailDialog target = this.target;
    // Unbinding twice throws IllegalStateException; after the first call none of the four views
    // has a listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewtvCopy.setOnClickListener(null);
    viewtvCopy = null;
    viewtvOpenLink.setOnClickListener(null);
    viewtvOpenLink = null;
    viewtvEdit.setOnClickListener(null);
    viewtvEdit = null;
    viewtvDelete.setOnClickListener(null);
    viewtvDelete = null;
  }
}
