/*
 * Fills LiveStatusLayout's bound view fields from the source view by id, and clears all four in
 * unbind.
 */
package com.briralia.handshop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briralia.sswb.R;

public class LiveStatusLayout_ViewBinding implements Unbinder {
  private LiveStatusLayout target;

  public LiveStatusLayout_ViewBinding(LiveStatusLayout target) {
    this(target, target);
  }

  public LiveStatusLayout_ViewBinding(LiveStatusLayout target, View source) {
    this.target = target;

    // The first three views are required, and a missing id or wrong type throws with the quoted
    // field name.
    target.ivLiveImage = Utils.findRequiredViewAsType(source, R.id.ivLiveImage, "field 'ivLiveImage'", ImageView.class);
    target.tvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tvLiveStatus, "field 'tvLiveStatus'", TextView.class);
    target.layoutLiveStatus = Utils.findRequiredView(source, R.id.layoutLiveStatus, "field 'layoutLiveStatus'");
    // tvTime is looked up as optional, so it is left null when the inflated layout has no such id.
    // LiveStatusLayout checks for this before each use.
    target.tvTime = Utils.findOptionalViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveStatusLayout target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLiveImage = null;
    target.tvLiveStatus = null;
    target.layoutLiveStatus = null;
    target.tvTime = null;
  }
}
