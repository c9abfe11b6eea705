/*
 * The static bind helper finds each view, gives it a debounced listener and returns it for its
 * field; unbind reverses this once.
 */
package com.briralia.handshop.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

/**
 * Butter Knife binding for YSVideoGuideDialog: its four views go to onClick.
 */
public class YSVideoGuideDialog_ViewBinding implements Unbinder {
  private YSVideoGuideDialog target;

  private View btnSureView;
  private View txVideoView;
  private View imgPauseView;
  private View imgFullScreenView;

  public YSVideoGuideDialog_ViewBinding(YSVideoGuideDialog target, View source) {
    this.target = target;

    // A layout missing any of the four ids throws here, after the views before it have already
    // been bound.
    btnSureView = bind(target, source, R.id.btnSure);
    txVideoView = bind(target, source, R.id.txVideo);
    imgPauseView = bind(target, source, R.id.imgPause);
    imgFullScreenView = bind(target, source, R.id.imgFullScreen);
  }

  /**
   * Static, so the listener captures only the target passed in, not this binding; the clicked view
   * goes straight to onClick.
   */
  private static View bind(YSVideoGuideDialog target, View source, int id) {
    View view = Utils.findRequiredView(source, id, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    return view;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners is what drops the dialog they captured; the fields are nulled after.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    txVideoView.setOnClickListener(null);
    txVideoView = null;
    imgPauseView.setOnClickListener(null);
    imgPauseView = null;
    imgFullScreenView.setOnClickListener(null);
    imgFullScreenView = null;
  }
}
