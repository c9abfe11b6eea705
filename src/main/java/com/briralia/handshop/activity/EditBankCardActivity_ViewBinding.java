/*
 * Connects the one submit button to target.onClick with a debounced listener, using a loop over an
 * id array. unbind detaches the listener, drops the array and may run only once.
 */
package com.briralia.handshop.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class EditBankCardActivity_ViewBinding extends BasicAct_ViewBinding {
  private EditBankCardActivity target;

  private View[] clickViews;

  public EditBankCardActivity_ViewBinding(EditBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditBankCardActivity_ViewBinding(final EditBankCardActivity target, View source) {
    super(target, source);

    this.target = target;

    // Adding ids to this array binds more buttons, since both the loop and unbind walk clickViews.
    int[] ids = {R.id.btn_submit};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Throws when the id is missing from the layout; the message names onClick.
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    EditBankCardActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    for (View view : clickViews) view.setOnClickListener(null);
    clickViews = null;

    super.unbind();
  }
}
