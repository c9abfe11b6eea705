/*
 * Binds the address dialog's views and clicks with ButterKnife. It fills the three wheel fields,
 * the progress bar and the sure button from the inflated view, and routes clicks on sure and
 * cancel to onViewClicked through a debouncing listener. Required lookups throw if an id is
 * missing or the view has another type, so a layout change fails at bind time. unbind nulls the
 * fields and detaches both listeners, and a second call throws IllegalStateException.
 */
package com.briralia.handshop.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.newwheel.PickerView;

public class SelectAddressDialog_ViewBinding implements Unbinder {
  private SelectAddressDialog target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View btnSureView;
  private View btnCancelView;

  public SelectAddressDialog_ViewBinding(SelectAddressDialog target, View source) {
    this.target = target;

    View view;
    target.pickerViewProvince = Utils.findRequiredViewAsType(source, R.id.pickerViewProvince, "field 'pickerViewProvince'", PickerView.class);
    target.pickerViewCity = Utils.findRequiredViewAsType(source, R.id.pickerViewCity, "field 'pickerViewCity'", PickerView.class);
    target.pickerViewArea = Utils.findRequiredViewAsType(source, R.id.pickerViewArea, "field 'pickerViewArea'", PickerView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    // Sure is both a field and a click target, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    btnSureView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one's
    // handling has finished posting, which stops double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel has no field on the dialog; it is bound only for its click.
    view = Utils.findRequiredView(source, com.briralia.sswb.R.id.btnCancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectAddressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first marks the binding as cleared, so a repeat call fails the check
    // above.
    this.target = null;

    target.pickerViewProvince = null;
    target.pickerViewCity = null;
    target.pickerViewArea = null;
    target.pbLoading = null;
    target.btnSure = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
