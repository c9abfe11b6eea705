/*
 * Binds the four views that ViewPagerAct declares, the back button, tab strip, pager and title,
 * into its fields after the superclass bindings, throwing if any is missing or of the wrong type.
 * unbind clears them, then releases the superclass; subclass bindings such as the video tab
 * screen's reach it through their own unbind.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.view.FixedViewPager;
import com.briralia.handshop.view.MSlidingTabLayout;
import com.briralia.sswb.R;

public class ViewPagerAct_ViewBinding extends BasicAct_ViewBinding {
  private ViewPagerAct target;

  public ViewPagerAct_ViewBinding(ViewPagerAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViewPagerAct_ViewBinding(ViewPagerAct target, View source) {
    super(target, source);

    this.target = target;

    // btnBack is stored as a plain View, so no type check is made.
    target.btnBack = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", MSlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", FixedViewPager.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewPagerAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tablayout = null;
    target.viewPager = null;
    target.txtTitle = null;

    super.unbind();
  }
}
