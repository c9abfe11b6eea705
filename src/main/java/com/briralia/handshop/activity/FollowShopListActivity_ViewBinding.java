/*
 * Adds to BaseListActivity_ViewBinding one debounced click binding, btnFilter to
 * FollowShopListActivity.onClick. The lookup is required, so a layout without btnFilter fails at
 * bind time. unbind throws on a second call and clears this listener before the parent's.
 */
package com.briralia.handshop.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class FollowShopListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private FollowShopListActivity target;

  private View viewBtnFilter;

  @UiThread
  public FollowShopListActivity_ViewBinding(FollowShopListActivity target) {
    // Uses the decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowShopListActivity_ViewBinding(final FollowShopListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnFilter, "method 'onClick'");
    viewBtnFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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

    viewBtnFilter.setOnClickListener(null);
    viewBtnFilter = null;

    super.unbind();
  }
}
