/*
 * Binds the title, the right text button and the content list into the activity's fields. Taps on
 * back, save and the right button go to onViewClicked through debounced listeners. unbind clears
 * the fields and listeners, then releases the base. btn_right_txt is both a bound field and a
 * click target.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class PromoteCashBackAct_ViewBinding extends BasicAct_ViewBinding {
  private PromoteCashBackAct target;

  private View[] clickViews;

  public PromoteCashBackAct_ViewBinding(PromoteCashBackAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public PromoteCashBackAct_ViewBinding(final PromoteCashBackAct target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view is not of the given class.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRightTxt = Utils.findRequiredViewAsType(source, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
    target.recyContent = Utils.findRequiredViewAsType(source, R.id.recyContent, "field 'recyContent'", RecyclerView.class);

    // The three click views are kept in clickViews so unbind can clear their listeners. A missing
    // id throws here.
    int[] ids = {R.id.btn_back, R.id.btnSave, R.id.btn_right_txt};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // Held in a local because the field is nulled before the views are cleared.
    PromoteCashBackAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.btnRightTxt = null;
    target.recyContent = null;

    for (View view : clickViews) view.setOnClickListener(null);
    clickViews = null;

    super.unbind();
  }
}
