package com.briralia.handshop.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Butter Knife binding for ListViewFragment: its list and refresh layout, bound before initView, so subclasses that
 * replace initView (BaseLiveGroupFragment) have them too. A layout without them leaves the fields null.
 */
public class ListViewFragment_ViewBinding extends BaseFragment_ViewBinding {
  public ListViewFragment_ViewBinding(ListViewFragment target, View source) {
    super(target, source);
    target.recycleView = Utils.findOptionalViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }
}
