/*
 * Connects ten views of the release screen to the activity's one click handler and disconnects
 * them again. Either constructor ends in the two-argument one, which lets the base binding bind
 * first. It then finds each required view, keeps it in a field and gives it a debouncing listener
 * that hands the clicked view to onViewClicked. unbind clears the target, removes every listener,
 * drops every field and only then calls the base unbind.
 */
package com.briralia.handshop.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class NewReleaseDynamicActivity_ViewBinding extends BasicAct_ViewBinding {
  private NewReleaseDynamicActivity target;

  private View viewBtnback;

  private View viewBtnSaveAndShare;

  private View viewBtnShare;

  private View viewBtnRelatedUrl;

  private View viewBtnRelatedCancel;

  private View viewLayoutClassification;

  private View viewLayoutCanLook;

  private View viewBtnModifyRelated;

  private View viewBtnSettingStyle;

  private View viewShopPartSell;

  @UiThread
  public NewReleaseDynamicActivity_ViewBinding(NewReleaseDynamicActivity target) {
    // The window's decor view holds the whole screen, so every id in the activity's content can be
    // found; the content must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewReleaseDynamicActivity_ViewBinding(final NewReleaseDynamicActivity target, View source) {
    // The base binding binds its own views before these.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if this id is missing; the quoted text only names, in that error,
    // what needed the view.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnback = view;
    // Each listener passes the clicked view, so the one handler can tell the ten views apart;
    // rapid repeat clicks are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSaveAndShare, "method 'onViewClicked'");
    viewBtnSaveAndShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onViewClicked'");
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRelatedUrl, "method 'onViewClicked'");
    viewBtnRelatedUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRelatedCancel, "method 'onViewClicked'");
    viewBtnRelatedCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutClassification, "method 'onViewClicked'");
    viewLayoutClassification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCanLook, "method 'onViewClicked'");
    viewLayoutCanLook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnModifyRelated, "method 'onViewClicked'");
    viewBtnModifyRelated = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSettingStyle, "method 'onViewClicked'");
    viewBtnSettingStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last of the ten lookups; a new view needs its own field, lookup and listener
    // here, and matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.shopPartSell, "method 'onViewClicked'");
    viewShopPartSell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks a binding already cleared, so a second unbind throws instead of calling
    // into fields that are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the fields are dropped, so the views keep no reference back to
    // the activity.
    viewBtnback.setOnClickListener(null);
    viewBtnback = null;
    viewBtnSaveAndShare.setOnClickListener(null);
    viewBtnSaveAndShare = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewBtnRelatedUrl.setOnClickListener(null);
    viewBtnRelatedUrl = null;
    viewBtnRelatedCancel.setOnClickListener(null);
    viewBtnRelatedCancel = null;
    viewLayoutClassification.setOnClickListener(null);
    viewLayoutClassification = null;
    viewLayoutCanLook.setOnClickListener(null);
    viewLayoutCanLook = null;
    viewBtnModifyRelated.setOnClickListener(null);
    viewBtnModifyRelated = null;
    viewBtnSettingStyle.setOnClickListener(null);
    viewBtnSettingStyle = null;
    viewShopPartSell.setOnClickListener(null);
    viewShopPartSell = null;

    // The base binding is cleared last, after this class's own views.
    super.unbind();
  }
}
