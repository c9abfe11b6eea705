/*
 * Connects YCOrderFragment's annotated fields to views found by id in the inflated layout. It also
 * sends clicks on the pay-tips layout to onViewClicked through a debouncing listener. The
 * constructor must run before the fragment uses any bound field. unbind clears every field and the
 * listener, may be called only once, and then runs super.unbind.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class YCOrderFragment_ViewBinding extends BaseFragment_ViewBinding {
  private YCOrderFragment target;

  private View layoutOpenPayTipsView;

  public YCOrderFragment_ViewBinding(final YCOrderFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is absent or the
    // view has the wrong type, so layout mismatches surface at bind time.
    target.tvSalesToday = Utils.findRequiredViewAsType(source, R.id.tvSalesToday, "field 'tvSalesToday'", TextView.class);
    target.rvShopStatistics = Utils.findRequiredViewAsType(source, R.id.rvShopStatistics, "field 'rvShopStatistics'", RecyclerView.class);
    target.rvOrderMenu = Utils.findRequiredViewAsType(source, R.id.rvOrderMenu, "field 'rvOrderMenu'", RecyclerView.class);
    target.rvOtherMenu = Utils.findRequiredViewAsType(source, R.id.rvOtherMenu, "field 'rvOtherMenu'", RecyclerView.class);
    target.btnPlaceOrder = Utils.findRequiredViewAsType(source, com.briralia.sswb.R.id.btnPlaceOrder, "field 'btnPlaceOrder'", TextView.class);
    // One lookup serves both the field and the click target. The view is also kept here so unbind
    // can remove its listener after the fragment's field is nulled.
    view = Utils.findRequiredView(source, R.id.layoutOpenPayTips, "field 'layoutOpenPayTips' and method 'onViewClicked'");
    target.layoutOpenPayTips = view;
    layoutOpenPayTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, com.briralia.sswb.R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.bottomLine = Utils.findRequiredView(source, com.briralia.sswb.R.id.bottom_line, "field 'bottomLine'");
  }

  @Override
  public void unbind() {
    YCOrderFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSalesToday = null;
    target.rvShopStatistics = null;
    target.rvOrderMenu = null;
    target.rvOtherMenu = null;
    target.btnPlaceOrder = null;
    target.layoutOpenPayTips = null;
    target.txtTitle = null;
    target.bottomLine = null;

    // Removing the listener stops the view from holding a callback into the fragment.
    layoutOpenPayTipsView.setOnClickListener(null);
    layoutOpenPayTipsView = null;

    super.unbind();
  }
}
