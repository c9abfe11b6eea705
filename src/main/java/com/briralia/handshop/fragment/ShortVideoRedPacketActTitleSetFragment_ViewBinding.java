/*
 * Binds four views of ShortVideoRedPacketActTitleSetFragment to the fragment's one onClick through
 * debounced listeners, after the base binding has run: the title, brand and message edit buttons
 * and the OK button. Each view is kept in a field only so unbind can detach its listener. unbind
 * may run only once: it drops the target, detaches and forgets all four views in binding order,
 * then calls the base unbind.
 */
package com.briralia.handshop.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.briralia.handshop.R;

public class ShortVideoRedPacketActTitleSetFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ShortVideoRedPacketActTitleSetFragment target;

  private View view_btnEditTitle;
  private View view_btnEditBrand;
  private View view_btnEditMessage;
  private View view_btnOk;

  public ShortVideoRedPacketActTitleSetFragment_ViewBinding(final ShortVideoRedPacketActTitleSetFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws at bind time if its id is missing, so the layout must contain all four
    // views.
    view = Utils.findRequiredView(source, R.id.btnEditTitle, "method 'onClick'");
    view_btnEditTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEditBrand, "method 'onClick'");
    view_btnEditBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEditMessage, "method 'onClick'");
    view_btnEditMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClick'");
    view_btnOk = view;
    // All four listeners call the same onClick, which must branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view_btnEditTitle.setOnClickListener(null);
    view_btnEditTitle = null;
    view_btnEditBrand.setOnClickListener(null);
    view_btnEditBrand = null;
    view_btnEditMessage.setOnClickListener(null);
    view_btnEditMessage = null;
    view_btnOk.setOnClickListener(null);
    view_btnOk = null;

    super.unbind();
  }
}
