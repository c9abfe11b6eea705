/*
 * Routes taps on the imgBanner view to MyFollowShopFragment.onClick, adding to the list bindings
 * of ListViewFragment_ViewBinding. unbind clears the banner listener, then lets the parent release
 * its views.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyFollowShopFragment_ViewBinding extends ListViewFragment_ViewBinding {
  private MyFollowShopFragment target;

  private View viewimgBanner;

  @UiThread
  public MyFollowShopFragment_ViewBinding(final MyFollowShopFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.imgBanner, "method 'onClick'");
    viewimgBanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before the field is cleared, and calling unbind a second time
    // throws.
    MyFollowShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewimgBanner.setOnClickListener(null);
    viewimgBanner = null;

    super.unbind();
  }
}
