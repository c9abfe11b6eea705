/*
 * Connects SearchProductAct's cancel and clear-history buttons to its onViewClicked method and
 * removes those connections on unbind. The constructor finds each view in the source, keeps it in
 * a field and gives it a debounced listener that passes on the clicked view. unbind clears the
 * listeners and fields, then lets the parent binding release its own views.
 */
package com.briralia.handshop.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchProductAct_ViewBinding extends BasicAct_ViewBinding {
  private SearchProductAct target;

  private View viewbtnCancel;

  private View viewbtnClearSearchRecord;

  @UiThread
  public SearchProductAct_ViewBinding(SearchProductAct target) {
    // With no source given, views are searched in the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchProductAct_ViewBinding(final SearchProductAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description text names the method in
    // that error.
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.btnCancel, "method 'onViewClicked'");
    viewbtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.btnClearSearchRecord, "method 'onViewClicked'");
    viewbtnClearSearchRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchProductAct target = this.target;
    // A second unbind throws here instead of working on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewbtnCancel.setOnClickListener(null);
    viewbtnCancel = null;
    viewbtnClearSearchRecord.setOnClickListener(null);
    viewbtnClearSearchRecord = null;

    super.unbind();
  }
}
