/*
 * Binds a spread-task screen: five layout entries each send debounced clicks to target.onClick,
 * and each view is kept in its own field. unbind removes every listener, nulls the fields, throws
 * if called twice and then calls super.unbind.
 */
package com.briralia.handshop.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreateSpreadTaskActivity_ViewBinding extends BasicAct_ViewBinding {
  private CreateSpreadTaskActivity target;

  private View viewlayoutGroupDiyPage;

  private View viewlayoutShareSpreadGoods;

  private View viewlayoutShareLive;

  private View viewlayoutShareSpreadMoment;

  private View viewlayoutShareActivityPage;

  @UiThread
  public CreateSpreadTaskActivity_ViewBinding(CreateSpreadTaskActivity target) {
    // The one-argument form binds against the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateSpreadTaskActivity_ViewBinding(final CreateSpreadTaskActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the message names onClick.
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.layoutGroupDiyPage, "method 'onClick'");
    viewlayoutGroupDiyPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five entries share target.onClick, which has to branch on view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.layoutShareSpreadGoods, "method 'onClick'");
    viewlayoutShareSpreadGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.layoutShareLive, "method 'onClick'");
    viewlayoutShareLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.layoutShareSpreadMoment, "method 'onClick'");
    viewlayoutShareSpreadMoment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last of the five; adding an entry needs a new field here and a matching release in unbind.
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.layoutShareActivityPage, "method 'onClick'");
    viewlayoutShareActivityPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateSpreadTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw above.
    this.target = null;

    // Listeners are removed before the fields are nulled, so the views no longer reference target.
    viewlayoutGroupDiyPage.setOnClickListener(null);
    viewlayoutGroupDiyPage = null;
    viewlayoutShareSpreadGoods.setOnClickListener(null);
    viewlayoutShareSpreadGoods = null;
    viewlayoutShareLive.setOnClickListener(null);
    viewlayoutShareLive = null;
    viewlayoutShareSpreadMoment.setOnClickListener(null);
    viewlayoutShareSpreadMoment = null;
    viewlayoutShareActivityPage.setOnClickListener(null);
    viewlayoutShareActivityPage = null;

    // super.unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
