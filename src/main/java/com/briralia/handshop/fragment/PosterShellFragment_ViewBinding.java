/*
 * Binds PosterShellFragment's share button and customize text to its shareClick and customizeClick
 * through debounced listeners, once the base binding has bound its views. unbind may run only
 * once: it drops the target and detaches both listeners so the views stop referencing the
 * fragment, then calls the base unbind.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PosterShellFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PosterShellFragment target;

  private View viewbtn_image_right;

  private View viewtvCustomer;

  @UiThread
  public PosterShellFragment_ViewBinding(final PosterShellFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws with the handler name in its message if btn_image_right is not in the layout.
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.btn_image_right, "method 'shareClick'");
    viewbtn_image_right = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.tvCustomer, "method 'customizeClick'");
    viewtvCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customizeClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterShellFragment target = this.target;
    // A repeated unbind fails here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewbtn_image_right.setOnClickListener(null);
    viewbtn_image_right = null;
    viewtvCustomer.setOnClickListener(null);
    viewtvCustomer = null;

    super.unbind();
  }
}
