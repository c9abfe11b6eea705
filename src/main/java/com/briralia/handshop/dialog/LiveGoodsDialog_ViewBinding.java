/*
 * Binds LiveGoodsDialog's views from the inflated layout and wires a debounced click on tvAddGoods
 * to onViewClicked. Every lookup here is required, so a layout missing any of these ids throws
 * while binding. The ids come from two different R classes. unbind nulls the same fields and
 * detaches the listener.
 */
package com.briralia.handshop.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.CustomBgButton;

public class LiveGoodsDialog_ViewBinding implements Unbinder {
  private LiveGoodsDialog target;

  private View viewTvAddGoods;

  public LiveGoodsDialog_ViewBinding(LiveGoodsDialog target, View source) {
    this.target = target;

    target.tvUserTitle = Utils.findRequiredViewAsType(source, R.id.tvUserTitle, "field 'tvUserTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvAddGoods, "field 'tvAddGoods' and method 'onViewClicked'");
    target.tvAddGoods = Utils.castView(view, R.id.tvAddGoods, "field 'tvAddGoods'", TextView.class);
    // Kept so that unbind can detach the click listener after the target's fields have been
    // cleared.
    viewTvAddGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.layoutContent = Utils.findRequiredViewAsType(source, com.briralia.sswb.R.id.layoutContent, "field 'layoutContent'", FrameLayout.class);
    target.tvAnchorHint = Utils.findRequiredViewAsType(source, R.id.tvAnchorHint, "field 'tvAnchorHint'", CustomBgButton.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, com.briralia.sswb.R.id.layoutContainer, "field 'layoutContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveGoodsDialog target = this.target;
    // A second call to unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserTitle = null;
    target.tvAddGoods = null;
    target.layoutContent = null;
    target.tvAnchorHint = null;
    target.layoutContainer = null;

    viewTvAddGoods.setOnClickListener(null);
    viewTvAddGoods = null;
  }
}
