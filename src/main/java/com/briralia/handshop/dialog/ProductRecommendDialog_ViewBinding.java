/*
 * Hooks tvKnow in a ProductRecommendDialog's layout to its onClick through a ButterKnife
 * debouncing listener. unbind removes that listener, and calling it again throws.
 */
package com.briralia.handshop.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class ProductRecommendDialog_ViewBinding implements Unbinder {
  private ProductRecommendDialog target;

  private View view_tvKnow;

  public ProductRecommendDialog_ViewBinding(final ProductRecommendDialog target, View source) {
    this.target = target;

    // Throws at construction when the layout has no tvKnow, with the description text in the
    // exception message.
    view_tvKnow = Utils.findRequiredView(source, R.id.tvKnow, "method 'onClick'");
    view_tvKnow.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view_tvKnow.setOnClickListener(null);
    view_tvKnow = null;
  }
}
