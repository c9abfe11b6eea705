/*
 * Wires three views of MyAccountFragment's layout to the fragment's single onClick, on top of the
 * list bindings made by ListViewFragment_ViewBinding. The constructor binds the parent's views
 * first, then its own. unbind reverses this: it drops its own listeners before handing off to the
 * parent. Because all three views call the same onClick, the fragment has to tell them apart by
 * view id.
 */
package com.briralia.handshop.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class MyAccountFragment_ViewBinding extends ListViewFragment_ViewBinding {
  private MyAccountFragment target;

  private View view_btnRecharge;

  private View view_tvFilter;

  private View view_tvDateFilter;

  @UiThread
  public MyAccountFragment_ViewBinding(final MyAccountFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so the layout must contain all
    // three views.
    view = Utils.findRequiredView(source, R.id.btnRecharge, "method 'onClick'");
    view_btnRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFilter, "method 'onClick'");
    view_tvFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDateFilter, "method 'onClick'");
    view_tvDateFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view_btnRecharge.setOnClickListener(null);
    view_btnRecharge = null;
    view_tvFilter.setOnClickListener(null);
    view_tvFilter = null;
    view_tvDateFilter.setOnClickListener(null);
    view_tvDateFilter = null;

    super.unbind();
  }
}
