/*
 * The constructor writes two required views straight into the dialog's ctb and layoutContent
 * fields. findRequiredViewAsType throws if an id is missing or the view is not of the expected
 * class. No listeners are set, so unbind only nulls those two fields. It first swaps target to
 * null, so a second unbind throws.
 */
package com.briralia.handshop.dialog;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briralia.sswb.R;
import com.flyco.tablayout.CommonTabLayout;

/** Binds the room activity dialog's tab strip and its content frame. */
public final class LiveActivitySettingDialog_ViewBinding implements Unbinder {
  private LiveActivitySettingDialog target;

  public LiveActivitySettingDialog_ViewBinding(LiveActivitySettingDialog target, View source) {
    this.target = target;

    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CommonTabLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the dialog's fields can still be cleared after this.target has been
    // nulled.
    LiveActivitySettingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    target.layoutContent = null;
  }
}
