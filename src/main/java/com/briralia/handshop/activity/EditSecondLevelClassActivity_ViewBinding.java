/*
 * Binds an edit-category screen. Four views are assigned straight into target fields, and the
 * banner image also sends debounced clicks to onViewClicked. unbind nulls those fields, detaches
 * the banner listener, throws on a second call and then calls super.unbind.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.TitleBar;

public class EditSecondLevelClassActivity_ViewBinding extends BasicAct_ViewBinding {
  private EditSecondLevelClassActivity target;

  private View view_imgBanner;

  public EditSecondLevelClassActivity_ViewBinding(EditSecondLevelClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditSecondLevelClassActivity_ViewBinding(final EditSecondLevelClassActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // The banner is looked up once and then used for both the field and the click; its description
    // names both uses.
    view_imgBanner = Utils.findRequiredView(source, R.id.imgBanner, "field 'imgBanner' and method 'onViewClicked'");
    // castView throws when the view is not an ImageView.
    target.imgBanner = Utils.castView(view_imgBanner, R.id.imgBanner, "field 'imgBanner'", ImageView.class);
    view_imgBanner.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, because only the banner routes to it.
        target.onViewClicked();
      }
    });
    target.etClassificationName = Utils.findRequiredViewAsType(source, R.id.etClassificationName, "field 'etClassificationName'", EditText.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tvChange, "field 'tvChange'", TextView.class);
  }

  @Override
  public void unbind() {
    EditSecondLevelClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's own fields are nulled so it holds no views after unbind.
    target.titleBar = null;
    target.imgBanner = null;
    target.etClassificationName = null;
    target.tvChange = null;

    // The banner listener is removed before its reference is dropped, so the view no longer refers
    // to target.
    view_imgBanner.setOnClickListener(null);
    view_imgBanner = null;

    super.unbind();
  }
}
