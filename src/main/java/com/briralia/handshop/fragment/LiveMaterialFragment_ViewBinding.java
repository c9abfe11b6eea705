/*
 * Binds LiveMaterialFragment's tvOBS field and sends clicks on tvOBS and tvAdd to onViewClicked.
 * The superclass constructor runs first and binds the list fields. Both views are kept so that
 * unbind can detach their listeners before the superclass clears its own fields.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.briralia.handshop.R;

public class LiveMaterialFragment_ViewBinding extends ListViewFragment_ViewBinding {
  private LiveMaterialFragment target;

  private View view_tvAdd;

  private View view_tvOBS;

  public LiveMaterialFragment_ViewBinding(final LiveMaterialFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so the layout must contain both views.
    view = Utils.findRequiredView(source, R.id.tvOBS, "field 'tvOBS' and method 'onViewClicked'");
    target.tvOBS = Utils.castView(view, R.id.tvOBS, "field 'tvOBS'", TextView.class);
    view_tvOBS = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onViewClicked'");
    view_tvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvOBS = null;
    target = null;

    view_tvOBS.setOnClickListener(null);
    view_tvOBS = null;
    view_tvAdd.setOnClickListener(null);
    view_tvAdd = null;

    // The superclass is cleared last, after this class's own views.
    super.unbind();
  }
}
