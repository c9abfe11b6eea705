/*
 * Binds the pay-mode dialog's clicks with ButterKnife. It routes debounced clicks on the close
 * button, the account-balance option and the WeChat Pay option to the dialog's onClick, which
 * tells them apart by view. No fields on the dialog are written. A missing id throws at bind time.
 */
package com.briralia.handshop.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.sswb.R;

public final class SelectPayModeDialog_ViewBinding implements Unbinder {
  private SelectPayModeDialog target;

  /**
   * Kept only so unbind can detach the listeners.
   */
  private View ibCloseView;
  private View tvAccountBalanceView;
  private View tvWeChatPayView;

  public SelectPayModeDialog_ViewBinding(SelectPayModeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibClose, "method 'onClick'");
    ibCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAccountBalance, "method 'onClick'");
    tvAccountBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.tvWeChatPay, "method 'onClick'");
    tvWeChatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Detaches all three listeners. It runs once, and a second call throws because the target is
   * already null.
   */
  @Override
  public void unbind() {
    SelectPayModeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
    tvAccountBalanceView.setOnClickListener(null);
    tvAccountBalanceView = null;
    tvWeChatPayView.setOnClickListener(null);
    tvWeChatPayView = null;
  }
}
