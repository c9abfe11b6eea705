/*
 * Wires FollowShopDetailActivity's filter icon and search text to its onClick and its auto-sync
 * switch to its onCheckedChanged, adding these to what BasicAct_ViewBinding binds. unbind may run
 * only once: it clears these three listeners and views, then hands over to the parent binding.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class FollowShopDetailActivity_ViewBinding extends BasicAct_ViewBinding {
  private FollowShopDetailActivity target;

  private View viewImgFilter;

  private View viewTvSearch;

  private View viewSwitchAutoSync;

  @UiThread
  public FollowShopDetailActivity_ViewBinding(FollowShopDetailActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowShopDetailActivity_ViewBinding(final FollowShopDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if imgFilter is missing from source, so the layout must hold all
    // three ids; the text names the method the view was meant for.
    view = Utils.findRequiredView(source, R.id.imgFilter, "method 'onClick'");
    viewImgFilter = view;
    // DebouncingOnClickListener drops further clicks, on any debounced view, until the main thread
    // has handled the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onClick'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchAutoSync, "method 'onCheckedChanged'");
    viewSwitchAutoSync = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewImgFilter.setOnClickListener(null);
    viewImgFilter = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    ((CompoundButton) viewSwitchAutoSync).setOnCheckedChangeListener(null);
    viewSwitchAutoSync = null;

    super.unbind();
  }
}
