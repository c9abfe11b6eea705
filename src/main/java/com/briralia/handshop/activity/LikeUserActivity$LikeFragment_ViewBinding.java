/*
 * Connects LikeFragment's title and user-count TextViews to their layout views after the base
 * class binds the list views. unbind clears those fields and then lets the base class release its
 * own.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.fragment.ListViewFragment_ViewBinding;
import com.briralia.sswb.R;

public class LikeUserActivity$LikeFragment_ViewBinding extends ListViewFragment_ViewBinding {
  private LikeUserActivity.LikeFragment target;

  public LikeUserActivity$LikeFragment_ViewBinding(LikeUserActivity.LikeFragment target,
      View source) {
    super(target, source);
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.tvUserCount = Utils.findRequiredViewAsType(source, com.briralia.handshop.R.id.tvUserCount, "field 'tvUserCount'", TextView.class);
  }

  @Override
  public void unbind() {
    LikeUserActivity.LikeFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.tvUserCount = null;

    super.unbind();
  }
}
