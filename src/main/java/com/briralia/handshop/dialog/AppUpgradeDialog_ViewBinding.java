/*
 * Wires `AppUpgradeDialog`'s view fields to views found by id in `source`. Clicks on `btn_ok`,
 * `btn_close` and `layout_bottom` are routed to `onViewClicked` through debouncing listeners. Each
 * required lookup fails if its id is absent or the view has the wrong type. `unbind` undoes all of
 * this and may be called only once.
 */
package com.briralia.handshop.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class AppUpgradeDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by `unbind`; a second `unbind` then throws.
   */
  private AppUpgradeDialog target;

  /**
   * The clicked views are held here as well, so `unbind` can clear their listeners after the
   * target's fields are nulled.
   */
  private View btnOkView;
  private View btnCloseView;
  private View bottomView;

  public AppUpgradeDialog_ViewBinding(AppUpgradeDialog target, View source) {
    this.target = target;

    target.updateTitle = Utils.findRequiredViewAsType(source, R.id.update_title, "field 'updateTitle'", TextView.class);
    target.updateContent = Utils.findRequiredViewAsType(source, R.id.update_content, "field 'updateContent'", TextView.class);
    View view;
    // One lookup serves both the `btnOk` field and the click source; `castView` checks that it is
    // a `Button`.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = view;
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, com.briralia.sswb.R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.tvCurrentProgress = Utils.findRequiredViewAsType(source, R.id.tvCurrentProgress, "field 'tvCurrentProgress'", TextView.class);
    target.layoutUpdateProgress = Utils.findRequiredViewAsType(source, R.id.layoutUpdateProgress, "field 'layoutUpdateProgress'", LinearLayout.class);
    target.layoutUpdate = Utils.findRequiredViewAsType(source, R.id.layout_update, "field 'layoutUpdate'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.briralia.sswb.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // `layout_bottom` gets only a click listener and no field.
    view = Utils.findRequiredView(source, R.id.layout_bottom, "method 'onViewClicked'");
    bottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AppUpgradeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateTitle = null;
    target.updateContent = null;
    target.btnOk = null;
    target.btnClose = null;
    target.mProgressBar = null;
    target.tvCurrentProgress = null;
    target.layoutUpdateProgress = null;
    target.layoutUpdate = null;
    target.tvTitle = null;

    // Removing the listeners drops the closures that hold the target, so the views no longer keep
    // the dialog reachable.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    bottomView.setOnClickListener(null);
    bottomView = null;
  }
}
