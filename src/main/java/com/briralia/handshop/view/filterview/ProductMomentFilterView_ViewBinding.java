/*
 * Binds a ProductMomentFilterView's reset, confirm, start-time and end-time views to its
 * onViewClicked method, on top of the base filter bindings, and undoes this in unbind. The
 * constructor finds each view in the source, keeps it in a field and sets a debouncing listener on
 * it. unbind clears those listeners and fields before calling the base class, so the base bindings
 * are released last.
 */
package com.briralia.handshop.view.filterview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.sswb.R;

public class ProductMomentFilterView_ViewBinding extends BaseFilterView_ViewBinding {
  private ProductMomentFilterView target;

  private View viewBtnReset;

  private View viewBtnOk;

  private View viewTvStartTime;

  private View viewTvEndTime;

  public ProductMomentFilterView_ViewBinding(ProductMomentFilterView target) {
    // Uses the target itself as the root to search, so all four views must be inside the view
    // being bound.
    this(target, target);
  }

  public ProductMomentFilterView_ViewBinding(final ProductMomentFilterView target, View source) {
    // The base bindings run first. If any required id below is missing, findRequiredView throws
    // and the views after it are left without listeners.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnReset, "method 'onViewClicked'");
    viewBtnReset = view;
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
    view = Utils.findRequiredView(source, R.id.tvStartTime, "method 'onViewClicked'");
    viewTvStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "method 'onViewClicked'");
    viewTvEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewTvStartTime.setOnClickListener(null);
    viewTvStartTime = null;
    viewTvEndTime.setOnClickListener(null);
    viewTvEndTime = null;

    super.unbind();
  }
}
