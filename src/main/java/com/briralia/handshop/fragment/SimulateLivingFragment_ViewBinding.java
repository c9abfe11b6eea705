/*
 * Connects eight views of SimulateLivingFragment's layout to its onClick through debounced
 * listeners. These come on top of the bindings that LiveRecordFragment_ViewBinding makes from the
 * same source view. The constructor runs the parent's lookups first and then its own, and unbind
 * reverses that order. onClick gets the clicked view as its only argument, and that view is all it
 * has to tell the eight apart.
 */
package com.briralia.handshop.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

/**
 * Wires the clickable views of SimulateLivingFragment to onClick, passing in the clicked view.
 */
public class SimulateLivingFragment_ViewBinding extends LiveRecordFragment_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; while it is non-null, the listeners below are
   * attached.
   */
  private SimulateLivingFragment target;

  private View viewImgLiveClose;

  private View viewEtChat;

  private View viewBtnService;

  private View viewImgVip;

  private View viewImgVipBig;

  private View viewImgHot;

  private View viewBtnRecordPlay;

  private View viewImgHead;

  public SimulateLivingFragment_ViewBinding(final SimulateLivingFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Every lookup is required: if the layout is missing any of these ids, the constructor throws
    // with onClick named in the message, and the views after it are never bound.
    view = Utils.findRequiredView(source, R.id.imgLiveClose, "method 'onClick'");
    viewImgLiveClose = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending. So two quick taps, even on different views here, reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etChat, "method 'onClick'");
    viewEtChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnService, "method 'onClick'");
    viewBtnService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgVip, "method 'onClick'");
    viewImgVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgVipBig, "method 'onClick'");
    viewImgVipBig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgHot, "method 'onClick'");
    viewImgHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRecordPlay, "method 'onClick'");
    viewBtnRecordPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgHead, "method 'onClick'");
    viewImgHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind fails here, before any view field is dereferenced, because those fields
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is detached before its reference is dropped, so a later tap on a view that
    // outlives the fragment calls nothing.
    viewImgLiveClose.setOnClickListener(null);
    viewImgLiveClose = null;
    viewEtChat.setOnClickListener(null);
    viewEtChat = null;
    viewBtnService.setOnClickListener(null);
    viewBtnService = null;
    viewImgVip.setOnClickListener(null);
    viewImgVip = null;
    viewImgVipBig.setOnClickListener(null);
    viewImgVipBig = null;
    viewImgHot.setOnClickListener(null);
    viewImgHot = null;
    viewBtnRecordPlay.setOnClickListener(null);
    viewBtnRecordPlay = null;
    viewImgHead.setOnClickListener(null);
    viewImgHead = null;
    // The parent's unbind runs last, after this class has released its own eight views.
    super.unbind();
  }
}
