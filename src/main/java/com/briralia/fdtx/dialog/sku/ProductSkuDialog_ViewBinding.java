/*
 * Binds the product sku dialog's views to its fields and sends taps on its order and join-cart
 * buttons to target.onClick. The constructor runs on the UI thread with the inflated dialog view
 * as source. unbind then detaches the two click listeners and may be called only once. Each button
 * is looked up twice: once to fill its typed field and once to attach its listener.
 */
package com.briralia.fdtx.dialog.sku;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProductSkuDialog_ViewBinding implements Unbinder {
  private ProductSkuDialog target;

  private View viewdps_btn_join_cart;

  private View viewdps_btn_order;

  @UiThread
  public ProductSkuDialog_ViewBinding(final ProductSkuDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the field when the id is missing from
    // source or the view has another type, so the layout must contain all twelve views.
    target.dpsIvImage = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.dps_iv_image, "field 'dpsIvImage'", android.widget.ImageView.class);
    target.dpsTvTitle = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.dps_tv_title, "field 'dpsTvTitle'", android.widget.TextView.class);
    target.dpsTvPrice = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.dps_tv_price, "field 'dpsTvPrice'", android.widget.TextView.class);
    target.dpsTvMinBuy = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.dps_tv_min_buy, "field 'dpsTvMinBuy'", android.widget.TextView.class);
    target.dpsIvClose = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.dps_iv_close, "field 'dpsIvClose'", android.widget.ImageView.class);
    target.dpsRvTab = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.dps_rv_tab, "field 'dpsRvTab'", androidx.recyclerview.widget.RecyclerView.class);
    target.lineTab = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.dps_line_tab, "field 'lineTab'", android.view.View.class);
    target.dpsRvLeft = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.dps_rv_left, "field 'dpsRvLeft'", androidx.recyclerview.widget.RecyclerView.class);
    target.dpsRvRight = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.dps_rv_right, "field 'dpsRvRight'", androidx.recyclerview.widget.RecyclerView.class);
    target.dpsTvTotal = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.dps_tv_total, "field 'dpsTvTotal'", android.widget.TextView.class);
    target.dpsBtnOrder = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.dps_btn_order, "field 'dpsBtnOrder'", com.briralia.handshop.view.CustomBgButton.class);
    target.dpsBtnJoinCart = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.dps_btn_join_cart, "field 'dpsBtnJoinCart'", com.briralia.handshop.view.CustomBgButton.class);
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.dps_btn_join_cart, "method 'onClick'");
    // Kept so that unbind can remove this listener later.
    viewdps_btn_join_cart = view;
    // The listener is debounced, so rapid repeat taps are dropped. It passes the tapped view to
    // the shared target.onClick, so the handler receives which button fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.dps_btn_order, "method 'onClick'");
    viewdps_btn_order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSkuDialog target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops the anonymous classes' hold on the dialog.
    viewdps_btn_join_cart.setOnClickListener(null);
    viewdps_btn_join_cart = null;
    viewdps_btn_order.setOnClickListener(null);
    viewdps_btn_order = null;
  }
}
