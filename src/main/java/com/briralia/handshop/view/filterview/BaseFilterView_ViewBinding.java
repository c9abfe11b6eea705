package com.briralia.handshop.view.filterview;

import android.view.View;

import butterknife.Unbinder;

/** Base of the filter views' generated bindings; the base view binds nothing itself. */
public class BaseFilterView_ViewBinding implements Unbinder {
  public BaseFilterView_ViewBinding(BaseFilterView target, View source) {
  }

  @Override
  public void unbind() {
  }
}
