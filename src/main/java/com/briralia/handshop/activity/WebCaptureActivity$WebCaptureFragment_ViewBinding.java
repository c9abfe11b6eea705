/*
 * Butter Knife view binding for WebCaptureFragment: the constructor looks up the btnCollection,
 * btnCapture and btnClose views in source and routes their clicks to the fragment's onClick, each
 * through a DebouncingOnClickListener. The views are kept in fields so that unbind can detach the
 * listeners and drop the references before handing over to the base binding.
 */
package com.briralia.handshop.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.briralia.handshop.fragment.BaseFragment_ViewBinding;

public class WebCaptureActivity$WebCaptureFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WebCaptureActivity.WebCaptureFragment target;

  private View viewbtnCollection;

  private View viewbtnCapture;

  private View viewbtnClose;

  @UiThread
  public WebCaptureActivity$WebCaptureFragment_ViewBinding(final WebCaptureActivity.WebCaptureFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source; the string names the bound method
    // in that error.
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.btnCollection, "method 'onClick'");
    viewbtnCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.btnCapture, "method 'onClick'");
    viewbtnCapture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.btnClose, "method 'onClick'");
    viewbtnClose = view;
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
    WebCaptureActivity.WebCaptureFragment target = this.target;
    // A second unbind finds target already cleared and throws instead of touching the nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewbtnCollection.setOnClickListener(null);
    viewbtnCollection = null;
    viewbtnCapture.setOnClickListener(null);
    viewbtnCapture = null;
    viewbtnClose.setOnClickListener(null);
    viewbtnClose = null;

    super.unbind();
  }
}
