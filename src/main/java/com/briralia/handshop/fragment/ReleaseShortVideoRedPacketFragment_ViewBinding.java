/*
 * Butter Knife binding that sends taps on the submit button to the fragment's onClick through a
 * debouncing listener, and removes that listener on unbind before the base binding is cleared.
 */
package com.briralia.handshop.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.briralia.handshop.R;

public class ReleaseShortVideoRedPacketFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ReleaseShortVideoRedPacketFragment target;

  private View view_btnSubmit;

  public ReleaseShortVideoRedPacketFragment_ViewBinding(final ReleaseShortVideoRedPacketFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no btnSubmit, unlike the optional lookups of list bindings.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    view_btnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener holds the fragment, so it is dropped here.
    view_btnSubmit.setOnClickListener(null);
    view_btnSubmit = null;

    super.unbind();
  }
}
