/*
 * Binds btnOneKeyLogin and btnAlreadyHaveAccount to the fragment's onClick and tvTitle to its
 * onLongClick, and removes all three in unbind. Only the two click listeners are debounced; the
 * long-click listener is a plain View.OnLongClickListener. Each listener forwards the touched view
 * so the fragment can tell them apart.
 */
package com.briralia.youshi.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.fragment.BaseFragment_ViewBinding;
import com.briralia.sswb.R;

public final class YouShiLoginFragment_ViewBinding extends BaseFragment_ViewBinding {
  private YouShiLoginFragment target;

  private View btnOneKeyLogin;

  private View btnAlreadyHaveAccount;

  private View tvTitle;

  public YouShiLoginFragment_ViewBinding(final YouShiLoginFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnOneKeyLogin, "method 'onClick'");
    btnOneKeyLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAlreadyHaveAccount, "method 'onClick'");
    btnAlreadyHaveAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitle, "method 'onLongClick'");
    tvTitle = view;
    // Returning the fragment's result lets it decide: true consumes the long press, so Android
    // does not also deliver a click for it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnOneKeyLogin.setOnClickListener(null);
    btnOneKeyLogin = null;
    btnAlreadyHaveAccount.setOnClickListener(null);
    btnAlreadyHaveAccount = null;
    // tvTitle got only a long-click listener, so that is the one cleared here.
    tvTitle.setOnLongClickListener(null);
    tvTitle = null;

    super.unbind();
  }
}
