/*
 * Connects UpdateLoginPasswordFragment's layout to its handlers. btnComplete clicks go through a
 * debounced listener to onClick. Every text change in etPassword or etConfirmPassword goes to
 * onTextChanged with the TextWatcher's four arguments, and because both fields share that method,
 * the call does not say which field changed. The parent binding is set up first and released last.
 */
package com.briralia.handshop.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.sswb.R;

public class UpdateLoginPasswordFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UpdateLoginPasswordFragment target;

  private View btnComplete;

  private View etPassword;

  /**
   * Kept so that unbind can remove this exact watcher: removeTextChangedListener needs the same
   * instance that was added.
   */
  private TextWatcher etPasswordWatcher;

  private View etConfirmPassword;

  private TextWatcher etConfirmPasswordWatcher;

  public UpdateLoginPasswordFragment_ViewBinding(final UpdateLoginPasswordFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnComplete, "method 'onClick'");
    btnComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view is cast to TextView to take the watcher, so etPassword must be a TextView, such as
    // an EditText, or binding throws ClassCastException.
    view = Utils.findRequiredView(source, R.id.etPassword, "method 'onTextChanged'");
    etPassword = view;
    // Only onTextChanged forwards, so the fragment hears each edit once, with the text, the start,
    // the count replaced and the count inserted. The before and after callbacks do nothing.
    etPasswordWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etPasswordWatcher);
    view = Utils.findRequiredView(source, R.id.etConfirmPassword, "method 'onTextChanged'");
    etConfirmPassword = view;
    etConfirmPasswordWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etConfirmPasswordWatcher);
  }

  @Override
  public void unbind() {
    // A repeated unbind throws here, before the already-nulled view fields are touched.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnComplete.setOnClickListener(null);
    btnComplete = null;
    ((TextView) etPassword).removeTextChangedListener(etPasswordWatcher);
    // The watchers are removed before the references are dropped, so later typing in a surviving
    // field no longer reaches the fragment.
    etPasswordWatcher = null;
    etPassword = null;
    ((TextView) etConfirmPassword).removeTextChangedListener(etConfirmPasswordWatcher);
    etConfirmPasswordWatcher = null;
    etConfirmPassword = null;

    // The parent's unbind runs last, mirroring the constructor, where super ran first.
    super.unbind();
  }
}
