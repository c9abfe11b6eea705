/*
 * Connects four views of a content fragment's layout to that fragment's one click handler, and
 * disconnects them again. The constructor first lets the base binding do its own work, then for
 * each id finds the view in the source, keeps it in a field and gives it a debouncing listener
 * that passes the clicked view to onViewClicked. unbind reverses this: it clears the target,
 * removes each listener, drops each field and then hands over to the base binding.
 */
package com.briralia.handshop.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.fragment.BaseFragment_ViewBinding;

public class MomentCenterActivity$ContentFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MomentCenterActivity.ContentFragment target;

  private View viewBtnSearch;

  private View viewBtnFilter;

  private View viewLayoutShortVideoBanner;

  private View viewBtnLook;

  @UiThread
  public MomentCenterActivity$ContentFragment_ViewBinding(final MomentCenterActivity.ContentFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the quoted text only names, in that
    // error, the method that needed the view.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onViewClicked'");
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFilter, "method 'onViewClicked'");
    viewBtnFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutShortVideoBanner, "method 'onViewClicked'");
    viewLayoutShortVideoBanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLook, "method 'onViewClicked'");
    viewBtnLook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a second call stops here instead of reaching
    // fields that are now null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewBtnFilter.setOnClickListener(null);
    viewBtnFilter = null;
    viewLayoutShortVideoBanner.setOnClickListener(null);
    viewLayoutShortVideoBanner = null;
    viewBtnLook.setOnClickListener(null);
    viewBtnLook = null;

    super.unbind();
  }
}
