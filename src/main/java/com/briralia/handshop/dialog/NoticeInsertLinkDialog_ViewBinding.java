/*
 * Connects btnSave and btnCancel in a NoticeInsertLinkDialog's view to its single onClick, which
 * must tell them apart by view id. Each uses a ButterKnife debouncing listener, so a fast double
 * tap reaches onClick once. unbind removes both listeners and the stored views.
 */
package com.briralia.handshop.dialog;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NoticeInsertLinkDialog_ViewBinding implements Unbinder {
  private NoticeInsertLinkDialog target;

  private View viewbtnSave;

  private View viewbtnCancel;

  /**
   * Must be constructed on the main thread, where the views live.
   */
  @UiThread
  public NoticeInsertLinkDialog_ViewBinding(final NoticeInsertLinkDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.btnSave, "method 'onClick'");
    viewbtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.btnCancel, "method 'onClick'");
    viewbtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeInsertLinkDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewbtnSave.setOnClickListener(null);
    viewbtnSave = null;
    viewbtnCancel.setOnClickListener(null);
    viewbtnCancel = null;
  }
}
