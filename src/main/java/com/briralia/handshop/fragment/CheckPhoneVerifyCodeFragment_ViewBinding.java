/*
 * Wires the verify-code fragment's next-step and get-code buttons to its onClick through
 * debouncing click listeners, and forwards text changes in the code field to its onTextChanged.
 * The watcher is kept in a field so unbind can remove that same instance. Once unbind has cleared
 * the target, a second call throws.
 */
package com.briralia.handshop.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.sswb.R;

public class CheckPhoneVerifyCodeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CheckPhoneVerifyCodeFragment target;

  private View btnNextStep;

  private View btnGetVerifyCode;

  private View etVerifyCode;

  /**
   * Kept so that removeTextChangedListener gets the same object that was added; a new watcher
   * instance would not match it and the old one would stay attached.
   */
  private TextWatcher etVerifyCodeWatcher;

  public CheckPhoneVerifyCodeFragment_ViewBinding(final CheckPhoneVerifyCodeFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnNextStep, "method 'onClick'");
    btnNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGetVerifyCode, "method 'onClick'");
    btnGetVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredView fails if the layout lacks this id. The cast to TextView below assumes the
    // view is a TextView or a subclass such as EditText.
    view = Utils.findRequiredView(source, R.id.etVerifyCode, "method 'onTextChanged'");
    etVerifyCode = view;
    etVerifyCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      // Only onTextChanged reaches the fragment; the before and after callbacks are left empty on
      // purpose of the binding, and nothing else is forwarded.
      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etVerifyCodeWatcher);
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnNextStep.setOnClickListener(null);
    btnNextStep = null;
    btnGetVerifyCode.setOnClickListener(null);
    btnGetVerifyCode = null;
    ((TextView) etVerifyCode).removeTextChangedListener(etVerifyCodeWatcher);
    etVerifyCodeWatcher = null;
    etVerifyCode = null;

    super.unbind();
  }
}
