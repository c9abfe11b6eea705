/*
 * Binds ShortVideoPayAndReleaseFragment's pay-way row and protocol text to the fragment's single
 * onClick through debounced listeners, after the base binding. unbind may run only once; it
 * detaches both listeners and drops the view fields before the base unbind.
 */
package com.briralia.handshop.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.briralia.handshop.R;

public class ShortVideoPayAndReleaseFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ShortVideoPayAndReleaseFragment target;

  private View view_flowPayWay;
  private View view_tvProtocol;

  public ShortVideoPayAndReleaseFragment_ViewBinding(final ShortVideoPayAndReleaseFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both views share one handler, so onClick must branch on the view id; a missing id throws
    // here at bind time.
    view = Utils.findRequiredView(source, R.id.flowPayWay, "method 'onClick'");
    view_flowPayWay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProtocol, "method 'onClick'");
    view_tvProtocol = view;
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

    view_flowPayWay.setOnClickListener(null);
    view_flowPayWay = null;
    view_tvProtocol.setOnClickListener(null);
    view_tvProtocol = null;

    super.unbind();
  }
}
