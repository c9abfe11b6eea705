/*
 * Gives typed access to the views of layout_bs_card_style_3, of which only the ivCardBg image is
 * held as a field. The inflate overloads create the view tree and its binding in one step, while
 * bind wraps a tree that was already inflated. Each overload without a component argument passes
 * DataBindingUtil's default component to the overload that takes one.
 */
package com.briralia.handshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briralia.handshop.R;

public abstract class LayoutBsCardStyle3Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCardBg;

  /**
   * Subclasses hand in the ImageView they located for ivCardBg; _localFieldCount tells the base
   * class how many observable fields to track.
   */
  protected LayoutBsCardStyle3Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCardBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCardBg = ivCardBg;
  }

  @NonNull
  public static LayoutBsCardStyle3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the new tree is added to root; when it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBsCardStyle3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBsCardStyle3Binding>inflateInternal(inflater, R.layout.layout_bs_card_style_3, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBsCardStyle3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Creates the tree with no parent, so the caller must attach the returned root itself.
   */
  @NonNull
  @Deprecated
  public static LayoutBsCardStyle3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutBsCardStyle3Binding>inflateInternal(inflater, R.layout.layout_bs_card_style_3, null, false, component);
  }

  public static LayoutBsCardStyle3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBsCardStyle3Binding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by layout_bs_card_style_3, so the view must have been inflated from that
    // layout for the cast to hold.
    return (LayoutBsCardStyle3Binding)bind(component, view, R.layout.layout_bs_card_style_3);
  }
}
