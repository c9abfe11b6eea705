/*
 * Binds five views of the poster fragment to its onClick handler, each through a debouncing
 * listener that ignores taps arriving too soon after the last one. The constructor and unbind are
 * marked for the UI thread and for required super calls, because both touch views and the base
 * binding. Views are found in source, stored, and given listeners in one pass. unbind clears
 * listeners and fields in the same order, then hands off to the base class. It throws if called
 * twice.
 */
package com.briralia.handshop.fragment.promotast;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.briralia.handshop.fragment.BaseFragment_ViewBinding;

public class IntoGroupPosterFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null while bound; unbind nulls it before anything else, so a repeated call fails fast.
   */
  private IntoGroupPosterFragment target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View viewcheckBoxDef;

  private View viewivCustomizePoster;

  private View viewcheckBoxCustomize;

  private View viewivDefaultPoster;

  private View viewivAddImag;

  @UiThread
  public IntoGroupPosterFragment_ViewBinding(final IntoGroupPosterFragment target, View source) {
    // The base binding binds its own views first.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout lacks this id; the text names the bound method in that error.
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.checkBoxDef, "method 'onClick'");
    viewcheckBoxDef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every view forwards to one handler, which must switch on the clicked view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.ivCustomizePoster, "method 'onClick'");
    viewivCustomizePoster = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.checkBoxCustomize, "method 'onClick'");
    viewcheckBoxCustomize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.ivDefaultPoster, "method 'onClick'");
    viewivDefaultPoster = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.ivAddImag, "method 'onClick'");
    viewivAddImag = view;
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
    // The local copy lets the field be nulled first, so a repeated call sees null and throws.
    IntoGroupPosterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listener breaks the listener's link back to the fragment.
    viewcheckBoxDef.setOnClickListener(null);
    viewcheckBoxDef = null;
    viewivCustomizePoster.setOnClickListener(null);
    viewivCustomizePoster = null;
    viewcheckBoxCustomize.setOnClickListener(null);
    viewcheckBoxCustomize = null;
    viewivDefaultPoster.setOnClickListener(null);
    viewivDefaultPoster = null;
    viewivAddImag.setOnClickListener(null);
    viewivAddImag = null;

    // The base part is released after this class's views.
    super.unbind();
  }
}
