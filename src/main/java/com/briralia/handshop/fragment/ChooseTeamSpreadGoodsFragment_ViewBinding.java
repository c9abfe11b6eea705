/*
 * Binds the confirm button to the fragment's onClick through a debouncing click listener, on top
 * of the list bindings set up by the parent binding class. unbind throws if called twice, detaches
 * the listener, and then lets the parent release its own bindings.
 */
package com.briralia.handshop.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.sswb.R;

public final class ChooseTeamSpreadGoodsFragment_ViewBinding extends ListViewFragment_ViewBinding {
  private ChooseTeamSpreadGoodsFragment target;

  private View btnConfirm;

  public ChooseTeamSpreadGoodsFragment_ViewBinding(final ChooseTeamSpreadGoodsFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
    btnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnConfirm.setOnClickListener(null);
    btnConfirm = null;

    super.unbind();
  }
}
