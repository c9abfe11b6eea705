/*
 * Butter Knife binding for WithdrawalActivity: the constructor walks a fixed id array, finds each
 * required view under source and routes its debounced clicks to the activity's onClick. The views
 * sit in clickViews in the same order as the ids, so unbind can clear each listener before
 * dropping the array and calling the base unbind.
 */
package com.briralia.handshop.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class WithdrawalActivity_ViewBinding extends BasicAct_ViewBinding {
  private WithdrawalActivity target;

  private View[] clickViews;

  /**
   * Binds against the window's decor view.
   */
  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    super(target, source);

    this.target = target;

    int[] ids = {R.id.tvWithdrawalAll, R.id.btnWithdrawal, R.id.layoutBankCardInfo, R.id.tvAgreement};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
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
    WithdrawalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    for (View view : clickViews) view.setOnClickListener(null);
    clickViews = null;

    super.unbind();
  }
}
