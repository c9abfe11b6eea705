/*
 * Looks up the share-live screen's views in the layout, stores them in the activity's fields, and
 * sends clicks on six of them to the activity's single onViewClicked handler. The one-argument
 * constructor uses the window's decor view as the root for lookups, so it must run after the
 * content view is set. The superclass binding runs first. Each lookup here throws if its view is
 * absent or has the wrong type. unbind reverses all of this once, in a fixed order.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.view.RoundAngleFrameLayout;
import com.briralia.sswb.R;

public class ShareLiveAct_ViewBinding extends BasicAct_ViewBinding {
  /**
   * Becomes null after unbind; unbind checks it to reject a second call.
   */
  private ShareLiveAct target;

  /**
   * Each clickable view is also kept in its own field here, apart from the activity's field, so
   * unbind can still reach it to detach its listener after the activity fields are nulled.
   */
  private View viewBtnBack;

  private View viewTvChangeCover;

  private View viewImgEditLiveName;

  private View viewTvAddGoods;

  private View viewBtnSubmit;

  private View viewBtnShare;

  public ShareLiveAct_ViewBinding(ShareLiveAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareLiveAct_ViewBinding(final ShareLiveAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description names both the field and the method, so a failure message points at
    // everything that needs this view; castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    viewBtnBack = view;
    // The debouncing listener passes only one click until the main thread re-enables it, so a
    // double tap within one frame reaches onViewClicked once; all six views share that handler,
    // which has to tell them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRightTxt = Utils.findRequiredViewAsType(source, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
    target.btnImageRight = Utils.findRequiredViewAsType(source, R.id.btn_image_right, "field 'btnImageRight'", ImageView.class);
    // bottomLine is stored as a plain View, so no type check is made.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", RelativeLayout.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imgCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvChangeCover, "field 'tvChangeCover' and method 'onViewClicked'");
    target.tvChangeCover = Utils.castView(view, R.id.tvChangeCover, "field 'tvChangeCover'", TextView.class);
    viewTvChangeCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutImg = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.layoutImg, "field 'layoutImg'", RoundAngleFrameLayout.class);
    target.tvLiveName = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.tvLiveName, "field 'tvLiveName'", TextView.class);
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.imgEditLiveName, "field 'imgEditLiveName' and method 'onViewClicked'");
    target.imgEditLiveName = Utils.castView(view, com.briralia.handshop.R.id.imgEditLiveName, "field 'imgEditLiveName'", ImageView.class);
    viewImgEditLiveName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tvLiveTime, "field 'tvLiveTime'", TextView.class);
    target.checkShare = Utils.findRequiredViewAsType(source, R.id.checkShare, "field 'checkShare'", CheckBox.class);
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.tvAddGoods, "field 'tvAddGoods' and method 'onViewClicked'");
    target.tvAddGoods = Utils.castView(view, com.briralia.handshop.R.id.tvAddGoods, "field 'tvAddGoods'", TextView.class);
    viewTvAddGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", TextView.class);
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareLiveAct target = this.target;
    // A second unbind finds target already null and throws instead of clearing the same fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that touches these fields sees null.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRightTxt = null;
    target.btnImageRight = null;
    target.bottomLine = null;
    target.layoutTitle = null;
    target.imgCover = null;
    target.tvChangeCover = null;
    target.layoutImg = null;
    target.tvLiveName = null;
    target.imgEditLiveName = null;
    target.tvLiveTime = null;
    target.checkShare = null;
    target.tvAddGoods = null;
    target.layoutContent = null;
    target.btnSubmit = null;
    target.btnShare = null;
    target.tvHint = null;

    // Removing the listeners drops the anonymous listeners, which capture the activity, from views
    // that may outlive it.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvChangeCover.setOnClickListener(null);
    viewTvChangeCover = null;
    viewImgEditLiveName.setOnClickListener(null);
    viewImgEditLiveName = null;
    viewTvAddGoods.setOnClickListener(null);
    viewTvAddGoods = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;

    // The superclass is released last, mirroring the constructor, where it bound first.
    super.unbind();
  }
}
