/*
 * Binds twenty required, type-checked views into ResellActivity's fields. Taps on five views go to
 * onViewClicked through debounced listeners. unbind nulls every field and listener, then releases
 * the base. btnSubmit, btnShare, btn_right_txt and ll_multi_spec are both fields and click
 * targets; btnMore is only a click target.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.kyleduo.switchbutton.SwitchButton;

public class ResellActivity_ViewBinding extends BasicAct_ViewBinding {
  private ResellActivity target;

  private View[] clickViews;

  public ResellActivity_ViewBinding(ResellActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResellActivity_ViewBinding(final ResellActivity target, View source) {
    super(target, source);

    this.target = target;

    // If an id is missing or its view is not of the given class, findRequiredViewAsType throws
    // IllegalStateException naming the field.
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.ivProductIcon = Utils.findRequiredViewAsType(source, R.id.ivProductIcon, "field 'ivProductIcon'", ImageView.class);
    target.tvPurchasePrice = Utils.findRequiredViewAsType(source, R.id.tvPurchasePrice, "field 'tvPurchasePrice'", TextView.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layoutPrice, "field 'layoutPrice'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.layoutNoPrice = Utils.findRequiredViewAsType(source, R.id.layoutNoPrice, "field 'layoutNoPrice'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The title bar's right button is bound as btnPriceSetting.
    target.btnPriceSetting = Utils.findRequiredViewAsType(source, R.id.btn_right_txt, "field 'btnPriceSetting'", TextView.class);
    // Typed only as ViewGroup, so any container layout fits.
    target.layoutGoodPrice = Utils.findRequiredViewAsType(source, R.id.layoutGoodPrice, "field 'layoutGoodPrice'", ViewGroup.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    target.llSingleSpec = Utils.findRequiredViewAsType(source, R.id.ll_single_spec, "field 'llSingleSpec'", LinearLayout.class);
    target.llSingleParam = Utils.findRequiredViewAsType(source, R.id.lgp_ll_single_param, "field 'llSingleParam'", LinearLayout.class);
    // The view under switch_multi_spec must be a SwitchButton, or binding throws.
    target.sbMultiSpec = Utils.findRequiredViewAsType(source, R.id.switch_multi_spec, "field 'sbMultiSpec'", SwitchButton.class);
    target.tvPartSell = Utils.findRequiredViewAsType(source, R.id.lgp_tv_part_sell, "field 'tvPartSell'", TextView.class);
    target.llMultiSpec = Utils.findRequiredViewAsType(source, R.id.ll_multi_spec, "field 'llMultiSpec'", LinearLayout.class);
    target.tvMultiSpec = Utils.findRequiredViewAsType(source, R.id.tv_multi_spec, "field 'tvMultiSpec'", TextView.class);
    target.llBtnMultiSpec = Utils.findRequiredViewAsType(source, R.id.lgp_ll_btn_multi_spec, "field 'llBtnMultiSpec'", LinearLayout.class);
    target.etSingleStock = Utils.findRequiredViewAsType(source, R.id.et_single_stock, "field 'etSingleStock'", EditText.class);
    target.llSupplyPrice = Utils.findRequiredViewAsType(source, R.id.ll_supply_price, "field 'llSupplyPrice'", LinearLayout.class);

    // onViewClicked gets the tapped view and must tell these five apart by id.
    int[] ids = {R.id.btnMore, R.id.btnSubmit, R.id.btnShare, R.id.btn_right_txt, R.id.ll_multi_spec};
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
    ResellActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind. A field added above
    // needs a matching null here.
    target.tvProductName = null;
    target.ivProductIcon = null;
    target.tvPurchasePrice = null;
    target.layoutPrice = null;
    target.tvPrice = null;
    target.layoutNoPrice = null;
    target.txtTitle = null;
    target.btnPriceSetting = null;
    target.layoutGoodPrice = null;
    target.btnShare = null;
    target.btnSubmit = null;
    target.llSingleSpec = null;
    target.llSingleParam = null;
    target.sbMultiSpec = null;
    target.tvPartSell = null;
    target.llMultiSpec = null;
    target.tvMultiSpec = null;
    target.llBtnMultiSpec = null;
    target.etSingleStock = null;
    target.llSupplyPrice = null;

    // Each click view's listener is dropped before the array is released.
    for (View view : clickViews) view.setOnClickListener(null);
    clickViews = null;

    super.unbind();
  }
}
