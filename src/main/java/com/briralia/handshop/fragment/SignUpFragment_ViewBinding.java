/*
 * Sets up the fragment's click handling from its root view when constructed, and tears it down in
 * unbind. Unbind clears target first, so a second unbind throws instead of reaching the view
 * fields it has already nulled.
 */
package com.briralia.handshop.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.sswb.R;

/** Binds SignUpFragment's clicks: btnAdd and btnEdit both go to onViewClicked(v). */
public final class SignUpFragment_ViewBinding implements Unbinder {
  private SignUpFragment target;

  private View viewBtnAdd;

  private View viewBtnEdit;

  public SignUpFragment_ViewBinding(SignUpFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks btnAdd, and its error names the method quoted
    // here.
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'onViewClicked'");
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEdit, "method 'onViewClicked'");
    viewBtnEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewBtnEdit.setOnClickListener(null);
    viewBtnEdit = null;
  }
}
