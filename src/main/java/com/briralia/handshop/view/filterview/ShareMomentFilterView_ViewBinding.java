/*
 * Connects a ShareMomentFilterView's reset and confirm views to its onViewClicked method, in
 * addition to the base filter bindings, and releases them in unbind.
 */
package com.briralia.handshop.view.filterview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.sswb.R;

public final class ShareMomentFilterView_ViewBinding extends BaseFilterView_ViewBinding {
  private ShareMomentFilterView target;

  private View viewBtnReset;

  private View viewBtnOk;

  public ShareMomentFilterView_ViewBinding(ShareMomentFilterView target) {
    this(target, target);
  }

  public ShareMomentFilterView_ViewBinding(final ShareMomentFilterView target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnReset, "method 'onViewClicked'");
    viewBtnReset = view;
    // Every bound view calls the same handler, so onViewClicked must tell them apart by the View
    // it receives. The debouncing listener drops a repeat click that arrives before it re-arms.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onViewClicked'");
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently, because the first call set target to
    // null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;

    super.unbind();
  }
}
