/*
 * Routes clicks from layoutVideoRedPacket, layoutGetPopularity, ibClose and the two btnSeeExample
 * views of a ReleaseFissionActivityDialog into its single onClick, which has to branch on the view
 * id. Every one of the five must exist in the layout, or findRequiredView throws. Each gets a
 * ButterKnife debouncing listener, so rapid repeated taps call onClick once. unbind clears the
 * five listeners and fields and may run only once.
 */
package com.briralia.handshop.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;
import com.briralia.handshop.R;

public class ReleaseFissionActivityDialog_ViewBinding implements Unbinder {
  private ReleaseFissionActivityDialog target;

  private View view_layoutVideoRedPacket;
  private View view_layoutGetPopularity;
  private View view_ibClose;
  private View view_btnSeeExampleGetPopularity;
  private View view_btnSeeExampleRedPacket;

  public ReleaseFissionActivityDialog_ViewBinding(final ReleaseFissionActivityDialog target, View source) {
    this.target = target;

    View view;
    // Lookups go in field order. A failure partway leaves the views found so far with listeners,
    // but no binding is returned that could unbind them.
    view = Utils.findRequiredView(source, R.id.layoutVideoRedPacket, "method 'onClick'");
    view_layoutVideoRedPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutGetPopularity, "method 'onClick'");
    view_layoutGetPopularity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibClose, "method 'onClick'");
    view_ibClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSeeExampleGetPopularity, "method 'onClick'");
    view_btnSeeExampleGetPopularity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSeeExampleRedPacket, "method 'onClick'");
    view_btnSeeExampleRedPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws. The listeners reference the constructor's final target, so removing
    // them below is what stops the callbacks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view_layoutVideoRedPacket.setOnClickListener(null);
    view_layoutVideoRedPacket = null;
    view_layoutGetPopularity.setOnClickListener(null);
    view_layoutGetPopularity = null;
    view_ibClose.setOnClickListener(null);
    view_ibClose = null;
    view_btnSeeExampleGetPopularity.setOnClickListener(null);
    view_btnSeeExampleGetPopularity = null;
    view_btnSeeExampleRedPacket.setOnClickListener(null);
    view_btnSeeExampleRedPacket = null;
  }
}
