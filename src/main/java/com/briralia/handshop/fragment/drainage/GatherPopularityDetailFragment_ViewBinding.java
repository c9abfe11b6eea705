/*
 * Connects five clickable views of the fragment's layout to the fragment's one onClick handler
 * through ButterKnife's debouncing listener, which drops repeat taps that come too fast. The
 * constructor looks up each view in source, keeps it in a field and installs the listener. unbind
 * undoes this by detaching every listener and dropping the references before the base binding
 * clears its own part. unbind may run once per binding; a second call throws.
 */
package com.briralia.handshop.fragment.drainage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.briralia.handshop.R;
import com.briralia.handshop.fragment.BaseFragment_ViewBinding;

public class GatherPopularityDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The fragment that receives the clicks; unbind also uses it as the still-bound flag.
   */
  private GatherPopularityDetailFragment target;

  /**
   * Each view is kept only so unbind can detach its listener later.
   */
  private View view_btnEndActivity;
  private View view_tvLookHistoryRecord;
  private View view_btnExample;
  private View view_btnLookMore;
  private View view_tvShowEntrance;

  public GatherPopularityDetailFragment_ViewBinding(final GatherPopularityDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is not in source; the quoted text names the bound method
    // in that error.
    view = Utils.findRequiredView(source, R.id.btnEndActivity, "method 'onClick'");
    view_btnEndActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views call the same handler, so onClick must tell them apart by the id of p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLookHistoryRecord, "method 'onClick'");
    view_tvLookHistoryRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExample, "method 'onClick'");
    view_btnExample = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLookMore, "method 'onClick'");
    view_btnLookMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShowEntrance, "method 'onClick'");
    view_tvShowEntrance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener lets go of the anonymous listener, which holds the fragment.
    view_btnEndActivity.setOnClickListener(null);
    view_btnEndActivity = null;
    view_tvLookHistoryRecord.setOnClickListener(null);
    view_tvLookHistoryRecord = null;
    view_btnExample.setOnClickListener(null);
    view_btnExample = null;
    view_btnLookMore.setOnClickListener(null);
    view_btnLookMore = null;
    view_tvShowEntrance.setOnClickListener(null);
    view_tvShowEntrance = null;

    // The base binding is cleared last, after this class's own views.
    super.unbind();
  }
}
