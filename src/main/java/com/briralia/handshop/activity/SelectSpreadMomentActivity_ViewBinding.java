/*
 * Routes clicks on SelectSpreadMomentActivity's filter button, filter layout and search text to
 * its one onClick method. Each goes through a debounced listener that passes on the clicked view,
 * so onClick can tell the three apart. The views are kept in fields only so unbind can remove
 * their listeners. unbind refuses a second call, then clears them and the parent bindings.
 */
package com.briralia.handshop.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectSpreadMomentActivity_ViewBinding extends BasicAct_ViewBinding {
  private SelectSpreadMomentActivity target;

  private View viewbtnFilter;

  private View viewlayoutFilter;

  private View viewtvSearch;

  @UiThread
  public SelectSpreadMomentActivity_ViewBinding(SelectSpreadMomentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSpreadMomentActivity_ViewBinding(final SelectSpreadMomentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The filter button and the filter layout both call onClick, each with its own view.
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.btnFilter, "method 'onClick'");
    viewbtnFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.layoutFilter, "method 'onClick'");
    viewlayoutFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.tvSearch, "method 'onClick'");
    viewtvSearch = view;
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
    // The local copy keeps the target for the null check after this.target is cleared.
    SelectSpreadMomentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its field is nulled, so the views no longer call into the
    // finished activity.
    viewbtnFilter.setOnClickListener(null);
    viewbtnFilter = null;
    viewlayoutFilter.setOnClickListener(null);
    viewlayoutFilter = null;
    viewtvSearch.setOnClickListener(null);
    viewtvSearch = null;

    super.unbind();
  }
}
