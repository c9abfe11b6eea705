/*
 * Binds SecKillActivityDetailActivity's timed-sale layout to its onClicked method through a
 * debounced listener, on top of the parent activity bindings. unbind removes that listener and
 * then runs the parent unbind.
 */
package com.briralia.handshop.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.briralia.handshop.R;

public class SecKillActivityDetailActivity_ViewBinding extends BasicAct_ViewBinding {
  private SecKillActivityDetailActivity target;

  private View view_layoutSaleTimed;

  public SecKillActivityDetailActivity_ViewBinding(SecKillActivityDetailActivity target) {
    // With no source given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SecKillActivityDetailActivity_ViewBinding(final SecKillActivityDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layoutSaleTimed, "method 'onClicked'");
    view_layoutSaleTimed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is set to null first, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view_layoutSaleTimed.setOnClickListener(null);
    view_layoutSaleTimed = null;

    super.unbind();
  }
}
