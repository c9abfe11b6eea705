/*
 * Binds MarketingFissionActivity's tv_fabu so its clicks call onClick through a debouncing
 * listener. The view is kept so unbind can detach it.
 */
package com.briralia.handshop.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.BasicAct_ViewBinding;

public class MarketingFissionActivity_ViewBinding extends BasicAct_ViewBinding {
  private MarketingFissionActivity target;

  private View view_tv_fabu;

  public MarketingFissionActivity_ViewBinding(MarketingFissionActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MarketingFissionActivity_ViewBinding(final MarketingFissionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_fabu, "method 'onClick'");
    view_tv_fabu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view_tv_fabu.setOnClickListener(null);
    view_tv_fabu = null;

    super.unbind();
  }
}
