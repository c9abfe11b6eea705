/*
 * Binds the title TextView of AppointmentListActivity on top of the bindings BasicAct_ViewBinding
 * makes, and clears it on unbind.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.sswb.R;

public class AppointmentListActivity_ViewBinding extends BasicAct_ViewBinding {
  private AppointmentListActivity target;

  public AppointmentListActivity_ViewBinding(AppointmentListActivity target) {
    // The decor view serves as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public AppointmentListActivity_ViewBinding(AppointmentListActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookup throws if the layout lacks txt_title or it is not a TextView.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AppointmentListActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;

    super.unbind();
  }
}
