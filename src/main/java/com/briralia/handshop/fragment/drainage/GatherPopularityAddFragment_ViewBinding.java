/*
 * Binds five views of GatherPopularityAddFragment to its onClick through debounced listeners,
 * after BaseFragment_ViewBinding has bound the same source view. Every listener passes the tapped
 * view, which is onClick's only way to tell them apart. unbind detaches all five and then runs the
 * parent's unbind. A second unbind throws because target is already null.
 */
package com.briralia.handshop.fragment.drainage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.briralia.handshop.R;
import com.briralia.handshop.fragment.BaseFragment_ViewBinding;

public class GatherPopularityAddFragment_ViewBinding extends BaseFragment_ViewBinding {
  private GatherPopularityAddFragment target;

  /**
   * These views are held only so that unbind can detach their listeners.
   */
  private View view_btnOpenActivity;
  private View view_ivRewardImg;
  private View view_tvLookHistoryRecord;
  private View view_btnExample;
  private View view_tvSelectCategory;

  public GatherPopularityAddFragment_ViewBinding(final GatherPopularityAddFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Every lookup is required: a layout missing any of the five ids makes the constructor throw
    // with onClick named in the message, and the views after it are never bound.
    view = Utils.findRequiredView(source, R.id.btnOpenActivity, "method 'onClick'");
    view_btnOpenActivity = view;
    // A tap that comes while another debounced click is still pending is dropped, so rapid taps,
    // even on two different views here, reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRewardImg, "method 'onClick'");
    view_ivRewardImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = Utils.findRequiredView(source, R.id.tvSelectCategory, "method 'onClick'");
    view_tvSelectCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Checked before any view field is touched, since those fields are null after a first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view_btnOpenActivity.setOnClickListener(null);
    view_btnOpenActivity = null;
    view_ivRewardImg.setOnClickListener(null);
    view_ivRewardImg = null;
    view_tvLookHistoryRecord.setOnClickListener(null);
    view_tvLookHistoryRecord = null;
    view_btnExample.setOnClickListener(null);
    view_btnExample = null;
    view_tvSelectCategory.setOnClickListener(null);
    view_tvSelectCategory = null;

    // The parent's unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
