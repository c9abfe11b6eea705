/*
 * Connects the more-actions dialog's download, report and cancel views to its one onViewClicked
 * handler, and later detaches them. The constructor looks up each view under source, keeps it in a
 * field and installs a debouncing click listener that forwards the clicked view to the dialog.
 * unbind clears target first, then removes each listener and drops the view references.
 */
package com.briralia.handshop.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.sswb.R;

public class VideoPlayerFragment$MoreDialog_ViewBinding implements Unbinder {
  private VideoPlayerFragment.MoreDialog target;

  private View viewDownload;

  private View viewReport;

  private View viewCancel;

  public VideoPlayerFragment$MoreDialog_ViewBinding(VideoPlayerFragment.MoreDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, so the dialog layout must
    // contain all three views.
    view = Utils.findRequiredView(source, R.id.tvDownload, "method 'onViewClicked'");
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.tvReport, "method 'onViewClicked'");
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.cencel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Because target is nulled below, a second unbind call throws instead of touching views that
    // are already released.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
