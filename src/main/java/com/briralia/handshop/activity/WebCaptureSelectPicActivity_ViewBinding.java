/*
 * Butter Knife binding for WebCaptureSelectPicActivity: it finds btnOk under source, by default
 * the window's decor view, and sends its debounced clicks to the activity's onClick. unbind
 * removes that listener, clears the fields and calls the base unbind.
 */
package com.briralia.handshop.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class WebCaptureSelectPicActivity_ViewBinding extends BasicAct_ViewBinding {
  private WebCaptureSelectPicActivity target;

  private View view_btnOk;

  public WebCaptureSelectPicActivity_ViewBinding(WebCaptureSelectPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebCaptureSelectPicActivity_ViewBinding(final WebCaptureSelectPicActivity target, View source) {
    super(target, source);

    this.target = target;

    view_btnOk = Utils.findRequiredView(source, R.id.btnOk, "method 'onClick'");
    view_btnOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws here, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view_btnOk.setOnClickListener(null);
    view_btnOk = null;

    super.unbind();
  }
}
