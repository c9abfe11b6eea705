/*
 * Connects four views of a fragment to its single onClick handler through Butter Knife and
 * detaches them again in unbind. The constructor lets the base binding run first, then looks up
 * each view, keeps it in a field and installs a debouncing listener that passes the clicked view
 * on, so the handler can tell the four apart. unbind may be called only once: it nulls target
 * first, so a second call throws, then clears each listener before the base class unbinds.
 */
package com.briralia.youshi.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.fragment.BaseFragment_ViewBinding;
import com.briralia.sswb.R;

public final class DemandSubmitSuccessFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DemandSubmitSuccessFragment target;

  private View btnSeeCustomerOrder;

  private View imgCustomer;

  private View btnOk;

  private View btnCancel;

  public DemandSubmitSuccessFragment_ViewBinding(final DemandSubmitSuccessFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the layout lacks this id, so after
    // construction every field is non-null and unbind needs no null checks.
    view = Utils.findRequiredView(source, R.id.btnSeeCustomerOrder, "method 'onClick'");
    btnSeeCustomerOrder = view;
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

    btnSeeCustomerOrder.setOnClickListener(null);
    btnSeeCustomerOrder = null;
    imgCustomer.setOnClickListener(null);
    imgCustomer = null;
    btnOk.setOnClickListener(null);
    btnOk = null;
    btnCancel.setOnClickListener(null);
    btnCancel = null;

    super.unbind();
  }
}
