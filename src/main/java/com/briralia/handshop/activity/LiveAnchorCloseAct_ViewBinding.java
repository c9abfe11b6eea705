/*
 * Connects five views of LiveAnchorCloseAct to its onViewClicked handler, which tells them apart
 * by the clicked view. It keeps each view so that unbind can detach their listeners. Every
 * listener is a DebouncingOnClickListener, so quick repeated taps are not all passed through. The
 * base binding handles the activity's shared views before these are wired.
 */
package com.briralia.handshop.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.sswb.R;

public final class LiveAnchorCloseAct_ViewBinding extends BasicAct_ViewBinding {
  private LiveAnchorCloseAct target;

  private View viewImgClose;

  private View viewTvLookRecord;

  private View viewTvMoreLiveData;

  private View viewTvChangeCover;

  private View viewImgEdit;

  public LiveAnchorCloseAct_ViewBinding(LiveAnchorCloseAct target) {
    // Without a source view the activity's window decor view is used, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public LiveAnchorCloseAct_ViewBinding(final LiveAnchorCloseAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, so every one of these five
    // views must exist.
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onViewClicked'");
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLookRecord, "method 'onViewClicked'");
    viewTvLookRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.tvMoreLiveData, "method 'onViewClicked'");
    viewTvMoreLiveData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangeCover, "method 'onViewClicked'");
    viewTvChangeCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgEdit, "method 'onViewClicked'");
    viewImgEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Binding state can be released only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is detached before its reference is dropped, so the views no longer call back
    // into the released activity.
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewTvLookRecord.setOnClickListener(null);
    viewTvLookRecord = null;
    viewTvMoreLiveData.setOnClickListener(null);
    viewTvMoreLiveData = null;
    viewTvChangeCover.setOnClickListener(null);
    viewTvChangeCover = null;
    viewImgEdit.setOnClickListener(null);
    viewImgEdit = null;

    super.unbind();
  }
}
