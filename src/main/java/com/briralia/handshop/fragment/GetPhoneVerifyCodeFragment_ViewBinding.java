/*
 * Connects GetPhoneVerifyCodeFragment's view: the get-code button goes to onClick through a
 * debouncing listener, and text changes in the phone field go to onTextChanged through a
 * TextWatcher. unbind removes both before the base binding is released.
 */
package com.briralia.handshop.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.sswb.R;

public class GetPhoneVerifyCodeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private GetPhoneVerifyCodeFragment target;

  private View btnGetVerifyCode;

  private View etPhoneNum;

  /**
   * Kept so unbind can remove this exact watcher; removeTextChangedListener needs the same
   * instance that was added.
   */
  private TextWatcher etPhoneNumWatcher;

  public GetPhoneVerifyCodeFragment_ViewBinding(final GetPhoneVerifyCodeFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnGetVerifyCode, "method 'onClick'");
    btnGetVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etPhoneNum, "method 'onTextChanged'");
    etPhoneNum = view;
    etPhoneNumWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged is forwarded, with the text, start, before count and added count; the
        // other two callbacks do nothing.
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneNumWatcher);
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnGetVerifyCode.setOnClickListener(null);
    btnGetVerifyCode = null;
    ((TextView) etPhoneNum).removeTextChangedListener(etPhoneNumWatcher);
    etPhoneNumWatcher = null;
    etPhoneNum = null;

    super.unbind();
  }
}
