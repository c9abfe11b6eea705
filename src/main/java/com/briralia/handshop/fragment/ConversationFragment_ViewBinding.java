/*
 * Connects the search and more buttons of ConversationFragment's view to its onClick through
 * debouncing listeners, after the ListViewFragment_ViewBinding constructor has run.
 */
package com.briralia.handshop.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class ConversationFragment_ViewBinding extends ListViewFragment_ViewBinding {
  private ConversationFragment target;

  private View view_ibSearch;

  private View view_ibMore;

  @UiThread
  public ConversationFragment_ViewBinding(final ConversationFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibSearch, "method 'onClick'");
    view_ibSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both clicks reach the same target method, with the clicked view as its argument.
    view = Utils.findRequiredView(source, R.id.ibMore, "method 'onClick'");
    view_ibMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call; both listeners are removed before super.unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view_ibSearch.setOnClickListener(null);
    view_ibSearch = null;
    view_ibMore.setOnClickListener(null);
    view_ibMore = null;

    super.unbind();
  }
}
