/*
 * Wires the save button to the activity's onClick through a debounced listener, which drops
 * repeated taps in quick succession. unbind clears that listener and then releases the base
 * binding.
 */
package com.briralia.handshop.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class PartSellSettingActivity_ViewBinding extends BasicAct_ViewBinding {
  private PartSellSettingActivity target;

  private View view_btnSave;

  public PartSellSettingActivity_ViewBinding(PartSellSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PartSellSettingActivity_ViewBinding(final PartSellSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    // If btnSave is missing from the layout, findRequiredView throws.
    view_btnSave = Utils.findRequiredView(source, R.id.btnSave, "method 'onClick'");
    view_btnSave.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view_btnSave.setOnClickListener(null);
    view_btnSave = null;

    super.unbind();
  }
}
