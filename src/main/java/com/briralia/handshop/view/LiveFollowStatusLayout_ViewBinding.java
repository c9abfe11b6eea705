/*
 * Connects LiveFollowStatusLayout to its child views by id, filling the three bound fields, and
 * clears them again in unbind.
 */
package com.briralia.handshop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briralia.sswb.R;

public class LiveFollowStatusLayout_ViewBinding implements Unbinder {
  private LiveFollowStatusLayout target;

  public LiveFollowStatusLayout_ViewBinding(LiveFollowStatusLayout target) {
    this(target, target);
  }

  /**
   * Each of the three views is required. ButterKnife's findRequired helpers throw if an id is
   * missing from the source or has the wrong type, and the quoted field name is used in that
   * error.
   */
  public LiveFollowStatusLayout_ViewBinding(LiveFollowStatusLayout target, View source) {
    this.target = target;

    target.ivLiveImage = Utils.findRequiredViewAsType(source, R.id.ivLiveImage, "field 'ivLiveImage'", ImageView.class);
    target.tvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tvLiveStatus, "field 'tvLiveStatus'", TextView.class);
    target.layoutLiveStatus = Utils.findRequiredView(source, R.id.layoutLiveStatus, "field 'layoutLiveStatus'");
  }

  @Override
  public void unbind() {
    LiveFollowStatusLayout target = this.target;
    // A second unbind call throws, because the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLiveImage = null;
    target.tvLiveStatus = null;
    target.layoutLiveStatus = null;
  }
}
