/*
 * The constructor fills ten view fields of LiveCoverSettingDialog and attaches debounced listeners
 * to seven views, all of which forward to onViewClicked. imgEditLiveName and layoutBackSetting are
 * both a field and a click source, so each is found once with findRequiredView and then cast with
 * castView. The other views are either a field only or a listener only. unbind reverses both
 * parts: it nulls the ten fields on the dialog, then detaches and drops the seven kept click
 * views.
 */
package com.briralia.handshop.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.sswb.R;

/** Binds the cover setting dialog's views and sends its clicks to onViewClicked. */
public final class LiveCoverSettingDialog_ViewBinding implements Unbinder {
  private LiveCoverSettingDialog target;
  /**
   * These hold the clicked views only so unbind can detach them. layoutFrame, the two activity
   * time buttons, tvChangeCover and tvSave have no field on the dialog.
   */
  private View viewLayoutBackSetting;
  private View viewLayoutFrame;
  private View viewBtnActivityStartTime;
  private View viewBtnActivityEndTime;
  private View viewImgEditLiveName;
  private View viewTvChangeCover;
  private View viewTvSave;

  public LiveCoverSettingDialog_ViewBinding(final LiveCoverSettingDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.linePlanTime = Utils.findRequiredViewAsType(source, R.id.linePlanTime, "field 'linePlanTime'", View.class);
    // layoutContent is typed as a ViewGroup, so any container class in the layout fits.
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", android.view.ViewGroup.class);
    // The description names both roles, so an error for a missing id covers the field and the
    // method alike.
    view = Utils.findRequiredView(source, R.id.imgEditLiveName, "field 'imgEditLiveName' and method 'onViewClicked'");
    // castView reuses the view just found and only checks its type, which avoids a second lookup.
    target.imgEditLiveName = Utils.castView(view, R.id.imgEditLiveName, "field 'imgEditLiveName'", android.widget.ImageView.class);
    viewImgEditLiveName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imgCover'", android.widget.ImageView.class);
    target.tvActivityStartTime = Utils.findRequiredViewAsType(source, R.id.tvActivityStartTime, "field 'tvActivityStartTime'", android.widget.TextView.class);
    target.tvActivityEndTime = Utils.findRequiredViewAsType(source, R.id.tvActivityEndTime, "field 'tvActivityEndTime'", android.widget.TextView.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tvLiveTime, "field 'tvLiveTime'", android.widget.TextView.class);
    target.tvLiveDes = Utils.findRequiredViewAsType(source, R.id.tvLiveDes, "field 'tvLiveDes'", android.widget.TextView.class);
    // The switch is a third-party SwitchButton, so the layout must use that class or the cast
    // throws.
    target.swShareStatus = Utils.findRequiredViewAsType(source, R.id.swShareStatus, "field 'swShareStatus'", com.kyleduo.switchbutton.SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.layoutBackSetting, "field 'layoutBackSetting' and method 'onViewClicked'");
    target.layoutBackSetting = Utils.castView(view, R.id.layoutBackSetting, "field 'layoutBackSetting'", View.class);
    viewLayoutBackSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutFrame is only a click source, so onViewClicked receives it without the dialog holding
    // a field for it.
    view = Utils.findRequiredView(source, R.id.layoutFrame, "method 'onViewClicked'");
    viewLayoutFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnActivityStartTime, "method 'onViewClicked'");
    viewBtnActivityStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnActivityEndTime, "method 'onViewClicked'");
    viewBtnActivityEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangeCover, "method 'onViewClicked'");
    viewTvChangeCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onViewClicked'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Kept in a local so the dialog's fields can still be cleared after this.target is nulled,
    // which makes any later unbind throw.
    LiveCoverSettingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten view fields are nulled, so the dialog must not touch them after unbind.
    target.linePlanTime = null;
    target.layoutContent = null;
    target.imgEditLiveName = null;
    target.imgCover = null;
    target.tvActivityStartTime = null;
    target.tvActivityEndTime = null;
    target.tvLiveTime = null;
    target.tvLiveDes = null;
    target.swShareStatus = null;
    target.layoutBackSetting = null;

    // Each of the seven listeners is removed before its view is dropped. This ends the views'
    // references back to the dialog.
    viewLayoutBackSetting.setOnClickListener(null);
    viewLayoutBackSetting = null;
    viewLayoutFrame.setOnClickListener(null);
    viewLayoutFrame = null;
    viewBtnActivityStartTime.setOnClickListener(null);
    viewBtnActivityStartTime = null;
    viewBtnActivityEndTime.setOnClickListener(null);
    viewBtnActivityEndTime = null;
    viewImgEditLiveName.setOnClickListener(null);
    viewImgEditLiveName = null;
    viewTvChangeCover.setOnClickListener(null);
    viewTvChangeCover = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
