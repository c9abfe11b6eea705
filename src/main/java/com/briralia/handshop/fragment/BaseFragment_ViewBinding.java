package com.briralia.handshop.fragment;

import android.view.View;

import butterknife.Unbinder;

/**
 * BaseFragment binds no views of its own; subclasses' bindings chain to this one.
 */
public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
