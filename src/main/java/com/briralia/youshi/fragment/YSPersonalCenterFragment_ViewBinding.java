package com.briralia.youshi.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.fragment.YCPersonalCenterFragment_ViewBinding;
import com.briralia.sswb.R;

/**
 * Extends the parent personal-center binding with two more clickable views, layoutMakeVideoDemand
 * and layoutYouShiMyBuyPackage, both routed to onClick. Its private target field is separate from
 * the superclass's, so this level checks and clears only its own reference before calling
 * super.unbind().
 */
public final class YSPersonalCenterFragment_ViewBinding extends YCPersonalCenterFragment_ViewBinding {
  private YSPersonalCenterFragment target;

  private View layoutMakeVideoDemand;

  private View layoutYouShiMyBuyPackage;

  public YSPersonalCenterFragment_ViewBinding(final YSPersonalCenterFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // These lookups run after super(target, source), so both the parent's views and these are
    // bound before the constructor returns.
    view = Utils.findRequiredView(source, R.id.layoutMakeVideoDemand, "method 'onClick'");
    layoutMakeVideoDemand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutYouShiMyBuyPackage, "method 'onClick'");
    layoutYouShiMyBuyPackage = view;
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

    layoutMakeVideoDemand.setOnClickListener(null);
    layoutMakeVideoDemand = null;
    layoutYouShiMyBuyPackage.setOnClickListener(null);
    layoutYouShiMyBuyPackage = null;

    // Parent teardown comes last, after this level's listeners are gone, the constructor order in
    // reverse.
    super.unbind();
  }
}
