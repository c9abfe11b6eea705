/*
 * Binds the ShareMoreDialog fields to views in the source layout and routes clicks on tvCancel,
 * btnBotFun and tvShareHint to a single onViewClicked through debouncing listeners. Views looked
 * up as optional may be absent, which leaves their fields null. The three clickable views are
 * required, and a missing one throws. unbind nulls every bound field, detaches the three
 * listeners, and may run only once.
 */
package com.briralia.handshop.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.sswb.R;

public class ShareMoreDialog_ViewBinding implements Unbinder {
  private ShareMoreDialog target;

  private View tvCancelView;

  private View btnBotFunView;

  private View tvShareHintView;

  public ShareMoreDialog_ViewBinding(final ShareMoreDialog target, View source) {
    this.target = target;

    View view;
    // Optional lookup: a layout without recyContent leaves the field null instead of failing.
    target.recyContent = Utils.findOptionalViewAsType(source, R.id.recyContent, "field 'recyContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    // The view is also kept here so unbind can still clear its listener after the dialog's field
    // has been nulled.
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyWeb = Utils.findOptionalViewAsType(source, com.briralia.handshop.R.id.recyWeb, "field 'recyWeb'", RecyclerView.class);
    target.layoutWebShare = Utils.findOptionalViewAsType(source, com.briralia.handshop.R.id.layoutWebShare, "field 'layoutWebShare'", ViewGroup.class);
    target.layoutNorShare = Utils.findOptionalViewAsType(source, com.briralia.handshop.R.id.layoutNorShare, "field 'layoutNorShare'", ViewGroup.class);
    target.tvNorTitle = Utils.findOptionalViewAsType(source, com.briralia.handshop.R.id.tvNorTitle, "field 'tvNorTitle'", TextView.class);
    target.tvWebTitle = Utils.findOptionalViewAsType(source, com.briralia.handshop.R.id.tvWebTitle, "field 'tvWebTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.btnBotFun, "method 'onViewClicked'");
    target.btnBotFun = Utils.castView(view, com.briralia.handshop.R.id.btnBotFun, "field 'btnBotFun'", TextView.class);
    btnBotFunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShareHint, "method 'onViewClicked'");
    target.tvShareHint = Utils.castView(view, R.id.tvShareHint, "field 'tvShareHint'", TextView.class);
    tvShareHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareMoreDialog target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyContent = null;
    target.tvCancel = null;
    target.recyWeb = null;
    target.layoutWebShare = null;
    target.layoutNorShare = null;
    target.tvNorTitle = null;
    target.tvWebTitle = null;
    target.btnBotFun = null;
    target.tvShareHint = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    btnBotFunView.setOnClickListener(null);
    btnBotFunView = null;
    tvShareHintView.setOnClickListener(null);
    tvShareHintView = null;
  }
}
