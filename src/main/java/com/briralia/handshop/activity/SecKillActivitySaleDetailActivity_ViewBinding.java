/*
 * Sends clicks on SecKillActivitySaleDetailActivity's buy-count and order-time texts to its single
 * onClicked method and passes in the clicked view. Both listeners are debounced. unbind removes
 * both, then runs the list activity's parent unbind.
 */
package com.briralia.handshop.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.briralia.handshop.R;

/**
 * Extends the list activity binding, so the super call binds that base's views before these two.
 */
public class SecKillActivitySaleDetailActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private SecKillActivitySaleDetailActivity target;

  private View view_tvBuyNum;
  private View view_tvOrderTime;

  public SecKillActivitySaleDetailActivity_ViewBinding(SecKillActivitySaleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SecKillActivitySaleDetailActivity_ViewBinding(final SecKillActivitySaleDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tvBuyNum, "method 'onClicked'");
    view_tvBuyNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrderTime, "method 'onClicked'");
    view_tvOrderTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view_tvBuyNum.setOnClickListener(null);
    view_tvBuyNum = null;
    view_tvOrderTime.setOnClickListener(null);
    view_tvOrderTime = null;

    super.unbind();
  }
}
