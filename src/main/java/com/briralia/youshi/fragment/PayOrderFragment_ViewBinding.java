/*
 * Attaches the btnOk and btnCancel views to the fragment's shared onClick handler and removes both
 * listeners on unbind. The base binding is built first and unbound last, so its views stay bound
 * for the whole life of this binding.
 */
package com.briralia.youshi.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.fragment.BaseFragment_ViewBinding;
import com.briralia.sswb.R;

public final class PayOrderFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PayOrderFragment target;

  private View btnOk;

  private View btnCancel;

  public PayOrderFragment_ViewBinding(final PayOrderFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClick'");
    btnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
    btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both listeners are set to null so the views stop holding the fragment through the anonymous
    // listeners once unbind returns.
    btnOk.setOnClickListener(null);
    btnOk = null;
    btnCancel.setOnClickListener(null);
    btnCancel = null;

    super.unbind();
  }
}
