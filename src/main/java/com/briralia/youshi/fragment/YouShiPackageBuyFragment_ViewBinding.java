/*
 * Routes clicks on btnBuy and imgCustomer to the fragment's onClick after the base binding runs,
 * and detaches both in unbind before the base class unbinds.
 */
package com.briralia.youshi.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.fragment.BaseFragment_ViewBinding;
import com.briralia.sswb.R;

public final class YouShiPackageBuyFragment_ViewBinding extends BaseFragment_ViewBinding {
  private YouShiPackageBuyFragment target;

  private View btnBuy;

  private View imgCustomer;

  public YouShiPackageBuyFragment_ViewBinding(final YouShiPackageBuyFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id makes findRequiredView throw an IllegalStateException whose message names
    // method 'onClick', so a layout mismatch fails at bind time rather than on the first tap.
    view = Utils.findRequiredView(source, R.id.btnBuy, "method 'onClick'");
    btnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCustomer, "method 'onClick'");
    imgCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a double unbind: the first call nulls target, the second throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnBuy.setOnClickListener(null);
    btnBuy = null;
    imgCustomer.setOnClickListener(null);
    imgCustomer = null;

    super.unbind();
  }
}
