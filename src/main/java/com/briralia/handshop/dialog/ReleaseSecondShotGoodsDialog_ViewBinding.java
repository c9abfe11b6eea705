/*
 * Built from the dialog and its root view, it keeps each clickable view in a field and attaches a
 * ButterKnife debouncing listener that forwards to the dialog, which must therefore tell the views
 * apart by id. unbind detaches those listeners and clears the fields, and a second unbind throws
 * IllegalStateException.
 */
package com.briralia.handshop.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.sswb.R;

/**
 * Binds ReleaseSecondShotGoodsDialog's clicks: ibClose, btnSubmit and imgGood all go to
 * onClicked(v). Its views themselves are looked up by the dialog.
 */
public final class ReleaseSecondShotGoodsDialog_ViewBinding implements Unbinder {
  private ReleaseSecondShotGoodsDialog target;

  private View viewIbClose;

  private View viewBtnSubmit;

  private View viewImgGood;

  public ReleaseSecondShotGoodsDialog_ViewBinding(ReleaseSecondShotGoodsDialog target, View source) {
    this.target = target;

    View view;
    // When the id is missing, the description string goes into the exception message, and views
    // found before the failure stay wired.
    view = Utils.findRequiredView(source, R.id.ibClose, "method 'onClicked'");
    viewIbClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClicked'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgGood, "method 'onClicked'");
    viewImgGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIbClose.setOnClickListener(null);
    viewIbClose = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewImgGood.setOnClickListener(null);
    viewImgGood = null;
  }
}
