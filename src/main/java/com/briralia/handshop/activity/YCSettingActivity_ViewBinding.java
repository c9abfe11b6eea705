/*
 * Butter Knife binding for YCSettingActivity: it finds the sbFansAttentionApply switch under
 * source, by default the decor view. Each checked change is forwarded, with the button and its new
 * state, to the activity's onCheckedChanged, and unbind removes that listener and clears the
 * fields before the base unbind.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.internal.Utils;

import com.briralia.sswb.R;

public class YCSettingActivity_ViewBinding extends BasicAct_ViewBinding {
  private YCSettingActivity target;

  private View sbFansAttentionApply;

  public YCSettingActivity_ViewBinding(YCSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YCSettingActivity_ViewBinding(final YCSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is cast to CompoundButton, so the layout's sbFansAttentionApply must be one, or the
    // cast throws.
    view = Utils.findRequiredView(source, R.id.sbFansAttentionApply, "method 'onCheckedChanged'");
    sbFansAttentionApply = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ((CompoundButton) sbFansAttentionApply).setOnCheckedChangeListener(null);
    sbFansAttentionApply = null;

    super.unbind();
  }
}
