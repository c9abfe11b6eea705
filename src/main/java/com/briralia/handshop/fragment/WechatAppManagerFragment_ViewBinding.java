/*
 * Binds btnRefresh, btnSubmit and btnSubmitToWechatApprove to WechatAppManagerFragment's onClick
 * through debounced listeners, after BaseFragment_ViewBinding binds from the same source. All
 * three share onClick, which receives the tapped view. unbind undoes the setup in reverse order
 * and may run only once.
 */
package com.briralia.handshop.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public final class WechatAppManagerFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WechatAppManagerFragment target;

  private View view_btnRefresh;

  private View view_btnSubmit;

  private View view_btnSubmitToWechatApprove;

  public WechatAppManagerFragment_ViewBinding(final WechatAppManagerFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnRefresh, "method 'onClick'");
    view_btnRefresh = view;
    // A tap that lands while another debounced click is pending is dropped, so tapping btnSubmit
    // and btnSubmitToWechatApprove together reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    view_btnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmitToWechatApprove, "method 'onClick'");
    view_btnSubmitToWechatApprove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target serves as the bound flag; nulling it first makes a repeated unbind fail here rather
    // than on the nulled view fields.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view_btnRefresh.setOnClickListener(null);
    view_btnRefresh = null;
    view_btnSubmit.setOnClickListener(null);
    view_btnSubmit = null;
    view_btnSubmitToWechatApprove.setOnClickListener(null);
    view_btnSubmitToWechatApprove = null;

    // The parent's unbind runs last, mirroring the constructor's order.
    super.unbind();
  }
}
