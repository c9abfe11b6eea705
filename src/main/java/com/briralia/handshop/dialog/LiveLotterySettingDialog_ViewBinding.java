/*
 * Binds LiveLotterySettingDialog's views and sends clicks on btnOk, tvStartTime, imgClose and
 * tvThreshold to the single onViewClicked(View), which must tell them apart by the view it is
 * given. Those four are required, so a missing id throws during binding. etTitle, btnCancel and
 * centerLine are optional and may end up null. unbind clears the fields and removes all four
 * listeners.
 */
package com.briralia.handshop.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.sswb.R;

public final class LiveLotterySettingDialog_ViewBinding implements Unbinder {
  private LiveLotterySettingDialog target;

  private View viewBtnOk;

  private View viewTvStartTime;

  private View viewImgClose;

  private View viewTvThreshold;

  public LiveLotterySettingDialog_ViewBinding(LiveLotterySettingDialog target, View source) {
    this.target = target;

    // Optional lookups return null when the id is absent from the layout, so the dialog must
    // null-check etTitle and btnCancel.
    target.etTitle = Utils.findOptionalViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.btnCancel = Utils.findOptionalViewAsType(source, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    // A plain findViewById with no type check, so centerLine is null when the id is missing.
    target.centerLine = source.findViewById(com.briralia.handshop.R.id.center_line);
    View view;
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", TextView.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartTime, "method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    viewTvStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // imgClose and tvThreshold only get a listener and are not stored on the target.
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onViewClicked'");
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvThreshold, "method 'onViewClicked'");
    viewTvThreshold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LiveLotterySettingDialog target = this.target;
    // Throws if bindings were already cleared, so unbind can run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.btnCancel = null;
    target.centerLine = null;
    target.btnOk = null;
    target.tvStartTime = null;

    // Each listener is removed from the kept view so that later clicks cannot call into a target
    // whose fields are now null.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewTvStartTime.setOnClickListener(null);
    viewTvStartTime = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewTvThreshold.setOnClickListener(null);
    viewTvThreshold = null;
  }
}
