/*
 * Binds the bill-number and copy views to the fragment's onClick through debouncing click
 * listeners, and undoes that in unbind. The constructor must run first; unbind nulls the target
 * before it detaches the listeners, so a second call throws, and it calls the parent's unbind
 * last.
 */
package com.briralia.handshop.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public final class BillDetailsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BillDetailsFragment target;

  private View tvBillNum;

  private View tvCopy;

  public BillDetailsFragment_ViewBinding(final BillDetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvBillNum, "method 'onClick'");
    tvBillNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopy, "method 'onClick'");
    tvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means the bindings were already released, so a repeated unbind fails at once
    // instead of touching views that were set to null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvBillNum.setOnClickListener(null);
    tvBillNum = null;
    tvCopy.setOnClickListener(null);
    tvCopy = null;

    super.unbind();
  }
}
