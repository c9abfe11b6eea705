/*
 * ButterKnife binding for AuthAccountUnBindFragment: btnGoAuth and btnUnBind are looked up as
 * required views, and both forward debounced clicks to target.onClick with the clicked view.
 * unbind detaches both listeners and nulls the fields, and may run only once.
 */
package com.briralia.handshop.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public final class AuthAccountUnBindFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AuthAccountUnBindFragment target;

  private View btnGoAuth;

  private View btnUnBind;

  public AuthAccountUnBindFragment_ViewBinding(final AuthAccountUnBindFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id for either button makes construction throw.
    view = Utils.findRequiredView(source, R.id.btnGoAuth, "method 'onClick'");
    btnGoAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUnBind, "method 'onClick'");
    btnUnBind = view;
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


    btnGoAuth.setOnClickListener(null);
    btnGoAuth = null;
    btnUnBind.setOnClickListener(null);
    btnUnBind = null;

    // super.unbind then releases whatever BaseFragment_ViewBinding bound.
    super.unbind();
  }
}
