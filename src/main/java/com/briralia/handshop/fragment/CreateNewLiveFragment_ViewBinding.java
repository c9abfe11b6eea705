/*
 * Connects CreateNewLiveFragment's view to two handlers: six switches report to onChanged with the
 * button and its new checked state, and seven clickable views report to onClick through debouncing
 * listeners. Each view is kept in a field so that unbind can remove exactly the listener it set,
 * casting the switch views to CompoundButton again to clear their checked-change listeners. The
 * base binding is built first in the constructor and released last in unbind.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.briralia.handshop.R;

/**
 * Butter Knife binding for CreateNewLiveFragment: the switches go to onChanged, the buttons to onClick.
 */
public class CreateNewLiveFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held apart from the base class's target field; null after unbind marks this binding as
   * released.
   */
  private CreateNewLiveFragment target;
  /**
   * The first six view fields hold the switches; the seven after them hold the clickable views.
   */
  private View view_sbAuthPhoneNum;
  private View view_sbLivePassword;
  private View view_sbLivePayWatch;
  private View view_sbOpenLiveDistribution;
  private View view_swVirtualAudienceStatus;
  private View view_switchLiveIntroduce;
  private View view_btnChangeImg;
  private View view_btnCreateNewLive;
  private View view_flowLiveStartTime;
  private View view_tvAlreadySetPay;
  private View view_tvUpdatePassword;
  private View view_ibEditTitle;
  private View view_tvModifyLiveVirtualAudience;

  /**
   * super runs first; every id must exist in source or findRequiredView throws, leaving the views
   * bound before it with their listeners set.
   */
  public CreateNewLiveFragment_ViewBinding(final CreateNewLiveFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The cast below throws ClassCastException unless this view is a CompoundButton such as a
    // Switch or CheckBox.
    view = Utils.findRequiredView(source, R.id.sbAuthPhoneNum, "method 'onChanged'");
    view_sbAuthPhoneNum = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Checked-change events are not debounced and also fire when the fragment itself calls
        // setChecked with a new value, so onChanged runs on programmatic changes too.
        target.onChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.sbLivePassword, "method 'onChanged'");
    view_sbLivePassword = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.sbLivePayWatch, "method 'onChanged'");
    view_sbLivePayWatch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.sbOpenLiveDistribution, "method 'onChanged'");
    view_sbOpenLiveDistribution = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChanged(p0, p1);
      }
    });
    // Same wiring as the four sb switches above; the sw and switch prefixes change nothing in how
    // they are bound.
    view = Utils.findRequiredView(source, R.id.swVirtualAudienceStatus, "method 'onChanged'");
    view_swVirtualAudienceStatus = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchLiveIntroduce, "method 'onChanged'");
    view_switchLiveIntroduce = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChanged(p0, p1);
      }
    });
    // From here on the views only need to be clickable, so no cast is made; all seven share
    // onClick, which receives the clicked view.
    view = Utils.findRequiredView(source, R.id.btnChangeImg, "method 'onClick'");
    view_btnChangeImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCreateNewLive, "method 'onClick'");
    // btnCreateNewLive is debounced like the others, so a quick double tap calls onClick once.
    view_btnCreateNewLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flowLiveStartTime, "method 'onClick'");
    view_flowLiveStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAlreadySetPay, "method 'onClick'");
    view_tvAlreadySetPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUpdatePassword, "method 'onClick'");
    view_tvUpdatePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibEditTitle, "method 'onClick'");
    view_ibEditTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvModifyLiveVirtualAudience, "method 'onClick'");
    view_tvModifyLiveVirtualAudience = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws before any field is touched, since the views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((CompoundButton) view_sbAuthPhoneNum).setOnCheckedChangeListener(null);
    // With the checked-change listener cleared, a later setChecked on this view no longer reaches
    // the fragment.
    view_sbAuthPhoneNum = null;
    ((CompoundButton) view_sbLivePassword).setOnCheckedChangeListener(null);
    view_sbLivePassword = null;
    ((CompoundButton) view_sbLivePayWatch).setOnCheckedChangeListener(null);
    view_sbLivePayWatch = null;
    ((CompoundButton) view_sbOpenLiveDistribution).setOnCheckedChangeListener(null);
    view_sbOpenLiveDistribution = null;
    ((CompoundButton) view_swVirtualAudienceStatus).setOnCheckedChangeListener(null);
    view_swVirtualAudienceStatus = null;
    ((CompoundButton) view_switchLiveIntroduce).setOnCheckedChangeListener(null);
    view_switchLiveIntroduce = null;
    // Click views only need setOnClickListener(null), with no cast.
    view_btnChangeImg.setOnClickListener(null);
    view_btnChangeImg = null;
    view_btnCreateNewLive.setOnClickListener(null);
    view_btnCreateNewLive = null;
    view_flowLiveStartTime.setOnClickListener(null);
    view_flowLiveStartTime = null;
    view_tvAlreadySetPay.setOnClickListener(null);
    view_tvAlreadySetPay = null;
    view_tvUpdatePassword.setOnClickListener(null);
    view_tvUpdatePassword = null;
    view_ibEditTitle.setOnClickListener(null);
    view_ibEditTitle = null;
    view_tvModifyLiveVirtualAudience.setOnClickListener(null);
    view_tvModifyLiveVirtualAudience = null;

    // Called last so the base binding releases its own target after this one.
    super.unbind();
  }
}
