/*
 * Looks up the three list views of BaseListActivity by id in a source view, after the superclass
 * constructor has bound its own fields, and clears them again on unbind.
 */
package com.briralia.handshop.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briralia.handshop.view.TitleBar;
import com.briralia.sswb.R;

public class BaseListActivity_ViewBinding extends BasicAct_ViewBinding {
  private BaseListActivity target;

  public BaseListActivity_ViewBinding(BaseListActivity target) {
    // Uses the window's decor view as lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BaseListActivity_ViewBinding(BaseListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    BaseListActivity target = this.target;
    // unbind may run once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refreshLayout = null;
    target.titleBar = null;

    // This class clears its own fields before the superclass releases its bindings.
    super.unbind();
  }
}
