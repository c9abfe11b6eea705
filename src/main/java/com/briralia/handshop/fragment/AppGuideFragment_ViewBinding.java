/*
 * ButterKnife binding for AppGuideFragment: the required view btn sends its debounced clicks to
 * target.onClick, and unbind removes that listener and drops both references.
 */
package com.briralia.handshop.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.sswb.R;

public final class AppGuideFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AppGuideFragment target;

  private View btn;

  public AppGuideFragment_ViewBinding(final AppGuideFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws when the layout has no btn.
    view = Utils.findRequiredView(source, R.id.btn, "method 'onClick'");
    btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first marks the binding as spent; a second call throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btn.setOnClickListener(null);
    btn = null;

    super.unbind();
  }
}
