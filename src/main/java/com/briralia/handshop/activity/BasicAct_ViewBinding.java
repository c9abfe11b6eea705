/*
 * Binds BasicAct's state view from the activity's view tree, leaving it null when absent, and
 * clears it again on unbind.
 */
package com.briralia.handshop.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.datastateview.DataStateView;

public class BasicAct_ViewBinding implements Unbinder {
  private BasicAct target;

  public BasicAct_ViewBinding(BasicAct target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BasicAct_ViewBinding(BasicAct target, View source) {
    this.target = target;

    // Optional: BasicAct.setState attaches a state view when the layout has none.
    target.stateView = Utils.findOptionalViewAsType(source, R.id.dataStateView, "field 'stateView'", DataStateView.class);
  }

  @Override
  public void unbind() {
    BasicAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws; the first one nulls stateView so the view can be released.
    this.target = null;

    target.stateView = null;
  }
}
