/*
 * Adds a debounced click binding for the more-data button on top of the base list activity's
 * bindings. The superclass binds its views first and unbinds last.
 */
package com.briralia.handshop.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.briralia.handshop.R;

public class ActivityDataReviewActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private ActivityDataReviewActivity target;

  private View view_btnMoreData;

  public ActivityDataReviewActivity_ViewBinding(ActivityDataReviewActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityDataReviewActivity_ViewBinding(final ActivityDataReviewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnMoreData, "method 'onClick'");
    view_btnMoreData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view_btnMoreData.setOnClickListener(null);
    view_btnMoreData = null;

    // Called after this class clears its own listener, so the base bindings are released last.
    super.unbind();
  }
}
