/*
 * Adds debounced clicks on tvGetVerificationCode and btnNextStep after the parent binding has done
 * its own setup from the same source. unbind checks and clears target, detaches both listeners and
 * then runs the parent's unbind. A second call to unbind throws before anything is released.
 */
package com.briralia.handshop.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

/** ButterKnife binding: the views of UpdatePayPasswordFragment's @OnClick, each routed to target.onViewClicked. */
public final class UpdatePayPasswordFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UpdatePayPasswordFragment target;

  private View tvGetVerificationCodeView;
  private View btnNextStepView;

  public UpdatePayPasswordFragment_ViewBinding(UpdatePayPasswordFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout lacks tvGetVerificationCode, so both ids must exist in the fragment's
    // view for binding to finish.
    view = Utils.findRequiredView(source, R.id.tvGetVerificationCode, "method 'onViewClicked'");
    tvGetVerificationCodeView = view;
    // A tap that arrives while another debounced click is still pending is dropped, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNextStep, "method 'onViewClicked'");
    btnNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvGetVerificationCodeView.setOnClickListener(null);
    tvGetVerificationCodeView = null;
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;

    super.unbind();
  }
}
