/*
 * Created with the dialog and its root view, it looks up each clickable view, keeps it in a field
 * and gives it a ButterKnife debouncing listener. unbind later clears those same fields, so it
 * must follow construction and run only once.
 */
package com.briralia.handshop.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.sswb.R;

/**
 * Binds LiveSinUpSettingDialog's clicks: btnCancel, ivCoverImage and btnOk all go to
 * onViewClicked(v). Its views themselves are found through kotlinx synthetics.
 */
public final class LiveSinUpSettingDialog_ViewBinding implements Unbinder {
  private LiveSinUpSettingDialog target;

  private View viewBtnCancel;

  private View viewIvCoverImage;

  private View viewBtnOk;

  public LiveSinUpSettingDialog_ViewBinding(LiveSinUpSettingDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with this description in the message, when
    // the id is missing. If a later lookup fails, the views already found keep their listeners.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCoverImage, "method 'onViewClicked'");
    viewIvCoverImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onViewClicked'");
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target guards against a second call. The listeners capture the constructor's
    // target, so they stop only because they are removed below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewIvCoverImage.setOnClickListener(null);
    viewIvCoverImage = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
