/*
 * Forwards clicks on SecKillTabActivity's right title image and release image to its onClick
 * method, on top of the view-pager activity bindings. Ids come from com.briralia.sswb.R, not the
 * handshop resource class. unbind removes both listeners and then the parent bindings.
 */
package com.briralia.handshop.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.sswb.R;

/**
 * Declared final, so no binding extends this one.
 */
public final class SecKillTabActivity_ViewBinding extends ViewPagerAct_ViewBinding {
  private SecKillTabActivity target;

  private View view_btn_image_right;

  private View view_imgRelease;

  public SecKillTabActivity_ViewBinding(SecKillTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SecKillTabActivity_ViewBinding(final SecKillTabActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The clicked view is passed on, so onClick can tell the two views apart.
    view = Utils.findRequiredView(source, R.id.btn_image_right, "method 'onClick'");
    view_btn_image_right = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRelease, "method 'onClick'");
    view_imgRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view_btn_image_right.setOnClickListener(null);
    view_btn_image_right = null;
    view_imgRelease.setOnClickListener(null);
    view_imgRelease = null;

    super.unbind();
  }
}
