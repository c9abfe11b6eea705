/*
 * Wires the optional controls of a LoginActivity's layout. Five views, when present, send
 * debounced taps to the activity's onClick(View), and the title view sends long presses to
 * onLongClick(View). Each lookup uses findViewById and skips ids it cannot find, so a layout may
 * omit any control. For the same reason, unbind() null-checks every field before clearing its
 * listener.
 */
package com.briralia.handshop.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.briralia.sswb.R;

public final class LoginActivity_ViewBinding extends BasicAct_ViewBinding {
  private LoginActivity target;

  private View ibPhoneNumLoginView;

  private View ibAccountLoginView;

  private View layoutLoginView;

  private View tvAgreementView;

  private View btnRegisterView;

  private View tvTitleView;

  /**
   * Binds against the window's decor view, so it must run after the activity has set its content;
   * otherwise every lookup returns null and nothing is wired.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findViewById returns null when the id is not under source; the check leaves the field null
    // and the control unbound, without failing.
    view = source.findViewById(R.id.ibPhoneNumLogin);
    if (view != null) {
      ibPhoneNumLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.ibAccountLogin);
    if (view != null) {
      ibAccountLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.layoutLogin);
    if (view != null) {
      layoutLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.tvAgreement);
    if (view != null) {
      tvAgreementView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.btnRegister);
    if (view != null) {
      btnRegisterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.tvTitle);
    if (view != null) {
      tvTitleView = view;
      // Long presses bypass the debounce, and the handler's boolean is returned unchanged: true
      // tells the view the press was consumed.
      view.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
          return target.onLongClick(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // Repeat calls throw because target is already null after the first call.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each check skips controls the layout lacked. The title view is the one case that clears a
    // long-click listener instead of a click listener.
    if (ibPhoneNumLoginView != null) {
      ibPhoneNumLoginView.setOnClickListener(null);
      ibPhoneNumLoginView = null;
    }
    if (ibAccountLoginView != null) {
      ibAccountLoginView.setOnClickListener(null);
      ibAccountLoginView = null;
    }
    if (layoutLoginView != null) {
      layoutLoginView.setOnClickListener(null);
      layoutLoginView = null;
    }
    if (tvAgreementView != null) {
      tvAgreementView.setOnClickListener(null);
      tvAgreementView = null;
    }
    if (btnRegisterView != null) {
      btnRegisterView.setOnClickListener(null);
      btnRegisterView = null;
    }
    if (tvTitleView != null) {
      tvTitleView.setOnLongClickListener(null);
      tvTitleView = null;
    }

    // Called last, reversing the constructor's order, so the superclass releases its own bindings
    // after these.
    super.unbind();
  }
}
