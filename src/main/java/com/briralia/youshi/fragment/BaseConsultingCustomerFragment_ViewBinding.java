package com.briralia.youshi.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.briralia.handshop.fragment.BaseFragment_ViewBinding;
import com.briralia.sswb.R;

/**
 * Binds the optional save-to-album view, so layouts without it still bind through this constructor,
 * which subclasses share.
 */
public class BaseConsultingCustomerFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseConsultingCustomerFragment target;

  private View llSaveToPhoto;

  public BaseConsultingCustomerFragment_ViewBinding(final BaseConsultingCustomerFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // A plain lookup, not a required one: a missing view leaves llSaveToPhoto null, and unbind
    // then skips it.
    view = source.findViewById(R.id.ll_saveToPhoto);
    if (view != null) {
      llSaveToPhoto = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    if (llSaveToPhoto != null) {
      llSaveToPhoto.setOnClickListener(null);
      llSaveToPhoto = null;
    }

    super.unbind();
  }
}
