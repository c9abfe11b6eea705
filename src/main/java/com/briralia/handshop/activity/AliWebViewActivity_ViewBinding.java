/*
 * Binds AliWebViewActivity's five view fields from its layout on top of the bindings
 * BasicAct_ViewBinding makes, and nulls them again on unbind.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.sswb.R;

public class AliWebViewActivity_ViewBinding extends BasicAct_ViewBinding {
  private AliWebViewActivity target;

  public AliWebViewActivity_ViewBinding(AliWebViewActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AliWebViewActivity_ViewBinding(AliWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the view is missing or has the wrong type, so the layout must
    // contain every one of these ids.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.webview, "field 'webView'", WebView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.layoutMain, "field 'layoutMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AliWebViewActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields, so later calls hit the check above.
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.progressBar = null;
    target.webView = null;
    target.layoutMain = null;

    // The parent's fields are released last.
    super.unbind();
  }
}
