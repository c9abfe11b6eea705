/*
 * Fills six view fields of the sku save dialog from its inflated view. Unlike the product dialog
 * binding, it attaches no click listeners, so unbind has nothing to detach and only forgets the
 * target.
 */
package com.briralia.fdtx.dialog.sku;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SkuSaveDialog_ViewBinding implements Unbinder {
  private SkuSaveDialog target;

  @UiThread
  public SkuSaveDialog_ViewBinding(final SkuSaveDialog target, View source) {
    this.target = target;

    View view;
    // Construction fails with IllegalStateException if any of these ids is missing or bound to a
    // view of another type.
    target.dppIvClose = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.dpp_iv_close, "field 'dppIvClose'", android.widget.ImageView.class);
    target.dppTvTitle = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.dpp_tv_title, "field 'dppTvTitle'", android.widget.TextView.class);
    target.dppRvTab = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.dpp_rv_tab, "field 'dppRvTab'", androidx.recyclerview.widget.RecyclerView.class);
    target.dppRvLeft = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.dpp_rv_left, "field 'dppRvLeft'", androidx.recyclerview.widget.RecyclerView.class);
    target.dppRvRight = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.dpp_rv_right, "field 'dppRvRight'", androidx.recyclerview.widget.RecyclerView.class);
    target.dppBtnSave = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.dpp_btn_save, "field 'dppBtnSave'", android.widget.TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkuSaveDialog target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

  }
}
