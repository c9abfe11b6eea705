/*
 * Binds three views, flowWeChatVisitorInfo, tvSpreadDataDetail and flowSpreadMoreChannel, to a
 * shared onClick handler, keeping each in a field so unbind can detach it. The lookups run after
 * the base binding, in declaration order; if flowWeChatVisitorInfo is found but tvSpreadDataDetail
 * is missing, the second lookup throws and construction is aborted. unbind reverses this work and
 * then defers to the base class.
 */
package com.briralia.youshi.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.fragment.BaseFragment_ViewBinding;
import com.briralia.sswb.R;

public final class VideoDataFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VideoDataFragment target;

  private View flowWeChatVisitorInfo;

  private View tvSpreadDataDetail;

  private View flowSpreadMoreChannel;

  public VideoDataFragment_ViewBinding(final VideoDataFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.flowWeChatVisitorInfo, "method 'onClick'");
    flowWeChatVisitorInfo = view;
    // The anonymous listener captures the final constructor parameter target, not the field, so
    // nulling the field alone would not release the fragment; clearing the listener does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSpreadDataDetail, "method 'onClick'");
    tvSpreadDataDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.flowSpreadMoreChannel, "method 'onClick'");
    flowSpreadMoreChannel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    flowWeChatVisitorInfo.setOnClickListener(null);
    flowWeChatVisitorInfo = null;
    tvSpreadDataDetail.setOnClickListener(null);
    tvSpreadDataDetail = null;
    flowSpreadMoreChannel.setOnClickListener(null);
    flowSpreadMoreChannel = null;

    super.unbind();
  }
}
