/*
 * Wires PersonalProductListFragment to its layout once the base binding has bound its own views.
 * It hands the top-category RecyclerView to the fragment through its setter, then attaches
 * debounced click listeners to the search text, the categories-manager button and the search icon.
 * All three forward to the one onViewClicked(View), which must branch on the view id. unbind may
 * run only once; it undoes these bindings before calling the base unbind.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalProductListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PersonalProductListFragment target;

  /**
   * Kept only so unbind can detach the listener; the other two view fields serve the same purpose.
   */
  private View viewtvSearch;

  private View viewbtnCategoriesManager;

  private View viewiv_search;

  @UiThread
  public PersonalProductListFragment_ViewBinding(final PersonalProductListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws at bind time if rvTopCategory is missing or is not a RecyclerView, so a renamed id
    // fails early.
    target.setRvTopCategory(Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.rvTopCategory, "field 'rvTopCategory'", androidx.recyclerview.widget.RecyclerView.class));
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.tvSearch, "method 'onViewClicked'");
    viewtvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.btnCategoriesManager, "method 'onViewClicked'");
    viewbtnCategoriesManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.iv_search, "method 'onViewClicked'");
    viewiv_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalProductListFragment target = this.target;
    // A second unbind fails here, before any view or the fragment's RecyclerView is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setRvTopCategory(null);
    viewtvSearch.setOnClickListener(null);
    viewtvSearch = null;
    viewbtnCategoriesManager.setOnClickListener(null);
    viewbtnCategoriesManager = null;
    viewiv_search.setOnClickListener(null);
    viewiv_search = null;

    super.unbind();
  }
}
