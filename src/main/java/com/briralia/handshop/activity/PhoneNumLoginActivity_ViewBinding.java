/*
 * Routes text changes in both the account and password fields to the activity's single
 * afterTextChanged. It also routes the password field's editor actions to onEditorAction. Each
 * watcher is kept in a field so unbind can remove exactly that instance. The activity learns which
 * field changed only from the Editable it receives.
 */
package com.briralia.handshop.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.briralia.sswb.R;

/**
 * The watched ids may be absent from the layout; a missing one is skipped.
 */
public class PhoneNumLoginActivity_ViewBinding extends BasicAct_ViewBinding {
  private PhoneNumLoginActivity target;

  private View etAccount;

  private TextWatcher etAccountWatcher;

  private View etPassword;

  private TextWatcher etPasswordWatcher;

  public PhoneNumLoginActivity_ViewBinding(PhoneNumLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneNumLoginActivity_ViewBinding(final PhoneNumLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // One local holds each looked-up view in turn.
    View view;
    view = source.findViewById(R.id.etAccount);
    if (view != null) {
      etAccount = view;
      // Only afterTextChanged forwards. The other two callbacks do nothing.
      etAccountWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        }

        @Override
        public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        }

        @Override
        public void afterTextChanged(Editable p0) {
          target.afterTextChanged(p0);
        }
      };
      ((TextView) view).addTextChangedListener(etAccountWatcher);
    }
    view = source.findViewById(R.id.etPassword);
    if (view != null) {
      etPassword = view;
      ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
          // The activity's return value tells the editor whether it handled the action.
          return target.onEditorAction(p0, p1, p2);
        }
      });
      etPasswordWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        }

        @Override
        public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        }

        @Override
        public void afterTextChanged(Editable p0) {
          target.afterTextChanged(p0);
        }
      };
      ((TextView) view).addTextChangedListener(etPasswordWatcher);
    }
  }

  @Override
  public void unbind() {
    // A second unbind throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // A field stays null when its view was absent, so this check skips the removal.
    if (etAccount != null) {
      ((TextView) etAccount).removeTextChangedListener(etAccountWatcher);
      etAccountWatcher = null;
      etAccount = null;
    }
    if (etPassword != null) {
      ((TextView) etPassword).setOnEditorActionListener(null);
      ((TextView) etPassword).removeTextChangedListener(etPasswordWatcher);
      etPasswordWatcher = null;
      etPassword = null;
    }

    super.unbind();
  }
}
