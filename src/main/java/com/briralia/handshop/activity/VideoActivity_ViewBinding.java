/*
 * Binds the title text and the video player view into VideoActivity's fields, throwing if either
 * is missing or has the wrong type. unbind nulls both fields. The superclass binds first and is
 * released last.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.view.video.MyVideoPlayer;
import com.briralia.sswb.R;

public class VideoActivity_ViewBinding extends BasicAct_ViewBinding {
  private VideoActivity target;

  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.videoplayer = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.videoplayer, "field 'videoplayer'", MyVideoPlayer.class);
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.videoplayer = null;

    super.unbind();
  }
}
