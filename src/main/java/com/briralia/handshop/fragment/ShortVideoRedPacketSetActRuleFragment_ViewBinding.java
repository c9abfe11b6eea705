/*
 * Binds four rows of ShortVideoRedPacketSetActRuleFragment to the fragment's single onClick
 * through debounced listeners, after the base binding: the icon, the activity rule setting, the
 * activity setting and the start time. The view fields exist only for unbind, which may run only
 * once. It drops the target, detaches each listener and clears each field, then calls the base
 * unbind.
 */
package com.briralia.handshop.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.briralia.handshop.R;

public class ShortVideoRedPacketSetActRuleFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ShortVideoRedPacketSetActRuleFragment target;

  private View view_flowIcon;
  private View view_flowActRuleSetting;
  private View view_flowActSetting;
  private View view_flowActStartTime;

  public ShortVideoRedPacketSetActRuleFragment_ViewBinding(final ShortVideoRedPacketSetActRuleFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id throws here with onClick named in the message, so all four rows must be in the
    // layout.
    view = Utils.findRequiredView(source, R.id.flowIcon, "method 'onClick'");
    view_flowIcon = view;
    // A repeat tap that arrives before the debounce re-enables clicks does not reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flowActRuleSetting, "method 'onClick'");
    view_flowActRuleSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flowActSetting, "method 'onClick'");
    view_flowActSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flowActStartTime, "method 'onClick'");
    view_flowActStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a repeated unbind, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view_flowIcon.setOnClickListener(null);
    view_flowIcon = null;
    view_flowActRuleSetting.setOnClickListener(null);
    view_flowActRuleSetting = null;
    view_flowActSetting.setOnClickListener(null);
    view_flowActSetting = null;
    view_flowActStartTime.setOnClickListener(null);
    view_flowActStartTime = null;

    super.unbind();
  }
}
