/*
 * Wires the tvCustomerMobile view to the fragment's onMobileClick on top of the parent binding,
 * which runs first in the constructor, and removes that listener in unbind before the parent's own
 * teardown.
 */
package com.briralia.youshi.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.sswb.R;

public final class CustomerPreSaleFragment_ViewBinding extends BaseConsultingCustomerFragment_ViewBinding {
  private CustomerPreSaleFragment target;

  private View tvCustomerMobile;

  public CustomerPreSaleFragment_ViewBinding(final CustomerPreSaleFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Unlike the parent's optional lookup, a missing view here makes Butter Knife throw, naming
    // onMobileClick in the message.
    view = Utils.findRequiredView(source, R.id.tvCustomerMobile, "method 'onMobileClick'");
    tvCustomerMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMobileClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvCustomerMobile.setOnClickListener(null);
    tvCustomerMobile = null;

    super.unbind();
  }
}
