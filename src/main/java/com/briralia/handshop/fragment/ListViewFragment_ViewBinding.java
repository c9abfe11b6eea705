package com.briralia.handshop.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

public class ListViewFragment_ViewBinding implements Unbinder {
  private ListViewFragment target;

  @UiThread
  public ListViewFragment_ViewBinding(ListViewFragment target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
