/*
 * Connects ten views of EmployeeManagerFragment's view to its onClick through debouncing listeners
 * in one loop over their ids, keeping them in clickViews so unbind can clear the same views.
 */
package com.briralia.handshop.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class EmployeeManagerFragment_ViewBinding extends ListViewFragment_ViewBinding {
  private EmployeeManagerFragment target;

  private View[] clickViews;

  public EmployeeManagerFragment_ViewBinding(final EmployeeManagerFragment target, View source) {
    super(target, source);

    this.target = target;

    int[] ids = {R.id.flowNewEmployee, R.id.btnWeChatSparedMoment, R.id.btnArticleSpreadMoment, R.id.tvStatisticsDetailData, R.id.btnDateFilter, R.id.btnSpreadTask, R.id.btnSpreadReturnSet, R.id.btnEmployeeGroup, R.id.btnInvite, R.id.layoutInvite};
    // clickViews[i] holds the view for ids[i]; a missing id makes findRequiredView throw partway
    // through the loop.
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
    // A second unbind throws; the listeners are removed before the array is dropped and
    // super.unbind runs.
    EmployeeManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    for (View view : clickViews) view.setOnClickListener(null);
    clickViews = null;

    super.unbind();
  }
}
