/*
 * Wires layoutReleaseContent, layoutReleaseVideo, layoutReleasePicture and layoutArticle of a
 * ReleaseMaterialDialog to one onClick that must distinguish them by id. The constructor looks
 * each one up with findRequiredView, keeps it in a field and sets a ButterKnife debouncing
 * listener. unbind must run after that, only once, and undoes all four.
 */
package com.briralia.handshop.dialog;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReleaseMaterialDialog_ViewBinding implements Unbinder {
  private ReleaseMaterialDialog target;

  private View viewlayoutReleaseContent;

  private View viewlayoutReleaseVideo;

  private View viewlayoutReleasePicture;

  private View viewlayoutArticle;

  /**
   * Must run on the main thread, and all four ids must be present or construction throws with the
   * method name in the message.
   */
  @UiThread
  public ReleaseMaterialDialog_ViewBinding(final ReleaseMaterialDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.layoutReleaseContent, "method 'onClick'");
    viewlayoutReleaseContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.layoutReleaseVideo, "method 'onClick'");
    viewlayoutReleaseVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.layoutReleasePicture, "method 'onClick'");
    viewlayoutReleasePicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.layoutArticle, "method 'onClick'");
    viewlayoutArticle = view;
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
    ReleaseMaterialDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewlayoutReleaseContent.setOnClickListener(null);
    viewlayoutReleaseContent = null;
    viewlayoutReleaseVideo.setOnClickListener(null);
    viewlayoutReleaseVideo = null;
    viewlayoutReleasePicture.setOnClickListener(null);
    viewlayoutReleasePicture = null;
    viewlayoutArticle.setOnClickListener(null);
    viewlayoutArticle = null;
  }
}
