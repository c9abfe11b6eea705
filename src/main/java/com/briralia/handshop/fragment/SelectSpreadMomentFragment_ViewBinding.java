/*
 * Binds SelectSpreadMomentFragment's filter button to its onClick through a debounced listener, on
 * top of what ListViewFragment_ViewBinding binds. unbind may run only once: it clears the target
 * and detaches the listener, then runs the list base's unbind.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectSpreadMomentFragment_ViewBinding extends ListViewFragment_ViewBinding {
  private SelectSpreadMomentFragment target;

  private View viewbtnFilter;

  @UiThread
  public SelectSpreadMomentFragment_ViewBinding(final SelectSpreadMomentFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.btnFilter, "method 'onClick'");
    viewbtnFilter = view;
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
    SelectSpreadMomentFragment target = this.target;
    // Throws on a second unbind, before the base unbind could run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewbtnFilter.setOnClickListener(null);
    viewbtnFilter = null;

    super.unbind();
  }
}
