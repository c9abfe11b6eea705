/*
 * ButterKnife binding for ActivityDifferenceRechargeFragment: it finds the required tvAgreement
 * view and routes its debounced clicks to target.onClick. unbind clears the listener and the
 * references and may run only once.
 */
package com.briralia.handshop.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.briralia.handshop.R;

public class ActivityDifferenceRechargeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ActivityDifferenceRechargeFragment target;

  private View view_tvAgreement;

  public ActivityDifferenceRechargeFragment_ViewBinding(final ActivityDifferenceRechargeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks tvAgreement; the text names the method that
    // needs it.
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'onClick'");
    view_tvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks the binding as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view_tvAgreement.setOnClickListener(null);
    view_tvAgreement = null;

    super.unbind();
  }
}
