/*
 * Fills SelectRemotePhotoAct's back button, title, right text button and content RecyclerView
 * fields from the view tree, and sends clicks on the right text to onViewClicked. Each lookup is
 * required and typed, so a missing id or a wrong view type fails during binding. unbind nulls the
 * four fields, removes the click listener and then runs the parent unbind.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectRemotePhotoAct_ViewBinding extends BasicAct_ViewBinding {
  private SelectRemotePhotoAct target;

  private View viewbtn_right_txt;

  @UiThread
  public SelectRemotePhotoAct_ViewBinding(SelectRemotePhotoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRemotePhotoAct_ViewBinding(final SelectRemotePhotoAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.btnBack = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The right text is both a field and a click target. It is found once, cast for the field, and
    // kept as a plain view so unbind can remove its listener.
    view = Utils.findRequiredView(source, com.briralia.handshop.R.id.btn_right_txt, "field 'btnRightTxt' and method 'onViewClicked'");
    target.btnRightTxt = Utils.castView(view, com.briralia.handshop.R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
    viewbtn_right_txt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click reaches onViewClicked with no argument; the clicked view is dropped.
        target.onViewClicked();
      }
    });
    target.recyContent = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.recyContent, "field 'recyContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRemotePhotoAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared on the local copy of target, since this.target has already been set
    // to null.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRightTxt = null;
    target.recyContent = null;

    viewbtn_right_txt.setOnClickListener(null);
    viewbtn_right_txt = null;

    super.unbind();
  }
}
