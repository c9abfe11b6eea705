/*
 * Binds RechargeFragment's amount field and protocol view. Typed changes reach the fragment's
 * onTextChanged, and debounced clicks on the protocol reach onClick. The watcher is kept in a
 * field so unbind can remove that exact instance. unbind may run only once; it removes the watcher
 * and the click listener, then calls the base unbind.
 */
package com.briralia.handshop.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class RechargeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RechargeFragment target;

  private View view_etRechargeAmount;

  /**
   * Held so removeTextChangedListener gets the same instance that was added.
   */
  private TextWatcher view_etRechargeAmountTextWatcher;

  private View view_protocol;

  @UiThread
  public RechargeFragment_ViewBinding(final RechargeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is cast to TextView when the watcher is attached, so this id on a non-text view
    // fails with a ClassCastException at bind time.
    view = Utils.findRequiredView(source, R.id.etRechargeAmount, "method 'onTextChanged'");
    view_etRechargeAmount = view;
    view_etRechargeAmountTextWatcher = new TextWatcher() {
      // Only this callback is forwarded; the before and after callbacks do nothing.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view_etRechargeAmountTextWatcher);
    view = Utils.findRequiredView(source, R.id.protocol, "method 'onClick'");
    view_protocol = view;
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

    ((TextView) view_etRechargeAmount).removeTextChangedListener(view_etRechargeAmountTextWatcher);
    view_etRechargeAmountTextWatcher = null;
    view_etRechargeAmount = null;
    view_protocol.setOnClickListener(null);
    view_protocol = null;

    super.unbind();
  }
}
