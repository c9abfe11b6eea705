/*
 * Binds PuzzleShareFragment's modify button to the fragment's no-argument onViewClicked through a
 * debounced listener. unbind may run only once; it undoes this before the base unbind.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PuzzleShareFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PuzzleShareFragment target;

  private View viewbtnModify;

  @UiThread
  public PuzzleShareFragment_ViewBinding(final PuzzleShareFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.btnModify, "method 'onViewClicked'");
    viewbtnModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, so onViewClicked cannot tell which view fired.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PuzzleShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching stops the button from holding the fragment after unbind.
    viewbtnModify.setOnClickListener(null);
    viewbtnModify = null;

    super.unbind();
  }
}
