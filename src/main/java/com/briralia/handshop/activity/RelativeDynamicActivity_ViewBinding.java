/*
 * Binds the txt_title TextView of a RelativeDynamicActivity to its txtTitle field, on top of the
 * BasicAct bindings, and clears it again in unbind. The one-argument constructor searches the
 * window's decor view.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.briralia.sswb.R;

public class RelativeDynamicActivity_ViewBinding extends BasicAct_ViewBinding {
  private RelativeDynamicActivity target;

  @UiThread
  public RelativeDynamicActivity_ViewBinding(RelativeDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelativeDynamicActivity_ViewBinding(RelativeDynamicActivity target, View source) {
    super(target, source);

    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RelativeDynamicActivity target = this.target;
    // A second unbind is an error, not a no-op. target is nulled before the field, so any repeat
    // call trips this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;

    super.unbind();
  }
}
