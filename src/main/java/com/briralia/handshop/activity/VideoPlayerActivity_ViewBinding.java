package com.briralia.handshop.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.briralia.sswb.R;

/**
 * Binds only layoutGuide, on top of the base bindings.
 */
public class VideoPlayerActivity_ViewBinding extends BasicAct_ViewBinding {
  private VideoPlayerActivity target;

  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.layoutGuide = Utils.findRequiredViewAsType(source, R.id.layoutGuide, "field 'layoutGuide'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGuide = null;

    super.unbind();
  }
}
