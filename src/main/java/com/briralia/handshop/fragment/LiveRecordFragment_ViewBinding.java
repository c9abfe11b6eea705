/*
 * Finds nine required views in the fragment's layout and sets one debouncing listener on each, all
 * calling the same onViewClicked. onViewClicked tells the views apart by the View it receives. No
 * view is stored on the fragment, so the binding keeps each one in its own field only so that
 * unbind can remove its listener. The target field doubles as the bound flag. It is set in the
 * constructor and nulled on the first unbind.
 */
package com.briralia.handshop.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

/**
 * Wires the clickable views of LiveRecordFragment to onViewClicked, passing in the clicked view.
 */
public class LiveRecordFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Null means unbind has already run. The click lambdas use the constructor parameter, not this
   * field.
   */
  private LiveRecordFragment target;

  /**
   * Each view field exists only so unbind can detach that view's listener and drop the reference.
   */
  private View viewImgHead;

  private View viewTvLiveAttention;

  private View viewImgClose;

  private View viewTvLiveShop;

  private View viewImgLiveShare;

  private View viewImgShareIcon;

  private View viewBtnData;

  private View viewImgMore;

  private View viewImgVipBig;

  public LiveRecordFragment_ViewBinding(final LiveRecordFragment target, View source) {
    // The base binding runs before these lookups, so its fields are bound before any click
    // listener exists.
    super(target, source);

    this.target = target;

    View view;
    // Any of the nine ids missing from the inflated layout makes findRequiredView throw, and
    // binding fails.
    view = Utils.findRequiredView(source, R.id.imgHead, "method 'onViewClicked'");
    viewImgHead = view;
    // Butter Knife's DebouncingOnClickListener shares one enabled flag across all its instances
    // and re-enables it on the next main-thread post. A second tap on any of these views before
    // then is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLiveAttention, "method 'onViewClicked'");
    viewTvLiveAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onViewClicked'");
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLiveShop, "method 'onViewClicked'");
    viewTvLiveShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgLiveShare, "method 'onViewClicked'");
    viewImgLiveShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgShareIcon, "method 'onViewClicked'");
    viewImgShareIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnData, "method 'onViewClicked'");
    viewBtnData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMore, "method 'onViewClicked'");
    viewImgMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgVipBig, "method 'onViewClicked'");
    viewImgVipBig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the listeners are cleared, so a later call fails at the check above.
    target = null;

    viewImgHead.setOnClickListener(null);
    viewImgHead = null;
    viewTvLiveAttention.setOnClickListener(null);
    viewTvLiveAttention = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewTvLiveShop.setOnClickListener(null);
    viewTvLiveShop = null;
    viewImgLiveShare.setOnClickListener(null);
    viewImgLiveShare = null;
    viewImgShareIcon.setOnClickListener(null);
    viewImgShareIcon = null;
    viewBtnData.setOnClickListener(null);
    viewBtnData = null;
    viewImgMore.setOnClickListener(null);
    viewImgMore = null;
    viewImgVipBig.setOnClickListener(null);
    viewImgVipBig = null;
    // The base binding is cleared after this class's views, the reverse of the constructor's
    // order.
    super.unbind();
  }
}
